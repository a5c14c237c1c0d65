/*
 * resume starts a render thread and pause stops it, joining until it ends. running is volatile
 * because the UI thread writes it and the render thread reads it. Each pass waits for a valid
 * surface and the frame time, passes the elapsed seconds to AndroidGame.frame, then copies the
 * frame buffer to the canvas.
 */
package dp.android.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the game's frames on its own thread, one every 32 ms at most, and shows the frame buffer
 * scaled to the surface.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
    static final long FRAME_NANOS = 32000000L;

    final AndroidGame game;
    final Bitmap frameBuffer;
    final SurfaceHolder holder;
    Thread renderThread;
    volatile boolean running;

    AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
        this.holder = getHolder();
    }

    void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            Surface surface = holder.getSurface();
            long elapsed = System.nanoTime() - startTime;
            // Sleeps instead of spinning while there is no surface or the frame is early.
            if (surface == null || !surface.isValid()) {
                if (!sleep(FRAME_NANOS)) return;
                // Restarting the clock keeps the time spent without a surface out of the next
                // frame's delta.
                startTime = System.nanoTime();
                continue;
            }
            if (elapsed < FRAME_NANOS) {
                // Example: 20 ms after the last frame began, this sleeps 12 ms and checks again.
                if (!sleep(FRAME_NANOS - elapsed)) return;
                continue;
            }
            startTime = System.nanoTime();
            // The delta is never below 0.032 s, since shorter waits went back to sleep.
            game.frame(elapsed / 1000000000.0f);

            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null when the surface is gone, so drawing is skipped for that
            // frame.
            if (canvas == null) continue;
            canvas.getClipBounds(dstRect);
            canvas.drawBitmap(frameBuffer, null, dstRect, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    static boolean sleep(long nanos) {
        try {
            // 12,500,000 ns becomes 12 ms plus 500,000 ns.
            Thread.sleep(nanos / 1000000L, (int) (nanos % 1000000L));
            return true;
        } catch (InterruptedException e) {
            // False makes run return, ending the thread.
            return false;
        }
    }

    void pause() {
        running = false;
        // join is retried after each interruption until the thread has ended.
        while (renderThread != null) {
            try {
                renderThread.join();
                renderThread = null;
            } catch (InterruptedException e) {
                // retry
            }
        }
    }
}
