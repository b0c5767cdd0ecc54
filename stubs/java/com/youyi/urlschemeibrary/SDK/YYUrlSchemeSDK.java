/* Stand-in for the URL-scheme SDK: opens the app when it is installed, false when it is not. */
package com.youyi.urlschemeibrary.SDK;

import android.content.Context;
import android.content.Intent;

import com.youyi.urlschemeibrary.Core.Zxing.ZxingEnum;

public class YYUrlSchemeSDK {
    private static final YYUrlSchemeSDK instance = new YYUrlSchemeSDK();

    public static YYUrlSchemeSDK getInstance() {
        return instance;
    }

    public boolean zxing(Context context, ZxingEnum app) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
