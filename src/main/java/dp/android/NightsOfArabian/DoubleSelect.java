package dp.android.NightsOfArabian;

import android.graphics.Color;

import dp.android.framework.Graphics;

import java.util.Random;

/**
 * The double-up's pick: the dealer takes a reel, the player picks another, and the reels stop
 * once the pick has shown.
 */
public class DoubleSelect {
    private static Random rand = new Random();

    private boolean disping = false;
    private boolean selected = false;
    private boolean dispend = true;
    private int player, dealer, delay;

    public void init() {
        disping = false;
        selected = false;
        dispend = true;
    }

    /** Picks the dealer's reel and waits for the player's. */
    public void setEffect() {
        dealer = (rand.nextInt() >>> 1) % 5;
        player = dealer;
        delay = 0;
        disping = true;
        selected = false;
        dispend = false;
    }

    /** The player's reel; the dealer's own can't be picked. */
    public void select(int reel) {
        if (reel == dealer) return;
        player = reel;
        selected = true;
        delay = 0;
        if (Settings.soundEnabled) Assets.se01.play(1);
    }

    public boolean isDisping() {
        return disping;
    }

    public boolean isSelected() {
        return selected;
    }

    /** True once the pick has shown for 16 steps, and whenever no pick is asked for. */
    public boolean isDispEnd() {
        return dispend;
    }

    public int getp() {
        return player;
    }

    public int getd() {
        return dealer;
    }

    public void move() {
        if (!disping) return;
        delay++;
        if (selected && delay > 15) dispend = true;
    }

    /** The dealer's reel red, the player's blue; before the pick the others blink. */
    public void draw(Graphics g) {
        if (!disping) return;
        g.drawRect(65 + 168 * dealer, 15, 155, 420, Color.argb(96, 220, 40, 40));
        for (int i = 0; i < 5; i++) {
            if (i != dealer && (selected ? i == player : delay / 8 % 2 == 0))
                g.drawRect(65 + 168 * i, 15, 155, 420, Color.argb(96, 40, 90, 220));
        }
    }
}
