/*
 * Animates a win banner: set() starts it, move() advances it once per call and draw() renders it,
 * all driven by the shared counters mpat, delay, pt, pat and w. Over about 63 move calls the
 * banner slides up into place while an Assets.chara region grows to full height. Then dispend
 * turns on, the banner width pulses and level-dependent extra strips blink. dispOff() starts a
 * fade that drifts everything upward and clears disping after 51 more move calls. Callers poll
 * isDisping and isDispEnd to sequence these phases.
 */
package dp.android.NightsOfArabian;

import android.graphics.Point;

import dp.android.framework.Graphics;
import dp.android.framework.Pixmap;

import java.util.Random;

public class NewSymbol
{
    private static Random rand = new Random();

    private boolean addcredit;

    private float src_x;
    private float src_y;
    private float src_w;
    private float src_h;
    
    private float end_y;
    private float HOLI = 400f;
    private float x=0, y=0;
    private float disp_x=100;
    private float disp_y=100;
    private float disp_w=10;
    private float disp_h=10;
    
    private float numdisp_x=100;
    private float numdisp_y=100;
    private float numdisp_w=10;
    private float numdisp_h=10;
    
    private float waku_x;
    private float waku_y;
    private float waku_w = 960;
    private float waku_h = 40;
    
    private float dispcard_y = 100;
    
    private float g = 10f;
    private float gd = 3f;
    private float s = 1f;
    
    private boolean disping = false;
    private boolean dispend = true;
    private boolean fadeoff;//フェードアウト中かどうか
    public int wakupat;

    int lv;
    private int w = 0;
    int mpat;

    /**
     * Row boundaries of text strips in the bigwin image: strip k spans rows mojitbl[k-1] to
     * mojitbl[k], so its height is the difference. Example: set() uses type 14, giving src_y 898
     * and src_h 975 - 898 = 77.
     */
    int[] mojitbl = { 0, 70, 135, 195, 257, 330, 405, 492, 580, 639, 706, 771, 837, 898, 975, 1030, 10000 };
    /**
     * pt counts blink ticks. The alpha 255-(pt/4%2)*127 flips between 255 and 128 every four
     * ticks, and pat sets the fade alpha 255-pat*2 on every layer.
     */
    public int pt = 0;
    public int pat = 0;
    public int type = 0;
    /**
     * delay counts move calls from 0 to 2, so mpat advances on every third call.
     */
    public int delay = 0;
    public int state = 0;

    /**
     * Marks the banner inactive and finished without resetting its counters; set() restores them
     * before the next showing.
     */
    public void init(){
        disping = false;
        dispend = true;
    }
    
    /**
     * Starts a showing for level l, which later selects what draw adds after the banner settles.
     * The strip is drawn at double size: src_w 302 and src_h 77 give disp_w 604 and disp_h 154.
     * That centres at x (960-604)/2+1 = 179, the x used for the extra strips.
     */
    public void set( int l ){
        this.lv = l;
        this.type = 14;
        disp_x = -waku_w;
        disp_y = 5;
        pat = 0;
        wakupat = 0;
        mpat = 0;
        delay = 0;

        disping = true;
        fadeoff = false;
        dispend = false;
        addcredit = false;
        w = 0;
        disp_h = 0;

        g = rand(5)+5;
        if( g > 10 ) g = 10;
        s = rand(10)+30;
        if( s > 40 ) s = 40;

        
        this.end_y = 0;
        this.src_w = 302;
        this.src_y = mojitbl[type-1];
        this.src_h = mojitbl[type] - mojitbl[type-1];

        disp_y = 40;
        disp_w = src_w*2;
        disp_h = src_h*2;

        if( dp.android.NightsOfArabian.Settings.soundEnabled ) {
            dp.android.NightsOfArabian.Assets.fan1.play( 1 );
        }

    }

    public boolean isDisping(){
        return disping;
    }

    public boolean isDispEnd() {
        return dispend;
    }

