package dp.android.NightsOfArabian;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The features, each from a real spin whose result is arranged as the game
 * itself does it: symbols flown onto the reels while they spin. Waits run frames of 320 ms, as the
 * render loop gives a slow device: each runs ten 32 ms steps of the state machine and one draw
 * (drawing is what costs time under Robolectric, and the features last thousands of steps).
 */
public class FeatureTest extends GameTestBase {
    static final float LONG_FRAME = 0.32f;
    static final int CH = Reels.CHANCE, WOMAN = Reels.WOMAN, SCATTER = Reels.SCATTER, BONUS = Reels.BONUS, WILD = Reels.WILD;

    GameScreen game;

    /** Waits for the ready state, touches SPIN and runs frames until the reels start. */
    void startSpin() {
        until(() -> Settings.state == 1, 30, LONG_FRAME);
        touch(SPIN_X, BAR_Y);
        until(() -> Settings.state == 2, 5);
    }

    /**
     * While the reels spin, once the lottery's genie or pot has flown its symbols, flies big
     * symbols onto the reels (0 leaves a reel to its small symbols, given as rows 1..3).
     */
    void land(int[] big, int[][] small) {
        until(() -> Settings.state == 3 && !game.genie.isDisping() && !game.pot.isDisping(), 40, LONG_FRAME);
        assertFalse(Settings.reels.chkReelAllStop());
        for (int i = 0; i < 5; i++) {
            if (big[i] != 0) Settings.reels.bigsymbol[i].flying(big[i]);
            else {
                Settings.reels.bigsymbol[i].init(); // a genie's big wild would cover the rows
                for (int row = 1; row <= 3; row++) Settings.reels.smallsymbol[i][row].flying(small[i][row - 1]);
            }
        }
    }

    void spin(int... big) {
        startSpin();
        land(big, null);
    }

    /** Waits through the feature's payout to its new-symbol display, then taps it away to play on. */
    void finishFeature(int lastState, int level) {
        until(() -> Settings.state == lastState, 200, LONG_FRAME);
        assertEquals(level, Settings.level);
        // Past the state's delay (at most 200 steps) the display still holds the feature.
        for (int i = 0; i < 21; i++) activity.frame(LONG_FRAME);
        assertEquals(lastState, Settings.state);
        assertTrue(game.newsymbol.isDisping());
        touch(568, 320);
        until(() -> Settings.state <= 1, 30, LONG_FRAME);
        assertFalse(game.newsymbol.isDisping());
    }

    /** Touches the middle of tarot card n's 280 x 280 box. */
    void touchCard(int n) {
        touch(game.tarotcard[n].reelZahyo[n][0] + 88 + 140, game.tarotcard[n].reelZahyo[n][1] + 140);
    }

    @Test
    public void bonusGamePaysSafeCardsUntilTheSkullThenRaisesTheLevel() {
        game = openGame();
        spin(BONUS, BONUS, BONUS, 16, 32);
        Settings.level = 14; // as saved: the feature's end reaches 15, a multiple of 5 that grants 1000
        int creditAtSpin = Settings.credit;
        until(() -> Settings.state == 21, 100, LONG_FRAME);
        int baseWin = Settings.win;
        assertTrue(baseWin > 0);
        // The first stage of the first bonus deals no skull.
        for (int n = 0; n < 3; n++) assertEquals(1, game.tarotcard[n].getType());
        touchCard(1);
        until(() -> Settings.state == 22, 2, LONG_FRAME);
        until(() -> Settings.state == 21, 60, LONG_FRAME);
        assertEquals(baseWin + 10 + Settings.bet, Settings.win); // the card's 10 and one bet
        int skull = -1;
        for (int n = 0; n < 3; n++) if (game.tarotcard[n].getType() == 0) skull = n;
        assertTrue("a later stage hides the skull", skull >= 0);
        touchCard(skull);
        until(() -> Settings.state == 24, 60, LONG_FRAME);
        int win = Settings.win;
        assertEquals(baseWin + 10 + Settings.bet, win);
        finishFeature(25, 15);
        assertEquals(creditAtSpin + win + 1000, Settings.credit);
        assertEquals(0, Settings.win);
    }

