/*
 * Stand-in for the colour picker SDK: a small dialog of colours, the given one first. A pick gives
 * result(colour, "#RRGGBB"); cancel gives nothing.
 */
package com.youyi.yycolorpickerlibrary.Core;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;

public class YYColorPickerSDK {
    private static final YYColorPickerSDK instance = new YYColorPickerSDK();

    public static YYColorPickerSDK getInstance() {
        return instance;
    }

    public void choseColor(Activity activity, int color, boolean alpha, OnColorListener listener) {
        int[] colors = {color, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.BLACK, Color.GRAY};
        String[] names = new String[colors.length];
        for (int i = 0; i < colors.length; i++) {
            names[i] = String.format("#%06X", colors[i] & 0xFFFFFF);
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择颜色")
                .setItems(names, (d, which) -> listener.result(colors[which], names[which]))
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnColorListener {
        void result(int color, String hex);
    }
}
