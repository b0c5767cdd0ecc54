package com.selvobex.fastballs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a person does on the phone in the tests: the screen image, the ball, waiting. */
class Phone {

    /** Writes an image with the given text lines as "the screen" and names it in the setting. */
    static File screen(String... lines) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(900, 140 + 110 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 60, 140 + 110 * i, paint);
        }
        return screen(bitmap);
    }

    static File screen(Bitmap bitmap) throws IOException {
        File file = File.createTempFile("screen", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("fastballs.screen", file.getPath());
        return file;
    }

    /** FileProvider keeps its roots in a static cache, but each test has its own data folder. */
    static void newDataFolder() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static View overlay(Class<?> type) {
        WindowManager wm = (WindowManager) FastBallsApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (type.isInstance(view)) {
                return view;
            }
        }
        return null;
    }

    static View ball() {
        return overlay(ImageView.class);
    }

    /** Taps the ball, then the menu item at index (0 full-screen, 1 area capture). */
    static void capture(int index) {
        ball().performClick();
        ((LinearLayout) overlay(LinearLayout.class)).getChildAt(index).performClick();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        assertTrue(done.getAsBoolean());
    }
}
