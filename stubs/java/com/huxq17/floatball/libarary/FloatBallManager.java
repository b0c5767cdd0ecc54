/*
 * Stand-in for the float-ball library: a ball in an overlay window over other apps. Tapping the
 * ball opens its menu of the items the app added; tapping an item closes the menu and runs it.
 */
package com.huxq17.floatball.libarary;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class FloatBallManager {
    private static final Map<String, Runnable> items = new LinkedHashMap<>();
    private static Drawable icon;
    private static int ballSize = 50;
    private static int menuSize = 45;
    private static WindowManager windowManager;
    private static ImageView ball;
    private static LinearLayout menu;

    /** Adds an item to the menu, or gives an item of the same title the new action. */
    public static void addMenuItem(String title, Runnable action) {
        items.put(title, action);
    }

    public static void show(Context context) {
        if (ball != null) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ball = new ImageView(context);
        ball.setContentDescription("悬浮球");
        ball.setImageDrawable(icon);
        ball.setScaleType(ImageView.ScaleType.FIT_XY);
        ball.setOnClickListener(v -> showMenu(context));
        // The ball here is fixed at the middle of the right edge and has no touch handling beyond
        // a tap, while the library's ball can be dragged and settles at a screen edge.
        windowManager.addView(ball, params(ballSize, ballSize, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public static void hide() {
        hideMenu();
        if (ball != null) {
            windowManager.removeView(ball);
            ball = null;
        }
    }

    public static void setBallIcon(Drawable drawable) {
        icon = drawable;
        if (ball != null) {
            ball.setImageDrawable(drawable);
        }
    }

    public static void setBallIcon(String path) {
        setBallIcon(new BitmapDrawable(Resources.getSystem(), BitmapFactory.decodeFile(path)));
    }

    public static void setBallSize(int size) {
        ballSize = size;
        if (ball != null) {
            windowManager.updateViewLayout(ball, params(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    public static void setMenusize_(int size) {
        menuSize = size;
    }

    private static void showMenu(Context context) {
        if (menu != null) {
            hideMenu();
            return;
        }
        // Items stack in a vertical column beside the ball here, while the library fans its menu
        // out around the ball.
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.parseColor("#CC263238"));
        for (Map.Entry<String, Runnable> entry : items.entrySet()) {
            TextView item = new TextView(context);
            item.setText(entry.getKey());
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                hideMenu();
                entry.getValue().run();
            });
            menu.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px(menuSize)));
        }
        windowManager.addView(menu, params(menuSize * 3, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private static void hideMenu() {
        if (menu != null) {
            windowManager.removeView(menu);
            menu = null;
        }
    }

    private static WindowManager.LayoutParams params(int width, int height, int gravity) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                width > 0 ? px(width) : width, height > 0 ? px(height) : height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = gravity;
        return lp;
    }

    private static int px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
