/*
 * Draws into the frame buffer through a single Canvas and loads images from the app's assets.
 * Every draw resets one shared Paint and fills two reused Rects. Every x is shifted right by
 * OFFSET_X, so screen x values from -88 to 1047 cover the buffer's 1136 columns. All bitmap draws
 * end in drawPixmapRL.
 */
package dp.android.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import dp.android.framework.Graphics;
import dp.android.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {
    /** Drawing x = -88 is the frame buffer's left edge. */
    static final int OFFSET_X = 88;

    final AssetManager assets;
    final Canvas canvas;
    final Paint paint = new Paint();
    final Rect srcRect = new Rect();
    final Rect dstRect = new Rect();

    AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.canvas = new Canvas(frameBuffer);
    }

    @Override
    public Pixmap newPixmap(String fileName, PixmapFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder keeps ARGB_8888 for an image with transparency, so frames keep their windows.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // The try-with-resources block closes the asset stream on every path, including a failed
        // decode.
        try (InputStream in = assets.open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null for data it cannot decode, and this is reported the same
            // way as an I/O failure.
            if (bitmap == null)
                throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
            return new AndroidPixmap(bitmap);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
        }
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
        // Using the source size as the destination size gives a 1:1 copy.
        drawPixmap(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, srcWidth, srcHeight);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        // Alpha 255 draws fully opaque.
        drawPixmapRL(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, dstWidth, dstHeight, 255);
    }

    @Override
    public void drawPixmapRL(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, int alpha) {
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        // Only the destination moves. For example, x 0 with dstWidth 10 covers columns 88..97, and
        // x -88 starts at column 0.
        dstRect.set(x + OFFSET_X, y, x + OFFSET_X + dstWidth, y + dstHeight);
        // The reset clears the colour and alpha left by the previous draw, so they cannot carry
        // over.
        paint.reset();
        paint.setAlpha(alpha);
        // The pixmap must come from newPixmap. Any other Pixmap makes the cast fail.
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, paint);
    }

    /** A background draw: the same blend as drawPixmapRL. */
    @Override
    public void drawPixmapBG(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, int alpha) {
        drawPixmapRL(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, dstWidth, dstHeight, alpha);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.reset();
        paint.setColor(color);
        // The same shift applies here: x -88 with width 1 fills only column 0.
        canvas.drawRect(x + OFFSET_X, y, x + OFFSET_X + width, y + height, paint);
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2, int color) {
        paint.reset();
        paint.setColor(color);
        canvas.drawLine(x1 + OFFSET_X, y1, x2 + OFFSET_X, y2, paint);
    }
}
