/*
 * Shows a paged statistics viewer over eight full-screen images, pages 0 to 7, and returns to
 * GameScreen when the player pages past either end. update turns taps into page changes and calls
 * LoadAsset, which swaps the single shared Assets.datasbase pixmap. present draws that pixmap and,
 * on pages 0 to 2 only, overlays counters read from Settings using drawNumber, num2str and
 * getpercent. resume loads page 0's image before anything is drawn. dispose stops the listed bgm
 * and pay sound assets and frees the image.
 */
package dp.android.NightsOfArabian;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Graphics.PixmapFormat;
import dp.android.framework.Input;
import dp.android.framework.Input.TouchEvent;
import dp.android.framework.Screen;

import java.util.List;

public class MydataScreen extends Screen {

    /**
     * Current page, kept within 0 to 7 by update; only 0, 1 and 2 get numeric overlays in present,
     * and the rest show their image alone.
     */
    int page = 0;

    public MydataScreen(Game game) {
        super(game);
    }

    /**
     * Replaces the shared page image by disposing the old pixmap before loading the new one, so
     * only one page image is held at a time. Each num from 0 to 7 picks one asset; other values
     * load nothing.
     */
    private void LoadAsset(int num){

        Graphics g = game.getGraphics();

        if (dp.android.NightsOfArabian.Assets.datasbase != null) {
            dp.android.NightsOfArabian.Assets.datasbase.dispose();
        }

        switch( num ) {
        case 0:
            dp.android.NightsOfArabian.Assets.datasbase = g.newPixmap("mydata1.png", PixmapFormat.RGB565);
            break;
        case 1:
            dp.android.NightsOfArabian.Assets.datasbase = g.newPixmap("mydata2.png", PixmapFormat.RGB565);
            break;
        case 2:
            dp.android.NightsOfArabian.Assets.datasbase = g.newPixmap("mydata3.png", PixmapFormat.RGB565);
            break;
        case 3:
            dp.android.NightsOfArabian.Assets.datasbase = g.newPixmap("odds.png", PixmapFormat.RGB565);
            break;
        case 4:
            dp.android.NightsOfArabian.Assets.datasbase = g.newPixmap("payline.png", PixmapFormat.RGB565);
            break;
        case 5:
            dp.android.NightsOfArabian.Assets.datasbase = g.newPixmap("Description01.png", PixmapFormat.RGB565);
            break;
        case 6:
            dp.android.NightsOfArabian.Assets.datasbase = g.newPixmap("Description02.png", PixmapFormat.RGB565);
            break;
        case 7:
            dp.android.NightsOfArabian.Assets.datasbase = g.newPixmap("Description03.png", PixmapFormat.RGB565);
            break;
            
        }
    }

    @Override
    public void update( float deltaTime ) {
        // The credit-help and splash animations advance every frame, before input is handled, so
        // they keep running while pages are viewed.
        Settings.credithelpup.move(game);
        Settings.splash.move();

        List<TouchEvent> events = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = events.size();
        for( int i=0; i<len; i++ ) {
            TouchEvent event = events.get(i);
            if( event.type == TouchEvent.TOUCH_DOWN ) {
                // The left half of the touch area goes back one page, and from page 0 it leaves
                // the screen instead. Example: on page 0, --page gives -1, page is reset to 0 and
                // GameScreen is set.
                if( inBounds( event, 0, 0, 480, 640 ) ) {
                    if( --page < 0 ) {
                        page = 0;
                        game.setScreen( new GameScreen( game ) );
                        if( Settings.soundEnabled )
                            Assets.se02.play(1);
                        // Returning here stops the loop, so no later event in this batch changes
                        // the page or loads an image after the screen has been switched.
                        return;
                    }
                    if( Settings.soundEnabled )
                        Assets.se01.play(1);
                    LoadAsset(page);
                }
                // The right half goes forward. Stepping past page 7 leaves to GameScreen with page
                // reset to 0, the same way the left half leaves from page 0.
                if( inBounds( event, 480, 0, 480, 640 ) ) {
                    if( ++page > 7 ) {
                        page = 0;
                        game.setScreen( new GameScreen( game ) );
                        if( Settings.soundEnabled )
                            Assets.se02.play(1);
                        return;
                    }
                    if( Settings.soundEnabled )
                        Assets.se01.play(1);
                    LoadAsset(page);
                }
            }
        }
    }

