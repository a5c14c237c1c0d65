package dp.android.NightsOfArabian;

import org.junit.Test;

import java.util.Arrays;

import static dp.android.NightsOfArabian.Reels.BONUS;
import static dp.android.NightsOfArabian.Reels.CHANCE;
import static dp.android.NightsOfArabian.Reels.PAY;
import static dp.android.NightsOfArabian.Reels.PAY_LENGTH;
import static dp.android.NightsOfArabian.Reels.SCATTER;
import static dp.android.NightsOfArabian.Reels.WILD;
import static dp.android.NightsOfArabian.Reels.WOMAN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules of Reels that the spin and the double-up rest on: pay lines with wilds, scatters, the
 * pay table's sum, the stop order and the double-up's outcome and counts. The symbols are shown
 * as the game shows them, with flying symbols.
 */
public class ReelsTest extends GameTestBase {
    /** Settings as at start (sounds off: no assets are loaded here); returns the new reels. */
    private static Reels fresh() {
        resetSettings();
        Settings.soundEnabled = false;
        return Settings.reels;
    }

    /** Each reel wholly one symbol (a flying big symbol), then the spin's pay. */
    private static int pay(int... symbols) {
        Reels r = fresh();
        for (int i = 0; i < 5; i++) r.bigsymbol[i].flying(symbols[i]);
        return r.hitCheck();
    }

    /** rows[0..2] are rows 1..3 of the five reels (flying small symbols). */
    private static void show(int[]... rows) {
        for (int row = 1; row <= 3; row++)
            for (int i = 0; i < 5; i++) Settings.reels.smallsymbol[i][row].flying(rows[row - 1][i]);
    }

    @Test
    public void wildStandsFor16To16384AndALinePaysOnlyItsLongestLength() {
        // Wild, 16, wild, 16, 32: four 16s on every line; counted and paid as four, not as three.
        assertEquals(25 * PAY[0] * PAY_LENGTH[1], pay(WILD, 16, WILD, 16, 32));
        for (int[] line : Settings.reels.line) assertArrayEquals(new int[]{WILD, 16, 16, 16, 0}, line);
        assertEquals(25, Settings.reels.linenum);
        assertEquals(25, Settings.datasLineYaku[1][0]);
        assertEquals(0, Settings.datasLineYaku[0][0]);

        // 16384 is the highest symbol it stands for.
        assertEquals(25 * PAY[10] * PAY_LENGTH[0], pay(WILD, 16384, 16384, 32, 32));
        // Not for the chance symbol, 65536, the woman or the bonus.
        for (int s : new int[]{CHANCE, 65536, WOMAN, BONUS}) {
            assertEquals("wild with " + s, 0, pay(WILD, s, s, s, s));
            assertEquals(0, Settings.reels.linenum);
        }

        // Wilds alone: a wild line, paid as 16384.
        assertEquals(25 * PAY[10] * PAY_LENGTH[2], pay(WILD, WILD, WILD, WILD, WILD));
        assertTrue(Settings.reels.chkWildHit());
        assertEquals(5, Settings.reels.getCtWildHit());
        assertEquals(25, Settings.datasLineYaku[2][10]);
    }

    @Test
    public void payTableSumsEveryLineTimesTheBet() {
        fresh();
        Settings.bet = 3 * Settings._BET_MIN;
        show(new int[]{16, 16, 16, 16, 2048},
                new int[]{32, 32, 32, 4096, 8192},
                new int[]{64, 64, 64, 64, 64});
        // Only the three straight lines hit: 32 x3 (line 0), 16 x4 (line 1), 64 x5 (line 2).
        int expected = 3 * (PAY[1] * PAY_LENGTH[0] + PAY[0] * PAY_LENGTH[1] + PAY[2] * PAY_LENGTH[2]);
        assertEquals(expected, Settings.reels.hitCheck());
        assertEquals(3, Settings.reels.linenum);
        assertEquals(1, Settings.datasLineYaku[0][1]);
        assertEquals(1, Settings.datasLineYaku[1][0]);
        assertEquals(1, Settings.datasLineYaku[2][2]);
    }

