package dp.android.NightsOfArabian;

import android.content.Context;

import dp.android.framework.FileIO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The game's state, shared by every screen, and the part of it that is saved for a restart.
 */
public class Settings {
    public static final int _BET_MIN = 25;
    public static final int _BET_MAX = 250;
    /** A double-up win at or above this must be collected. */
    public static final int _NUM_DOUBLEMAX = 100000;
    static final int CREDIT_START = 1000;
    static final int NUM_MAX = 99999999;
    static final String FILE_NAME = ".nightsofarabian";

    public static boolean soundEnabled = true;
    public static int credit = CREDIT_START;
    public static int win = 0;
    public static int paid = 0;
    public static int originalWin = 0;
    public static int bet = _BET_MIN;
    public static int level = 0;
    public static int state = 0;
    public static int feel = 0;
    public static int ctFreeGame = 0;
    public static int ctChanceGame = 0;
    public static int ctSymbol = 0;
    public static int ctHitContinue = 0;
    public static int flBonusKind = 0;
    public static int doubleTry = 0;
    public static int selectGirl = 0;
    public static long nextservicetime = 0;
    public static float averageDeltaTime = 0;

    public static int[] compHitPicture = new int[12];
    public static int[] posBell = new int[9];
    /** Games, bets, base-game payout, winning games, credited wins. */
    public static int[] datasNormal = new int[5];
    /** Sessions, tries, wins, draws, losses, centre-line wins, caps reached, staked, paid out. */
    public static int[] datasDouble = new int[9];
    /** For each feature: times entered and paid out; datasFreeGame is the big bonus, and its [2]
     *  the wins of free spins in the base game. */
    public static int[] datasBonusGame = new int[2];
    public static int[] datasScatterGame = new int[2];
    public static int[] datasWildGame = new int[2];
    public static int[] datasFreeGame = new int[3];
    /** Line hits of k = 3..5 symbols by symbol bit index - 4: the base game's and the double-up's. */
    public static int[][] datasLineYaku = new int[3][16];
    public static int[][] datasExtraYaku = new int[3][16];

    public static Reels reels = new Reels();
    public static Splash splash = new Splash();
    public static CreditHelpUp credithelpup = new CreditHelpUp();

    private static int[][] savedArrays() {
        return new int[][]{compHitPicture, posBell, datasNormal, datasDouble, datasBonusGame,
                datasScatterGame, datasWildGame, datasFreeGame,
                datasLineYaku[0], datasLineYaku[1], datasLineYaku[2],
                datasExtraYaku[0], datasExtraYaku[1], datasExtraYaku[2]};
    }

    public static void save(FileIO files, Context context) {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(files.writeFile(FILE_NAME)))) {
            out.writeBoolean(soundEnabled);
            for (int value : new int[]{credit, win, bet, level, feel, ctChanceGame, ctHitContinue})
                out.writeInt(value);
            out.writeLong(nextservicetime);
            out.writeFloat(averageDeltaTime);
            for (int[] array : savedArrays())
                for (int value : array) out.writeInt(value);
        } catch (IOException e) {
            // The game goes on with the values in memory.
        }
    }

    /** Called once at start; without a saved file the starting values stay. */
    public static void load(FileIO files) {
        credithelpup.init();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(files.readFile(FILE_NAME)))) {
            soundEnabled = in.readBoolean();
            credit = in.readInt();
            win = in.readInt();
            bet = in.readInt();
            level = in.readInt();
            feel = in.readInt();
            ctChanceGame = in.readInt();
            ctHitContinue = in.readInt();
            nextservicetime = in.readLong();
            averageDeltaTime = in.readFloat();
            for (int[] array : savedArrays())
                for (int i = 0; i < array.length; i++) array[i] = in.readInt();
        } catch (IOException e) {
            // First start.
        }
    }

    /** a + b, held at the eight digits the screens show. */
    public static int addSettings(int a, int b) {
        return (int) Math.min((long) a + b, NUM_MAX);
    }

    /** a - b, never below 0. */
    public static int decSettings(int a, int b) {
        return Math.max(a - b, 0);
    }

    /** The base game's payout in percent of its bets, 0 before the first bet. */
    public static int getbeaseOut() {
        if (datasNormal[1] == 0) return 0;
        return (int) ((long) datasNormal[2] * 100 / datasNormal[1]);
    }
}
