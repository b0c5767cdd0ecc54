/*
 * Stand-in for the UI library's switch: a user's toggle calls onItemClick and onChecked; setChecked
 * from code calls no listener.
 */
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public class MySwitchView extends Switch {
    private onItemClickListener listener;

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        super.toggle();
        if (listener != null) {
            listener.onItemClick(this);
            listener.onChecked(isChecked());
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean checked);
    }
}
