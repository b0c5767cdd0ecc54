/* Stand-in for the UI library's page indicator: a row of dots, the current one filled. */
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class YStickIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int totalCount;
    private int curIndex;

    public YStickIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        invalidate();
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f;
        float start = (getWidth() - totalCount * r * 3) / 2;
        for (int i = 0; i < totalCount; i++) {
            paint.setColor(i == curIndex ? Color.parseColor("#2196F3") : Color.LTGRAY);
            canvas.drawCircle(start + i * r * 3 + r * 1.5f, getHeight() / 2f, r, paint);
        }
    }
}
