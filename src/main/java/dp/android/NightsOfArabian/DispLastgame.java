package dp.android.NightsOfArabian;

import dp.android.framework.Graphics;

/**
 * Shows the chance games left, fading out over 60 steps after each chance game starts.
 */
public class DispLastgame {
    private boolean disping = false;
    private int number, time;

    public void set(int number) {
        this.number = number;
        time = 0;
        disping = true;
    }

    public void move() {
        if (disping && ++time > 60) disping = false;
    }

    public void draw(Graphics g) {
        if (disping)
            g.drawPixmapRL(Assets.numberbig, 417, 150, number % 7 * 126, number / 7 * 150, 126, 150, 126, 150, 255 - time * 2);
    }
}
