package dp.android.NightsOfArabian;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Starts MAINActivity under Robolectric as Android does, and drives it the way the render loop
 * and a player do: frames through AndroidGame.frame, touches through the activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /** One render-loop frame: the loop runs a frame every 32 ms. */
    static final float FRAME = 0.032f;
    /** Bottom-bar buttons and the double-up's, in frame buffer coordinates. */
    static final int BAR_Y = 600;
    static final int COINSHOP_X = 5 + 88 + 60, OTHERAPPS_X = 249 + 88 + 60, MYDATA_X = 369 + 88 + 58;
    static final int DOUBLE_X = 485 + 88 + 65, AUTO_X = 615 + 88 + 57, BET_X = 729 + 88 + 49, SPIN_X = 827 + 88 + 69;
    static final int COLLECT_X = 700 + 88 + 43, DOUBLE_AGAIN_X = 796 + 88 + 43, DOUBLE_BUTTONS_Y = 375;

    protected ActivityController<MAINActivity> controller;
    protected MAINActivity activity;

    @Before
    public void setUpHost() {
        // Host set-up: Robolectric's media player needs to be told what the assets hold.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        resetSettings();
    }

    /** The static game state a new process starts with. */
    static void resetSettings() {
        Settings.soundEnabled = true;
        Settings.credit = Settings.CREDIT_START;
        Settings.win = Settings.paid = Settings.originalWin = 0;
        Settings.bet = Settings._BET_MIN;
        Settings.level = Settings.state = Settings.feel = 0;
        Settings.ctFreeGame = Settings.ctChanceGame = Settings.ctSymbol = Settings.ctHitContinue = 0;
        Settings.flBonusKind = Settings.doubleTry = Settings.selectGirl = 0;
        Settings.nextservicetime = 0;
        Settings.averageDeltaTime = 0;
        for (int[] a : new int[][]{Settings.compHitPicture, Settings.posBell, Settings.datasNormal, Settings.datasDouble,
                Settings.datasBonusGame, Settings.datasScatterGame, Settings.datasWildGame, Settings.datasFreeGame})
            Arrays.fill(a, 0);
        for (int k = 0; k < 3; k++) {
            Arrays.fill(Settings.datasLineYaku[k], 0);
            Arrays.fill(Settings.datasExtraYaku[k], 0);
        }
        Settings.reels = new Reels();
        Reels.reelpink = false;
        GameScreen.zenkaiten = false;
        GameScreen.directNo = 0;
        GameScreen.bigwin.init();
    }

    /** Ends the activity as Android does, which stops its render thread. */
    @After
    public void closeActivity() {
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    /** Creates, starts and resumes the activity; its start screen is LoadingScreen. */
    protected MAINActivity start() {
        controller = Robolectric.buildActivity(MAINActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Starts with a saved benchmark in range, so LoadingScreen's first frame opens the title. */
    protected void startAtTitle() {
        Settings.averageDeltaTime = 0.05f;
        start();
        frames(1);
    }

    /** Starts at the title, then opens selection 0 and GameScreen. */
    protected GameScreen openGame() {
        startAtTitle();
        touch(568, 320);
        frames(1);
        touch(76 + 88 + 60, 74 + 30);
        frames(1);
        return (GameScreen) activity.getCurrentScreen();
    }

    /** Runs frames until the condition holds; fails after maxFrames. */
    protected void until(BooleanSupplier condition, int maxFrames) {
        until(condition, maxFrames, FRAME);
    }

    /** The same with frames of frameTime seconds, as the render loop gives a slow device. */
    protected void until(BooleanSupplier condition, int maxFrames, float frameTime) {
        for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++) activity.frame(frameTime);
        assertTrue("not reached in " + maxFrames + " frames (state " + Settings.state + ")", condition.getAsBoolean());
    }

    protected void untilState(int state, int maxFrames) {
        until(() -> Settings.state == state, maxFrames);
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) activity.frame(FRAME);
    }

    /** A touch down at frame buffer coordinates. */
    protected void touch(int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        activity.dispatchTouchEvent(down);
        down.recycle();
    }

    /** Writes the frame buffer to target/frames/name.png. */
    protected void saveFrame(String name) throws IOException {
        File dir = new File("target/frames");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            activity.getFrameBuffer().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
