/*
 * Stand-in for the view SDK's entry: its two-button dialog and the two share-list screens, shown
 * as plain dialogs. init gives the stand-ins of the youyi SDKs the application's context.
 */
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

public class YYSDK {
    public static Context context;
    private static final YYSDK instance = new YYSDK();

    public static void init(Context context) {
        YYSDK.context = context.getApplicationContext();
    }

    public static YYSDK getInstance() {
        return instance;
    }

    public void showSure(Context context, String title, String msg, String cancel, String sure, boolean cancelable,
                         boolean touchOutside, OnConfirmListener onConfirm, OnCancelListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancel, (d, w) -> onCancel.onCancel())
                .setPositiveButton(sure, (d, w) -> onConfirm.onConfirm())
                .create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.show();
    }

    public void jumpShareList(Context context) {
        showList(context, "信息共享清单", "本应用不与第三方共享您的个人信息。截图、识别的文字只保存在本机。");
    }

    public void jumpShareSDK(Context context) {
        showList(context, "第三方SDK清单", "文字识别：本机识别\n翻译：机器翻译接口，仅发送待翻译的文字\n二维码：本机识别");
    }

    private void showList(Context context, String title, String msg) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("知道了", null).show();
    }
}
