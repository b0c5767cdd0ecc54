/*
 * Stand-in for the ad service (not rebuilt): it shows no ad and reports at once that the ad has
 * finished, not watched. HOST is the base address of the app's web pages, which no server here
 * serves.
 */
package com.selvobex.fastballs.AD;

import android.content.Context;

public class ADSDK {
    public static final String HOST = "https://www.selvobex.com";
    public static final String appFlag = "fastballs";
    private static final ADSDK instance = new ADSDK();

    public static ADSDK getInstance() {
        return instance;
    }

    public void showAD(Context context, boolean showTips, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isV);
    }
}
