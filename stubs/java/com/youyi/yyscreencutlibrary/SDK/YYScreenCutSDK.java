/*
 * Stand-in for the screen-capture SDK (screen capture is a device): "the screen" is the image file
 * named by the system property fastballs.screen. No file, no capture: result(false, null). Area
 * capture crops the region given, the whole screen when none is. Results come on the main thread.
 */
package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK instance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return instance;
    }

    public void cutFull(Context context, OnCutListener listener) {
        cutRect(context, null, listener);
    }

    public void cutRect(Context context, Rect region, OnCutListener listener) {
        String path = System.getProperty("fastballs.screen");
        Bitmap screen = path == null ? null : BitmapFactory.decodeFile(path);
        Bitmap cut = screen == null || region == null ? screen
                : Bitmap.createBitmap(screen, region.left, region.top, region.width(), region.height());
        new Handler(Looper.getMainLooper()).post(() -> listener.result(cut != null, cut));
    }

    public interface OnCutListener {
        void result(boolean flag, Bitmap bitmap);
    }
}
