package dp.android.NightsOfArabian;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Through GameScreen: spin, bet, autoplay and double-up, each by touches at the
 * buttons' boxes and frames through the activity. Outcomes are arranged with flying symbols set
 * while the reels spin.
 */
public class SpinTest extends GameTestBase {
    static final int[] LOSE = {16, 32, 64, 128, 256};
    /** Three 16s from the left on each of the 25 lines: at the minimum bet it pays PAY_WIN. */
    static final int[] WIN = {16, 16, 16, 32, 64};
    static final int PAY_WIN = 25 * Reels.PAY[0] * Reels.PAY_LENGTH[0];

    /** Taps a box and lets GameScreen read it (touches are read inside its 32 ms steps). */
    private void tap(int x, int y) {
        touch(x, y);
        frames(2);
    }

    /**
     * Waits for a started spin to reach its stops (after the lottery's genie, pot or big reel have
     * flown their symbols), then makes each reel the given symbol while it is still moving.
     */
    private void arrange(int... symbols) {
        until(() -> Settings.state == 3 && !Settings.reels.isRounding(0), 600);
        assertFalse(Settings.reels.chkReelAllStop());
        for (int i = 0; i < 5; i++) Settings.reels.bigsymbol[i].flying(symbols[i]);
    }

    /** Runs a started, arranged spin to the end of its round. */
    private void finishRound() {
        until(() -> Settings.state == 0 || Settings.state == 1, 900);
    }

    @Test
    public void spinTakesBetStopsLeftToRightCountsUpWinAndCreditsItOnNextSpin() {
        openGame();
        untilState(1, 100);
        touch(480, 250); // two taps read in one step start one spin
        tap(SPIN_X, BAR_Y);
        assertEquals(2, Settings.state);
        assertEquals(Settings.CREDIT_START - Settings._BET_MIN, Settings.credit);
        assertEquals(0, Settings.win);

        arrange(WIN);
        boolean countedUp = false;
        while (Settings.state != 0 && Settings.state != 1) {
            for (int n = 1; n < 5; n++)
                assertTrue("reel " + n + " stopped before reel " + (n - 1),
                        !Settings.reels.chkReelStop(n) || Settings.reels.chkReelStop(n - 1));
            if (Settings.state >= 5) assertTrue(Settings.reels.chkReelAllStop());
            countedUp |= Settings.win > 0 && Settings.win < PAY_WIN;
            frames(1);
        }
        assertTrue("win counted up in steps", countedUp);
        assertEquals(PAY_WIN, Settings.win);
        assertEquals(PAY_WIN, Settings.originalWin);
        assertEquals(25, Settings.reels.linenum);
        assertEquals(Settings.CREDIT_START - Settings._BET_MIN, Settings.credit);

        untilState(1, 100);
        tap(480, 250); // a touch on the reels starts the next spin, which credits the win
        assertEquals(2, Settings.state);
        assertEquals(Settings.CREDIT_START - 2 * Settings._BET_MIN + PAY_WIN, Settings.credit);
        assertEquals(0, Settings.win);
    }

    @Test
    public void tooLittleCreditStartsNoSpin() {
        openGame();
        Settings.bet = 3 * Settings._BET_MIN;
        Settings.credit = 60; // at or above 50, so the credit help adds nothing
        for (int i = 0; i < 60; i++) {
            if (i % 10 == 0) touch(i % 20 == 0 ? SPIN_X : 480, i % 20 == 0 ? BAR_Y : 250);
            frames(1);
            assertEquals(0, Settings.state);
        }
        assertEquals(60, Settings.credit);
        assertEquals(0, Settings.datasNormal[0]);
    }

    @Test
    public void betRaisesWhileCoveredWrapsAndDropsBackAfterARoundAboveMinimum() {
        openGame();
        untilState(1, 100);
        Settings.credit = 60;
        tap(BET_X, BAR_Y);
        assertEquals(2 * Settings._BET_MIN, Settings.bet);
        tap(BET_X, BAR_Y); // 75 is not covered by 60
        assertEquals(2 * Settings._BET_MIN, Settings.bet);

        Settings.credit = Settings.CREDIT_START;
        for (int bet = 3 * Settings._BET_MIN; bet <= Settings._BET_MAX; bet += Settings._BET_MIN) {
            tap(BET_X, BAR_Y);
            assertEquals(bet, Settings.bet);
        }
        tap(BET_X, BAR_Y);
        assertEquals(Settings._BET_MIN, Settings.bet);

        tap(BET_X, BAR_Y);
        assertEquals(2 * Settings._BET_MIN, Settings.bet);
        tap(SPIN_X, BAR_Y);
        arrange(LOSE);
        untilState(1, 900);
        assertEquals(Settings.CREDIT_START - 2 * Settings._BET_MIN, Settings.credit);
        tap(BET_X, BAR_Y);
        assertEquals(Settings._BET_MIN, Settings.bet);
        tap(BET_X, BAR_Y);
        assertEquals(2 * Settings._BET_MIN, Settings.bet);
    }

