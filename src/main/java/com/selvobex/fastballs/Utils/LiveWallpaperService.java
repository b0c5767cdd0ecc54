/*
 * A live wallpaper that repaints only when its surface changes. Each repaint fills the canvas with
 * one dark colour and draws the ball image in the centre.
 */
package com.selvobex.fastballs.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.selvobex.fastballs.R;

/**
 * 壁纸守护：一个动态壁纸，画出纯色背景和中间的悬浮球图案
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallEngine();
    }

    public class WallEngine extends Engine {

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            Canvas canvas = holder.lockCanvas();
            // lockCanvas can return null when the surface is not ready, and then nothing is drawn.
            if (canvas != null) {
                draw(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
        }

        public void draw(Canvas canvas) {
            canvas.drawColor(Color.parseColor("#263238"));
            Bitmap ball = BitmapFactory.decodeResource(getResources(), R.drawable.floatball);
            // For example, a canvas 1080 pixels wide and a bitmap 100 pixels wide give a left edge
            // of 490.
            canvas.drawBitmap(ball, (canvas.getWidth() - ball.getWidth()) / 2f, (canvas.getHeight() - ball.getHeight()) / 2f, null);
        }
    }
}
