/*
 * Stand-in for the UI library's item decoration: spaces of the given width and height around each
 * item, filled with the given colour; items of the view type given are left out.
 */
package com.chu.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int width;
    private final int height;
    private final int excludeViewType;

    public DefaultItemDecoration(int color, int width, int height, int excludeViewType) {
        paint.setColor(color);
        this.width = width;
        this.height = height;
        this.excludeViewType = excludeViewType;
    }

    private boolean skip(View view, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        return holder == null || holder.getItemViewType() == excludeViewType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!skip(view, parent)) {
            outRect.set(width / 2, height / 2, width / 2, height / 2);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!skip(child, parent)) {
                c.drawRect(child.getLeft() - width / 2f, child.getTop() - height / 2f,
                        child.getRight() + width / 2f, child.getBottom() + height / 2f, paint);
            }
        }
    }
}
