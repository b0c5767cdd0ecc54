/*
 * Turns a scanned email code into a compose intent: the address goes into both the mailto URI and
 * EXTRA_EMAIL, and the subject and body are filled in from the scan; no NEW_TASK flag is added.
 */
package com.selvobex.fastballs.Utils.Action;

import android.content.Intent;
import android.net.Uri;

import com.huawei.hms.ml.scan.HmsScan;

public class EmailAction {
    public static Intent getEmailInfo(HmsScan.EmailContent content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + content.getAddressInfo()));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{content.getAddressInfo()});
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getSubjectInfo());
        intent.putExtra(Intent.EXTRA_TEXT, content.getBodyInfo());
        return intent;
    }
}
