/*
 * Stand-in for the view SDK's title bar: a back button, a title and a menu button, with the title
 * and menu words from the layout (title_text, menu_text).
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

public class TitleBarView extends LinearLayout {
    private onItemClickListener listener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.maincolor));
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        TextView back = item("〈", 0, v -> listener.onBackClick(v));
        TextView title = item(a.getString(R.styleable.TitleBarView_title_text), 1, v -> listener.onTitleClick(v));
        TextView menu = item(a.getString(R.styleable.TitleBarView_menu_text), 0, v -> listener.onMenuClick(v));
        a.recycle();
        title.setTextSize(18);
        back.setId(android.R.id.home);
        menu.setId(android.R.id.button1);
    }

    private TextView item(String text, int weight, OnClickListener click) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 0, 32, 0);
        view.setOnClickListener(v -> {
            if (listener != null) {
                click.onClick(v);
            }
        });
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onTitleClick(View view);

        void onBackClick(View view);

        void onMenuClick(View view);
    }
}
