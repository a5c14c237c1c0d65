package dp.android.NightsOfArabian;

import android.graphics.Color;

import dp.android.framework.Graphics;

import java.util.Random;

/**
 * One coin of the pay-out shower: it flies up from the win display and drops back below the
 * screen, where it has landed.
 */
public class DispCoin {
    private static Random rand = new Random();

    private boolean flying = false;
    private float x, y, vx, vy;
    private int size;

    public void flying(boolean small) {
        size = small ? 16 : 28;
        x = 773 + (rand.nextInt() >>> 1) % 140;
        y = 520;
        vx = (rand.nextInt() >>> 1) % 9 - 4;
        vy = -14 - (rand.nextInt() >>> 1) % 8;
        flying = true;
    }

    public boolean isFlying() {
        return flying;
    }

    public void move() {
        if (!flying) return;
        x += vx;
        y += vy;
        vy += 1.5f;
        if (y > 640) flying = false;
    }

    public void draw(Graphics g) {
        if (flying) g.drawRect((int) x, (int) y, size, size, Color.rgb(255, 200, 40));
    }
}
