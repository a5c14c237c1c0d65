/*
 * Each resume reloads the title image into the shared Assets.datasbase slot and starts bgm1, and
 * dispose stops the music and frees that image. Every update first advances the shared splash
 * animation and then checks the frame's touches.
 */
package dp.android.NightsOfArabian;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

/**
 * Shows the title; a touch anywhere opens SelectScreen.
 */
public class TitleScreen extends Screen {
    public TitleScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        Settings.splash.move();

        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched only to be dropped, because this screen handles none.
        game.getInput().getKeyEvents();
        for (int i = 0; i < touchEvents.size(); i++) {
            if (touchEvents.get(i).type == Input.TouchEvent.TOUCH_DOWN) {
                game.setScreen(new SelectScreen(game));
                if (Settings.soundEnabled) Assets.se02.play(1);
                // Returning at once acts on the first touch down only, so one frame opens one
                // SelectScreen.
                return;
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        // x -88 is the buffer's left edge, so the image covers the whole 1136 x 640 frame.
        g.drawPixmap(Assets.datasbase, -88, 0, 0, 0, 1137, 641, 1136, 640);
        Settings.splash.draw(g);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        Settings.splash.set();
        // Whatever image an earlier screen or resume left in the shared slot is freed before it is
        // replaced.
        if (Assets.datasbase != null) Assets.datasbase.dispose();
        Assets.datasbase = game.getGraphics().newPixmap("title.png", Graphics.PixmapFormat.RGB565);
        if (Settings.soundEnabled) Assets.bgm1.play();
    }

    @Override
    public void dispose() {
        Assets.bgm1.stop();
        if (Assets.datasbase != null) {
            Assets.datasbase.dispose();
            // Clearing the slot keeps a later resume or dispose from freeing this image twice.
            Assets.datasbase = null;
        }
    }
}
