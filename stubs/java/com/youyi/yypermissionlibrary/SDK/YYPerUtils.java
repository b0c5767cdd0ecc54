/*
 * Stand-in for the permission SDK: the overlay permission, its settings screen, and runtime
 * permission checks, through Android's own calls.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.YYSDK;

public class YYPerUtils {

    public static boolean hasOp() {
        return Settings.canDrawOverlays(YYSDK.context);
    }

    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + YYSDK.context.getPackageName()));
        YYSDK.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean checkHasPermission(String permission) {
        return YYSDK.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
