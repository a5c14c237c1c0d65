package dp.android.NightsOfArabian;

import org.junit.Test;

/**
 * Plays the game as the README says: starts MAINActivity, runs its frames from LoadingScreen on
 * and saves a frame of each screen it passes to target/frames/.
 */
public class PlayGame extends GameTestBase {
    @Test
    public void play() throws Exception {
        start();
        frames(70);
        saveFrame("1-title");
        touch(568, 320);
        frames(20);
        saveFrame("2-select");
        touch(76 + 88 + 60, 74 + 30);
        frames(20);
        saveFrame("3-game");
        touch(SPIN_X, BAR_Y);
        frames(10);
        saveFrame("4-spinning");
        for (int i = 0; i < 600 && Settings.state != 1; i++) frames(1);
        saveFrame("5-spin-end");
        System.out.println("state " + Settings.state + " credit " + Settings.credit + " win " + Settings.win + " screen " + activity);
    }
}