    /**
     * Advances one step per call. Example from set(): delay wraps to 0 on the third call and bumps
     * mpat, and mpat exceeds 20 on call 63, where it is held at 20 and dispend turns on. After
     * that, every third call raises pt and disp_w, wrapping the width from 608 back to 601 so it
     * cycles from 601 to 607.
     */
    public void move(){

        if( disping ) {

            if( ++delay > 2 ) {
                delay = 0;

                if( ++mpat > 20 ) {
                    mpat = 20;
                    dispend = true;
                }
            }
            if( this.dispend ) {
                if( delay == 0 ) {
                    pt++;
                    disp_w++;
                    if( disp_w > this.src_w*2+3 )
                        disp_w = this.src_w*2-3;
                }
            }
            // The fade runs on every call: pat grows by 2 and w by 20, so the banner lifts 20
            // pixels per call and disping clears on the 51st call, when pat reaches 102.
            if( this.fadeoff ) {
                pt++;
                w += 20;
                pat += 2;
                if( pat > 100 )
                    disping = false;
            }
        }
    }

    /**
     * Starts the fade handled in move(). disping stays true until that fade finishes, so draw
     * keeps rendering the fading banner.
     */
    public void dispOff(){
        fadeoff = true;
        pt = 0;
    }

    /**
     * Centre of the box given by disp_x, disp_y, disp_w and disp_h. Example: right after set()
     * this gives (-960+302, 40+77) = (-658, 117); draw positions the banner by its own formulas,
     * not by disp_x.
     */
    public Point getCenter(){
        Point p = new Point();

        p.x = (int)( disp_x + disp_w/2 );
        p.y = (int)( disp_y + disp_h/2 );

        return p;
    }
    
