/*
 * Shows a one-line text message in one of two styles; set starts it and move advances it once per
 * frame. Type 0 slides the text in from the left and stops at x 0. After fadeoff it keeps sliding
 * right until it leaves the 480-wide screen. Type 1 blinks large text at a fixed spot and ends by
 * itself. isdisping tells callers when the message is gone.
 */
package dp.android.NightsOfArabian;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class Information {
    private static Random rand = new Random();

    private float x = 0, y = 0;                // 中心位置
    private float waku_x, waku_y;    //  表示位置
    private float waku_w = 480, waku_h = 71;        // 表示サイズ
    private float disp_x, disp_y;    //  表示位置
    private float disp_w, disp_h;        // 表示サイズ
    private float w = 0;

    private int lampMusk = 0;
    private int time = 0;

    private boolean disping = false;
    private boolean fadeoff = false;

    private String str = "";

    public int pat = 0;
    public int wakupat = 0;
    public int type = 0;
    public int delay = 0;

    public Information() {

        // set overwrites disp_x, disp_y and disp_h, so these values hold only until the first set.
        disp_x = -disp_w;                    // 表示位置
        disp_y = 50;                          // 表示位置
        disp_w = 80;
        disp_h = 0;
        w = 0;
        time = 0;

    }

    public void init() {

        disping = false;
    }


    public void set(String str, int type) {
        this.type = type;
        this.time = 0;
        this.str = str;

        // Starts one frame width to the left; at 40 pixels per step it reaches x 0 after 12 steps,
        // which is 24 frames.
        disp_x = -waku_w;                    // 表示位置
        disp_y = 20;                          // 表示位置

        pat = 0;
        wakupat = 0;
        delay = 0;
        disping = true;
        fadeoff = false;
        w = 0;
        disp_h = 0;


    }

    public void fadeoff() {
        fadeoff = true;
    }


    public int getType() {
        return type;
    }

    public boolean isdisping() {
        return disping;
    }

    public void move() {

        if (!disping) return;
        // delay alternates between 1 and 0, so each step guarded by delay == 0 runs every second
        // frame.
        delay++;
        if (delay > 1)
            delay = 0;
        if (delay == 0)
            lampMusk++;

        if (type == 0) {
            if (!fadeoff) {
                if (delay == 0) {
                    disp_x += 40;
                    if (disp_x > 0)
                        disp_x = 0;
                    wakupat++;
                    if (wakupat > 3)
                        wakupat = 0;
                }
            } else {
                if (delay == 0) {
                    disp_x += 40;
                    // Past 480 the text is off the right edge, which ends the message.
                    if (disp_x > 480)
                        disping = false;
                    wakupat++;
                    if (wakupat > 3)
                        wakupat = 0;

                }
            }
        } else if (type == 1) {
            // time advances every second frame; its 48th step, about 96 frames, ends the message.
            if (delay == 0 && (++time) > 47) {
                time = 0;
                disping = false;
            }
        }
    }


    // -------------------------------------------------------------
    // 中心
    // -------------------------------------------------------------
    public Point getCenter() {
        return new Point((int) (disp_x + disp_w / 2), (int) (disp_y + disp_h / 2));
    }


    // -------------------------------------------------------------
    // 描画
    // -------------------------------------------------------------
    public void draw(Graphics g) {

        if (!disping)
            return;
        if (this.type == 0) {
            drawAsciiSmall(g, str, (int) disp_x, (int) disp_y);
        } else {
            // Blinks: shown while time % 10 is 0 to 4, hidden for 5 to 9.
            if (this.time % 10 < 5)
                drawAsciiBig(g, this.str, 0, 140);
        }

    }

    public void drawAsciiBig(Graphics g, String str, int x, int y) {
        int len = str.length();
        // At most 26 characters; at 21 pixels each, 10 characters give xx = (480 - 210) / 2 = 135.
        if (len > 26)
            len = 26;

        // まずはセンタリングを求める
        int xx = (480 - (21 * len)) / 2;

        // １文字ずつ処理
        for (int i = 0; i < len; i++) {
            int idx = str.charAt(i);
            if (idx == 32)
                continue;

            // Digits '0' to '9' map to 0 to 9, and codes from 'A' up map to 10 onward. 'C' (67)
            // gives 12, which is sy 1 and sx 1 in 11-row columns.
            if (idx >= 65)
                idx = 10 + (idx - 65);
            else
                idx = idx - 48;
            int sy = idx % 11;
            int sx = idx / 11;
        }
    }


    public void drawAsciiSmall(Graphics g, String str, int x, int y) {
        int len = str.length();
        if (len > 26)
            len = 26;

        // まずはセンタリングを求める
        int xx = (480 - (15 * len)) / 2;
        // Centres a 16-pixel line in the 71-pixel frame: (71 - 16) / 2 = 27.
        int yy = (int) waku_h - 16;
        yy = yy / 2;

        // １文字ずつ処理
        for (int i = 0; i < len; i++) {
            int idx = str.charAt(i);
            if (idx == 32)
                continue;

            if (idx >= 65)
                idx = 10 + (idx - 65);
            else
                idx = idx - 48;
            // With 16-row columns, 'C' (12) gives sy 12 and sx 0.
            int sy = idx % 16;
            int sx = idx / 16;
        }
    }


    // 0～n-1の乱数を返す
    private static int rand(int n) {
        // The unsigned shift keeps the result in 0 to n-1; n must be above 0.
        return (rand.nextInt() >>> 1) % n;
    }
}
