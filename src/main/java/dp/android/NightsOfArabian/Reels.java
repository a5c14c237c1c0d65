package dp.android.NightsOfArabian;

import android.graphics.Color;

import dp.android.framework.Graphics;

import java.util.Arrays;
import java.util.Random;

/**
 * The five reels: their strips, spinning and stopping, drawing, and the 25 pay lines. Rows 1..3
 * of a reel show; row 0 is the one above. A flying big symbol stands for its whole reel and a
 * flying small symbol for its row.
 */
public class Reels {
    static final int CHANCE = 32768;
    static final int WOMAN = 131072;
    static final int SCATTER = 262144;
    static final int BONUS = 524288;
    /** The wild's own bit; the wild symbol, 1081328, also carries the bits of 16..16384. */
    static final int WILD_BIT = 1048576;
    static final int WILD = 1081328;

    static final int STOPPED = 0, ROUNDING = 1, STOPPING = 2;
    /** Cells a second. */
    static final float SPEED = 15;
    /** Pay per line at _BET_MIN for three symbols, by symbol bit index - 4. */
    static final int[] PAY = {2, 2, 3, 3, 4, 4, 5, 6, 8, 10, 12, 5, 15, 20, 5, 5};
    /** Three, four and five symbols pay once, three times and ten times that. */
    static final int[] PAY_LENGTH = {1, 3, 10};
    static final int[] STRIP = {16, 32, 64, 128, 256, 512, 1024, 2048, 16, 4096, 32, 8192, 64,
            16384, 128, CHANCE, 256, 65536, 512, WOMAN, 1024, SCATTER, 16, BONUS, 32, WILD};
    /** The symbol chgReelTbl adds to the strips for effect numbers 16..32; 0 adds none. */
    static final int[] RICH = {2048, 4096, 8192, 16384, 65536, CHANCE, SCATTER, WILD, 0, 0, 0, 0,
            BONUS, BONUS, SCATTER, WOMAN, WOMAN};

    /** Marks a spin on strips that chgReelTbl made richer. */
    public static boolean reelpink = false;

    public SmallSymbol[][] smallsymbol = new SmallSymbol[5][4];
    public BigSymbol[] bigsymbol = new BigSymbol[5];
    public BigReel bigreel = new BigReel();
    public DoubleSelect doubleselectobj = new DoubleSelect();
    /** line[n][k-1]: the AND of the first k symbols of pay line n, non-zero from k = 3 on a hit. */
    public int[][] line = new int[25][5];
    public int linenum = 0;

    int[][] strip = new int[5][];
    /** The strip index shown in row 0. */
    int[] top = new int[5];
    /** How far, in cells, the reel has moved down past top. */
    float[] offset = new float[5];
    int[] mode = new int[5];
    int[] stopTop = new int[5];

    private static Random rand = new Random();