    public void draw( Graphics g ){
        
        if( disping ){

            // pos[0][1] is always 48 because disp_h is multiplied by 0. Every layer shares the
            // vertical offset 500-mpat*25, which slides from 500 to 0 as mpat reaches 20, minus w
            // during the fade.
            int[][] pos = { { 380, (int)disp_h*0+48 } };
            int[][] base = { { 410, 0 },{ 410, 0 } };

            // The chara region's height mpat*25 grows with the slide and reaches 500 rows when
            // mpat is 20.
            g.drawPixmapRL( dp.android.NightsOfArabian.Assets.chara,
                            pos[0][0]-20, pos[0][1]+(500-mpat*25)-w,
                            base[0][0],
                            base[0][1],
                            244,
                            mpat*25,
                            244,
                            mpat*25,
                            255-pat*2 );

            // Backing strip from x 302, row 0 and 82 rows tall, stretched to disp_w by disp_h and
            // centred horizontally; the text strip from src_y is drawn over it at the same place.
            g.drawPixmapRL( dp.android.NightsOfArabian.Assets.bigwin,
                            (960-(int)disp_w)/2+1, pos[0][1]+(500-mpat*25)+100-w,
                            302,
                            0,
                            (int)src_w,
                            82,
                            (int)disp_w,
                            (int)disp_h,
                            255-pat*2 );            

            g.drawPixmapRL( dp.android.NightsOfArabian.Assets.bigwin,
                            (960-(int)disp_w)/2+1, pos[0][1]+(500-mpat*25)+100-w,
                            0,
                            (int)src_y,
                            (int)src_w,
                            (int)src_h,
                            (int)disp_w,
                            (int)disp_h,
                            255-pat*2 );            

            // 終了後表示
            if( dispend && !fadeoff ) {

                int bpx = 0;
                int bpy = 0;
                int epx = 0;
                int epy = 0;

                // Levels 1 to 3 add the strip between mojitbl[4] and mojitbl[5] and a 155x140 reel
                // cell whose row is 840, 560 or 140. Level 4 has no case here, so bpx stays 0 and
                // this block draws nothing for it.
                if( lv < 5 ) {
                    switch( lv ) {
                    case 1:
                        bpx = 155;
                        bpy = 840;
                        epx = 155;
                        epy = 140;
                        break;
                    case 2:
                        bpx = 155;
                        bpy = 560;
                        epx = 155;
                        epy = 140;
                        break;
                    case 3:
                        bpx = 155;
                        bpy = 140;
                        epx = 155;
                        epy = 140;
                        break;
                    }
                    if( bpx != 0 ) {
                        g.drawPixmapRL( dp.android.NightsOfArabian.Assets.bigwin,
                                        179, pos[0][1]+(500-mpat*25)+230,
                                        302,
                                        mojitbl[4],
                                        302,
                                        mojitbl[5]-mojitbl[4],
                                        302+302,
                                        (int)disp_h,
                                        255-(pt/4%2)*127 );
                        g.drawPixmapRL( dp.android.NightsOfArabian.Assets.reel,
                                        403, pos[0][1]+(500-mpat*25)+330,
                                        bpx,
                                        bpy,
                                        epx,
                                        epy,
                                        epx,
                                        epy,
                                        255-(pt/4%2)*127 );
                        
                    }
                }

                // Levels 4 to 14 show the strip between mojitbl[3] and mojitbl[4].
                switch( lv ) {
                case 4: case 5: case 6: case 7: case 8: case 9: case 10:
                case 11: case 12: case 13: case 14:
                    g.drawPixmapRL( dp.android.NightsOfArabian.Assets.bigwin,
                                    179, pos[0][1]+(500-mpat*25)+230,
                                    302,
                                    mojitbl[3],
                                    302,
                                    mojitbl[4]-mojitbl[3],
                                    302+302,
                                    (int)disp_h,
                                    255-(pt/4%2)*127 );
                    break;
                }

                // Levels of 15 or more that are multiples of 5 show the strip between mojitbl[2]
                // and mojitbl[3] with the figure 1000. 1001 is not a multiple of 5, so the check
                // below is its only branch.
                if( lv >= 15 && (lv%5)==0 ) {
                    g.drawPixmapRL( dp.android.NightsOfArabian.Assets.bigwin,
                                    179, pos[0][1]+(500-mpat*25)+230,
                                    0,
                                    mojitbl[2],
                                    302,
                                    mojitbl[3]-mojitbl[2],
                                    302+302,
                                    (mojitbl[3]-mojitbl[2])*2,
                                    255-(pt/4%2)*127 );
                    
                    drawadd( g, num2str( 1000, 4 ), 355, pos[0][1]+(500-mpat*25)+340 );
                }

                if( lv == 1001 ) {
                    g.drawPixmapRL( dp.android.NightsOfArabian.Assets.bigwin,
                                    179, pos[0][1]+(500-mpat*25)+230,
                                    0,
                                    mojitbl[2],
                                    302,
                                    mojitbl[3]-mojitbl[2],
                                    302+302,
                                    (mojitbl[3]-mojitbl[2])*2,
                                    255-(pt/4%2)*127 );
                    
                    drawadd( g, num2str( 1000000, 7 ), 260, pos[0][1]+(500-mpat*25)+340 );
                }
            }
        }
    }
    
    /**
     * Big digits come from a grid of seven 126x150 cells per row in numberbig. They are drawn at
     * half size 63 pixels apart and blink with the same pt alpha as the strips. Example: '8' is
     * index 8, giving source x 126 and source y 150.
     */
    public void drawadd( Graphics g, String value, int x, int y ) {
        int len = value.length();
        for( int i=0; i<len; i++ ) {
            char character = value.charAt(i);

            if( character == ' ' ) {
                x += 18; continue;
            }

            int codeIndex = character - '0';
            int srcx = codeIndex % 7 * 126;
            int srcy = codeIndex / 7 * 150;

            g.drawPixmapRL( dp.android.NightsOfArabian.Assets.numberbig, x, y, srcx, srcy, 126, 150, 63, 75, 255-(pt/4%2)*127 );
            x += 63;
        }
    }

    /**
     * Ignores keta and returns plain decimal text, so drawadd gets no padding spaces; both callers
     * pass values whose digit count already equals keta.
     */
    public String num2str( int num, int keta ){
        return "" + num;
    }

    /**
     * The unsigned shift clears the sign bit, so the result is 0 to value-1 for a positive value;
     * a value of 0 throws ArithmeticException.
     */
    private static int rand( int value ) {
        return (rand.nextInt() >>> 1) % value;
    }

}
