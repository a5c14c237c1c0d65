package dp.android.NightsOfArabian;

import dp.android.framework.Graphics;

/**
 * A symbol flying onto a whole reel, standing for all its rows. It flies, fades and moves as a
 * SmallSymbol does; only its drawing covers the reel.
 */
public class BigSymbol extends SmallSymbol {
    public void draw(Graphics g, int reel) {
        if (!flying) return;
        int x = reelZahyo[reel][0];
        g.drawPixmapRL(Assets.wakudai2, x - 12, 10, 156 * (wakupat % 6), 140 * (wakupat / 6), 156, 140, 180, 430, 255 - alpha);
        Reels.drawSymbol(g, type, x, reelZahyo[reel][1], 0, reelHeight, reelWidth, 420, 255 - alpha);
    }
}