    /**
     * Touch areas are given in a 960-wide layout and shifted right by 88 pixels, matching the -88
     * x offset present draws the background at. Both bounds are exclusive: the left area
     * (0,0,480,640) accepts x from 89 to 566 and y from 1 to 638, and the right area starts at x
     * 569, so x 567 and 568 hit neither half.
     */
    private boolean inBounds( TouchEvent event, int x, int y, int width, int height) {
        x += 88;
        if( event.x > x && event.x < x + width - 1 &&
            event.y > y && event.y < y + height - 1 )
            return true;
        else 
                return false;
    }

    @Override
    public void present( float deltaTime ) {
        Graphics g = game.getGraphics();

        // The background is drawn starting 88 pixels left of the origin, which is the same shift
        // inBounds applies to touches.
        g.drawPixmap( dp.android.NightsOfArabian.Assets.datasbase, -88, 0, 
                      0, 0, 1137, 641, 
                      1136, 640 );
    
    switch( page ){
    case 0:
        // Page 0 summary. The first row adds normal counter 1 and double counter 7. The second
        // adds normal 2, double 8 and index 1 of the free, bonus, scatter and wild counters. The
        // third is the second as an integer percentage of the first.
        drawNumber( g, num2str( Settings.datasNormal[1]+Settings.datasDouble[7], 8),146,72 );
        drawNumber( g, num2str( Settings.datasNormal[2]+Settings.datasDouble[8]+Settings.datasFreeGame[1]+Settings.datasBonusGame[1]+Settings.datasScatterGame[1]+Settings.datasWildGame[1], 8),146,97 );
        drawNumber( g, num2str( getpercent( Settings.datasNormal[2]+Settings.datasDouble[8]+Settings.datasFreeGame[1]+Settings.datasBonusGame[1]+Settings.datasScatterGame[1]+Settings.datasWildGame[1], Settings.datasNormal[1]+Settings.datasDouble[7]), 6),146,122 );

        drawNumber( g, num2str( Settings.datasNormal[0], 8),146,177 );
        drawNumber( g, num2str( Settings.datasNormal[1], 8),146,202 );
        drawNumber( g, num2str( Settings.datasNormal[2], 8),146,227 );
        drawNumber( g, num2str( Settings.datasNormal[3], 8),146,252 );
        drawNumber( g, num2str( getpercent( Settings.datasNormal[2], Settings.datasNormal[1] ), 6),146,277 );

        drawNumber( g, num2str( Settings.datasBonusGame[0], 8),350,72 );
        drawNumber( g, num2str( Settings.datasBonusGame[1], 8),350,97 );
        drawNumber( g, num2str( Settings.datasScatterGame[0], 8),350,132 );
        drawNumber( g, num2str( Settings.datasScatterGame[1], 8),350,157 );
        drawNumber( g, num2str( Settings.datasWildGame[0], 8),350,192 );
        drawNumber( g, num2str( Settings.datasWildGame[1], 8),350,217 );
        drawNumber( g, num2str( Settings.datasFreeGame[0], 8),350,252 );
        drawNumber( g, num2str( Settings.datasFreeGame[1], 8),350,277 );

        break;
    case 1:
        drawNumber( g, num2str( Settings.datasNormal[0], 8),130,72 );
        drawNumber( g, num2str( Settings.datasNormal[1], 8),130,97 );
        drawNumber( g, num2str( Settings.datasNormal[2], 8),130,122 );
        drawNumber( g, num2str( Settings.datasNormal[3], 8),130,147 );
        drawNumber( g, num2str( getpercent( Settings.datasNormal[2], Settings.datasNormal[1] ), 6),130,172 );

        // Three columns j = 0..2 sit 40 half-scale units apart, which is 80 pixels after
        // drawNumber doubles them. Rows showing two or four entries add them into one figure, as
        // with indices 2 and 3 and indices 5 to 8.
        for( int j=0; j<3; j++ ) {
            drawNumber( g, num2str( Settings.datasLineYaku[j][0], 4),325+j*40,22 );
            drawNumber( g, num2str( Settings.datasLineYaku[j][1], 4),325+j*40,47 );
            drawNumber( g, num2str( Settings.datasLineYaku[j][2]+Settings.datasLineYaku[j][3], 4),325+j*40,72 );
            drawNumber( g, num2str( Settings.datasLineYaku[j][4], 4),325+j*40,97 );
            drawNumber( g, num2str( Settings.datasLineYaku[j][5]+Settings.datasLineYaku[j][6]+Settings.datasLineYaku[j][7]+Settings.datasLineYaku[j][8], 4),325+j*40,122 );
            drawNumber( g, num2str( Settings.datasLineYaku[j][9], 4),325+j*40,147 );
            drawNumber( g, num2str( Settings.datasLineYaku[j][10], 4),325+j*40,172 );
            drawNumber( g, num2str( Settings.datasLineYaku[j][11], 4),325+j*40,197 );
            drawNumber( g, num2str( Settings.datasLineYaku[j][12], 4),325+j*40,222 );
            drawNumber( g, num2str( Settings.datasLineYaku[j][13], 4),325+j*40,247 );
            drawNumber( g, num2str( Settings.datasLineYaku[j][14], 4),325+j*40,272 );
            drawNumber( g, num2str( Settings.datasLineYaku[j][15], 4),325+j*40,297 );
        }
        break;
    case 2:
        drawNumber( g, num2str( Settings.datasDouble[0], 8),130,72 );
        drawNumber( g, num2str( Settings.datasDouble[1], 8),130,97 );
        drawNumber( g, num2str( Settings.datasDouble[2], 8),130,122 );
        drawNumber( g, num2str( Settings.datasDouble[3], 8),130,147 );
        drawNumber( g, num2str( Settings.datasDouble[4], 8),130,172 );
        drawNumber( g, num2str( Settings.datasDouble[5], 8),130,197 );
        drawNumber( g, num2str( Settings.datasDouble[6], 8),130,222 );
        drawNumber( g, num2str( Settings.datasDouble[7], 8),130,247 );
        drawNumber( g, num2str( Settings.datasDouble[8], 8),130,272 );
        drawNumber( g, num2str( getpercent( Settings.datasDouble[8], Settings.datasDouble[7]), 6),130,297 );

        // Same three-column layout and row grouping as page 1, read from datasExtraYaku.
        for( int j=0; j<3; j++ ) {
            drawNumber( g, num2str( Settings.datasExtraYaku[j][0], 4),325+j*40,22 );
            drawNumber( g, num2str( Settings.datasExtraYaku[j][1], 4),325+j*40,47 );
            drawNumber( g, num2str( Settings.datasExtraYaku[j][2]+Settings.datasExtraYaku[j][3], 4),325+j*40,72 );
            drawNumber( g, num2str( Settings.datasExtraYaku[j][4], 4),325+j*40,97 );
            drawNumber( g, num2str( Settings.datasExtraYaku[j][5]+Settings.datasExtraYaku[j][6]+Settings.datasExtraYaku[j][7]+Settings.datasExtraYaku[j][8], 4),325+j*40,122 );
            drawNumber( g, num2str( Settings.datasExtraYaku[j][9], 4),325+j*40,147 );
            drawNumber( g, num2str( Settings.datasExtraYaku[j][10], 4),325+j*40,172 );
            drawNumber( g, num2str( Settings.datasExtraYaku[j][11], 4),325+j*40,197 );
            drawNumber( g, num2str( Settings.datasExtraYaku[j][12], 4),325+j*40,222 );
            drawNumber( g, num2str( Settings.datasExtraYaku[j][13], 4),325+j*40,247 );
            drawNumber( g, num2str( Settings.datasExtraYaku[j][14], 4),325+j*40,272 );
            drawNumber( g, num2str( Settings.datasExtraYaku[j][15], 4),325+j*40,297 );
        }
        break;    
        
    }

    // Splash is drawn last so it sits on top of the page image and numbers.
    Settings.splash.draw(g);
    
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Each resume restarts at page 0 and reloads that image, so present has page 0's pixmap to
        // draw.
        Settings.splash.set();
        page = 0;
        LoadAsset(0);

            // All the listed bgm and pay sounds are stopped before bgm1 starts, so none of the
            // other listed tracks keeps playing under it.
            dp.android.NightsOfArabian.Assets.bgm1.stop();
        dp.android.NightsOfArabian.Assets.bgm2.stop();
        dp.android.NightsOfArabian.Assets.bgm3.stop();
        dp.android.NightsOfArabian.Assets.bgm4.stop();
        dp.android.NightsOfArabian.Assets.bgm5.stop();
        dp.android.NightsOfArabian.Assets.bgm6.stop();
        dp.android.NightsOfArabian.Assets.bgm7.stop();
        dp.android.NightsOfArabian.Assets.pay1.stop();
        dp.android.NightsOfArabian.Assets.pay2.stop();

        if( Settings.soundEnabled )
            dp.android.NightsOfArabian.Assets.bgm1.play();


    }

