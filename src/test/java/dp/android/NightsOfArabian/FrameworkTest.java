/*
 * Checks three framework rules under Robolectric. Draws land 88 pixels right of their x. View
 * touches are scaled to frame buffer coordinates. setScreen calls the old and new screens in a
 * fixed order. Each test starts at the title through GameTestBase and drives frames and touches
 * directly.
 */
package dp.android.NightsOfArabian;

import android.graphics.Bitmap;
import android.graphics.Color;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Screen;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The framework's rules that every screen rests on. */
public class FrameworkTest extends GameTestBase {

    /** A screen that logs what the framework calls on it; a frame of update may switch to next. */
    static class LoggingScreen extends Screen {
        final String name;
        final List<String> log;
        /**
         * The screen to switch to. It is set only on a, so once b is current no further switch
         * happens.
         */
        Screen next;

        LoggingScreen(Game game, String name, List<String> log) {
            super(game);
            this.name = name;
            this.log = log;
        }

        @Override public void update(float deltaTime) {
            log.add(name + ".update(" + deltaTime + ")");
            // The deltaTime > 0 test skips the update(0) from setScreen, so a switches only during
            // a real frame.
            if (next != null && deltaTime > 0) game.setScreen(next);
        }
        @Override public void present(float deltaTime) { log.add(name + ".present"); }
        @Override public void pause() { log.add(name + ".pause"); }
        @Override public void resume() { log.add(name + ".resume"); }
        @Override public void dispose() { log.add(name + ".dispose"); }
    }

    @Test
    public void drawingIsShiftedBy88ToTheFrameBuffer() {
        startAtTitle();
        frames(19);
        Bitmap frame = activity.getFrameBuffer();
        // The title is drawn at x = -88 over the whole 1136 px: both edges show it.
        int title = frame.getPixel(568, 320);
        assertNotEquals(Color.BLACK, title);
        assertEquals(title, frame.getPixel(0, 320));
        assertEquals(title, frame.getPixel(1135, 320));

        Graphics g = activity.getGraphics();
        // x -88 plus the 88 offset is column 0, so column 0 turns red while column 1 still shows
        // the title.
        g.drawRect(-88, 0, 1, 640, Color.RED);
        assertEquals(Color.RED, frame.getPixel(0, 100));
        assertEquals(title, frame.getPixel(1, 100));
        // Drawn at x 0, the reel image starts at column 88, and column 87 still shows the title.
        g.drawPixmap(Assets.reel, 0, 200, 0, 0, 10, 10);
        assertEquals(title, frame.getPixel(87, 205));
        assertNotEquals(title, frame.getPixel(88, 205));
    }

    /** A screen half the frame buffer's size: the view's touches are scaled up to it. */
    @Test
    @Config(qualifiers = "w568dp-h320dp-land-mdpi")
    public void touchesReachTheScreenInFrameBufferCoordinates() {
        startAtTitle();
        // (284, 160) in the 568 x 320 view becomes (568, 320), the centre of the frame buffer,
        // which leaves the title.
        touch(284, 160);
        frames(1);
        assertTrue(activity.getCurrentScreen() instanceof SelectScreen);
        // Selection 0's box is x 164..295, y 74..149 in the frame buffer.
        touch(224, 104);
        frames(1);
        assertTrue("view (224, 104) is frame buffer (448, 208), outside it", activity.getCurrentScreen() instanceof SelectScreen);
        // (112, 52) doubles to (224, 104), which is inside selection 0's box, so GameScreen opens.
        touch(112, 52);
        frames(1);
        assertTrue(activity.getCurrentScreen() instanceof GameScreen);
    }

    @Test
    public void setScreenEndsTheOldScreenThenStartsAndUpdatesTheNew() {
        startAtTitle();
        List<String> log = new ArrayList<>();
        LoggingScreen a = new LoggingScreen(activity, "a", log), b = new LoggingScreen(activity, "b", log);
        a.next = b;
        // Before any frame runs, setScreen logs a.resume and a.update(0.0).
        activity.setScreen(a);
        // During this frame a's update switches to b, so the frame's present goes to b and never
        // reaches a.
        frames(1);
        assertSame(b, activity.getCurrentScreen());
        assertEquals(Arrays.asList("a.resume", "a.update(0.0)",
                "a.update(0.032)", "a.pause", "a.dispose", "b.resume", "b.update(0.0)", "b.present"), log);
    }
}
