/* Stand-in for the UI library's progress HUD: one progress dialog with a status line. */
package com.chu.mylibrary.CustomView.svprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

public class SVProgressHUD {
    private static ProgressDialog dialog;

    public static void showWithStatus(Context context, String status) {
        dismiss();
        dialog = ProgressDialog.show(context, null, status);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
