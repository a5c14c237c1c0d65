package dp.android.NightsOfArabian;

import dp.android.framework.Graphics;

import java.util.Random;

/**
 * The big reel of an all-rotation game, shown over the middle three reels. It is stopped first;
 * then Reels.rZenkaitenControl stops the five reels on its symbol.
 */
public class BigReel {
    static final int[] STRIP = {16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384, Reels.WOMAN};
    private static Random rand = new Random();

    private boolean rounding = false;
    boolean disping = false;
    int pos = 0;
    int symbol = STRIP[0];

    void start() {
        rounding = true;
        disping = true;
    }

    public void move() {
        if (!rounding) return;
        pos = (pos + 1) % STRIP.length;
        symbol = STRIP[pos];
    }

    /** Stops on a symbol drawn at random. */
    public void rControl() {
        rounding = false;
        pos = (rand.nextInt() >>> 1) % STRIP.length;
        symbol = STRIP[pos];
        if (Settings.soundEnabled) Assets.stop01.play(1);
    }

    public boolean chkReelAllStop() {
        return !rounding;
    }

    public void draw(Graphics g) {
        if (disping) Reels.drawSymbol(g, symbol, 233, 15, 0, 140, 491, 420, 255);
    }
}