    @Test
    public void scattersNeverFormALineButPayAnywhereFromThree() {
        fresh();
        show(new int[]{SCATTER, SCATTER, SCATTER, 16, 32},
                new int[]{64, 128, 256, 512, 1024},
                new int[]{2048, 4096, 8192, 16384, SCATTER});
        assertEquals(PAY[14] * PAY_LENGTH[1], Settings.reels.hitCheck());
        assertEquals(0, Settings.reels.linenum);
        assertEquals(SCATTER, Settings.reels.chkScatterHit());
        assertEquals(4, Settings.reels.getCtScatterHit());
        for (int[] counts : Settings.datasLineYaku) assertArrayEquals(new int[16], counts);

        Settings.reels.smallsymbol[2][1].flying(65536);
        Settings.reels.smallsymbol[4][3].flying(CHANCE);
        assertEquals("two scatters", 0, Settings.reels.hitCheck());
        assertEquals(0, Settings.reels.chkScatterHit());
    }

    @Test
    public void reelsLandOnlyAfterTheirStopAndAllStopOnlyWithTheFifth() {
        Reels r = fresh();
        r.allStart();
        assertTrue(r.chkAllRound());
        assertFalse(r.chkReelAllStop());
        r.reelControl(1f); // 15 cells
        for (int i = 0; i < 5; i++) assertTrue(r.isRounding(i));

        r.rControl(0);
        assertFalse(r.isRounding(0));
        assertFalse(r.chkAllRound());
        r.reelControl(0.1f); // 1.5 cells: it lands three cells on
        assertFalse(r.chkReelStop(0));
        r.reelControl(0.3f);
        assertTrue(r.chkReelStop(0));
        int shown = r.getStopPic1(0);

        for (int n = 1; n < 5; n++) {
            assertFalse(r.chkReelAllStop());
            r.rControl(n);
            r.reelControl(0.5f);
            assertTrue(r.chkReelStop(n));
        }
        assertTrue(r.chkReelAllStop());
        r.reelControl(1f);
        assertEquals("a stopped reel stays", shown, r.getStopPic1(0));
    }

    /**
     * A double-up try staking 100: the dealer draws a reel, the player picks the next one, and
     * each reel shows symbols[reel] (the roles are filled in by the caller from the reels).
     */
    private static int duel(int[] symbols, int d, int p) {
        Reels r = Settings.reels;
        r.doubleselectobj.select(d);
        assertFalse("the dealer's reel can't be picked", r.doubleselectobj.isSelected());
        r.doubleselectobj.select(p);
        for (int i = 0; i < 5; i++) r.bigsymbol[i].flying(symbols[i]);
        return r.doublehitCheck();
    }

    /** Player against dealer with no centre line: the other reels get 2048, 4096 and 8192. */
    private static int duel(int player, int dealer) {
        Reels r = fresh();
        Settings.win = 100;
        r.doubleselectobj.setEffect();
        int d = r.doubleselectobj.getd(), p = (d + 1) % 5, f = 0;
        int[] symbols = new int[5];
        for (int i = 0; i < 5; i++) symbols[i] = i == p ? player : i == d ? dealer : 2048 << f++;
        return duel(symbols, d, p);
    }

    private static int[] counts() {
        return Arrays.copyOfRange(Settings.datasDouble, 2, 6);
    }

    @Test
    public void doubleUpHigherDoublesLowerLosesEqualKeepsCentreLineWinsAndEachIsCounted() {
        assertEquals(200, duel(1024, 16));
        assertArrayEquals(new int[]{1, 0, 0, 0}, counts());
        assertEquals(0, duel(16, 1024));
        assertArrayEquals(new int[]{0, 0, 1, 0}, counts());
        assertEquals(100, duel(64, 64));
        assertArrayEquals(new int[]{0, 1, 0, 0}, counts());

        // A line on the centre row (64 on reels 0..2) wins although the player's symbol is lower.
        Reels r = fresh();
        Settings.win = 100;
        r.doubleselectobj.setEffect();
        int d = r.doubleselectobj.getd(), p = d < 3 ? 3 : 7 - d;
        int[] symbols = {64, 64, 64, 16, 16};
        if (d >= 3) symbols[d] = 1024;
        assertEquals(200, duel(symbols, d, p));
        assertArrayEquals(new int[]{1, 0, 0, 1}, counts());
        assertEquals(25, Settings.datasExtraYaku[0][2]);
        assertEquals("the base game's counts stay", 0, Settings.datasLineYaku[0][2]);
    }
}
