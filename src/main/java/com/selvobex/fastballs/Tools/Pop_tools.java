/*
 * Two small dialogs: a popup menu built from a list of titles, and an OK and Cancel prompt that
 * can also appear over other apps.
 */
package com.selvobex.fastballs.Tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;

import java.util.List;

public class Pop_tools {

    /**
     * 弹出菜单，点击一项时回调
     */
    public static void showPopupMenu(Activity activity, View view, List<String> titles, OnMenuListener listener) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        for (String title : titles) {
            // Items are added by title only, so they all share the default id and the listener has
            // to tell them apart by item.getTitle().
            popupMenu.getMenu().add(title);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.result(true, item);
            return true;
        });
        popupMenu.show();
    }

    /**
     * 确认对话框；不是Activity时显示在其他应用之上
     */
    public static void showTips(Context context, String title, String msg, OnTipsListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .create();
        // Both buttons pass msg and the dialog, so one listener can serve several prompts and tell
        // them apart by their message.
        dialog.setButton(Dialog.BUTTON_POSITIVE, "确定", (d, w) -> listener.result(true, msg, dialog));
        dialog.setButton(Dialog.BUTTON_NEGATIVE, "取消", (d, w) -> listener.result(false, msg, dialog));
        if (!(context instanceof Activity)) {
            // Without an activity window the dialog needs the overlay window type, which only
            // shows if the app may draw over other apps.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }

    public interface OnMenuListener {
        void result(boolean clicked, MenuItem item);
    }

    public interface OnTipsListener {
        void result(boolean confirmed, String msg, Dialog dialog);
    }
}