    public Reels() {
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) smallsymbol[i][j] = new SmallSymbol();
            bigsymbol[i] = new BigSymbol();
            strip[i] = STRIP;
            top[i] = 5 * i;
        }
    }

    /** The strips for the state: free games, the chance run or the base game. */
    public void setReelTbl() {
        fillStrips(Settings.state >= 30 ? 16384 : Settings.ctChanceGame != 0 ? WOMAN : 0);
    }

    /** This spin's strips for the lottery's effect number no, 16..32. */
    public void chgReelTbl(int no) {
        fillStrips(RICH[no - 16]);
        reelpink = true;
    }

    /** The base strip with rich on every eighth cell; an all-rotation spin starts the big reel. */
    private void fillStrips(int rich) {
        for (int i = 0; i < 5; i++) {
            strip[i] = STRIP.clone();
            if (rich != 0)
                for (int n = i; n < STRIP.length; n += 8) strip[i][n] = rich;
        }
        if (GameScreen.zenkaiten) bigreel.start();
    }

    public void allStart() {
        Arrays.fill(mode, ROUNDING);
    }

    public boolean chkAllRound() {
        for (int i = 0; i < 5; i++) if (mode[i] != ROUNDING) return false;
        return true;
    }

    public boolean isRounding(int reel) {
        return mode[reel] == ROUNDING;
    }

    public boolean chkReelStop(int reel) {
        return mode[reel] == STOPPED;
    }

    public boolean chkReelAllStop() {
        for (int i = 0; i < 5; i++) if (mode[i] != STOPPED) return false;
        return true;
    }

    /** Stops the reel on a stop drawn at random, three cells on. */
    public void rControl(int reel) {
        stopTop[reel] = rand(strip[reel].length);
        top[reel] = (stopTop[reel] + 3) % strip[reel].length;
        mode[reel] = STOPPING;
    }

    /** All-rotation: the five reels stop together with the big reel's symbol on the centre row. */
    public void rZenkaitenControl() {
        for (int i = 0; i < 5; i++) {
            smallsymbol[i][2].flying(bigreel.symbol);
            rControl(i);
        }
        bigreel.disping = false;
        GameScreen.zenkaiten = false;
    }

    /** Runs every frame: moves the spinning reels and lands the stopping ones. */
    public void reelControl(float deltaTime) {
        for (int i = 0; i < 5; i++) {
            if (mode[i] == STOPPED) continue;
            offset[i] += SPEED * deltaTime;
            while (offset[i] >= 1 && mode[i] != STOPPED) {
                offset[i] -= 1;
                top[i] = (top[i] + strip[i].length - 1) % strip[i].length;
                if (mode[i] == STOPPING && top[i] == stopTop[i]) {
                    mode[i] = STOPPED;
                    offset[i] = 0;
                    if (Settings.soundEnabled) Assets.stop01.play(1);
                }
            }
        }
    }

    public void reelClr() {
        for (int[] l : line) Arrays.fill(l, 0);
        linenum = 0;
    }

    /** The symbol at the reel's row, flying symbols first. */
    int getStopPic(int reel, int row) {
        if (bigsymbol[reel].isFlying()) return bigsymbol[reel].type;
        if (smallsymbol[reel][row].isFlying()) return smallsymbol[reel][row].type;
        return strip[reel][(top[reel] + row) % strip[reel].length];
    }

    /** The symbol on the reel's centre row. */
    public int getStopPic1(int reel) {
        return getStopPic(reel, 2);
    }

    /** The spin's whole pay in credits: every pay line, and three or more scatters anywhere. */
    public int hitCheck() {
        int pay = evalLines(Settings.datasLineYaku);
        int scatters = getCtScatterHit();
        if (scatters >= 3)
            pay += PAY[bitIndex(SCATTER)] * PAY_LENGTH[scatters - 3] * (Settings.bet / Settings._BET_MIN);
        return pay;
    }

    /**
     * The double-up's new win: doubled when the player's symbol beats the dealer's or the centre
     * line hits, lost when it is lower, kept when equal.
     */
    public int doublehitCheck() {
        evalLines(Settings.datasExtraYaku);
        int player = getStopPic1(doubleselectobj.getp()) & 0xffff0;
        int dealer = getStopPic1(doubleselectobj.getd()) & 0xffff0;
        boolean centre = (line[0][2] | line[0][3] | line[0][4]) != 0;
        if (centre) Settings.datasDouble[5] = Settings.addSettings(Settings.datasDouble[5], 1);
        if (player > dealer || centre) {
            Settings.datasDouble[2] = Settings.addSettings(Settings.datasDouble[2], 1);
            return Settings.addSettings(Settings.win, Settings.win);
        }
        if (player < dealer) {
            Settings.datasDouble[4] = Settings.addSettings(Settings.datasDouble[4], 1);
            return 0;
        }
        Settings.datasDouble[3] = Settings.addSettings(Settings.datasDouble[3], 1);
        return Settings.win;
    }

    /** Fills line and linenum, counts each hit in yaku and returns the lines' pay. */
    private int evalLines(int[][] yaku) {
        int pay = 0;
        linenum = 0;
        for (int n = 0; n < 25; n++) {
            int hit = ~SCATTER, length = 0;
            for (int i = 0; i < 5; i++) {
                // A scatter pays anywhere, never on a line.
                hit &= getStopPic(i, GameScreen.tbl_hitchk_pos[n][i]) & ~SCATTER;
                line[n][i] = hit;
                if (hit != 0) length = i + 1;
            }
            if (length < 3) continue;
            linenum++;
            // A line of wilds alone counts and pays as 16384, the highest symbol they stand for.
            int symbol = bitIndex(Integer.highestOneBit(line[n][length - 1] & 0xffff0));
            yaku[length - 3][symbol] = Settings.addSettings(yaku[length - 3][symbol], 1);
            pay += PAY[symbol] * PAY_LENGTH[length - 3] * (Settings.bet / Settings._BET_MIN);
        }
        return pay;
    }

    private static int bitIndex(int symbol) {
        return Integer.numberOfTrailingZeros(symbol) - 4;
    }

    /** The length of the longest pay line holding the symbol bit, 0 for none. */
    private int longestLine(int bit) {
        int longest = 0;
        for (int n = 0; n < 25; n++)
            for (int k = 3; k <= 5; k++)
                if ((line[n][k - 1] & bit) != 0) longest = Math.max(longest, k);
        return longest;
    }

    public boolean chkWomanHit() {
        return longestLine(WOMAN) != 0;
    }

    public int getCtWomanHit() {
        return longestLine(WOMAN);
    }

    public boolean chkBonusHit() {
        return longestLine(BONUS) != 0;
    }

    public boolean chkWildHit() {
        return longestLine(WILD_BIT) != 0;
    }

    public int getCtWildHit() {
        return longestLine(WILD_BIT);
    }

    public boolean chkChanceHit() {
        return longestLine(CHANCE) != 0;
    }

    /** The number of reels showing a scatter. */
    public int getCtScatterHit() {
        return reelsShowing(SCATTER);
    }

    private int reelsShowing(int symbol) {
        int count = 0;
        for (int i = 0; i < 5; i++)
            for (int row = 1; row <= 3; row++)
                if (getStopPic(i, row) == symbol) {
                    count++;
                    break;
                }
        return count;
    }

    /** 262144 for three or more scatters, else 0. */
    public int chkScatterHit() {
        return getCtScatterHit() >= 3 ? SCATTER : 0;
    }

    /** Each scatter showing becomes a flying woman, kept through the scatter free games. */
    public void changeScatterSmallMan1ToWoman() {
        for (int i = 0; i < 5; i++)
            for (int row = 1; row <= 3; row++)
                if (getStopPic(i, row) == SCATTER) smallsymbol[i][row].flying(WOMAN);
    }

    /** With wilds showing on three or more reels, the flying wilds stay and the other flying symbols go. */
    public void chk3wild() {
        if (reelsShowing(WILD) < 3) return;
        for (SmallSymbol[] reel : smallsymbol)
            for (SmallSymbol symbol : reel) symbol.scatter_keep();
    }

    /** Draws the reel's strip, cut to the window at y 15..435; a pink spin blinks. */
    public void draw(Graphics g, int reel, int lampMusk) {
        int x = 65 + 168 * reel;
        for (int row = 0; row < 4; row++) {
            int y = 15 + 140 * (row - 1) + (int) (offset[reel] * 140);
            int from = Math.max(y, 15), to = Math.min(y + 140, 435);
            if (to > from)
                drawSymbol(g, strip[reel][(top[reel] + row) % strip[reel].length], x, from, from - y, to - from, 155, to - from, 255);
        }
        if (reelpink && lampMusk % 4 < 2) g.drawRect(x, 15, 155, 420, Color.argb(64, 255, 105, 180));
    }

    /** Draws rows srcTop.. of the symbol's 155 x 140 cell in reel.png, as SmallSymbol.draw picks it. */
    static void drawSymbol(Graphics g, int symbol, int x, int y, int srcTop, int srcHeight, int dstWidth, int dstHeight, int alpha) {
        int column, row;
        if (symbol <= 1024) {
            column = Settings.level / 2 % 2 * 5;
            row = bitIndex(symbol);
        } else {
            column = symbol == CHANCE || symbol == 4096 || symbol == 2048 ? 2 : 1;
            switch (symbol) {
                case BONUS: row = 1; break;
                case 16384: case 4096: row = 2; break;
                case 8192: case 2048: row = 3; break;
                case SCATTER: row = 4; break;
                case WOMAN: row = 5; break;
                case 65536: row = 6; break;
                default: row = 0; break; // the wild and the chance symbol
            }
        }
        g.drawPixmapRL(Assets.reel, x, y, 155 * column, 140 * row + srcTop, 155, srcHeight, dstWidth, dstHeight, alpha);
    }

    private static int rand(int n) {
        return (rand.nextInt() >>> 1) % n;
    }
}