    @Test
    public void autoplayTogglesSpinsByItselfAndStopsWhenCreditIsShort() {
        openGame();
        untilState(1, 100);
        Settings.credit = 85;
        tap(AUTO_X, BAR_Y);
        until(() -> Settings.state == 2, 5);
        assertEquals(60, Settings.credit);
        arrange(LOSE);
        until(() -> Settings.credit == 35, 900); // the second spin starts with no touch
        assertEquals(2, Settings.state);
        tap(AUTO_X, BAR_Y); // off again
        arrange(LOSE);
        finishRound();
        frames(80);
        assertEquals(1, Settings.state);
        assertEquals(35, Settings.credit);

        tap(AUTO_X, BAR_Y);
        until(() -> Settings.state == 2, 5);
        assertEquals(10, Settings.credit); // now short of the bet
        arrange(LOSE);
        finishRound();
        Settings.credit = Settings.CREDIT_START; // as after a coin-shop visit
        untilState(1, 60);
        frames(80);
        assertEquals("autoplay went off with credit short", 1, Settings.state);
        assertEquals(Settings.CREDIT_START, Settings.credit);
    }

    /** Spins PAY_WIN and stakes it with DOUBLE. */
    private void winAndDouble() {
        openGame();
        untilState(1, 100);
        tap(SPIN_X, BAR_Y);
        arrange(WIN);
        untilState(1, 900);
        assertEquals(PAY_WIN, Settings.win);
        tap(DOUBLE_X, BAR_Y);
        untilState(11, 5);
        assertEquals(PAY_WIN, Settings.originalWin);
    }

    /**
     * One try: DOUBLE, then arranges the player's and the dealer's centre rows (the others get
     * symbols that make no centre line) and picks the player's reel.
     */
    private void tryDouble(int player, int dealer) {
        // The spin's flying symbols fade out before the new ones are set.
        until(() -> { for (BigSymbol b : Settings.reels.bigsymbol) if (b.isFlying()) return false; return true; }, 40);
        tap(DOUBLE_AGAIN_X, DOUBLE_BUTTONS_Y);
        assertEquals(12, Settings.state);
        int d = Settings.reels.doubleselectobj.getd(), p = (d + 1) % 5;
        int[] filler = {2048, 4096, 8192};
        for (int i = 0, f = 0; i < 5; i++)
            Settings.reels.smallsymbol[i][2].flying(i == p ? player : i == d ? dealer : filler[f++]);
        tap(84 + 168 * p + 88 + 60, 225);
        until(() -> Settings.state == 13, 300);
    }

    @Test
    public void doubleUpHigherDoublesEqualKeepsCollectEnds() {
        winAndDouble();
        tryDouble(1024, 16);
        assertEquals(2 * PAY_WIN, Settings.win);
        untilState(11, 60);
        tryDouble(64, 64);
        assertEquals(2 * PAY_WIN, Settings.win);
        untilState(11, 60);
        assertEquals(2, Settings.doubleTry);

        int credit = Settings.credit;
        tap(COLLECT_X, DOUBLE_BUTTONS_Y);
        assertEquals(99, Settings.state);
        frames(20);
        assertEquals(99, Settings.state);
        touch(480, 250);
        untilState(100, 200);
        assertEquals(credit + 2 * PAY_WIN, Settings.credit);
        assertEquals(0, Settings.win);
    }

    @Test
    public void doubleUpLowerLosesAll() {
        winAndDouble();
        tryDouble(16, 1024);
        assertEquals(0, Settings.win);
        untilState(15, 60);
        until(() -> Settings.state == 100, 5);
        assertEquals(0, Settings.win);
        assertEquals(Settings.CREDIT_START - Settings._BET_MIN, Settings.credit);
    }
}
