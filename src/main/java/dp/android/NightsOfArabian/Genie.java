/*
 * Drives a timed overlay effect for the slot reels: set starts it and plays a sound, move is then
 * called once per frame, and draw renders it. Over about 60 frames move raises mpat from 0 to 20,
 * which grows a panel up from the bottom of the reels, and then pat climbs by 2 per frame to fade
 * it out. When the fade passes 100, move makes symbols on Settings.reels fly in once as CHANCE,
 * BONUS or WILD, chosen by type, bet size and the base payout stats.
 */
package dp.android.NightsOfArabian;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class Genie {
    private static Random rand = new Random();

    public int pt = 0;
    /**
     * Fade counter; draw uses alpha 255 - pat * 2, so pat 100 gives 55.
     */
    public int pat = 0;
    /**
     * Growth step of the panel, 0 to 20; draw shows 25 * mpat pixels of it, so step 20 shows 500.
     */
    int mpat;
    public int type = 0;
    public int delay = 0;
    /**
     * Chosen in set; when true, draw shows five panels, one per reel, instead of one.
     */
    boolean premium;

    private float HOLI = 400 ;

    private float x = 0, y = 0;                // 中心位置
    private float disp_x = 0, disp_y = 0;    //  表示位置
    private float disp_w = 0, disp_h = 0;        // 表示サイズ

    private float g = 10;

    private float gd = 3;
    private float s = 1;

    private boolean disping = false;
    private boolean dispend = true;

    /**
     * Top-left of each of the five reel columns; draw places panels relative to these, 20 pixels
     * further left.
     */
    int[][] reelZahyo = {{30, 48}, {198, 48}, {366, 48}, {534, 48}, {702, 48}};
    int[][] cardZahyo = {{410, 0}, {410, 0}};

    /**
     * Idle state: not shown and counted as finished, so isDispEnd is true.
     */
    public void init(int type) {
        disping = false;
        dispend = true;
    }

    public void set(int type) {
        this.type = type;

        premium = false;

        // Counters restart, so calling set during a running effect starts it again from an empty
        // panel.
        pt = 0;
        pat = 0;
        mpat = 0;

        disp_x = HOLI;                   // 表示位置
        disp_y = 0;                          // 表示位置
        disping = true;
        dispend = false;

        // rand(15) gives 0 to 14, so g falls in 15 to 29; s, from rand(10), falls in 30 to 39.
        g = 15 + rand(15);
        if (g > 30) g = 30;
        s = 30 + rand(10);
        if (s > 40) s = 40;

        if (Settings.soundEnabled)
            Assets.yokoku9.play(1);

        // Premium only when getbeaseOut is below 70 and datasNormal[0] is above 1000; otherwise it
        // keeps the false set above.
        if (Settings.getbeaseOut() < 70 && Settings.datasNormal[0] > 1000) {
            premium = true;
        }
    }

    public boolean isDisping() {
        return disping;
    }

    public boolean isDispEnd() {
        return dispend;
    }

    public void move() {

        if (disping) {
            delay++;
            // delay counts 1, 2, 3 and then resets, so mpat grows by one every third frame. At 20
            // (60 frames) the panel is full height; dispend is set three frames later.
            if (delay > 2) {
                delay = 0;
                mpat++;
                if (mpat > 20) {
                    mpat = 20;
                    dispend = true;
                }

            }


            // 表示終了後、フェードアウトが終わった時点でシンボルを飛ばす
            if (!dispend) return;
            // pat goes 2, 4, ... 102, so on the 51st call after dispend, disping turns false and
            // the code below runs once; later calls skip the whole block.
            pat += 2;

            if (pat > 100) {
                disping = false;
            } else {
                return;
            }

            // Bet multiple; a bet of three times _BET_MIN gives rt 3, so rand(3 * rt) < 2 below is
            // a 2 in 9 chance. rand needs a positive n, so bet must be at least _BET_MIN.
            int rt = Settings.bet / Settings._BET_MIN;


            // Checked before the type switch: reels 0 to 2 each get a CHANCE symbol on a random
            // row from 1 to 3, and the return skips every other outcome.
            if (Settings.datasFreeGame[0] == 0 && rand(3 * rt) < 2) {
                for (int u = 0; u < 3; u++) {
                    Settings.reels.smallsymbol[u][1 + rand(3)].flying(Reels.CHANCE);
                }
                return;
            }
            // Tried only if the CHANCE roll missed; with rt 1 it is a 1 in 3 chance.
            if (Settings.datasBonusGame[0] == 0 && rand(3 * rt) == 0) {
                for (int u = 0; u < 3; u++) {
                    Settings.reels.smallsymbol[u][1 + rand(3)].flying(Reels.BONUS);
                }
                return;
            }
            switch (type) {
                // The first block adds up to two WILDs on reels 0 to 4. The chain after it runs
                // independently, so both may fire on the same reel. A lower getbeaseOut opens more
                // reels and better odds: below 60, reels 1 to 4 at 1 in 2 * rt, capped at two; at
                // 80 and above, only reels 3 and 4.
                case 0:
                    if (Settings.getbeaseOut() < 50 && Settings.datasNormal[0] > 500) {
                        int count = 0;
                        for (int u = 0; u < 5; u++) {
                            if (count < 2 && rand(3 * rt) == 0) {
                                Settings.reels.bigsymbol[u].flying(Reels.WILD);
                                count++;
                            }
                        }
                    }
                    if (Settings.getbeaseOut() < 60 && Settings.datasNormal[0] > 100) {
                        int count = 0;
                        for (int u = 1; u < 5; u++) {
                            if (count < 2 && rand(2 * rt) == 0) {
                                Settings.reels.bigsymbol[u].flying(Reels.WILD);
                                count++;
                            }
                        }
                    } else if (Settings.getbeaseOut() < 70) {
                        for (int u = 2; u < 5; u++) {
                            if (rand(3 * rt) == 0)
                                Settings.reels.bigsymbol[u].flying(Reels.WILD);
                        }
                    } else if (Settings.getbeaseOut() < 80) {
                        for (int u = 2; u < 5; u++) {
                            if (rand(4 * rt) == 0)
                                Settings.reels.bigsymbol[u].flying(Reels.WILD);
                        }
                    } else {
                        for (int u = 3; u < 5; u++) {
                            if (rand(3 * rt) == 0)
                                Settings.reels.bigsymbol[u].flying(Reels.WILD);
                        }
                    }


                    break;
                // Every reel gets a CHANCE symbol, each on a random row from 1 to 3.
                case 1:
                    for (int u = 0; u < 5; u++) {
                        Settings.reels.smallsymbol[u][1 + rand(3)].flying(Reels.CHANCE);
                    }
                    break;
                // Below 60 with datasNormal[0] above 100, reels 0 to 2 all get BONUS; otherwise
                // each reel in the range rolls 1 in 3 * rt. Types other than 0, 1 and 3 get
                // nothing.
                case 3:
                    if (Settings.getbeaseOut() < 60 && Settings.datasNormal[0] > 100) {
                        for (int u = 0; u < 3; u++) {
                            Settings.reels.bigsymbol[u].flying(Reels.BONUS);
                        }
                    } else if (Settings.getbeaseOut() < 70) {
                        for (int u = 0; u < 3; u++) {
                            if (rand(3 * rt) == 0)
                                Settings.reels.bigsymbol[u].flying(Reels.BONUS);
                        }
                    } else if (Settings.getbeaseOut() < 85) {
                        for (int u = 2; u < 5; u++) {
                            if (rand(3 * rt) == 0)
                                Settings.reels.bigsymbol[u].flying(Reels.BONUS);
                        }
                    } else {
                        for (int u = 3; u < 5; u++) {
                            if (rand(3 * rt) == 0)
                                Settings.reels.bigsymbol[u].flying(Reels.BONUS);
                        }
                    }


                    break;
            }

        }
    }

    // -------------------------------------------------------------
    // 表示オフ
    // -------------------------------------------------------------
    public void dispOff() {
        // move does nothing while disping is false, so no symbols fly after this.
        disping = false;
        pt = 0;
    }

    // -------------------------------------------------------------
    // 中心
    // -------------------------------------------------------------
    public Point getCenter() {
        // disp_w and disp_h stay 0 in this class, so this is (disp_x, disp_y), which is (400, 0)
        // after set.
        return new Point((int) (disp_x + disp_w / 2), (int) (disp_y + disp_h / 2));
    }

    // -------------------------------------------------------------
    // 表示
    // -------------------------------------------------------------
    public void draw(Graphics g) {
        if (!disping) return;

        int small = 0;
        // The panel grows upward. Its height is 25 * mpat and its top is at reel y + 500 - 25 *
        // mpat, so at mpat 20 it is 500 high from y 48.
        if (premium) {
            for (int u = 0; u < 5; u++)
                g.drawPixmapRL(Assets.chara, reelZahyo[u][0] - 20, reelZahyo[u][1] + 500 - 25 * mpat, cardZahyo[small][0], cardZahyo[small][1], 244, 25 * mpat, 244, 25 * mpat, 255 - pat * 2);
        } else {
            // From level 10 the panel changes column every 5 levels: (level / 5) % 4 of 0, 1 or 2
            // picks that column, and 3 leaves column 0. Level 12 gives column 2 and level 17
            // column 0; below level 10 it is column 1.
            if (Settings.level >= 10)
                switch ((Settings.level / 5) % 4) {
                    case 0:
                        small = 0;
                        break;
                    case 1:
                        small = 1;
                        break;
                    case 2:
                        small = 2;
                        break;
                }
            else
                small = 1;
            g.drawPixmapRL(Assets.chara, reelZahyo[small][0] - 20, reelZahyo[small][1] + 500 - 25 * mpat, cardZahyo[0][0], cardZahyo[0][1], 244, 25 * mpat, 244, 25 * mpat, 255 - pat * 2);
        }
    }

    // 0～n-1の乱数を返す
    private static int rand(int n) {
        // The unsigned shift clears the sign bit, so the result lies in 0 to n-1; n must be above
        // 0.
        return (rand.nextInt() >>> 1) % n;
    }
}
