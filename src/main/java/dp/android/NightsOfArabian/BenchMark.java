package dp.android.NightsOfArabian;

import android.graphics.Color;

import dp.android.framework.Game;
import dp.android.framework.Screen;

/**
 * Times the frames it is given, keeps their average in Settings.averageDeltaTime, saves it and
 * goes on to TitleScreen.
 */
public class BenchMark extends Screen {
    static final int FRAMES = 60;

    int frames = 0;
    double totalTime = 0;

    public BenchMark(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        // setScreen's first update(0) is no frame.
        if (deltaTime <= 0) return;
        totalTime += deltaTime;
        if (++frames < FRAMES) return;
        Settings.averageDeltaTime = (float) (totalTime / frames);
        Settings.save(game.getFileIO(), game.getContext());
        game.setScreen(new TitleScreen(game));
    }

    @Override
    public void present(float deltaTime) {
        game.getGraphics().drawRect(-88, 0, 1136, 640, Color.BLACK);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
