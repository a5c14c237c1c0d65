/*
 * Starts the game on LoadingScreen, which loads all assets before any other screen.
 */
package dp.android.NightsOfArabian;

import dp.android.framework.Screen;
import dp.android.framework.impl.AndroidGame;

public class MAINActivity extends AndroidGame {
    @Override
    public Screen getStartScreen() {
        return new LoadingScreen(this);
    }
}