    @Override
    public void dispose() {
        
        Assets.bgm1.stop();
        dp.android.NightsOfArabian.Assets.bgm2.stop();
        dp.android.NightsOfArabian.Assets.bgm3.stop();
        dp.android.NightsOfArabian.Assets.bgm4.stop();
        dp.android.NightsOfArabian.Assets.bgm5.stop();
        dp.android.NightsOfArabian.Assets.bgm6.stop();
        dp.android.NightsOfArabian.Assets.bgm7.stop();
        dp.android.NightsOfArabian.Assets.pay1.stop();
        dp.android.NightsOfArabian.Assets.pay2.stop();


        // Nulling the field after dispose lets the null check in LoadAsset skip disposing it a
        // second time.
        if( dp.android.NightsOfArabian.Assets.datasbase != null ) {

            dp.android.NightsOfArabian.Assets.datasbase.dispose();
            dp.android.NightsOfArabian.Assets.datasbase = null;
        }
    }

    /**
     * Coordinates are passed in half scale and doubled here. Each digit is a 19x23 cell cut from
     * row 471 of reelcover at x = digit*18, and the pen advances 18 pixels per character; spaces
     * only advance. Example: "   42" at (146,72) starts at x 292, skips three spaces to 346, then
     * draws '4' from source x 72 and '2' from source x 36.
     */
    public void drawNumber( Graphics g, String value, int x, int y ) {
        x *= 2;
        y *= 2;
        int len = value.length();

        for( int i=0; i<len; i++ ) {
            char character = value.charAt(i);

            if( character == ' ' ) {
                x += 18;
                continue;
            }

            int codeIndex = character - '0';
            int srcx = codeIndex * 18;

            g.drawPixmap( dp.android.NightsOfArabian.Assets.reelcover, x, y, srcx, 471, 19, 23, 19, 23 );
            x += 18;
        }
    }

    /**
     * Left-pads with spaces to keta characters so numbers right-align under drawNumber; longer
     * values are returned whole. Example: num2str(42, 8) gives six spaces followed by "42".
     */
    private String num2str( int num, int keta ){
        String numstr = "" + num;

        while( numstr.length() < keta ) {
            numstr = " " + numstr;
        }

        return numstr;
    }

    /**
     * Integer percentage truncated toward zero; a zero denominator yields 0 instead of throwing.
     * Example: getpercent(150, 200) gives 75.
     */
    private int getpercent( int x, int y ) {
        if( y != 0 ) return x*100/y;
        else return 0;
    }

}
