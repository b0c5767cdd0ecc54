/*
 * Robolectric tests of the ball switch and of captures made from the ball's menu. They cover the
 * prompt shown when the app may not draw over other apps, a full-screen capture saved as a record,
 * and an area capture handed to the share sheet. They also cover a failed capture and the counter
 * under "vip01" that leads to the ad.
 */
package com.selvobex.fastballs;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.selvobex.fastballs.Enity.Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatBallTest {
    private FastBallsApplication app;

    @Before
    public void setUp() throws Exception {
        Phone.newDataFolder();
        app = FastBallsApplication.getInstance();
        // Cleared before each test so that a value left by an earlier test cannot reach this one.
        System.clearProperty("fastballs.screen");
    }

    @After
    public void tearDown() {
        FloatBallManager.hide();
    }

    private MainActivity ballOn() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = MainScreenTest.start();
        activity.findViewById(R.id.main_float).performClick();
        assertNotNull(Phone.ball());
        return activity;
    }

    private List<Data> records() {
        return app.queryAll(Data.class);
    }

    @Test
    public void switchWithoutPermissionAsksAndCancelUnchecks() {
        MainActivity activity = MainScreenTest.start();
        MySwitchView ballSwitch = activity.findViewById(R.id.main_float);
        ballSwitch.performClick();
        // Confirming the prompt opens the system overlay permission screen and already stores
        // "ball" as true.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertTrue(app.getBooleanData("ball"));

        // Two clicks turn the switch off and on again, which brings the prompt back; cancelling it
        // must uncheck the switch, store false and leave no ball.
        ballSwitch.performClick();
        ballSwitch.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(ballSwitch.isChecked());
        assertFalse(app.getBooleanData("ball"));
        assertNull(Phone.ball());
    }

    @Test
    public void fullScreenCaptureSavesARecordAndFile() throws Exception {
        // 7 is SAVE's position in Custom_Enums.Function, so the full-screen capture saves a
        // record.
        app.setIntegerData("fulltype", 7);
        MainActivity activity = ballOn();
        MainScreenTest.item(activity, R.id.main_custom01, 0).performClick();
        // The first size option makes the ball 20 dp wide, for example 40 pixels at density 2.
        assertEquals((int) (20 * app.getResources().getDisplayMetrics().density), Phone.ball().getLayoutParams().width);
        Phone.screen("save me");
        Phone.capture(0);
        // Waits until exactly one record exists, then checks that its image file is not empty and
        // that the ball is shown again.
        Phone.waitFor(() -> records().size() == 1);
        assertTrue(new File(records().get(0).getPath()).length() > 0);
        assertNotNull(Phone.ball());
    }

    @Test
    public void areaCaptureSharesTheImage() throws Exception {
        // Only Ocrtype is given, so Gson keeps the other defaults; 8 is SHARE's position.
        app.setStringData("setdata", "{\"Ocrtype\":8}");
        ballOn();
        Phone.screen("share me");
        Phone.capture(1);
        Phone.waitFor(() -> Phone.ball() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser wraps the actual send intent in EXTRA_INTENT, and its stream is a content
        // URI from the FileProvider.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
    }

    @Test
    public void failedCaptureShowsTheBallAgain() throws Exception {
        app.setIntegerData("fulltype", 7);
        ballOn();
        // Without screen content the capture fails; the ball must still come back and no record
        // may be written.
        Phone.capture(0);
        Phone.waitFor(() -> Phone.ball() != null);
        assertEquals(0, records().size());
    }

    @Test
    public void adRunsAfterEnoughCapturesAndTheCaptureIsStillHandled() throws Exception {
        app.setIntegerData("fulltype", 7);
        // Starting the counter at 10 is enough for this capture to bring the ad; afterwards the
        // counter must be 0 and the capture still saved.
        app.setIntegerData("vip01", 10);
        ballOn();
        Phone.screen("after the ad");
        Phone.capture(0);
        Phone.waitFor(() -> records().size() == 1);
        assertEquals(0, app.getIntegerData("vip01"));
        assertTrue(ShadowToast.showedToast("感谢支持！"));
    }
}
