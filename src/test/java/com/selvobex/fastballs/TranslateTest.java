/*
 * Robolectric tests of text recognition and translation after a capture from the floating ball,
 * and of how TencentCloudTranslate reads server replies. setUp starts a TranslateServer and
 * switches the ball on. tearDown stops that server, every HttpServer made by answer, and the ball.
 * The capture tests draw text as the screen, trigger capture 0 or 1, and wait for the clipboard or
 * a toast, then for the ball to come back.
 */
package com.selvobex.fastballs;

import android.content.ClipboardManager;
import android.content.Context;

import com.huxq17.floatball.libarary.FloatBallManager;
import com.selvobex.fastballs.Handle.TencentCloudTranslate;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslateTest {
    private TranslateServer server;
    private FastBallsApplication app;
    /**
     * Holds the servers started by answer so tearDown can stop every one of them.
     */
    private final List<HttpServer> canned = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TranslateServer();
        app = FastBallsApplication.getInstance();
        ShadowSettings.setCanDrawOverlays(true);
        MainScreenTest.start().findViewById(R.id.main_float).performClick();
    }

    @After
    public void tearDown() {
        server.stop();
        canned.forEach(http -> http.stop(0));
        FloatBallManager.hide();
    }

    private String clipboard() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns an empty string when nothing has been copied yet, so waitFor conditions can call
        // contains or startsWith without a null check.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : "";
    }

    @Test
    public void areaCaptureCopiesTheText() throws Exception {
        Phone.screen("Hello Floating World 42");
        Phone.capture(1);
        Phone.waitFor(() -> clipboard().contains("Hello Floating World 42"));
        Phone.waitFor(() -> Phone.ball() != null);
    }

    @Test
    public void fullScreenTranslatesToEnglishAndCopies() throws Exception {
        // Storing 5 under fulltype makes the full-screen capture translate the text, as the [en]
        // prefix awaited below shows.
        app.setIntegerData("fulltype", 5);
        Phone.screen("Hello Floating World 42");
        Phone.capture(0);
        Phone.waitFor(() -> clipboard().startsWith("[en] Hello Floating World 42"));
        Phone.waitFor(() -> Phone.ball() != null);
    }

    @Test
    public void blankScreenIsARecognitionFailure() throws Exception {
        // With no lines, Phone.screen writes a blank 900 by 140 white image. The area capture must
        // report that as a recognition failure.
        Phone.screen();
        Phone.capture(1);
        Phone.waitFor(() -> ShadowToast.showedToast("识别失败"));
        Phone.waitFor(() -> Phone.ball() != null);
    }

    @Test
    public void stoppedServerFailsWithTheNetworkMessage() throws Exception {
        // The server is stopped before the capture so the translate request cannot connect. The
        // toast must then start with the network-error text and end with the translate-failed
        // text.
        server.stop();
        app.setIntegerData("fulltype", 5);
        Phone.screen("Hello Floating World 42");
        Phone.capture(0);
        Phone.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("网络异常"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("翻译失败"));
        Phone.waitFor(() -> Phone.ball() != null);
    }

    private String[] translate(String target) throws Exception {
        CompletableFuture<String[]> result = new CompletableFuture<>();
        TencentCloudTranslate.translate("你好", target, (ok, msg) -> result.complete(new String[]{String.valueOf(ok), msg}));
        // translate reports through a callback, so a future turns it into a blocking call. The 10
        // second limit turns a lost callback into a timeout instead of a hang.
        return result.get(10, TimeUnit.SECONDS);
    }

    /** Answers every request with the given body, in place of the stand-in. */
    private void answer(String body) throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back for the URL below.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        // Pointing fastballs.translate.url at this server makes the next translate calls receive
        // its canned body, which the assertions below rely on.
        System.setProperty("fastballs.translate.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        canned.add(http);
    }

    @Test
    public void responseBranches() throws Exception {
        // Against the TranslateServer, a supported target returns true with the text prefixed by
        // the target code, so ja gives [ja] 你好. An unknown code returns false with the
        // unsupported-language text.
        String[] ok = translate("ja");
        assertEquals("true", ok[0]);
        assertEquals("[ja] 你好", ok[1]);

        String[] error = translate("xx");
        assertEquals("false", error[0]);
        assertTrue(error[1].contains("不支持的目标语言"));

        // Each canned body reaches a different branch, each with its own message. The three bodies
        // are a Response with no result, a body with no Response object, and text that is not
        // JSON.
        answer("{\"Response\":{\"RequestId\":\"1\"}}");
        assertEquals("翻译结果为空", translate("en")[1]);
        answer("{\"Result\":{}}");
        assertEquals("响应格式异常", translate("en")[1]);
        answer("not json");
        String[] notJson = translate("en");
        assertFalse(Boolean.parseBoolean(notJson[0]));
        assertTrue(notJson[1].startsWith("解析错误"));
    }
}
