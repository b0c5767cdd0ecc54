/*
 * Robolectric tests of what the app does with a decoded QR code. Most tests draw a code into the
 * screen image and trigger a full-screen capture from the floating ball. They then check the
 * dialog, clipboard, wifi networks, started intents or toast that follows. setUp stores 9 under
 * fulltype and turns the ball on from the main screen, and tearDown hides the ball again. The last
 * test passes HmsScan results straight to HandleData, with no capture.
 */
package com.selvobex.fastballs;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsScan;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.selvobex.fastballs.Handle.HandleData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrTest {
    private FastBallsApplication app;

    @Before
    public void setUp() {
        app = FastBallsApplication.getInstance();
        app.setIntegerData("fulltype", 9);
        // Overlay permission is granted before the ball is switched on, because the ball lives in
        // a window-manager overlay, which is where Phone.overlay looks for it.
        ShadowSettings.setCanDrawOverlays(true);
        MainScreenTest.start().findViewById(R.id.main_float).performClick();
    }

    @After
    public void tearDown() {
        FloatBallManager.hide();
    }

    /** Captures a screen showing a QR code of text and waits for the ball to come back. */
    private void scan(String text) throws Exception {
        // QRCodeWriter gives a 400 by 400 BitMatrix. Each set cell becomes a black pixel and each
        // clear cell a white one, so the capture sees a plain black-on-white code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        Phone.screen(bitmap);
        Phone.capture(0);
        // The tests wait until Phone.ball finds the ball again and treat that as the sign the
        // capture has been handled.
        Phone.waitFor(() -> Phone.ball() != null);
    }

    private Intent started() {
        // Removes and returns the oldest activity start the application recorded, or null when
        // none is left. The tests use null to prove that nothing started.
        return shadowOf(app).getNextStartedActivity();
    }

    private void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling after the click runs whatever the button's handler queued on the main thread
        // before the test checks its effects.
        shadowOf(app.getMainLooper()).idle();
    }

    @Test
    public void wifiCodeConfirmCopiesConnectsAndOpensSettings() throws Exception {
        scan("WIFI:T:WPA;S:HomeNet;P:secret123;;");
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("wifi名称：HomeNet\n密码：secret123", message.getText().toString());
        // Accepting the dialog must copy the password, add the network with its SSID wrapped in
        // quotes, and start a chooser for the wifi settings screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("secret123", ((android.content.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        assertEquals("\"HomeNet\"", wifi.getConfiguredNetworks().get(0).SSID);
        Intent chooser = started();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(app).clearNextStartedActivities();
        // The queue is cleared first, then the latest permission request is answered with two
        // grants. This checks that the grant itself starts no further activity.
        ShadowActivity.PermissionsRequest request = shadowOf(FastBallsApplication.mainActivity).getLastRequestedPermission();
        FastBallsApplication.mainActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertNull(started());

        // A second code answered with the negative button must start nothing and add no network,
        // so the count stays at one.
        scan("WIFI:T:WPA;S:Other;P:pw;;");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(started());
        assertEquals(1, wifi.getConfiguredNetworks().size());
    }

    @Test
    public void emailCodeOpensTheEmailChooser() throws Exception {
        scan("MATMSG:TO:someone@example.com;SUB:Hi;BODY:Text;;");
        Intent email = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:someone@example.com", email.getDataString());
    }

    @Test
    public void telCodeOpensTheDialler() throws Exception {
        scan("tel:+8610086");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+8610086", dial.getDataString());
    }

    @Test
    public void alipayCodeOpensTheAppOnlyWhenInstalled() throws Exception {
        // With no activity for the app link's package, the handler shows a toast instead. After
        // the package manager learns of a launcher activity in that package, the same code must
        // start it.
        scan("alipays://platformapi/startapp?saId=10000007");
        assertTrue(ShadowToast.showedToast("没有安装支付宝应用"));

        ComponentName main = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        scan("alipays://platformapi/startapp?saId=10000007");
        assertEquals("com.eg.android.AlipayGphone", started().getComponent().getPackageName());
    }

    @Test
    public void otherTextAndNoCode() throws Exception {
        // Text that fits no known format gets its own toast. An image with no code at all ends in
        // the recognition-failure toast, which is awaited with waitFor rather than checked at
        // once.
        scan("just some words");
        assertTrue(ShadowToast.showedToast("没有安装微信应用"));
        Phone.screen("plain words no code");
        Phone.capture(0);
        Phone.waitFor(() -> ShadowToast.showedToast("图片识别不了！"));
    }

    @Test
    public void appLinksMatchTheirOwnPrefixFirst() {
        // valueFillIn is called directly so that each URL is matched by its own host prefix. Each
        // of the three gets its own toast, and none falls through to the toast seen for plain
        // text.
        HandleData.getInstance().valueFillIn(new HmsScan("https://www.feishu.cn/invite", HmsScan.URL_FORM));
        HandleData.getInstance().valueFillIn(new HmsScan("https://mobile.yangkeduo.com/goods", HmsScan.URL_FORM));
        HandleData.getInstance().valueFillIn(new HmsScan("https://m.tb.cn/h.abc", HmsScan.URL_FORM));
        // The looper is idled so that anything valueFillIn queued on the main thread runs before
        // the toasts are checked.
        shadowOf(app.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("没有安装飞书应用"));
        assertTrue(ShadowToast.showedToast("拼多多应用"));
        assertTrue(ShadowToast.showedToast("没有安装淘宝应用"));
        assertTrue(!ShadowToast.showedToast("没有安装微信应用"));
    }
}