    @Test
    public void scatterFreeGamesTakeNoBetsAndCountByScatters() {
        game = openGame();
        spin(SCATTER, SCATTER, SCATTER, 16, 32);
        until(() -> Settings.state == 34, 100, LONG_FRAME);
        assertEquals(5, Settings.ctFreeGame);
        int credit = Settings.credit, games = Settings.datasNormal[0];
        for (int left = 4; left >= 0; left--) {
            until(() -> Settings.state == 35 || Settings.state == 38, 60, LONG_FRAME);
            assertEquals(left, Settings.ctFreeGame);
            assertEquals(credit, Settings.credit);
            until(() -> Settings.state != 35, 30, LONG_FRAME);
        }
        until(() -> Settings.state == 38, 60, LONG_FRAME);
        assertEquals(credit, Settings.credit);
        assertEquals(games, Settings.datasNormal[0]);
        int win = Settings.win;
        finishFeature(39, 1);
        assertEquals(credit + win, Settings.credit);
        assertEquals(0, Settings.ctFreeGame);

        // Four scatters give ten games and five give fifteen.
        for (int count = 4; count <= 5; count++) {
            resetSettings();
            game = openGame();
            int[] reels = {16, 16, 16, 16, 16};
            for (int i = 0; i < count; i++) reels[i] = SCATTER;
            spin(reels);
            until(() -> Settings.state == 34, 100, LONG_FRAME);
            assertEquals(5 * (count - 2), Settings.ctFreeGame);
        }
    }

    @Test
    public void wildLineGivesFiveFreeGamesWithWildsFlyingIn() {
        game = openGame();
        spin(WILD, WILD, WILD, 65536, 16);
        until(() -> Settings.state == 41, 100, LONG_FRAME);
        int credit = Settings.credit, wilds = 0;
        for (int left = 4; left >= 0; left--) {
            until(() -> Settings.state == 42, 30, LONG_FRAME);
            assertEquals(left, Settings.ctFreeGame);
            assertEquals(credit, Settings.credit);
            for (SmallSymbol[] reel : Settings.reels.smallsymbol)
                for (SmallSymbol s : reel)
                    if (s.isFlying()) {
                        assertEquals(WILD, s.type);
                        wilds++;
                    }
            until(() -> Settings.state != 42, 30, LONG_FRAME);
        }
        assertTrue(wilds > 0);
        until(() -> Settings.state == 45, 60, LONG_FRAME);
        int win = Settings.win;
        finishFeature(46, 1);
        assertEquals(credit + win, Settings.credit);
        assertEquals(0, Settings.ctFreeGame);
    }

    @Test
    public void womanLineInAChanceRunPlaysTheBigBonusAndEndsTheRun() {
        game = openGame();
        Settings.level = 4; // the level's pattern: 2048 flies onto every reel each game
        spin(CH, CH, CH, 16, 32);
        until(() -> Settings.state <= 1 && Settings.ctChanceGame == 5, 100, LONG_FRAME);
        spin(WOMAN, WOMAN, WOMAN, 16, 32);
        until(() -> Settings.state == 51, 100, LONG_FRAME);
        assertEquals(WOMAN, Settings.flBonusKind);
        int credit = Settings.credit;
        for (int left = 4; left >= 0; left--) {
            until(() -> Settings.state == 52, 30, LONG_FRAME);
            assertEquals(left, Settings.ctFreeGame);
            assertEquals(credit, Settings.credit);
            for (SmallSymbol[] reel : Settings.reels.smallsymbol) {
                boolean flown = false;
                for (SmallSymbol s : reel) flown |= s.isFlying() && s.type == 2048;
                assertTrue(flown);
            }
            until(() -> Settings.state != 52, 30, LONG_FRAME);
        }
        until(() -> Settings.state == 55, 60, LONG_FRAME);
        int win = Settings.win;
        finishFeature(56, 5);
        assertEquals(credit + win, Settings.credit);
        assertEquals(0, Settings.ctChanceGame);
        assertEquals(0, Settings.ctFreeGame);
    }

