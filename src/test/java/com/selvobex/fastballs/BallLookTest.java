/*
 * Robolectric test of the ball's three looks, chosen on the main screen: a picture from storage, a
 * colour and the original image. After each choice it checks the drawable the ball shows and the
 * style written under "setdata". It also runs the application's onCreate again to check that the
 * colour is restored from storage.
 */
package com.selvobex.fastballs;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.selvobex.fastballs.Enity.SetData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BallLookTest {

    @After
    public void tearDown() {
        // FloatBallManager is called statically, so the ball is hidden here to keep it from
        // carrying into the next test.
        FloatBallManager.hide();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs the work the click posted before the test checks the result.
        shadowOf(FastBallsApplication.getContext().getMainLooper()).idle();
    }

    private static void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(FastBallsApplication.getContext().getMainLooper()).idle();
    }

    private static Drawable icon() {
        return ((ImageView) Phone.ball()).getDrawable();
    }

    private static SetData stored() {
        return new Gson().fromJson(FastBallsApplication.getInstance().getStringData("setdata"), SetData.class);
    }

    @Test
    public void imageColourAndOriginalLooksReachTheBallAndAreKept() throws Exception {
        // A 33 by 33 picture; its width later shows that the ball displays this file rather than
        // the bundled image.
        File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/pick.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(33, 33, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With overlay permission granted, clicking the switch shows the ball without the
        // permission prompt.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.main_float).performClick();

        MainScreenTest.item(activity, R.id.main_custom02, 0).performClick();
        // Position 0 of main_custom02 is the picture style: the test confirms the first dialog,
        // picks the first listed image, then confirms again.
        press(DialogInterface.BUTTON_POSITIVE);
        pick(0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(33, ((BitmapDrawable) icon()).getBitmap().getWidth());
        controller.pause().resume();
        assertEquals(0, stored().getStyle());
        assertEquals(picture.getPath(), stored().getStyle_value());

        MainScreenTest.item(activity, R.id.main_custom02, 1).performClick();
        // Cancelling the colour dialog must leave the ball on the 33-pixel picture.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(33, ((BitmapDrawable) icon()).getBitmap().getWidth());
        MainScreenTest.item(activity, R.id.main_custom02, 1).performClick();
        pick(0);
        assertEquals(Color.RED, ((ColorDrawable) icon()).getColor());
        controller.pause().resume();
        assertEquals(1, stored().getStyle());

        // Running onCreate again rebuilds the ball's look from "setdata", so the red colour must
        // still be there.
        FastBallsApplication.getInstance().onCreate();
        assertEquals(Color.RED, ((ColorDrawable) icon()).getColor());

        MainScreenTest.item(activity, R.id.main_custom02, 2).performClick();
        controller.pause();
        assertEquals(2, stored().getStyle());
        // The original style stores its drawable id as decimal text, and the bundled image decodes
        // here to 96 pixels wide.
        assertEquals(String.valueOf(R.drawable.floatball), stored().getStyle_value());
        assertEquals(96, ((BitmapDrawable) icon()).getBitmap().getWidth());
    }
}
