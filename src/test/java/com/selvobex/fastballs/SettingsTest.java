/*
 * Robolectric tests of the settings drawer rows and the live-wallpaper switch on the main screen.
 * tapRow clicks a row or its first child and returns the next started activity, and the first test
 * checks each row's target against it. dialogTitle reads the title of the latest dialog for the
 * two list rows. The second test takes the wallpaper switch through a refusal, a permission
 * request, the chooser intent and the state after the wallpaper is set. It then draws one frame of
 * the wallpaper engine.
 */
package com.selvobex.fastballs;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.selvobex.fastballs.Page.Set_main;
import com.selvobex.fastballs.Utils.LiveWallpaperService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @After
    public void tearDown() {
        // The ball is hidden after each test because Phone.ball searches every window the manager
        // holds, and a leftover ball would satisfy or break the next test.
        FloatBallManager.hide();
    }

    private static Intent tapRow(MainActivity activity, int position, boolean onIcon) {
        RecyclerView rows = activity.findViewById(R.id.set_items);
        // The row is scrolled into view and the looper idled so the row gets laid out, because
        // findViewHolderForAdapterPosition returns null for rows off screen.
        rows.scrollToPosition(position);
        shadowOf(activity.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) rows.findViewHolderForAdapterPosition(position).itemView;
        (onIcon ? row.getChildAt(0) : row).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // Returns null when the click started nothing, as for the two dialog rows.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String inner(Intent chooser) {
        // Rows that open a chooser wrap the real intent in EXTRA_INTENT, so this unwraps it and
        // returns its data URI.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }

    private static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void rowsStartWhatTheirNamesSayAndExitFinishes() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = MainScreenTest.start();
        activity.findViewById(R.id.main_float).performClick();
        assertEquals("mailto:", inner(tapRow(activity, 0, false)));
        assertEquals("market://details?id=com.selvobex.fastballs", tapRow(activity, 1, false).getDataString());
        assertEquals("https://www.selvobex.com/fastballs/private.html", inner(tapRow(activity, 2, false)));
        // Row 3 is tapped on its first child instead of the row itself. That tap must open the
        // page and also show a toast reading 3.
        assertEquals("https://www.selvobex.com/fastballs/server.html", inner(tapRow(activity, 3, true)));
        assertTrue(ShadowToast.showedToast("3"));
        tapRow(activity, 4, false);
        assertEquals("信息共享清单", dialogTitle());
        tapRow(activity, 5, false);
        assertEquals("第三方SDK清单", dialogTitle());
        assertEquals(Set_main.class.getName(), tapRow(activity, 6, false).getComponent().getClassName());
        // Set_main is set up on its own to check that the activity row 6 targets can actually
        // start.
        Robolectric.buildActivity(Set_main.class).setup();

        activity.findViewById(R.id.set_b1).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // The exit button set_b1 must finish the activity and also remove the ball overlay.
        assertTrue(activity.isFinishing());
        assertNull(Phone.ball());
    }

    @Test
    public void wallpaperGuardAsksOpensTheChooserAndClears() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        MySwitchView wall = activity.findViewById(R.id.main_wall);
        wall.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // Declining the first dialog must leave the switch unchecked.
        assertFalse(wall.isChecked());

        wall.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        String[] storage = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", storage[0]);
        // The result comes back with request code 13056. Granting both permissions must start the
        // live-wallpaper chooser, aimed at LiveWallpaperService.
        activity.onRequestPermissionsResult(13056, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());

        // Granting SET_WALLPAPER_COMPONENT lets the test set the app's service as the wallpaper
        // itself. After a pause and resume, the switch must show checked.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        wallpaper.setWallpaperComponent(service);
        controller.pause().resume();
        assertTrue(wall.isChecked());
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // With the wallpaper set, a click unchecks the switch without opening a new dialog, so the
        // latest dialog is still the one saved before the click.
        wall.performClick();
        assertFalse(wall.isChecked());
        assertEquals(asked, ShadowAlertDialog.getLatestAlertDialog());

        Bitmap screen = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        LiveWallpaperService.WallEngine engine = (LiveWallpaperService.WallEngine) Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        // draw paints the 300 by 600 canvas. A corner pixel must be one colour and the centre, at
        // 150 and 300, another.
        engine.draw(new Canvas(screen));
        assertEquals(Color.parseColor("#263238"), screen.getPixel(5, 5));
        assertEquals(Color.parseColor("#2196F3"), screen.getPixel(150, 300));
    }
}