    @Test
    public void chanceRunLastsFivePaidGamesShowingWhatIsLeft() throws IOException {
        game = openGame();
        spin(CH, CH, CH, 16, 32);
        until(() -> Settings.state <= 1 && Settings.ctChanceGame != 0, 100, LONG_FRAME);
        assertEquals(5, Settings.ctChanceGame);
        assertEquals(0, Settings.feel);
        Bitmap digits;
        try (InputStream in = activity.getAssets().open("numberbig.png")) {
            digits = BitmapFactory.decodeStream(in);
        }
        for (int left = 4; left >= 0; left--) {
            until(() -> Settings.state == 1, 30, LONG_FRAME);
            int credit = Settings.credit + Settings.win;
            startSpin();
            assertEquals(credit - Settings.bet, Settings.credit);
            assertEquals(left, shownDigit(digits));
            land(new int[]{16, 32, 64, 128, 256}, null);
            until(() -> Settings.state <= 1, 60, LONG_FRAME);
            assertEquals(left, Settings.ctChanceGame);
        }
    }

    /** The digit of numberbig.png that the frame shows where DispLastgame draws. */
    int shownDigit(Bitmap digits) {
        Bitmap frame = activity.getFrameBuffer();
        int best = -1;
        long bestDiff = Long.MAX_VALUE;
        for (int d = 0; d < 10; d++) {
            long diff = 0;
            for (int y = 0; y < 150; y += 3)
                for (int x = 0; x < 126; x += 3) {
                    int a = frame.getPixel(417 + 88 + x, 150 + y), b = digits.getPixel(d % 7 * 126 + x, d / 7 * 150 + y);
                    diff += Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                            + Math.abs(Color.blue(a) - Color.blue(b));
                }
            if (diff < bestDiff) {
                bestDiff = diff;
                best = d;
            }
        }
        return best;
    }

    @Test
    public void fullFeelMeterRunsTheGenieBeforeTheReelsStop() {
        game = openGame();
        // Players who have seen both features: the genie's reward is then five chance symbols.
        Settings.datasFreeGame[0] = Settings.datasBonusGame[0] = 1;
        Settings.feel = 10000 - Settings.bet / 2;
        startSpin();
        assertEquals(10000, Settings.feel);
        assertTrue(game.genie.isDisping());
        while (game.genie.isDisping()) {
            for (int i = 0; i < 5; i++) assertTrue(Settings.reels.isRounding(i));
            activity.frame(LONG_FRAME);
            assertTrue(Settings.state == 2 || Settings.state == 3);
        }
        for (SmallSymbol[] reel : Settings.reels.smallsymbol) {
            int flown = 0;
            for (int row = 1; row <= 3; row++) if (reel[row].isFlying() && reel[row].type == CH) flown++;
            assertEquals(1, flown);
        }
        until(() -> Settings.state != 3, 30, LONG_FRAME);
        assertTrue(Settings.reels.chkReelAllStop());
    }

    @Test
    public void womanLineOutranksBonusAndScatterAndGenieStaysOnTheReelsAtHighBets() {
        game = openGame();
        startSpin();
        int[] rows = {WOMAN, SCATTER, BONUS};
        land(new int[]{0, 0, 0, 16, 32}, new int[][]{rows, rows, rows, null, null});
        until(() -> Settings.state == 100, 100, LONG_FRAME);
        assertTrue(Settings.reels.chkWomanHit());
        assertTrue(Settings.reels.chkBonusHit());
        assertTrue(Settings.reels.chkScatterHit() != 0);
        until(() -> Settings.state != 100, 60, LONG_FRAME);
        assertTrue(Settings.state == 50 || Settings.state == 51);
        assertEquals(WOMAN, Settings.flBonusKind);

        // Genie type 1 at four times the minimum bet flies one chance symbol onto rows 1..3 of each reel.
        Settings.bet = 4 * Settings._BET_MIN;
        Settings.datasFreeGame[0] = Settings.datasBonusGame[0] = 1;
        for (int run = 0; run < 20; run++) {
            Settings.reels = new Reels();
            Genie genie = new Genie();
            genie.set(1);
            for (int i = 0; i < 1000 && genie.isDisping(); i++) genie.move();
            assertFalse(genie.isDisping());
            for (SmallSymbol[] reel : Settings.reels.smallsymbol) {
                int flown = 0;
                for (int row = 1; row <= 3; row++) if (reel[row].isFlying() && reel[row].type == CH) flown++;
                assertEquals(1, flown);
            }
        }
    }
}
