/*
 * Builds an intent that opens the dial screen for a number; NEW_TASK lets a non-activity context
 * start it.
 */
package com.selvobex.fastballs.Utils.Action;

import android.content.Intent;
import android.net.Uri;

public class DialAction {
    public static Intent getDialIntent(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
