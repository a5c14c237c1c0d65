package dp.android.NightsOfArabian;

import dp.android.framework.Graphics;

/**
 * The fairy shown after a spin. Nothing sets it in this version of the game, so it stays hidden
 * and never holds up the spin's end.
 */
public class AfterFairy {
    private boolean disping = false;

    public void move() {
    }

    public boolean isDisping() {
        return disping;
    }

    public void draw(Graphics g) {
    }
}
