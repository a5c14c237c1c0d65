package dp.android.framework;

/**
 * Draws into the 1136 x 640 frame buffer. Every x is a drawing x: x = -88 is the buffer's left
 * edge, so the implementation adds 88.
 */
public interface Graphics {
    public static enum PixmapFormat {
        RGB565
    }

    public Pixmap newPixmap(String fileName, PixmapFormat format);

    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight);

    public void drawPixmapRL(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, int alpha);

    public void drawPixmapBG(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, int alpha);

    public void drawRect(int x, int y, int width, int height, int color);

    public void drawLine(int x1, int y1, int x2, int y2, int color);
}
