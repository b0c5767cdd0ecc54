/*
 * Static helpers that open other apps from an activity; all of them except Jump_Common go through
 * start, which turns a failed launch into an error toast instead of an exception.
 */
package com.selvobex.fastballs.Handle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class HandleFunction01 {

    //意见反馈：发送邮件
    public static void feedback(Activity activity) {
        // No recipient is set, so the user fills it in; only the subject is filled in ahead.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "极速小球意见反馈");
        start(activity, Intent.createChooser(intent, "意见反馈"));
    }

    //应用商店页
    public static void go_new(Activity activity) {
        // A market: link to this app's own package; if no app can open it, start shows the toast.
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void Jump_web(Activity activity, String title, String url) {
        start(activity, Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), title));
    }

    public static void Jump_Common(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.err("没有可以打开的应用");
        }
    }
}
