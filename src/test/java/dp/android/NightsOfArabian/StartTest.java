package dp.android.NightsOfArabian;

import dp.android.framework.Music;
import dp.android.framework.Pixmap;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The start through LoadingScreen and BenchMark, the title, what a
 * restart carries on with, and pause and resume.
 */
public class StartTest extends GameTestBase {

    /** A Music that only records whether it plays. */
    static class RecordingMusic implements Music {
        boolean playing;
        int plays, stops;

        @Override public void play() { playing = true; plays++; }
        @Override public void stop() { playing = false; stops++; }
        @Override public void setLooping(boolean looping) { }
        @Override public void setVolume(float volume) { }
    }

    /** Ends the running activity as Android would and starts a new process: statics reset, files kept. */
    private void restart() {
        closeActivity();
        resetSettings();
        start();
        assertTrue(activity.getCurrentScreen() instanceof LoadingScreen);
        frames(1);
    }

    private void benchmark(float frameTime) {
        for (int i = 0; i < 200 && activity.getCurrentScreen() instanceof BenchMark; i++) activity.frame(frameTime);
        assertTrue(activity.getCurrentScreen() instanceof TitleScreen);
    }

    @Test
    public void firstRunBenchmarksOnceAndLaterRunsStartAtTheTitle() {
        // First run: no saved settings, so LoadingScreen goes on to BenchMark.
        start();
        assertTrue(activity.getCurrentScreen() instanceof LoadingScreen);
        frames(1);
        assertTrue(activity.getCurrentScreen() instanceof BenchMark);
        // A slow device: frames of 0.2 s are out of range, and the saved average says so next time.
        benchmark(0.2f);
        assertEquals(0.2f, Settings.averageDeltaTime, 1e-6f);
        restart();
        assertTrue(activity.getCurrentScreen() instanceof BenchMark);
        // Frames of 0.032 s, the render loop's own rate, lie in range (the lower bound included).
        benchmark(FRAME);
        assertEquals(FRAME, Settings.averageDeltaTime, 1e-6f);
        restart();
        assertTrue(activity.getCurrentScreen() instanceof TitleScreen);
        assertEquals(FRAME, Settings.averageDeltaTime, 1e-6f);
    }

    @Test
    public void aTouchOnTheTitleOpensTheSelection() {
        startAtTitle();
        assertTrue(activity.getCurrentScreen() instanceof TitleScreen);
        frames(30);
        assertTrue("the title waits for a touch", activity.getCurrentScreen() instanceof TitleScreen);
        touch(1100, 600);
        frames(1);
        assertTrue(activity.getCurrentScreen() instanceof SelectScreen);
    }

    @Test
    public void aRestartCarriesOnWithWhatTheGameSaved() {
        // Values a long game would have reached, in the last game but one of a chance run (which
        // runs no lottery), with sound off and a raised bet.
        Settings.soundEnabled = false;
        Settings.level = 2;
        Settings.feel = 321;
        Settings.ctChanceGame = 2;
        Settings.ctHitContinue = 3;
        Settings.nextservicetime = 1234567890123L;
        Settings.compHitPicture[4] = 1;
        openGame();
        Settings.bet = 2 * Settings._BET_MIN;
        untilState(1, 100);
        touch(SPIN_X, BAR_Y);
        untilState(2, 10);
        // Every reel shows only symbol 16, so every line pays five and no feature can start.
        for (int i = 0; i < 5; i++) Settings.reels.bigsymbol[i].flying(16);
        untilState(1, 3000);
        // The round-end save has run (state 100); the win is pending until the next spin.
        assertTrue(Settings.win > 0);
        int credit = Settings.credit, win = Settings.win, feel = Settings.feel, chance = Settings.ctChanceGame;
        int hits = Settings.ctHitContinue;
        int[] normal = Settings.datasNormal.clone(), yaku5 = Settings.datasLineYaku[2].clone();
        assertEquals(1, chance);
        assertTrue(yaku5[0] > 0);

        restart();
        assertTrue(activity.getCurrentScreen() instanceof TitleScreen);
        assertFalse(Settings.soundEnabled);
        assertEquals(credit, Settings.credit);
        assertEquals(win, Settings.win);
        assertEquals(2 * Settings._BET_MIN, Settings.bet);
        assertEquals(2, Settings.level);
        assertEquals(feel, Settings.feel);
        assertEquals(chance, Settings.ctChanceGame);
        assertEquals(hits, Settings.ctHitContinue);
        assertEquals(1234567890123L, Settings.nextservicetime);
        assertEquals(1, Settings.compHitPicture[4]);
        assertArrayEquals(normal, Settings.datasNormal);
        assertArrayEquals(yaku5, Settings.datasLineYaku[2]);

        // It carries on: the next spin credits the pending win and takes the bet.
        touch(568, 320);
        frames(1);
        touch(76 + 88 + 60, 74 + 30);
        untilState(1, 100);
        touch(SPIN_X, BAR_Y);
        untilState(2, 10);
        assertEquals(credit + win - 2 * Settings._BET_MIN, Settings.credit);
    }

    @Test
    public void pauseStopsTheMusicAndResumeReloadsImagesAndMusic() {
        startAtTitle();
        frames(19);
        assertTrue(activity.getCurrentScreen() instanceof TitleScreen);
        int titleColour = activity.getFrameBuffer().getPixel(568, 320);
        RecordingMusic titleMusic = new RecordingMusic();
        titleMusic.playing = true;
        Assets.bgm1 = titleMusic;
        Pixmap title = Assets.datasbase;

        controller.pause();
        assertFalse("title music stops on pause", titleMusic.playing);
        controller.resume();
        assertTrue("title music restarts on resume", titleMusic.playing);
        assertNotNull(Assets.datasbase);
        assertNotSame("the title image is loaded again", title, Assets.datasbase);
        activity.getFrameBuffer().eraseColor(0);
        frames(20);
        assertEquals("the reloaded title is drawn", titleColour, activity.getFrameBuffer().getPixel(568, 320));

        touch(568, 320);
        frames(1);
        assertTrue(activity.getCurrentScreen() instanceof SelectScreen);
        RecordingMusic selectMusic = new RecordingMusic();
        selectMusic.playing = true;
        Assets.bgm5 = selectMusic;
        controller.pause();
        assertFalse("selection music stops on pause", selectMusic.playing);
        controller.resume();
        assertTrue("selection music restarts on resume", selectMusic.playing);
        assertTrue(activity.getCurrentScreen() instanceof SelectScreen);
    }
}
