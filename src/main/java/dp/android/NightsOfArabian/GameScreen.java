/*
 * Runs the slot-machine play screen as a state machine kept in Settings.state. update adds each
 * frame's time to several accumulators, and on every 32 ms step it moves all animated objects and
 * passes the touch list to gameControl. gameControl advances the state and hands the touches to
 * the update* handler that fits it. The states form groups: normal spins (0-6 and 100), double-up
 * (10-15 and 99), the card bonus (20-25), scatter free games (30-39), wild free games (40-46) and
 * the big bonus (50-56); present picks what to draw from the same state. Money, counters and reels
 * live in the static Settings and Settings.reels, and waittm, counted down every 16 ms, gates most
 * transitions.
 */
package dp.android.NightsOfArabian;

import android.app.ActivityManager;
import android.graphics.Color;
import android.util.Log;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input.TouchEvent;
import dp.android.framework.Screen;

import java.util.List;
import java.util.Random;

/**
 * Overrides the Screen callbacks update, present, pause, resume and dispose; the fields below hold
 * effect objects and counters that the state handlers share.
 */
public class GameScreen extends Screen {

    /**
     * Effect number chosen by the lottery in nomalGameStart: 0 means no effect, otherwise the
     * 1-based index of the weight that the random draw fell into.
     */
    static int directNo;
    /**
     * Seconds gathered since each period last elapsed; update subtracts the period each time the
     * sum passes it, so leftover time carries into the next frame.
     */
    float time60s = 0;
    float time1s = 0;
    float time300ms = 0;
    float time100ms = 0;
    float time32ms = 0;
    float time16ms = 0;
    float time10ms = 0;
    float time2ms = 0;
    /**
     * Countdown in 16 ms units, decremented in update; states store a count and wait for it to go
     * below zero. Example: waittm = 70 needs 71 decrements, about 1.14 s.
     */
    float waittm = 0;
    /**
     * Counts 100 ms steps and drives every blink: lampMusk % 8 < 4 holds for 0.4 s of each 0.8 s,
     * and lampMusk % 2 alternates every 100 ms.
     */
    int lampMusk = 0;
    /**
     * Autoplay flag, toggled by the button at drawing x 615 (touch x 704-815); most touch handlers
     * clear it when credit is below bet, and the ends of the feature games clear it.
     */
    boolean autoFl = false;
    /**
     * When set, the next press of the bet button drops bet back to _BET_MIN instead of raising it;
     * it is set after spins and on resume whenever bet is above the minimum.
     */
    boolean betInit = false;
    /**
     * Tick lengths in seconds.
     */
    static final float TIME_60S = 60.0f;
    static final float TIME_1S = 1.0f;
    static final float TIME_500MS = 0.5f;
    static final float TIME_300MS = 0.3f;
    static final float TIME_100MS = 0.1f;
    static final float TIME_32MS = 0.032f;
    static final float TIME_16MS = 0.016f;
    static final float TIME_10MS = 0.01f;
    static final float TIME_2MS = 0.005f;

    /**
     * Loop limits used by update; they start equal to the TIME_ constants.
     */
    static float tick60s = TIME_60S;
    static float tick1s = TIME_1S;
    static float tick300ms = TIME_300MS;
    static float tick100ms = TIME_100MS;
    static float tick32ms = TIME_32MS;
    static float tick16ms = TIME_16MS;
    static float tick10ms = TIME_10MS;
    static float tick2ms = TIME_2MS;
    int reelIntTime = 0;
    /**
     * Index, among the current winning lines, of the one being drawn; advanced every 300 ms and
     * wrapped to 0 by the line drawing methods once it reaches Settings.reels.linenum.
     */
    int hitlinedisp_pt = 0;
    int stage = 0;

    /**
     * Moved every 32 ms and drawn over the reels; state 3 does not score the stopped reels while
     * it is displaying.
     */
    public static AfterFairy afterfairy = new AfterFairy();
    /**
     * When true, the reel-stop steps in states 3, 42 and 52 hand stopping over to
     * rZenkaitenControl; set by effects 20 and 28 and by big-bonus patterns 8-11.
     */
    static boolean zenkaiten = false;
    /**
     * Banner effect shared by all states: set(kind, amount) starts one, init clears it, and state
     * 100 waits until isdisping() is false.
     */
    static BigWin bigwin = new BigWin();

    /**
     * Pool of 100 coin sprites. A coin is launched into the first slot that is not flying, so with
     * all 100 in flight no coin is added; payout states wait for every coin to land before they
     * move on.
     */
    DispCoin dcoin[] = new DispCoin[100];

    /**
     * Text display for win messages; set(text, 1) shows one and init clears it.
     */
    Information dispwin = new Information();


    /**
     * Cards of the card bonus; state 20 calls set(0) or set(1) on each, and a picked card whose
     * getType() returns 0 ends the bonus while any other type adds one bet to win.
     */
    TarotCard tarotcard[] = new TarotCard[3];

    /**
     * Round number within the card bonus: reset to 0 when the bonus is entered from state 100 and
     * raised after each deal in state 20, which uses it to choose the card layout.
     */
    int bonusstage = 0;

    /**
     * Cards picked this round; reset to 0 at each deal.
     */
    int bonuscard = 0;
    /**
     * Becomes 1 once the picked card has type 0; states 22 and 23 then end the bonus instead of
     * dealing again.
     */
    int dokurohit = 0;

    /**
     * Six cards used by states 31-33; each reads its own touch rectangle from reelZahyo and its
     * disp_w by disp_h size.
     */
    CtGameTarot ctgametarot[] = new CtGameTarot[6];

    int chk = 0;


    /**
     * Set by the effect lottery, in some effects only on a coin flip, and cleared at each spin
     * start.
     */
    boolean bghighlight;
    int hitpoint;
    /**
     * Reel table number queued by the lottery; state 2 applies it with chgReelTbl once all reels
     * are spinning and then clears it, and 0 means setReelTbl is used instead.
     */
    int reelchgno;

	
	BonusEffect	bonuseffect = new BonusEffect();


	NewSymbol newsymbol = new NewSymbol();

    /**
     * Counts payout steps so that coins launch only on every 4th, or every 6th, step.
     */
    int coinshowertm = 0;


	/**
	 * Effects started by the lottery or by a full gauge; state 3 holds back reel stops while
	 * either this or the pot is displaying.
	 */
	Genie	genie=new Genie();

	Pot 	pot=new Pot();


    /**
     * Shown at each chance-game spin with the number of chance games left after that spin.
     */
    DispLastgame displatsgame = new DispLastgame();

    /**
     * Fills the three object arrays, whose slots start as null; update and present call move and
     * draw on every slot, so none may stay empty.
     */
    public GameScreen(Game game) {
        super(game);

        for (int n = 0; n < 100; n++) dcoin[n] = new DispCoin();
        for (int n = 0; n < 3; n++) tarotcard[n] = new TarotCard();
        for (int n = 0; n < 6; n++) ctgametarot[n] = new CtGameTarot();
    }

    // ヒットライン描画用の座標・ライン定義・色
    int ZW = 155;
    /**
     * Left x of each reel column, spaced ZW + 13 = 168 apart from x 65, so reel 2 starts at 168 *
     * 2 + 65 = 401; line points are placed at x + ZW / 2, the column centre, and y 15 is the base
     * for every reel.
     */
    private int [][] lineZahyo = {{(ZW+13)*0+65,15},{(ZW+13)*1+65,15},{(ZW+13)*2+65,15},{(ZW+13)*3+65,15},{(ZW+13)*4+65,15}};
    /**
     * One row per pay line, giving the symbol row (1-3) crossed on each of the five reels;
     * dispHitline turns row r into y 115 + (r - 1) * 110, so 1, 2 and 3 give 115, 225 and 335, and
     * the 0 used in rows from index 25 on gives 5. The drawing scans indexes 0-24 and lands on 25
     * only when the scan finds no hit line before it.
     */
    static int [][] tbl_hitchk_pos = {
    	{2,2,2,2,2},{1,1,1,1,1},{3,3,3,3,3},{1,2,3,2,1},{3,2,1,2,3},
    	{2,1,1,1,2},{2,3,3,3,2},{1,1,2,3,3},{3,3,2,1,1},{2,3,2,1,2},
    	{2,1,2,3,2},{1,2,2,2,1},{3,2,2,2,3},{1,2,1,2,1},{3,2,3,2,3},
    	{2,2,1,2,2},{2,2,3,2,2},{1,1,3,1,1},{3,3,1,3,3},{1,3,3,3,1},
    	{3,1,1,1,3},{2,3,1,3,2},{2,1,3,1,2},{1,3,1,3,1},{3,1,3,1,3},
    	{0,1,2,1,0},{2,3,2,1,0},{0,1,2,3,2},{0,1,2,3,3},{3,3,2,1,0},
    	{0,1,1,1,2},{2,1,1,1,0},{0,1,2,2,2},{2,2,2,1,0},{1,2,2,1,0},
    	{1,1,2,1,0},{0,1,2,1,1},{0,1,2,2,1},{0,1,1,1,0},{0,2,2,2,0},
    	{0,3,3,3,0},{0,3,1,3,0},{0,2,1,2,0},{0,1,1,1,1},{1,1,1,1,0},
    	
    }; 
    
    /**
     * Half-transparent line colours (alpha 128) indexed by line number; the three hues repeat
     * every three lines and the array has 27 entries.
     */
    private int [] tbl_color = new int[]{
	    	Color.argb(128,212,212,100),
	    	Color.argb(128,212,100,212),
	    	Color.argb(128,100,212,212),
	    	Color.argb(128,212,212,100),
	    	Color.argb(128,212,100,212),
	    	Color.argb(128,100,212,212),
	    	Color.argb(128,212,212,100),
	    	Color.argb(128,212,100,212),
	    	Color.argb(128,100,212,212),
	    	Color.argb(128,212,212,100),
	    	Color.argb(128,212,100,212),
	    	Color.argb(128,100,212,212),
	    	Color.argb(128,212,212,100),
	    	Color.argb(128,212,100,212),
	    	Color.argb(128,100,212,212),
	    	Color.argb(128,212,212,100),
	    	Color.argb(128,212,100,212),
	    	Color.argb(128,100,212,212),
	    	Color.argb(128,212,212,100),
	    	Color.argb(128,212,100,212),
	    	Color.argb(128,100,212,212),
	    	Color.argb(128,212,212,100),
	    	Color.argb(128,212,100,212),
	    	Color.argb(128,100,212,212),
	    	Color.argb(128,212,212,100),
	    	Color.argb(128,212,100,212),
	    	Color.argb(128,100,212,212),
    };
    
    /**
     * Adds deltaTime to every accumulator, then works off whole ticks with while loops, so a long
     * frame runs several ticks at once. Example: deltaTime 0.1 from zero gives three 32 ms steps
     * (0.1, 0.068 and 0.036 all exceed 0.032) and leaves 0.004.
     */
    @Override 
    public void update(float deltaTime) {

        // タイマ処理
        time60s += deltaTime;
        time1s += deltaTime;
        time300ms += deltaTime;
        time100ms += deltaTime;
        time32ms += deltaTime;
        time16ms += deltaTime;
        time10ms += deltaTime;
        time2ms += deltaTime;
    
        // tick60s妥当性
        while (time60s > tick60s) {
            time60s -= tick60s;
        }
        // tick100ms妥当性
        while (time100ms > tick100ms) {
            time100ms -= tick100ms;
            lampMusk++;
        }
        // tick300ms妥当性
        while (time300ms > tick300ms) {
            time300ms -= tick300ms;
            hitlinedisp_pt++;
        }
       
        // tick16ms妥当性
        while (time16ms > tick16ms) {
            time16ms -= tick16ms;
            waittm--;
        }
        // tick32ms妥当性
        while (time32ms > tick32ms) {
            time32ms -= tick32ms;
            for (int n = 0; n < 100; n++) dcoin[n].move();
            newsymbol.move();
            afterfairy.move();
            genie.move();
            pot.move();
            dispwin.move();
            displatsgame.move();
            for (int n = 0; n < 3; n++) tarotcard[n].move();

            Settings.reels.doubleselectobj.move();
            Settings.splash.move();
            Settings.credithelpup.move(game);

			for(int i=0;i<5;i++) Settings.reels.bigsymbol[i].move();
			for(int i=0;i<5;i++)for(int j=0;j<4;j++) Settings.reels.smallsymbol[i][j].move();
			Settings.reels.bigreel.move();

			
			bigwin.move();
			bonuseffect.move();

            List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
            game.getInput().getKeyEvents();
          
            gameControl(touchEvents);

        }
        // Reel spinning is advanced once per frame with the raw frame time, outside the fixed
        // step.
        Settings.reels.reelControl(deltaTime);

    }

    /**
     * Logs heap figures in KB under an empty tag: USE is total minus free, NATIVE is the total
     * heap and FREE is MAX minus USE minus NATIVE. Example: max 65536, total 20000 and free 5000
     * give USE 15000 and FREE 30536.
     */
    public static void memLog(String mess) {
        final Runtime runtime = Runtime.getRuntime();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        final long usedMemInKB = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
        final long maxHeapSizeInKB = runtime.maxMemory() / 1024;
        final long totalBlockInKB = runtime.totalMemory() / 1024;
        final long freeBlockInKB = mi.availMem / 1024;


        if (mess != null) {
            Log.d("", ">>[MAX:" + maxHeapSizeInKB + "KB][USE:" + usedMemInKB + "KB][NATIVE:" + totalBlockInKB + "KB][FREE:" + (maxHeapSizeInKB - usedMemInKB - totalBlockInKB) + "KB][LINUX:" + freeBlockInKB + "KB] : " + mess);
        } else {
            Log.d("", ">>[MAX:" + maxHeapSizeInKB + "KB][USE:" + usedMemInKB + "KB][NATIVE:" + totalBlockInKB + "KB][FREE:" + (maxHeapSizeInKB - usedMemInKB - totalBlockInKB) + "KB][LINUX:" + freeBlockInKB + "KB] : " + mess);
        }

    }

    /**
     * Touch handling for state 0 once the wait is over. The bottom bar at y 560-640 holds coin
     * shop (two buttons), other apps, my data, double-up, autoplay and bet; a screen switch
     * returns at once and leaves the rest of the list unread.
     */
    private void updateGameover(List<TouchEvent> touchEvents){
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_DOWN) {
                // Button x values are in drawing coordinates; inBounds shifts them by 88 into
                // touch coordinates.
                if (inBounds(event, 5, 640 - 80, 124, 80)) {
                    game.setScreen(new CoinshopScreen(game));
                    if (Settings.soundEnabled) Assets.se01.play(1);
                    return;
                } else if (inBounds(event, 129, 640 - 80, 120, 80)) {
                    game.setScreen(new CoinshopScreen(game));
                    if (Settings.soundEnabled) Assets.se01.play(1);
                    return;
                } else if (inBounds(event, 249, 640 - 80, 120, 80)) {
                    game.setScreen(new OtherAppScreen(game));
                    if (Settings.soundEnabled) Assets.se01.play(1);
                    return;
                } else if (inBounds(event, 369, 640 - 80, 116, 80)) {
                    game.setScreen(new MydataScreen(game));
                    if (Settings.soundEnabled) Assets.se01.play(1);
                    return;
                } else if (inBounds(event, 485, 640 - 80, 130, 80) && (Settings.win - Settings.paid) != 0 && Settings.ctChanceGame == 0) {
                    doubleStart();
                    return;

                }

                // Without enough credit for one bet, a touch turns autoplay off instead of
                // toggling it.
                if (Settings.credit < Settings.bet) autoFl = false;
                else {
                    if (event.type == TouchEvent.TOUCH_DOWN) {
                        if (inBounds(event, 640 - 25, 640 - 80, 114, 80)) {
                            autoFl = (autoFl) ? false : true;
                            if (Settings.soundEnabled) Assets.se01.play(1);
                        }
                    }

                }

                // Bet can change only outside chance and free games, but the touch is consumed
                // either way.
                if (inBounds(event, 640 + 89, 640 - 80, 98, 80)) {
                    if (Settings.ctChanceGame == 0 && Settings.ctFreeGame == 0) addBet();
                    return;
                }

            }
        }

    }

    /**
     * State 1. Autoplay starts a spin before the touches are read. The spin button at 827 or any
     * touch in the upper 960x500 area also starts one, unless a spin has already started in this step.
     */
    private void updateReady(List<TouchEvent> touchEvents) {
    	
    	// Because nomalGameStart leaves the state at 2, the spin test at the end of the loop fails
    	// for every touch of this step, while the bottom-bar buttons are still handled.
    	if(autoFl) nomalGameStart();
    	
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_DOWN) {
            	// Same bottom-bar layout and early returns as updateGameover.
            	if (inBounds(event, 5, 640 - 80, 124, 80)) {
	                    game.setScreen(new CoinshopScreen(game));
	                    if (Settings.soundEnabled) Assets.se01.play(1);
	                    return;
	                } else if (inBounds(event, 129, 640 - 80, 120, 80)) {
	                    game.setScreen(new CoinshopScreen(game));
	                    if (Settings.soundEnabled) Assets.se01.play(1);
	                    return;
	                } else if (inBounds(event, 249, 640 - 80, 120, 80)) {
	                    game.setScreen(new OtherAppScreen(game));
	                    if (Settings.soundEnabled) Assets.se01.play(1);
	                    return;
	                } else if (inBounds(event, 369, 640 - 80, 116, 80)) {
	                    game.setScreen(new MydataScreen(game));
	                    if (Settings.soundEnabled) Assets.se01.play(1);
	                    return;
	                } else if (inBounds(event, 485, 640 - 80, 130, 80) && (Settings.win - Settings.paid) != 0 && Settings.ctChanceGame == 0) {
	                    doubleStart();
	                    return;

	                }

                    if (Settings.credit < Settings.bet) autoFl = false;
                    else {
                        if (event.type == TouchEvent.TOUCH_DOWN) {
                            if (inBounds(event, 640 - 25, 640 - 80, 114, 80)) {
                                autoFl = (autoFl) ? false : true;
                                if (Settings.soundEnabled) Assets.se01.play(1);
                            }
                        }

                    }


                    if (inBounds(event, 640 + 89, 640 - 80, 98, 80)) {
                        if (Settings.ctChanceGame == 0 && Settings.ctFreeGame == 0) addBet();
                        return;
                    }


                // The spin button at drawing x 827 covers touch x 916-1051 at the right end of the
                // bar; the large area is the whole reel field above y 500.
                if(Settings.state==1&&(
                		inBounds(event, 737+90,640-80,138, 80)||
                		inBounds(event,0,0,960,500))){
                    nomalGameStart();

                }

            }

        }

    }

    /**
     * Enters double-up with the current win as the stake. It clears the effect displays, records
     * originalWin = win and doubleTry = 0, fades every symbol, clears paid and the reels, then
     * prepares the selection object and the reel table; state 10 then starts the music and moves
     * to 11.
     */
    private void doubleStart(){
		
		//効果初期化
		dispwin.init();
    	bonuseffect.init();
		bigwin.init();
		
    	Settings.state=10;
    	if (Settings.soundEnabled) Assets.se01.play(1);
		// originalWin is the amount shown and staked in double-up; paid is cleared further down,
		// so the whole win counts as unpaid.
		Settings.originalWin			=Settings.win;
		Settings.doubleTry=0;
		
		for(int i=0;i<5;i++)Settings.reels.bigsymbol[i].fadeout();
		for(int i=0;i<5;i++)for(int j=0;j<4;j++) Settings.reels.smallsymbol[i][j].fadeout();
		Settings.paid=0;
		Settings.reels.reelClr();

    	Settings.reels.doubleselectobj.init();
    	Settings.reels.setReelTbl();

    }

    /**
     * Starts a normal spin: it first credits any pending win, then takes the bet unless a free
     * game is used, saves, spins all reels and runs the effect lottery. Example: credit 100, win
     * 30 and bet 10 end with credit 120 and win 0.
     */
    private void nomalGameStart(){

		//効果初期化
		dispwin.init();
    	bonuseffect.init();

        // A normal win is moved into credit only here, at the start of the next spin;
        // datasNormal[4] totals what was credited.
        Settings.credit = Settings.addSettings(Settings.credit,Settings.win);
        Settings.datasNormal[4] = Settings.addSettings(Settings.datasNormal[4], Settings.win);

        // A free game keeps win and takes no bet; it only uses up one of ctFreeGame.
        if (Settings.ctFreeGame == 0) {
            Settings.credit = Settings.decSettings(Settings.credit, Settings.bet);
            Settings.datasNormal[0] = Settings.addSettings(Settings.datasNormal[0], 1);
            Settings.datasNormal[1] = Settings.addSettings(Settings.datasNormal[1], Settings.bet);

            Settings.win = 0;
            if (Settings.ctChanceGame == 0) {
                // The gauge grows by half the bet, rounded down, so bet 5 adds 2; at 10000 the
                // weighted lottery below is replaced by the genie effect.
                Settings.feel = Settings.addSettings(Settings.feel, Settings.bet / 2);
            } else
                displatsgame.set(Settings.ctChanceGame - 1);
        } else {
            Settings.ctFreeGame--;
        }
        Settings.originalWin = 0;
        Settings.paid = 0;
        // State 0 is written just before the save, so a saved game is restored idle rather than
        // mid-spin; state 2 is set only after the reels have started.
        Settings.state = 0;
        Settings.save(game.getFileIO(), game.getContext());

        Settings.reels.allStart();

        for (int i = 0; i < 5; i++) Settings.reels.bigsymbol[i].fadeout();
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 4; j++)
                Settings.reels.smallsymbol[i][j].fadeout();


        Settings.state = 2;
        if (Settings.soundEnabled) Assets.start01.play(1);
        // Keeps state 2 for about 1.1 s before a reel table is applied.
        waittm = 70;

        // Lottery outputs are reset so that values from the previous spin are not reused.
        directNo = 0;
        bghighlight = false;
        reelchgno = 0;

        // The lottery never runs during a chance run. On the last chance game (counter 1) a
        // 1-in-30 roll flies a woman on reel 0 (random row 1-3) and on row 2 of reels 1 and
        // 2.
        if (Settings.ctChanceGame != 0) {
            if (Settings.ctChanceGame == 1)
                if (rand(30) == 0) {
                    Settings.reels.smallsymbol[0][rand(3) + 1].flying(Reels.WOMAN);
                    Settings.reels.smallsymbol[1][2].flying(Reels.WOMAN);
                    Settings.reels.smallsymbol[2][2].flying(Reels.WOMAN);

                }
            return;
        }


        // A full gauge gives the genie effect and skips the weighted draw; the gauge is cleared by
        // level-ups and by chance hits.
        if (Settings.feel >= 10000) {
            bghighlight = true;
            genie.set(1);
            return;
        }
        int kind = 0;

        // Draws one number and discards it, so the draw below uses the next one.
        rand(65536);

        // Picks the weight row from Settings.getbeaseOut(): below 50 gives row 3 once
        // datasNormal[0] reaches 33 and row 1 before that, 50-69 gives row 2, 70-79 row 1, and 80
        // or more row 0.
        if (Settings.getbeaseOut() < 50)
            if (Settings.datasNormal[0] >= 33) kind = 3;
            else kind = 1;
        else if (Settings.getbeaseOut() < 70)
            kind = 2;
        else if (Settings.getbeaseOut() >= 80)
            kind = 0;
        else
            kind = 1;

        // レベルに応じて抽選対象の演出数を決める
        int levelsize;

        // The number of weights scanned grows with level, so higher levels can reach more effects:
        // levels 0-3 scan 8, level 13 scans 27, and level 14 or more scans all 28.
        if (Settings.level < 4) {
            levelsize = 8;

        } else if (Settings.level < 5) {
            levelsize = 9;

        } else if (Settings.level < 6) {
            levelsize = 15;

        } else if (Settings.level < 7) {
            levelsize = 16;

        } else if (Settings.level < 8) {
            levelsize = 17;

        } else if (Settings.level < 9) {
            levelsize = 18;

        } else if (Settings.level < 10) {
            levelsize = 19;

        } else if (Settings.level < 11) {
            levelsize = 20;

        } else if (Settings.level < 12) {
            levelsize = 21;

        } else if (Settings.level < 13) {
            levelsize = 22;

        } else if (Settings.level < 14) {
            levelsize = 27;

        } else {
            levelsize = 28;

        }


        // Weights out of 65536, one row per kind and one column per effect number minus one.
        int kakuritsu[][] = {
                {3000, 1000, 2000, 500, 500, 500, 500, 1000, 1000, 1000, 500, 100, 100, 100, 100, 1000, 1, 1, 500, 1, 1, 1000, 100, 100, 100, 100, 10, 1,},
                {3000, 1000, 1000, 1000, 500, 500, 500, 3000, 3000, 1000, 1000, 1000, 500, 500, 500, 2000, 10, 10, 1000, 100, 1, 1000, 500, 500, 500, 500, 1000, 100,},
                {100, 100, 1000, 2000, 1000, 1000, 1000, 5000, 5000, 1000, 100, 1000, 700, 700, 700, 5000, 2000, 2000, 100, 3000, 1000, 500, 500, 500, 500, 500, 500, 1000,},
                {100, 100, 1000, 2000, 1000, 1000, 1000, 5000, 5000, 1000, 100, 1000, 700, 700, 700, 5000, 2000, 2000, 100, 3000, 3000, 500, 500, 500, 500, 500, 500, 1000,},
        };

        // Subtracts weights from a value in 0-65535 until it drops below zero; a value at or past
        // the sum of the scanned weights leaves directNo at 0. Example: row 0 with 8 weights
        // summing 9000 and rnd 3500 goes to 500, then -500, so directNo is 2; rnd 9000 or more
        // gives no effect, about 86% of draws.
        int rnd = rand(65536);
        for (int n = 0; n < levelsize; n++) {
            rnd -= kakuritsu[kind][n];
            if (rnd < 0) {
                directNo = n + 1;
                break;
            }
        }

        Log.v("1", directNo + "");

        // 演出番号ごとの予告
        switch (directNo) {
            // No effect: the spin keeps the normal reel table.
            case 0:
                break;
            case 1:
                bghighlight = true;
                break;
            case 2:
                if (Settings.soundEnabled) Assets.yokoku8.play(1);
                break;
            case 3:
                // Queues reel table 28 or 29.
                reelchgno = 28 + rand(2);
                break;
            case 4:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;

                // One of three symbol codes is chosen with equal chance and sent flying to a
                // random row 1-3 on each of the five reels.
                int c = rand(3);

                switch (c) {
                    case 0:
                        c = 16;
                        break;
                    case 1:
                        c = 32;
                        break;
                    case 2:
                        c = 64;
                        break;
                }
                for (int i = 0; i < 5; i++) {
                    Settings.reels.smallsymbol[i][rand(3) + 1].flying(c);
                }
                break;
            case 5:
                if (rand(2) == 0) {
                    bghighlight = true;
                }
                reelchgno = 23;
                break;
            case 6:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;
                break;
            case 7:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;
                break;
            // Effects 8, 16 and 21 only start the genie, each with a different argument; effect 9
            // starts the pot.
            case 8:
                genie.set(0);
                break;

            case 9:
                pot.set(0);
                break;
            case 10:
                // Queues reel table 29 or 30.
                reelchgno = 29 + rand(2);
                break;
            case 11:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;

                // Same as effect 4, but with one of four codes from 128 to 1024.
                c = rand(4);

                switch (c) {
                    case 0:
                        c = 128;
                        break;
                    case 1:
                        c = 256;
                        break;
                    case 2:
                        c = 512;
                        break;
                    case 3:
                        c = 1024;
                        break;

                }

                for (int i = 0; i < 5; i++) {
                    Settings.reels.smallsymbol[i][rand(3) + 1].flying(c);
                }


                break;
            case 12:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;
                break;

            case 13:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;
                break;

            case 14:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;


                break;
            case 15:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;
                break;

            case 16:
                genie.set(3);
                break;

            case 17:
                if (rand(2) == 0) {
                    bghighlight = true;
                }
                // Queues one of tables 16-18; effect 18 below picks one of 19-22 and effect 19 one
                // of 31-32.
                reelchgno = 16 + rand(3);
                break;
            case 18:
                if (rand(2) == 0) {
                    bghighlight = true;
                }
                reelchgno = 19 + rand(4);
                break;
            case 19:
                if (rand(2) == 0) {
                    bghighlight = true;
                }
                reelchgno = 31 + rand(2);
                break;
            // Sets zenkaiten, so the stop sequence in state 3 goes through rZenkaitenControl; no
            // reel table is queued.
            case 20://全回転チェンジ
                if (rand(2) == 0) {
                    bghighlight = true;
                }
                zenkaiten = true;
                break;
            case 21:
                genie.set(4);
                break;
            case 22:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;

                // Four codes from 2048 to 16384, the same set that big-bonus patterns 4-7 use.
                c = rand(4);

                switch (c) {
                    case 0:
                        c = 2048;
                        break;
                    case 1:
                        c = 4096;
                        break;
                    case 2:
                        c = 8192;
                        break;
                    case 3:
                        c = 16384;
                        break;

                }
                for (int i = 0; i < 5; i++) {
                    Settings.reels.smallsymbol[i][rand(3) + 1].flying(c);
                }
                break;
            case 23:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;
                break;
            case 24:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;
                break;
            case 25:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;
                break;
            case 26:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                reelchgno = 23;
                break;
            case 27:
                if (rand(2) == 0) {
                    bghighlight = true;
                }

                // Queues table 31 or 32, then fills rows 1-3 of reels 1-3, nine symbols, with one
                // code.
                reelchgno = 31 + rand(2);

                c = rand(4);

                switch (c) {
                    case 0:
                        c = 2048;
                        break;
                    case 1:
                        c = 4096;
                        break;
                    case 2:
                        c = 8192;
                        break;
                    case 3:
                        c = 16384;
                        break;

                }
                for (int i = 1; i < 4; i++) {
				 Settings.reels.smallsymbol[i][1].flying(c);
				 Settings.reels.smallsymbol[i][2].flying(c);
				 Settings.reels.smallsymbol[i][3].flying(c);
			 }


                break;
            // Combines a table from 31-32 with the zenkaiten stop sequence.
            case 28://全回転チェンジ２
                if (rand(2) == 0) {
                    bghighlight = true;
                }
                reelchgno = 31 + rand(2);
                zenkaiten = true;
                break;
        }


    }

    /**
     * Touches while reels are stopping: the autoplay button and, during double-up selection, a tap
     * on a reel column that picks it once.
     */
    private void updateStopWait(List<TouchEvent> touchEvents) {

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_DOWN) {

                if (Settings.credit < Settings.bet) {
                    autoFl = false;
                } else {
                    if (event.type == TouchEvent.TOUCH_DOWN) {
                        if (inBounds(event, 640 - 25, 640 - 80, 114, 80)) {
                            autoFl = (autoFl) ? false : true;
                            if (Settings.soundEnabled) Assets.se01.play(1);
                        }
                    }

                }

                if (Settings.reels.doubleselectobj.isDisping()) {
                    if (!Settings.reels.doubleselectobj.isSelected()) {
                        for (int reel = 0; reel < 5; reel++) {
                            // Reel column n covers drawing x 84 + 168n with width 121, and y 100
                            // with height 250; for reel 2 that is touch x 509-627.
                            if (inBounds(event, 84 + 168 * reel, 100, 121, 250)) {
                                Settings.reels.doubleselectobj.select(reel);
                                break;
                            }
                        }
                    }
                }

            }
        }

        // Checked again after the loop, so autoplay stops as soon as credit falls short even on a
        // step without touches.
        if (Settings.credit < Settings.bet) {
            autoFl = false;
        }

    }

    /**
     * Default touch handler for busy states: only the autoplay button reacts.
     */
    private void updateElse(List<TouchEvent> touchEvents) {

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (Settings.credit < Settings.bet) autoFl = false;
            else {
                if (event.type == TouchEvent.TOUCH_DOWN) {
                    if (inBounds(event, 640 - 25, 640 - 80, 114, 80)) {
                        autoFl = (autoFl) ? false : true;
                        if (Settings.soundEnabled) Assets.se01.play(1);
                    }
                }

            }

        }
        if (Settings.credit < Settings.bet) autoFl = false;


    }

    /**
     * State 11 touches: the button at drawing x 700 collects the win, while the button at x 796 or
     * any tap on the upper 960x405 area spends another try.
     */
    private void updateDouble(List<TouchEvent> touchEvents) {

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_DOWN) {
                // Checked first, because the collect button's rectangle (touch y 341-408) overlaps
                // the upper area, which reaches y 404.
                if (inBounds(event, 640 + 60, 340, 87, 70)) {
	
					Settings.state = 99;
					Assets.bgm3.stop();
					if (Settings.soundEnabled) Assets.se01.play(1);
					// Wins over 9999 start bgm1 for the collect phase; state 100 stops it.
					if(Settings.win>9999&&Settings.soundEnabled) Assets.bgm1.play();

					bigwin.init();

				} else if (inBounds(event, 640+156, 340, 87, 70)||inBounds(event,0,0,960,405)) {

					// A try: the reels restart for a new draw, the selection effect runs, and the
					// statistics count the try, the win staked and, on the first try of this
					// double-up, one more session.
					dispwin.init();
					bigwin.init();
					Settings.reels.allStart();	
					Settings.reels.doubleselectobj.setEffect();
					
					Settings.doubleTry++;
					Settings.datasDouble[1]=Settings.addSettings(Settings.datasDouble[1],1);

					Settings.datasDouble[7]=Settings.addSettings(Settings.datasDouble[7],Settings.win);
					// doubleTry is reset in doubleStart, so only the first try of each double-up
					// adds to datasDouble[0].
					if(Settings.doubleTry==1){
						Settings.datasDouble[0]=Settings.addSettings(Settings.datasDouble[0],1);
					}
					
					bigwin.set(10,0);
					Settings.state=12;
					if(Settings.soundEnabled) Assets.start01.play(1);
							
				}
                
            }

        }

        if (Settings.credit < Settings.bet) autoFl = false;


    }

    /**
     * With autoplay on this ends at once; otherwise any tap ends it. Clears paid and originalWin
     * and hands over to state 15, which credits the collected win.
     */
    private void updateDoubleEnd(List<TouchEvent> touchEvents) {


        int len = touchEvents.size();

        if (autoFl) {
            Assets.bgm3.stop();
            Settings.originalWin = 0;
            Settings.paid = 0;
            dispwin.init();
            bigwin.init();
            Settings.state = 15;
            Settings.splash.set();
            return;
        } else {
            for (int i = 0; i < len; i++) {
                TouchEvent event = touchEvents.get(i);
                if (event.type == TouchEvent.TOUCH_DOWN) {
                    if (inBounds(event, 0, 0, 960, 640)) {
                        Assets.bgm3.stop();
                        Settings.originalWin = 0;
                        Settings.paid = 0;
                        dispwin.init();
                        bigwin.init();
                        Settings.state = 15;
                        Settings.splash.set();
                    }
                }
            }

        }
        if (Settings.credit < Settings.bet) autoFl = false;
    }


	/**
	 * State 31 touches: the first of the six cards whose rectangle holds a touch is selected, the
	 * banner is cleared, and state 32 waits about 3.2 s before the reveal.
	 */
	private void updateScatterGameInit(List<TouchEvent> touchEvents){

	    int len=touchEvents.size();
	
	    for(int i=0;i<len;i++){
	      TouchEvent event=touchEvents.get(i);
	      if(event.type==TouchEvent.TOUCH_DOWN){
	    	 for (int tarotidx=0;tarotidx<6;tarotidx++){
	    	  // Each card reads its own row of reelZahyo for its position; width and height are
	    	  // cast from the card's float size.
	    	  if (inBounds(event,ctgametarot[tarotidx].reelZahyo[tarotidx][0],ctgametarot[tarotidx].reelZahyo[tarotidx][1], (int) ctgametarot[tarotidx].disp_w,(int)ctgametarot[tarotidx].disp_h)) {
	
	        	ctgametarot[tarotidx].select();
				bigwin.init();
				
				Settings.state=32;
				waittm=200;
				break;
	      	 	}
	       	}
	     }

	   }
	}


    /**
     * State 21 touches: picking a card not yet selected reveals it, counts it in bonuscard and
     * moves to state 22, which pays or ends after about 3.2 s.
     */
    private void updateBonusGameLottery(List<TouchEvent> touchEvents){
    	
  	    int len=touchEvents.size();
  	
  	    for(int i=0;i<len;i++){
  	      TouchEvent event=touchEvents.get(i);
  	      if(event.type==TouchEvent.TOUCH_DOWN){
  	    	 for(int n=0;n<3;n++){
  	    	  if (inBounds(event,tarotcard[n].reelZahyo[n][0],tarotcard[n].reelZahyo[n][1],(int)tarotcard[n].disp_w ,(int)tarotcard[n].disp_h)) {
  	    		  // A touch on a card that is already selected does nothing, but the break still
  	    		  // stops testing the other cards for that touch.
  	    		  if(!tarotcard[n].isselected()){
  	        	tarotcard[n].select();	

				dispwin.init();
  				bigwin.init();
				bonuscard++;
  	        	// Type 0 marks the end of the bonus; state 22 then skips the payment.
  	        	if(tarotcard[n].getType()==0){

					dokurohit=1;

  	        	}else{
					dispwin.set("WIN",1);
 
  	        	}
				
		  		Settings.state=22;
				waittm=200;
  	         }
  	        	break;
      	 	}
      	 	}
    	 }

   }
   }

    /**
     * Any tap within the 960x640 area moves to state 24, the bonus payout.
     */
    private void updateBonusGameHitdisp(List<TouchEvent> touchEvents){

	    int len=touchEvents.size();
	
	    for(int i=0;i<len;i++){
	      TouchEvent event=touchEvents.get(i);
	      if(event.type==TouchEvent.TOUCH_DOWN){
	        if (inBounds(event,0, 0,960,640)){
	        	Settings.state=24;
	        }		
	      }
	   }
   }

    /**
     * Any tap leaves the bonus: state 0 is set before LoadAsset so the normal background loads,
     * the feature music stops and free games are cleared.
     */
    private void updateBonusGameEnd(List<TouchEvent> touchEvents){

	    int len=touchEvents.size();
	
	    for(int i=0;i<len;i++){
	      TouchEvent event=touchEvents.get(i);
	      if(event.type==TouchEvent.TOUCH_DOWN){
	        if (inBounds(event,0, 0,960,640)){
	        	 Settings.state=0;
	         
				 Settings.splash.set();
	         
	 	         LoadAsset();
	        
		         Assets.bgm5.stop();
		         Assets.bgm6.stop();
		         Assets.bgm7.stop();
		         Assets.bgm8_0.stop();
		         Assets.bgm8_1.stop();
		         Assets.bgm8_2.stop();
		         Assets.bgm8_3.stop();
		         Assets.bgm8_4.stop();
		         Settings.ctFreeGame=0;
	        }		
	      }
	   }
   }

    /**
     * Any tap dismisses the level-up symbol display; the waiting states go on once isDisping()
     * turns false.
     */
    private void updateNewsymbolWait(List<TouchEvent> touchEvents) {

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_DOWN) {
                if (inBounds(event, 0, 0, 960, 640)) {
                    newsymbol.dispOff();
                }
            }
        }

    }

    /**
     * Touch x is measured 88 px to the right of the drawing coordinates, matching present, which
     * draws the 1136-wide background from x -88. Both bounds are strict and the far edge falls one
     * pixel short: inBounds(e, 5, 560, 124, 80) accepts touch x 94-215 and y 561-638.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
        if (event.x > x + 88 && event.x < x + 88 + width - 1 &&
                event.y > y && event.y < y + height - 1)
            return true;
        else
            return false;
    }


    /**
     * True only when all 12 entries of Settings.compHitPicture are non-zero; the loop checks every
     * entry without stopping early.
     */
    private boolean chkCompHitPicture() {
        boolean ret = true;
        for (int n = 0; n < 12; n++)
            if (Settings.compHitPicture[n] == 0) {
                ret = false;
            }
        return ret;
    }

    /**
     * Resets those 12 entries, so chkCompHitPicture reports false again.
     */
    private void clrCompHitPicture() {
        for (int n = 0; n < 12; n++) Settings.compHitPicture[n] = 0;
    }

    /**
     * Same test for the 9 entries of Settings.posBell.
     */
    private boolean chkPosBellFull() {
        boolean ret = true;
        for (int n = 0; n < 9; n++)
            if (Settings.posBell[n] == 0) {
                ret = false;
            }
        return ret;
    }

    private void clrPosBellFull() {
        for (int n = 0; n < 9; n++) Settings.posBell[n] = 0;
    }

    /**
     * Runs once per 32 ms step: the case for Settings.state does that state's timed work, then
     * passes the touches to the handler it needs. A case that changes the state leaves the new
     * case for the next step, and early returns skip touch handling for that step.
     */
    private void gameControl(List<TouchEvent> touchEvents){

        switch (Settings.state) {
            // 通常ゲーム
            case 0:
                // Idle normal play once the wait has run out and no level-up symbol shows: enough
                // credit plus pending win for one bet makes the game ready, and the bottom bar
                // stays active in the same step.
                if (waittm < 0 && !newsymbol.isDisping()) {
                    if (Settings.credit + Settings.win >= Settings.bet) Settings.state = 1;
                    updateGameover(touchEvents);
                } else if (newsymbol.isDispEnd()) {
                    // The level-up symbol has finished its animation and waits for a tap.
                    updateNewsymbolWait(touchEvents);
                } else {
                    updateElse(touchEvents);
                }
                break;
            case 1:
                updateReady(touchEvents);
                break;

            case 2:
                // After the 1.1 s start wait, and once every reel is spinning, the queued reel
                // table or the normal one is installed; a random wait of 10-159 ticks, about
                // 0.18-2.6 s, comes before the first stop.
                if (waittm < 0)
                    if (Settings.reels.chkAllRound()) {
                        if (reelchgno != 0) {
                            Log.v("chg", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
                            Settings.reels.chgReelTbl(reelchgno);
                            reelchgno = 0;
                        } else {
                            Settings.reels.setReelTbl();
                        }
                        waittm = rand(150) + 10;
                        Settings.state = 3;
                    }

                updateElse(touchEvents);
                break;
            case 3:
                // Scoring waits for every reel to stop and for the afterfairy effect to end.
                if (Settings.reels.chkReelAllStop() && !afterfairy.isDisping()) {
                    // Cleared so that a plain win goes on to state 5 at the next 16 ms tick;
                    // feature wins set a longer wait below.
                    waittm = 0;
                    Reels.reelpink = false;
                    Settings.originalWin = Settings.reels.hitCheck();
                    if (Settings.originalWin != 0) {
                        // Only the first matching kind is announced, in this order: woman, bonus,
                        // wild, scatter, chance, then ordinary wins.
                        if (Settings.reels.chkWomanHit()) {
                            dispwin.set("WOMAN WIN", 1);
                            bigwin.set(3, 0);
                            Assets.bgm5.stop();
                            if (Settings.soundEnabled) Assets.fan3.play(1);
                            waittm = 320;
                        } else
                        if (Settings.reels.chkBonusHit()) {
                            dispwin.set("BONUS WIN", 1);
                            bigwin.set(4, 0);
                            if (Settings.soundEnabled) Assets.fan2.play(1);
                            waittm = 200;
                        } else
                        if (Settings.reels.chkWildHit()) {
                            dispwin.set("WILD WIN", 1);
                            bigwin.set(1, 0);
                            if (Settings.soundEnabled) Assets.fan2.play(1);
                            waittm = 320;
                        } else
                        if (Settings.reels.chkScatterHit() != 0) {
                            dispwin.set("SCATTER WIN", 1);
                            bigwin.set(5, 0);
                            if (Settings.soundEnabled) Assets.fan3.play(1);
                            waittm = 320;
                        } else
                        if (Settings.reels.chkChanceHit()) {
                            dispwin.set("CAHNCE WIN", 1);
                            bigwin.set(15, 0);
                            if (Settings.soundEnabled) Assets.fan1.play(1);
                            waittm = 320;
                        } else
                        if (Settings.originalWin / Settings.bet > 10) {
                            // An integer ratio above 10 adds the big-win banner: bet 10 with a win
                            // of 110 gives 11, but 100 gives exactly 10 and only the text.
                            dispwin.set("WIN", 1);
                            bigwin.set(1, 0);
                        } else {
                            dispwin.set("WIN", 1);
                        }
                    }

                    // Reached with or without a win; state 5 does the bookkeeping.
                    Settings.state = 5;

                }

                // Stop sequence, at most one stop per step: the big reel first, with a 1.6 s wait
                // after each command; then the special control under zenkaiten; otherwise reel 0,
                // then each reel once the one to its left has stopped.
                if (waittm < 0)
                    if (Settings.reels.doubleselectobj.isDispEnd() && !genie.isDisping() && !pot.isDisping()) {
                        if (!Settings.reels.bigreel.chkReelAllStop()) {
                            Settings.reels.bigreel.rControl();
                            waittm = 100;
                        } else if (zenkaiten) {
                            if (Settings.reels.bigreel.chkReelAllStop() && Settings.reels.isRounding(0)) {
                                Settings.reels.rZenkaitenControl();
                                // Returning also skips updateStopWait, so touches in this step are
                                // dropped.
                                return;
                            }
                        } else {
                            if (Settings.reels.bigreel.chkReelAllStop() && Settings.reels.isRounding(0)) {
                                Settings.reels.rControl(0);
                                return;
                            }
                            for (int n = 1; n < 5; n++) {
                                if (Settings.reels.isRounding(n) && Settings.reels.chkReelStop(n - 1)) {
                                    Settings.reels.rControl(n);
                                    return;
                                }
                            }
                        }
                    }

                updateStopWait(touchEvents);
                break;
            case 5:
                // After the announcement wait, plays the payout sound in the same category order
                // as state 3; the ratio test here uses < 10, so a ratio of exactly 10 plays pay2.
                if (waittm < 0) {
                    if (Settings.soundEnabled && Settings.originalWin != 0) {
                        if (Settings.reels.chkWomanHit()) {
                            Assets.pay2.play();
                        } else
                        if (Settings.reels.chkBonusHit()) {
                            Assets.pay2.play();
                        } else
                        if (Settings.reels.chkWildHit()) {
                            Assets.pay2.play();
                        } else
                        if (Settings.reels.chkScatterHit() != 0) {
                            Assets.pay2.play();
                        } else
                        if (Settings.reels.chkChanceHit()) {
                            Assets.pay2.play();
                        } else
                        if (Settings.originalWin / Settings.bet < 10) {
                            Assets.pay1.play();
                        } else {
                            Assets.pay2.play();
                        }
                    }

                    Settings.state = 6;

                    // Statistics: normal spins add the win to datasNormal[2] and count winning
                    // spins in datasNormal[3]; free games add to datasFreeGame[2].
                    if (Settings.ctFreeGame == 0) {
                        Settings.datasNormal[2] = Settings.addSettings(Settings.datasNormal[2], Settings.originalWin);
                        if (Settings.originalWin > 0) {
                            Settings.datasNormal[3] = Settings.addSettings(Settings.datasNormal[3], 1);
                        }
                    } else {
                        Settings.datasFreeGame[2] = Settings.addSettings(Settings.datasFreeGame[2], Settings.originalWin);
                    }
                }

                updateElse(touchEvents);
                break;
            case 6:

                // Counts win up toward originalWin once per 32 ms step, by 100 while more than
                // 1000 remain, by 10 while more than 100 remain, otherwise by 1. Example: 1250
                // from 0 takes three steps of 100 to 300 with 950 left, then steps of 10.
                if (Settings.originalWin != 0 && Settings.originalWin > Settings.win) {

                    int adddat;

                    if (Settings.originalWin - Settings.win > 1000)
                        adddat = 100;
                    else if (Settings.originalWin - Settings.win > 100)
                        adddat = 10;
                    else
                        adddat = 1;

                    Settings.win = Settings.addSettings(Settings.win, adddat);

                    coinshowertm++;
                    // Big wins launch a coin every 4th step; smaller wins over 20 launch one every
                    // 6th step in a different flying mode.
                    if (Settings.originalWin / Settings.bet > 10) {
                        if (coinshowertm % 4 == 0)
                            for (int n = 0; n < 100; n++)
                                if (!dcoin[n].isFlying()) {
                                    dcoin[n].flying(false);
                                    break;
                                }
                    } else {
                        if (Settings.originalWin > 20) {
                            if (coinshowertm % 6 == 0)
                                for (int n = 0; n < 100; n++)
                                    if (!dcoin[n].isFlying()) {
                                        dcoin[n].flying(true);
                                        break;
                                    }
                        }
                    }

                }
                // Counting is done; the state returns early here until no coin is still flying.
                if (Settings.originalWin == 0 || Settings.originalWin <= Settings.win) {
                    for (int n = 0; n < 100; n++)
                        if (dcoin[n].isFlying()) {
                            return;
                        }
                    // A bet above the minimum arms betInit, so the next bet press resets it.
                    if (Settings.bet != Settings._BET_MIN)
                        betInit = true;
                    Settings.reels.chk3wild();
                    Settings.state = 100;
                    // Feature hits get about 1.6 s before state 100 routes them; the last chance
                    // spin without a feature stops the chance music and shows banner 8 for about
                    // 3.2 s.
                    if (Settings.reels.chkWomanHit()) {
                        waittm = 100;
                    } else if (Settings.reels.chkBonusHit()) {
                        waittm = 100;
                    } else if (Settings.reels.chkWildHit()) {
                        waittm = 100;
                    } else if (Settings.reels.chkScatterHit() != 0) {
                        waittm = 100;
                    } else if (Settings.reels.chkChanceHit()) {
                        waittm = 100;
                    } else if (Settings.ctChanceGame == 1) {
                        if (Settings.soundEnabled) Assets.bgm5.stop();
                        bigwin.set(8, 0);
                        waittm = 200;
                    }
                }
                updateElse(touchEvents);
                break;

            // ダブルアップ
            case 10:
                // Music starts once here; state 11 then waits for the player.
                if (Settings.soundEnabled) Assets.bgm3.play();
                Settings.state = 11;
                updateElse(touchEvents);
                break;

            case 11:
                updateDouble(touchEvents);
                break;

            case 12:
                if (Settings.reels.chkReelAllStop()) {
                    // The double-up result replaces win entirely: it is whatever doublehitCheck
                    // returns, and it is added to datasDouble[8].
                    Settings.win = Settings.reels.doublehitCheck();
                    Settings.datasDouble[8] = Settings.addSettings(Settings.datasDouble[8], Settings.win);

                    waittm = 15;
                    // Compares the stopped symbols of the reels given by getp() and getd(),
                    // ignoring the lowest four bits of each value (mask 0xffff0); a higher value
                    // shows a win.
                    if ((Settings.reels.getStopPic1(Settings.reels.doubleselectobj.getp()) & 0xffff0) >
                            (Settings.reels.getStopPic1(Settings.reels.doubleselectobj.getd()) & 0xffff0)) {
                        dispwin.set("WIN", 1);
                        bigwin.set(6, 0);
                        if (Settings.soundEnabled) Assets.se03.play(1);
                        waittm = 50;
                    } else {
                        if (Settings.reels.line[0][2] == 0 && Settings.reels.line[0][3] == 0 && Settings.reels.line[0][4] == 0) {
                            if ((Settings.reels.getStopPic1(Settings.reels.doubleselectobj.getp()) & 0xffff0) <
                                    (Settings.reels.getStopPic1(Settings.reels.doubleselectobj.getd()) & 0xffff0)) {
                                bigwin.set(8, 0);
                                if (Settings.soundEnabled) Assets.se05.play(1);

                            } else {
                                bigwin.set(7, 0);
                                if (Settings.soundEnabled) Assets.se04.play(1);

                            }
                            waittm = 50;

                        } else {

                            dispwin.set("WIN", 1);
                            bigwin.set(6, 0);
                            if (Settings.soundEnabled) Assets.se03.play(1);
                            waittm = 50;

                        }
                    }
                    Settings.state = 13;
                }

                // Stops reels one by one as in state 3 once the selection effect has ended; there
                // is no big reel or zenkaiten step here.
                if (waittm < 0 && Settings.reels.doubleselectobj.isDispEnd()) {
                    if (Settings.reels.isRounding(0)) {
                        Settings.reels.rControl(0);
                        reelIntTime = 0;
                        return;
                    }
                    for (int n = 1; n < 5; n++) {
                        if (Settings.reels.isRounding(n) && Settings.reels.chkReelStop(n - 1)) {
                            Settings.reels.rControl(n);
                            reelIntTime = 0;
                            return;
                        }
                    }
                }
                updateStopWait(touchEvents);
                break;

            case 13:
                if (waittm < 0) {

                    // A positive win below _NUM_DOUBLEMAX allows another try, reaching the limit
                    // forces the collect state 99, and a zero win goes to state 15, which finds
                    // nothing to pay and resets.
                    if (Settings.win > 0)
                        if (Settings.win < Settings._NUM_DOUBLEMAX) Settings.state = 11;
                        else {
                            Assets.bgm3.stop();
                            Settings.state = 99;

                            Settings.datasDouble[6] = Settings.addSettings(Settings.datasDouble[6], 1);
                            if (Settings.win > 9999 && Settings.soundEnabled) Assets.bgm1.play();
                        }
                    else {
                        Assets.bgm3.stop();

                        Settings.state = 15;
                    }


                    // Saves after each double-up result, whichever way it went.
                    Settings.save(game.getFileIO(), game.getContext());


                }
                updateElse(touchEvents);
                break;

            case 15:
                // Moves win into credit in the same 100/10/1 steps as state 6, measured on win
                // minus paid; paid records how much has been credited so far.
                if (Settings.win != 0 && Settings.win > Settings.paid) {
                    int adddat;

                    if (Settings.win - Settings.paid > 1000)
                        adddat = 100;
                    else if (Settings.win - Settings.paid > 100)
                        adddat = 10;
                    else
                        adddat = 1;

                    Settings.credit = Settings.addSettings(Settings.credit, adddat);
                    Settings.paid = Settings.addSettings(Settings.paid, adddat);
                    Settings.datasNormal[4] = Settings.addSettings(Settings.datasNormal[4], adddat);
                    if (Settings.soundEnabled) Assets.pay.play(0.1f);

                }

                // Everything is paid: clears the win counters and reels and waits about 0.3 s in
                // state 100.
                if (Settings.win == 0 || Settings.win <= Settings.paid) {
                    Settings.state = 100;
                    Settings.win = 0;
                    Settings.paid = 0;
                    Settings.originalWin = 0;
                    dispwin.init();
                    bonuseffect.init();
                    Settings.reels.reelClr();
                    waittm = 20;

                }
                updateElse(touchEvents);
                break;

            case 99:
                updateDoubleEnd(touchEvents);
                break;

            case 100:
                // Routes the finished spin after the wait and the banner: woman to the big bonus
                // (50), bonus to the card bonus (20), wild to 40, scatter to 30, chance to a
                // five-spin chance run, otherwise back to idle. Each branch sets the state before
                // LoadAsset so the matching background loads.
                if (waittm < 0 && !bigwin.isdisping()) {
                    Assets.pay1.stop();
                    Assets.pay2.stop();
                    Assets.bgm1.stop();


                    if (Settings.reels.chkWomanHit()) {
                        Settings.state = 50;
                        Settings.flBonusKind = Reels.WOMAN;
                        Settings.ctSymbol = Settings.reels.getCtWomanHit();
                        Settings.datasFreeGame[0] = Settings.addSettings(Settings.datasFreeGame[0], 1);
                        // A big bonus ends any chance run.
                        Settings.ctChanceGame = 0;
                        Settings.reels.setReelTbl();
				
                        Settings.reels.reelClr();

                        LoadAsset();
                        Settings.splash.set();

                    } else if (Settings.reels.chkBonusHit()) {

                        Settings.state = 20;
                        // A new card bonus starts at round 0 with ctSymbol fixed at 3.
                        bonusstage = 0;
                        Settings.ctSymbol = 3;
                        Settings.flBonusKind = Reels.BONUS;
                        Settings.datasBonusGame[0] = Settings.addSettings(Settings.datasBonusGame[0], 1);

                        LoadAsset();
                        Settings.splash.set();

                    } else if (Settings.reels.chkWildHit()) {

                        Settings.state = 40;
                        Settings.flBonusKind = Reels.WILD;
                        Settings.ctSymbol = Settings.reels.getCtWildHit();
                        Settings.datasWildGame[0] = Settings.addSettings(Settings.datasWildGame[0], 1);
                        Settings.reels.setReelTbl();
                        Settings.reels.reelClr();

                        LoadAsset();
                        Settings.splash.set();

                    } else if (Settings.reels.chkScatterHit() != 0) {

                        Settings.state = 30;
                        // flBonusKind takes the non-zero value that chkScatterHit returned; case
                        // 30 compares it with Reels.SCATTER.
                        Settings.flBonusKind = Settings.reels.chkScatterHit();
                        Settings.ctSymbol = Settings.reels.getCtScatterHit();
                        Settings.datasScatterGame[0] = Settings.addSettings(Settings.datasScatterGame[0], 1);
			
                        // Only the scatter kind swaps symbols here, and case 30 then keeps the
                        // small symbols for that kind.
                        if (Settings.flBonusKind == Reels.SCATTER)
                            Settings.reels.changeScatterSmallMan1ToWoman();
                        Settings.reels.setReelTbl();
                        Settings.reels.reelClr();

                        LoadAsset();
                        Settings.splash.set();

                    } else if (Settings.reels.chkChanceHit()) {

                        Settings.state = 0;
                        if (Settings.soundEnabled) Assets.bgm5.play();

                        // Five chance spins: ctChanceGame counts down in the branch below after
                        // each spin, so displatsgame shows 4 down to 0 and the last spin starts
                        // with the counter at 1.
                        Settings.ctChanceGame = 5;
                        Settings.reels.setReelTbl();

                        // Empties the gauge.
                        Settings.feel = 0;
			
                        Settings.reels.reelClr();

                        LoadAsset();
                        Settings.splash.set();

                    } else {
                        Settings.state = 0;
                        // When the count reaches 0, the normal table, music and background return.
                        if (Settings.ctChanceGame != 0) {
                            Settings.ctChanceGame--;
                            if (Settings.ctChanceGame == 0) {
                                Settings.reels.setReelTbl();

                                if (Settings.soundEnabled) Assets.bgm5.stop();

                                LoadAsset();
                                Settings.splash.set();
                            }
                        }
                    }

                    if (Settings.bet != Settings._BET_MIN)
                        betInit = true;
                    // About 0.66 s before idle play goes on, or 0.98 s with autoplay.
                    waittm = 40;
                    if (autoFl) waittm = 60;
                    Settings.save(game.getFileIO(), game.getContext());

                }
                updateElse(touchEvents);
                break;

            // ボーナスゲーム
            case 20:

                // Runs once per round: reloads the bonus background and music, deals the three
                // cards and goes to state 21 for the pick; state 23 returns here after each paying
                // pick.
                bonuseffect.dispOff();

                LoadAsset();
                Settings.splash.set();
                if (Settings.soundEnabled) Assets.bgm5.play();

                // datasBonusGame[0] counts bonus entries, so entries whose count is 0 or 1 mod 7
                // use this layout set. Here every 9th round from round 0 deals three type-1 cards,
                // rounds that are 1 mod 4 hide one type-0 card among two type-1, and the other
                // rounds hide one type-1 card among two type-0.
                if (Settings.datasBonusGame[0] % 7 < 2)
                {
                    int c = rand(3);

                    for (int i = 0; i < 3; i++) {
                        tarotcard[i].init();

                        if (bonusstage % 9 == 0) {
                            tarotcard[i].set(1);
                        } else {
                            if (bonusstage % 4 == 1) {
                                if (i == c) tarotcard[i].set(0);
                                else tarotcard[i].set(1);
                            } else {
                                if (i == c) tarotcard[i].set(1);
                                else tarotcard[i].set(0);
                            }
                        }
						
                    }
                }else {
                    // Other entries: rounds divisible by 5, the first round among them, hide one
                    // type-0 card among two type-1; the rest hide one type-1 card among two
                    // type-0.
                    int c = rand(3);
                    for(int i=0;i<3;i++) {
                        tarotcard[i].init();
                        if(bonusstage%5==0){
                            if(i==c) tarotcard[i].set(0);
                            else tarotcard[i].set(1);
                        }else {
                            if(i==c) tarotcard[i].set(1);
                            else tarotcard[i].set(0);
                        }	
					
                    }
                }
			
                //効果初期化
                dispwin.init();
                bonuseffect.init();

                // The round number goes up after dealing, so the layout above used the previous
                // value.
                bonusstage++;
                bigwin.set(12, 0);

                // The per-round pick state is cleared before the pick.
                bonuscard=0;
                dokurohit=0;

                Settings.state = 21;
                updateElse(touchEvents);
                break;


            case 21:
                updateBonusGameLottery(touchEvents);
                break;

            case 22:
                // After about 3.2 s, a type-0 pick stops the music and shows banner 8, and any
                // other pick adds one bet to win by plain addition rather than addSettings. All
                // cards are then opened, and state 23 waits another 3.2 s.
                if (waittm < 0) {
                    dispwin.init();
                    if (dokurohit != 0) {
                        Assets.bgm5.stop();
                        bigwin.set(8, 0);
                        Settings.state = 23;
                    } else {
                        if (Settings.soundEnabled) Assets.fan1.play(1);
                        Settings.win += Settings.bet;
                        Settings.datasBonusGame[1] = Settings.addSettings(Settings.datasBonusGame[1], Settings.bet);
                        bigwin.set(6, Settings.bet);
                        Settings.state = 23;
                    }

                    Settings.save(game.getFileIO(), game.getContext());

                    for (int n = 0; n < 3; n++) tarotcard[n].open();
                    waittm = 200;
                }
                updateElse(touchEvents);
                break;

            case 23:
                if (waittm < 0) {
                    // A finished bonus goes to the payout with bgm2 and shows WIN when win is more
                    // than five bets; otherwise the next round is dealt.
                    if (dokurohit != 0) {
                        if (Settings.soundEnabled) Assets.bgm2.play();
                        Settings.state = 24;
                        if (Settings.win / Settings.bet > 5) dispwin.set("WIN", 1);
                    } else {
                        Settings.state = 20;
                    }
                }

                updateElse(touchEvents);
                break;

            case 24:
                // Pays win into credit as state 15 does, with coins for wins over five bets, but
                // without adding to datasNormal[4].
                if (Settings.win != 0 && Settings.win > Settings.paid) {
                    int adddat;

                    if (Settings.win - Settings.paid > 1000)
                        adddat = 100;
                    else if (Settings.win - Settings.paid > 100)
                        adddat = 10;
                    else
                        adddat = 1;

                    Settings.credit = Settings.addSettings(Settings.credit, adddat);
                    Settings.paid = Settings.addSettings(Settings.paid, adddat);
                    coinshowertm++;

                    if (Settings.win / Settings.bet > 5) {
                        if (coinshowertm % 4 == 0)
                            for (int n = 0; n < 100; n++)
                                if (!dcoin[n].isFlying()) {
                                    dcoin[n].flying(false);
                                    break;
                                }
                    }
                    if (Settings.soundEnabled) Assets.pay.play(0.1f);
                }
                if (Settings.win == 0 || Settings.win <= Settings.paid) {
                    // Waits for every coin to land before leaving.
                    for (int n=0;n<100;n++) if(dcoin[n].isFlying()) return;
                    Settings.state = 25;

                    // Level-up after the bonus, up to level 1001: reaching a multiple of 5 from 15
                    // on adds 1000 credit, reaching 1001 adds 1000000, and the gauge is emptied.
                    // Example: going from 19 to 20 adds 1000, going from 10 to 11 adds nothing.
                    if(Settings.level<1001){
                        Settings.level++;

                        if(Settings.level>=15&&Settings.level%5==0) Settings.credit = Settings.addSettings(Settings.credit,1000);
                        else if(Settings.level==1001) Settings.credit = Settings.addSettings(Settings.credit,1000000);

                        Settings.feel = 0;

                        // The new level is shown only if no level-up symbol is already displaying.
                        if(!newsymbol.isDisping())newsymbol.set(Settings.level);
                        if (Settings.soundEnabled) Assets.hit5.play(1);

                        Settings.save(game.getFileIO(),game.getContext());
                    }
                    waittm = 200;
                }
                updateElse(touchEvents);
                break;

            case 25:
                // Leaves the bonus once the wait is over and the level-up symbol is gone: state 0
                // first, so LoadAsset picks the normal background, then music, cards, win
                // counters, autoplay and reels are reset and the game is saved.
                if(waittm<0&&!newsymbol.isDisping()){

                    Settings.state=0;
                    Settings.splash.set();

                    LoadAsset();
                    Assets.bgm2.stop();
                    Assets.bgm5.stop();
                    Assets.bgm6.stop();
                    Assets.bgm7.stop();
                    Assets.bgm8_0.stop();
                    Assets.bgm8_1.stop();
                    Assets.bgm8_2.stop();
                    Assets.bgm8_3.stop();
                    Assets.bgm8_4.stop();
                    for(int i=0;i<3;i++)tarotcard[i].init();
                    Settings.win=0;
                    Settings.paid=0;
                    Settings.originalWin=0;
                    autoFl=false;
                    dispwin.init();
                    bonuseffect.init();
                    Settings.reels.reelClr();
                    Settings.reels.setReelTbl();
                    Settings.save(game.getFileIO(),game.getContext());
                    updateElse(touchEvents);
                }else{
                    // Meanwhile a tap can dismiss the level-up symbol.
                    updateNewsymbolWait(touchEvents);
                }
                break;

            //スキャタゲーム
            case 30:
                // Scatter setup: background and music, then 5, 10 or 15 free games for ctSymbol 3,
                // 4 or 5 (any other count keeps the current ctFreeGame), then the first spin after
                // about 3.2 s in state 34.
                LoadAsset();
                Settings.splash.set();
                if (Settings.soundEnabled) Assets.bgm6.play();

                if (Settings.ctSymbol == 3) Settings.ctFreeGame = 5;
                if (Settings.ctSymbol == 4) Settings.ctFreeGame = 10;
                if (Settings.ctSymbol == 5) Settings.ctFreeGame = 15;

                for (int i = 0; i < 5; i++) Settings.reels.bigsymbol[i].init();
                if(Settings.flBonusKind!=Reels.SCATTER){
                    for (int i = 0; i < 5; i++)
                        for (int j = 0; j < 4; j++)
                            Settings.reels.smallsymbol[i][j].init();
                }

                dispwin.init();
                bonuseffect.init();

                Settings.state = 34;
                waittm = 200;

                updateElse(touchEvents);
                break;

            case 31:
                updateScatterGameInit(touchEvents);
                break;

            case 32:
                if (waittm < 0) {
                    // Reveals all six cards, then state 33 waits again.
                    for (int n = 0; n < 6; n++) ctgametarot[n].open();
                    waittm = 200;
                    Settings.state = 33;
                }
                updateElse(touchEvents);
                break;

            case 33:
                if (waittm < 0) {
                    // Starts the splash and passes on to the free spins in state 34.
                    Settings.splash.set();
                    Settings.state = 34;
                    waittm = 200;
                }
                updateElse(touchEvents);
                break;

            case 34:
                // Each free spin uses one game, restarts the reels and sets originalWin to the
                // running win, so the next results add onto it; the stop sequence starts after
                // 50-149 ticks.
                if (waittm<0) {
                    Settings.state=35;
                    // Symbols still in flight are relaunched as women at every free spin.
                    for(int i=0;i<5;i++)for(int j=0;j<4;j++) if(Settings.reels.smallsymbol[i][j].isFlying()){ Settings.reels.smallsymbol[i][j].reflying(Reels.WOMAN);}

                    Settings.ctFreeGame--;
                    Settings.reels.allStart();
                    Settings.originalWin			=Settings.win;
                    Settings.paid					=0;
                    if (Settings.soundEnabled) Assets.start01.play(1);
                    waittm=rand(100)+50;
                }
                updateElse(touchEvents);
                break;

            case 35:
                if (Settings.reels.chkReelAllStop()){
                    waittm=0;
                    // Adds this spin's result to the running total; win catches up in state 37.
                    Settings.originalWin			+=Settings.reels.hitCheck();
                    Settings.state=36;
                }
                // Same one-reel-per-step stop sequence as the normal game, without the big reel.
                if(waittm<0){
                    if(Settings.reels.isRounding(0)){
                        Settings.reels.rControl(0);
                        reelIntTime=0;
                        return;
                    }
                    for (int n = 1; n < 5; n++) {
                        if (Settings.reels.isRounding(n) && Settings.reels.chkReelStop(n - 1)) {
                            Settings.reels.rControl(n);
                            reelIntTime = 0;
                            return;
                        }
                    }
                }
                updateStopWait(touchEvents);
                break;

            case 36:
                if (waittm<0){

                    // Shows the text and plays the sound only when this spin added to the total.
                    if((Settings.originalWin-Settings.win)>0) dispwin.set("win",1);

                    if (Settings.soundEnabled&&Settings.originalWin-Settings.win!=0){

                        if(Settings.soundEnabled) Assets.pay2.play();

                    }
                    Settings.state=37;

                }
                updateElse(touchEvents);
                break;

            case 37:
                // Counts win up to the running total in 100/10/1 steps, adding each step to
                // datasScatterGame[1].
                if (Settings.originalWin != 0 && Settings.originalWin > Settings.win) {
                    int adddat;

                    if (Settings.originalWin - Settings.win > 1000)
                        adddat = 100;
                    else if (Settings.originalWin - Settings.win > 100)
                        adddat = 10;
                    else
                        adddat = 1;

                    Settings.win = Settings.addSettings(Settings.win, adddat);

                    Settings.datasScatterGame[1] = Settings.addSettings(Settings.datasScatterGame[1], adddat);

                }
                if (Settings.originalWin == 0 || Settings.originalWin <= Settings.win) {
                    dispwin.init();
                    Assets.pay2.stop();

                    // With no games left, pays out from state 38 after about 6.4 s; otherwise the
                    // next spin starts after about 3.2 s.
                    if(Settings.ctFreeGame<=0){
                        Settings.state = 38;

                        if(Settings.win/Settings.bet>5) dispwin.set("WIN",1);

                        waittm = 400;

                    }else{
                        Settings.state = 34;
                        waittm = 200;
                    }

                    Settings.save(game.getFileIO(), game.getContext());
                }
                updateElse(touchEvents);
                break;

            case 38:
                // Pays the whole free-game win into credit, with coins for wins over five bets,
                // then applies the same level-up as the card bonus.
                if (waittm<0) {
                    Assets.bgm6.stop();
                    if (Settings.soundEnabled) Assets.bgm2.play();
                    if (Settings.win != 0 && Settings.win > Settings.paid) {
                        int adddat;

                        if (Settings.win - Settings.paid > 1000)
                            adddat = 100;
                        else if (Settings.win - Settings.paid > 100)
                            adddat = 10;
                        else
                            adddat = 1;

                        Settings.credit = Settings.addSettings(Settings.credit, adddat);
                        Settings.paid = Settings.addSettings(Settings.paid, adddat);
                        coinshowertm++;

                        if (Settings.win / Settings.bet > 5) {
                            if (coinshowertm % 4 == 0)
                                for (int n = 0; n < 100; n++)
                                    if (!dcoin[n].isFlying()) {
                                        dcoin[n].flying(false);
                                        break;
                                    }
                        }
                        if (Settings.soundEnabled) Assets.pay.play(0.1f);
                    }

                    if (Settings.win == 0 || Settings.win <= Settings.paid) {
                        for (int n=0;n<100;n++) if(dcoin[n].isFlying()) return;
                        Settings.state = 39;

                        if(Settings.level<1001){
                            Settings.level++;

                            if(Settings.level>=15&&Settings.level%5==0) Settings.credit = Settings.addSettings(Settings.credit,1000);
                            else if(Settings.level==1001) Settings.credit = Settings.addSettings(Settings.credit,1000000);

                            Settings.feel = 0;

                            if(!newsymbol.isDisping())newsymbol.set(Settings.level);
                            if (Settings.soundEnabled) Assets.hit5.play(1);

                            Settings.save(game.getFileIO(),game.getContext());
                        }
                        waittm = 400;
                    }
                }
                updateElse(touchEvents);
                break;

            case 39:
                // Returns to idle like state 25, and also clears all six cards and every symbol.
                if(waittm<0&&!newsymbol.isDisping()){

                    Settings.state=0;

                    Settings.splash.set();

                    LoadAsset();
                    Assets.bgm2.stop();
                    Assets.bgm5.stop();
                    Assets.bgm6.stop();
                    Assets.bgm7.stop();
                    Assets.bgm8_0.stop();
                    Assets.bgm8_1.stop();
                    Assets.bgm8_2.stop();
                    Assets.bgm8_3.stop();
                    Assets.bgm8_4.stop();
                    for(int i=0;i<6;i++)ctgametarot[i].init();
                    for(int i=0;i<5;i++)for(int j=0;j<4;j++) Settings.reels.smallsymbol[i][j].init();
                    for(int i=0;i<5;i++) Settings.reels.bigsymbol[i].init();
                    Settings.win=0;
                    Settings.paid=0;
                    Settings.originalWin=0;
                    autoFl=false;
                    dispwin.init();
                    bonuseffect.init();
                    Settings.reels.reelClr();
                    Settings.reels.setReelTbl();
                    Settings.save(game.getFileIO(),game.getContext());
                    updateElse(touchEvents);
                }else{
                    updateNewsymbolWait(touchEvents);
                }
                break;

            //ワイルドゲーム
            case 40:

                // Wild setup: music, cleared symbols, five free games and the first spin after
                // about 3.2 s; the background was already loaded by state 100.
                if (Settings.soundEnabled) Assets.bgm7.play();
                for(int i=0;i<5;i++) Settings.reels.bigsymbol[i].init();
                for(int i=0;i<5;i++) for(int j=0;j<4;j++) Settings.reels.smallsymbol[i][j].init();
                Settings.ctFreeGame=5;
                Settings.state=41;

                waittm=200;

                updateElse(touchEvents);
                break;

            case 41:
                if (waittm<0) {
                    Settings.state=42;

                    Settings.ctFreeGame--;
                    Settings.reels.allStart();
                    Settings.originalWin			=Settings.win;
                    Settings.paid					=0;

                    if (Settings.soundEnabled) Assets.start01.play(1);

                    waittm=rand(100)+50;

                    // Small symbols are reset before the random wilds are placed, so wilds from
                    // the previous spin do not stay.
                    for(int i=0;i<5;i++) for(int j=0;j<4;j++) Settings.reels.smallsymbol[i][j].init();
                    for(int i=0;i<5;i++){
                        if(rand(2)==0){
                            // Each reel has a 1-in-2 chance of a wild on a random row 1-3.
                            Settings.reels.smallsymbol[i][rand(3)+1].flying(Reels.WILD);
                        }
                    }
                    if (Settings.soundEnabled) Assets.yokoku4.play(1);
                }
                updateElse(touchEvents);
                break;

            case 42:
                // Like state 35, but the stop sequence honours zenkaiten.
                if (Settings.reels.chkReelAllStop()){
                    waittm=0;
                    Settings.originalWin			+=Settings.reels.hitCheck();
                    Settings.state=43;
                }
                if(waittm<0){
                    if(zenkaiten){
                        if(Settings.reels.bigreel.chkReelAllStop()&&Settings.reels.isRounding(0)){
                            Settings.reels.rZenkaitenControl();
                            return;
                        }
                    }else{
                        if(Settings.reels.isRounding(0)){
                            Settings.reels.rControl(0);
                            reelIntTime=0;
                            return;
                        }
                        for (int n = 1; n < 5; n++) {
                            if (Settings.reels.isRounding(n) && Settings.reels.chkReelStop(n - 1)) {
                                Settings.reels.rControl(n);
                                reelIntTime=0;
                                return;
                            }
                        }
                    }
                }
                updateStopWait(touchEvents);

                break;

            case 43:
                if (waittm<0){

                    if((Settings.originalWin-Settings.win)>0) dispwin.set("win",1);

                    if (Settings.soundEnabled&&Settings.originalWin-Settings.win!=0){

                        if(Settings.soundEnabled) Assets.pay2.play();

                    }
                    Settings.state=44;

                }
                updateElse(touchEvents);
                break;

            case 44:
                if (Settings.originalWin != 0 && Settings.originalWin > Settings.win) {

                    int adddat;

                    if (Settings.originalWin - Settings.win > 1000)
                        adddat = 100;
                    else if (Settings.originalWin - Settings.win > 100)
                        adddat = 10;
                    else
                        adddat = 1;

                    Settings.win = Settings.addSettings(Settings.win, adddat);

                    // datasWildGame[1] totals the wild-game win step by step.
                    Settings.datasWildGame[1] = Settings.addSettings(Settings.datasWildGame[1], adddat);

                }
                if (Settings.originalWin == 0 || Settings.originalWin <= Settings.win) {
                    dispwin.init();
                    Assets.pay2.stop();

                    // The loop and the final payout mirror the scatter game: state 41 for the next
                    // spin, 45 for the payout and 46 for the return to idle.
                    if(Settings.ctFreeGame<=0){
                        Settings.state = 45;

                        if(Settings.win/Settings.bet>5) dispwin.set("WIN",1);

                        waittm = 400;
                    }else{
                        Settings.state = 41;
                        waittm = 200;
                    }
                    Settings.save(game.getFileIO(), game.getContext());
                }
                updateElse(touchEvents);
                break;

            case 45:
                if (waittm<0) {
                    Assets.bgm7.stop();
                    if (Settings.soundEnabled) Assets.bgm2.play();
                    if (Settings.win != 0 && Settings.win > Settings.paid) {
                        int adddat;

                        if (Settings.win - Settings.paid > 1000)
                            adddat = 100;
                        else if (Settings.win - Settings.paid > 100)
                            adddat = 10;
                        else
                            adddat = 1;

                        Settings.credit = Settings.addSettings(Settings.credit, adddat);
                        Settings.paid = Settings.addSettings(Settings.paid, adddat);
                        coinshowertm++;

                        if (Settings.win / Settings.bet > 5) {
                            if (coinshowertm % 4 == 0)
                                for (int n = 0; n < 100; n++)
                                    if (!dcoin[n].isFlying()) {
                                        dcoin[n].flying(false);
                                        break;
                                    }
                        }
                        if (Settings.soundEnabled) Assets.pay.play(0.1f);
                    }

                    if (Settings.win == 0 || Settings.win <= Settings.paid) {
                        for (int n=0;n<100;n++) if(dcoin[n].isFlying()) return;
                        Settings.state = 46;

                        if(Settings.level<1001){
                            Settings.level++;

                            if(Settings.level>=15&&Settings.level%5==0) Settings.credit = Settings.addSettings(Settings.credit,1000);
                            else if(Settings.level==1001) Settings.credit = Settings.addSettings(Settings.credit,1000000);

                            Settings.feel = 0;

                            if(!newsymbol.isDisping())newsymbol.set(Settings.level);
                            if (Settings.soundEnabled) Assets.hit5.play(1);

                            Settings.save(game.getFileIO(),game.getContext());
                        }
                        waittm = 400;
                    }
                }
                updateElse(touchEvents);
                break;

            case 46:
                if(waittm<0&&!newsymbol.isDisping()){

                    Settings.state = 0;
                    Settings.splash.set();

                    LoadAsset();
                    Assets.bgm2.stop();
                    Assets.bgm5.stop();
                    Assets.bgm6.stop();
                    Assets.bgm7.stop();
                    Assets.bgm8_0.stop();
                    Assets.bgm8_1.stop();
                    Assets.bgm8_2.stop();
                    Assets.bgm8_3.stop();
                    Assets.bgm8_4.stop();
                    for(int i=0;i<6;i++)ctgametarot[i].init();
                    for(int i=0;i<5;i++)for(int j=0;j<4;j++) Settings.reels.smallsymbol[i][j].init();
                    for(int i=0;i<5;i++) Settings.reels.bigsymbol[i].init();
                    Settings.win=0;
                    Settings.paid=0;
                    Settings.originalWin=0;
                    autoFl=false;
                    dispwin.init();
                    bonuseffect.init();
                    Settings.reels.reelClr();
                    Settings.reels.setReelTbl();
                    Settings.save(game.getFileIO(),game.getContext());
                    updateElse(touchEvents);
                }else{
                    updateNewsymbolWait(touchEvents);
                }
                break;

            // ビッグボーナスゲーム
            case 50:

                // Big-bonus music cycles with level in blocks of 15: levels 0-14 play bgm8_0,
                // 15-29 play bgm8_1, and so on up to 60-74 with bgm8_4, then 75 starts again at
                // bgm8_0.
                if (Settings.soundEnabled)
                {
                    switch(Settings.level/15%5){
                        case 0:
                            Assets.bgm8_0.play();
                            break;
                        case 1:
                            Assets.bgm8_1.play();
                            break;
                        case 2:
                            Assets.bgm8_2.play();
                            break;
                        case 3:
                            Assets.bgm8_3.play();
                            break;
                        case 4:
                            Assets.bgm8_4.play();
                            break;
                    }
                }

                // Announces the ctSymbol count taken from getCtWomanHit in state 100.
                dispwin.set((Settings.ctSymbol)+"BIG BONUS WIN",1);

                for(int i=0;i<5;i++) Settings.reels.bigsymbol[i].init();
                for(int i=0;i<5;i++) for(int j=0;j<4;j++) Settings.reels.smallsymbol[i][j].init();

                // Five free games; state 51 starts each one after about 3.2 s.
                Settings.ctFreeGame=5;

                Settings.state=51;
                // level % 24 picks the big-bonus pattern. Only 20-23 start with reels 0 and 4
                // flying wilds, which also replaces flBonusKind.
                switch(Settings.level%24){
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        Settings.flBonusKind=Reels.WILD;
                        Settings.reels.bigsymbol[0].flying(Reels.WILD);
                        Settings.reels.bigsymbol[4].flying(Reels.WILD);
                        break;
                }
                waittm=200;

                updateElse(touchEvents);
                break;

            case 51:
                if (waittm<0) {
                    Settings.state=52;
                    // Big symbols still flying are relaunched as flBonusKind, so the wild reels of
                    // patterns 20-23 return on every spin; otherwise flBonusKind is still
                    // Reels.WOMAN from state 100.
                    for(int i=0;i<5;i++) if(Settings.reels.bigsymbol[i].isFlying()){ Settings.reels.bigsymbol[i].reflying(Settings.flBonusKind);}
                    Settings.ctFreeGame--;
                    Settings.reels.allStart();
                    Settings.originalWin			=Settings.win;
                    Settings.paid					=0;

                    if (Settings.soundEnabled) Assets.start01.play(1);

                    waittm=rand(100)+50;

                    // Small symbols fade out, then the pattern for level % 24 adds new ones: 4-7
                    // send one of the codes 2048-16384 to a random row on each reel, 8-11 set
                    // zenkaiten, and 16-19 place four wilds on rows 1 and 3 of reels 1 and 3.
                    // Example: level 29 gives 5, so code 4096.
                    for(int i=0;i<5;i++) for(int j=0;j<4;j++) Settings.reels.smallsymbol[i][j].fadeout();
                    switch(Settings.level%24){
                        default:
                            break;
                        case 4:
                            for(int i=0;i<5;i++){

                                Settings.reels.smallsymbol[i][rand(3)+1].flying(2048);
                            }
                            break;
                        case 5:
                            for(int i=0;i<5;i++){

                                Settings.reels.smallsymbol[i][rand(3)+1].flying(4096);
                            }
                            break;
                        case 6:
                            for(int i=0;i<5;i++){

                                Settings.reels.smallsymbol[i][rand(3)+1].flying(8192);
                            }
                            break;
                        case 7:
                            for(int i=0;i<5;i++){

                                Settings.reels.smallsymbol[i][rand(3)+1].flying(16384);
                            }
                            break;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            zenkaiten=true;
                            break;
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            Settings.reels.smallsymbol[1][1].flying(Reels.WILD);
                            Settings.reels.smallsymbol[1][3].flying(Reels.WILD);
                            Settings.reels.smallsymbol[3][1].flying(Reels.WILD);
                            Settings.reels.smallsymbol[3][3].flying(Reels.WILD);
                            break;
                    }
                }
                updateElse(touchEvents);
                break;

            case 52:
                if (Settings.reels.chkReelAllStop()){
                    waittm=0;
                    Settings.originalWin			+=Settings.reels.hitCheck();
                    Settings.state=53;
                }
                if(waittm<0){
                    // Same stop sequence as the wild game, including zenkaiten.
                    if(zenkaiten){
                        if(Settings.reels.bigreel.chkReelAllStop()&&Settings.reels.isRounding(0)){
                            Settings.reels.rZenkaitenControl();
                            return;
                        }
                    }else{
                        if(Settings.reels.isRounding(0)){
                            Settings.reels.rControl(0);
                            reelIntTime=0;
                            return;
                        }
                        for (int n = 1; n < 5; n++) {
                            if (Settings.reels.isRounding(n) && Settings.reels.chkReelStop(n - 1)) {
                                Settings.reels.rControl(n);
                                reelIntTime = 0;
                                return;
                            }
                        }
                    }
                }

                updateStopWait(touchEvents);

                break;

            case 53:
                if (waittm<0){

                    if((Settings.originalWin-Settings.win)>0) dispwin.set("win",1);

                    if (Settings.soundEnabled&&Settings.originalWin-Settings.win!=0){

                        if(Settings.soundEnabled) Assets.pay2.play();

                    }
                    Settings.state=54;
                }
                updateElse(touchEvents);
                break;

            case 54:
                if (Settings.originalWin != 0 && Settings.originalWin > Settings.win) {
                    int adddat;

                    if (Settings.originalWin - Settings.win > 1000)
                        adddat = 100;
                    else if (Settings.originalWin - Settings.win > 100)
                        adddat = 10;
                    else
                        adddat = 1;

                    Settings.win = Settings.addSettings(Settings.win, adddat);

                    // The big-bonus win is totalled in datasFreeGame[1].
                    Settings.datasFreeGame[1] = Settings.addSettings(Settings.datasFreeGame[1], adddat);

                }
                if (Settings.originalWin == 0 || Settings.originalWin <= Settings.win) {
                    dispwin.init();
                    Assets.pay2.stop();

                    if(Settings.ctFreeGame<=0){
                        Settings.state = 55;

                        if(Settings.win/Settings.bet>5) dispwin.set("WIN",1);

                        waittm = 400;
                    }else{
                        Settings.state = 51;
                        waittm = 200;
                    }

                    Settings.save(game.getFileIO(), game.getContext());
                }
                updateElse(touchEvents);
                break;

            case 55:
                if (waittm<0) {

                    // All five big-bonus tracks are stopped, since any one of them may be playing.
                    Assets.bgm8_0.stop();
                    Assets.bgm8_1.stop();
                    Assets.bgm8_2.stop();
                    Assets.bgm8_3.stop();
                    Assets.bgm8_4.stop();

                    if (Settings.soundEnabled) Assets.bgm2.play();
                    if (Settings.win != 0 && Settings.win > Settings.paid) {
                        int adddat;

                        if (Settings.win - Settings.paid > 1000)
                            adddat = 100;
                        else if (Settings.win - Settings.paid > 100)
                            adddat = 10;
                        else
                            adddat = 1;

                        Settings.credit = Settings.addSettings(Settings.credit, adddat);
                        Settings.paid = Settings.addSettings(Settings.paid, adddat);
                        coinshowertm++;

                        if (Settings.win / Settings.bet > 5) {
                            if (coinshowertm % 4 == 0)
                                for (int n = 0; n < 100; n++)
                                    if (!dcoin[n].isFlying()) {
                                        dcoin[n].flying(false);
                                        break;
                                    }
                        }
                        if (Settings.soundEnabled) Assets.pay.play(0.1f);
                    }
                    if (Settings.win == 0 || Settings.win <= Settings.paid) {
                        for (int n=0;n<100;n++) if(dcoin[n].isFlying()) return;
                        Settings.state = 56;

                        if(Settings.level<1001){
                            Settings.level++;

                            if(Settings.level>=15&&Settings.level%5==0) Settings.credit = Settings.addSettings(Settings.credit,1000);
                            else if(Settings.level==1001) Settings.credit = Settings.addSettings(Settings.credit,1000000);

                            Settings.feel = 0;

                            if(!newsymbol.isDisping())newsymbol.set(Settings.level);
                            if (Settings.soundEnabled) Assets.hit5.play(1);


                            Settings.save(game.getFileIO(),game.getContext());
                        }
                        waittm = 400;
                    }
                }
                updateElse(touchEvents);
                break;

            case 56:
                if(waittm<0&&!newsymbol.isDisping()){

                    Settings.state=0;

                    Settings.splash.set();

                    // Clears ctChanceGame before LoadAsset, whose default branch checks it to
                    // choose the idle background.
                    Settings.ctChanceGame=0;

                    LoadAsset();
                    Assets.bgm2.stop();
                    Assets.bgm5.stop();
                    Assets.bgm6.stop();
                    Assets.bgm7.stop();
                    Assets.bgm8_0.stop();
                    Assets.bgm8_1.stop();
                    Assets.bgm8_2.stop();
                    Assets.bgm8_3.stop();
                    Assets.bgm8_4.stop();
                    for(int i=0;i<6;i++)ctgametarot[i].init();
                    for(int i=0;i<5;i++)for(int j=0;j<4;j++) Settings.reels.smallsymbol[i][j].init();
                    for(int i=0;i<5;i++) Settings.reels.bigsymbol[i].init();

                    Settings.win=0;
                    Settings.paid=0;
                    Settings.originalWin=0;
                    autoFl=false;
                    dispwin.init();
                    bonuseffect.init();
                    Settings.reels.reelClr();
                    Settings.reels.setReelTbl();
                    Settings.save(game.getFileIO(),game.getContext());
                    updateElse(touchEvents);
                }else{
                    updateNewsymbolWait(touchEvents);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Loads the two background pixmaps for the current Settings.state and disposes each old one
     * first. bg1 is drawn at 66,12 under the reels in present, and bg at -88,0 across the whole
     * screen; callers set the state first because the choice depends on it.
     */
    private void LoadAsset(){
	     Graphics g=game.getGraphics();
	     switch(Settings.state){
             // ボーナスゲーム
             case 20:
             case 21:
             case 22:
             case 23:
             case 24:
             case 25:
                 // Card bonus: frame bg.png with scene bgbonus.png.
                 if(Assets.bg!=null)Assets.bg.dispose();        
                 Assets.bg=g.newPixmap("bg.png",Graphics.PixmapFormat.RGB565);
                 if(Assets.bg1!=null)Assets.bg1.dispose();        
                 Assets.bg1=g.newPixmap("bgbonus.png",Graphics.PixmapFormat.RGB565);
             	break;            
              
             // スキャタゲーム・ワイルドゲーム
             case 30:
             case 31:
             case 32:
             case 33:
             case 34:
             case 35:
             case 36:
             case 37:
             case 38:
             case 39:
             case 40:
             case 41:
             case 42:
             case 43:
             case 44:
             case 45:
             case 46:
                 // Scatter and wild games share scene bgnormal1.png with frame bg2.png.
                 if(Assets.bg1!=null)Assets.bg1.dispose();        
                 Assets.bg1=g.newPixmap("bgnormal1.png",Graphics.PixmapFormat.RGB565);
                 if(Assets.bg!=null)Assets.bg.dispose();        
                 Assets.bg=g.newPixmap("bg2.png",Graphics.PixmapFormat.RGB565);
                 break;

             // ビッグボーナスゲーム
             case 50:
             case 51:
             case 52:
             case 53:
             case 54:
             case 55:
             case 56:
                 if(Assets.bg1!=null)Assets.bg1.dispose();
                 // The big-bonus scene changes every 3 levels through five images: level 7 gives 7
                 // / 3 = 2, so bgscatter3.png.
                 switch(Settings.level/3%5){
                 	case 0:
                 		Assets.bg1=g.newPixmap("bgscatter1.png",Graphics.PixmapFormat.RGB565);                        
                         break;
                 	case 1:
                        Assets.bg1=g.newPixmap("bgscatter2.png",Graphics.PixmapFormat.RGB565);                         
                        break;
                 	case 2:
                        Assets.bg1=g.newPixmap("bgscatter3.png",Graphics.PixmapFormat.RGB565);                         
                        break;
                 	case 3:
                        Assets.bg1=g.newPixmap("bgscatter4.png",Graphics.PixmapFormat.RGB565);                         
                        break;
                 	case 4:
                        Assets.bg1=g.newPixmap("bgscatter5.png",Graphics.PixmapFormat.RGB565);
                        break;
					}
                 if(Assets.bg!=null)Assets.bg.dispose();        
                 Assets.bg=g.newPixmap("bg.png",Graphics.PixmapFormat.RGB565);
                 
	     	break;

             default:
	     	// Idle and double-up states use the chance scene during a chance run; otherwise one of
	     	// four scenes changing every 2 levels, with frame bg1.png. Example: level 5 gives 5 /
	     	// 2 % 4 = 2, so bgnormal3.png.
	     	if(Settings.ctChanceGame!=0){
           		 if(Assets.bg1!=null)Assets.bg1.dispose();
               	Assets.bg1=g.newPixmap("bgchance.png",Graphics.PixmapFormat.RGB565);
               	if(Assets.bg!=null)Assets.bg.dispose();
               	Assets.bg=g.newPixmap("bg.png",Graphics.PixmapFormat.RGB565);
           	}else{
	           if(Assets.bg1!=null)Assets.bg1.dispose();
	           
	           switch(Settings.level/2%4){
	                case 0:
	                    Assets.bg1=g.newPixmap("bgnormal1.png",Graphics.PixmapFormat.RGB565);                        
	                    break;
	                case 1:
	                   Assets.bg1=g.newPixmap("bgnormal2.png",Graphics.PixmapFormat.RGB565);                         
	                   break;
	                case 2:
	                   Assets.bg1=g.newPixmap("bgnormal3.png",Graphics.PixmapFormat.RGB565);                         
	                   break;
	                case 3:
	                   Assets.bg1=g.newPixmap("bgnormal4.png",Graphics.PixmapFormat.RGB565);
	                   break;
					}
	           if(Assets.bg!=null)Assets.bg.dispose();        
	           Assets.bg=g.newPixmap("bg1.png",Graphics.PixmapFormat.RGB565);
           
	     	}
     	break;
     }
}


/**
 * Draws the gauge for Settings.feel between two frame pieces from reelcover; the bar grows upward
 * from y 480 to at most 430 px and blinks once full.
 */
public void dispextra(){
	 
		
	Graphics g=game.getGraphics();

	int inter=Settings.feel;
	// Clamped so the bar never passes the 430 px area; 10000 * 430 still fits in an int.
	if(inter>10000) inter=10000;

	int disp_area_h	=430;
	// Example: feel 2500 gives 2500 * 430 / 10000 = 107 px, drawn from y 373.
	int disp_cnt_h	=inter*disp_area_h/10000;

	g.drawPixmap(Assets.reelcover,  18,0,908,0,32,512,32,512);	
	// At 10000 or more the bar shows only while lampMusk / 4 is even, 0.4 s on and 0.4 s off.
	if(Settings.feel>=10000){
		if(lampMusk/4%2==0) g.drawPixmap(Assets.reelcover,29,(480-disp_cnt_h),941,445,11,36,11,disp_cnt_h);	
	}else{
		g.drawPixmap(Assets.reelcover,29,(480-disp_cnt_h),941,445,11,36,11,disp_cnt_h);	
	}
	g.drawPixmap(Assets.reelcover,0,0,954,0,70,512,70,512);	

        		
}

 /**
  * Clears the 1136-wide screen from x -88, draws the scene for the current state group, then the
  * bottom bar, the numbers and the overlays, with the splash last so it covers everything.
  */
 @Override public void present(float deltaTime) {
 
	 Graphics g = game.getGraphics();

    g.drawRect(-88,0, 1136,640, 0xff000000);
	
	 switch(Settings.state){
	 	// ダブルアップ
	 	case 99:
	 	case 10:
	 	case 11:
	 	case 12:
	 	case 13:
	 	case 14:
	 	case 15:

	 		// Double-up layering: scene, reels, line shadows, flying symbols, big reel, lines and
	 		// frame, then the double-up panel on top.
	 		g.drawPixmapBG(Assets.bg1,66,12,0,0,828,420,828,420,255);
			for(int i=0;i<5;i++)Settings.reels.draw(g,i,lampMusk);
			dispHitlineKAGE(g);
			
			for(int i=0;i<5;i++)for(int j=0;j<4;j++)Settings.reels.smallsymbol[i][j].draw(g,i,j);
			for(int i=0;i<5;i++)Settings.reels.bigsymbol[i].draw(g,i);
			Settings.reels.bigreel.draw(g);

			dispHitline(g);
			g.drawPixmap(Assets.bg,-88,0,0,0,1136,960,1136,960);

	 		g.drawPixmap(Assets.basedouble,57,4,0,0,846,440,846,440);

	 		// In state 11 the two choice buttons blink, shown while lampMusk % 8 < 4.
	 		if(Settings.state==11&&lampMusk%8<4){
					g.drawPixmap(Assets.basedouble,640+60,344,243,442,87,70);
					g.drawPixmap(Assets.basedouble,640+156,344,330,442,87,70);
	 		}
	 		
	 		// Numbers are right-aligned in 8 characters: the stake at x 522 and the try count at x
	 		// 164.
	 		drawNumber(g,num2str(Settings.originalWin,8),522,366);
	 		drawNumber(g,num2str(Settings.doubleTry,8),164,366);
	 		
	 		Settings.reels.doubleselectobj.draw(g);
	 		
			dispextra();

	 		g.drawPixmap(Assets.chara,362,405,0,848,55,62);
        	g.drawPixmap(Assets.chara,812,415,55,848,105,62);

	 		g.drawPixmap(Assets.chara,152,400,0,580,535,270);
	 		g.drawPixmap(Assets.chara,172,380,0,0,400,280);

	 		break;

	 	// ビッグボーナスゲーム
	 	case 50:
	 	case 51:
	 	case 52:
	 	case 53:
	 	case 54:
	 	case 55:
	 	case 56:

			// The big bonus draws the frame before the reels, so reels and symbols appear over it.
			g.drawPixmapBG(Assets.bg1,66,12,0,0,828,420,828,420,255);
			g.drawPixmap(Assets.bg,-88,0,0,0,1136,960,1136,960);

			for(int i=0;i<5;i++)Settings.reels.draw(g,i,lampMusk);
			dispHitlineKAGE(g);
			
			for(int i=0;i<5;i++)for(int j=0;j<4;j++)Settings.reels.smallsymbol[i][j].draw(g,i,j);
			for(int i=0;i<5;i++)Settings.reels.bigsymbol[i].draw(g,i);
			Settings.reels.bigreel.draw(g);

			dispHitline(g);
			
			// Reel cover alpha alternates between 200 and 255 every 100 ms.
			g.drawPixmapRL(Assets.reelcover,30,-10,0,0,900,475,900,475,200+(lampMusk%2)*55);

			dispextra();

	 		g.drawPixmap(Assets.chara,-40,320,0,580,535,270);
	 		g.drawPixmap(Assets.chara,-20,300,0,0,400,280);
	 		g.drawPixmap(Assets.chara,680,330,0,280,410,300);


	 		// The free-game title fades from alpha 255 down to 115 over each 0.8 s cycle; the
	 		// remaining games follow as two large digits.
	 		g.drawPixmapRL(Assets.bigwin,50,-20,0,135,302,60,453,90,255 - (lampMusk%8)*20);
	 		drawFreegame(g,num2str(Settings.ctFreeGame,2),500,0);

	 		break;	 		

	 	// ボーナスゲーム
	 	case 20:
	 	case 21:
	 	case 22:
	 	case 23:
	 	case 24:
	 	case 25:
			// Card bonus: the three cards sit between scene and frame, and no reels are drawn.
			g.drawPixmapBG(Assets.bg1,66,12,0,0,828,420,828,420,255);
			for(int i=0;i<3;i++)tarotcard[i].draw(g,i);
			g.drawPixmap(Assets.bg,-88,0,0,0,1136,960,1136,960);
			dispextra();
	 		break;

	 	// ワイルドゲーム
	 	case 40:
	 	case 41:
	 	case 42:
	 	case 43:
	 	case 44:
	 	case 45:
	 	case 46:

			g.drawPixmapBG(Assets.bg1,66,12,0,0,828,420,828,420,255);
			for(int i=0;i<5;i++)Settings.reels.draw(g,i,lampMusk);
			dispHitlineKAGE(g);
			
			for(int i=0;i<5;i++)for(int j=0;j<4;j++)Settings.reels.smallsymbol[i][j].draw(g,i,j);
			for(int i=0;i<5;i++)Settings.reels.bigsymbol[i].draw(g,i);
			Settings.reels.bigreel.draw(g);

			dispHitline(g);
			
			g.drawPixmap(Assets.bg,-88,0,0,0,1136,960,1136,960);
			
			dispextra();

	 		g.drawPixmap(Assets.chara,362,405,0,848,55,62);
        	g.drawPixmap(Assets.chara,812,415,55,848,105,62);

	 		g.drawPixmap(Assets.chara,152,400,0,580,535,270);
	 		g.drawPixmap(Assets.chara,172,380,0,0,400,280);

	 		g.drawPixmapRL(Assets.bigwin,50,-20,0,135,302,60,453,90,255 - (lampMusk%8)*20);
	 		drawFreegame(g,num2str(Settings.ctFreeGame,2),500,0);
	 		
	 		break;

	 	// スキャタゲーム
	 	case 30:
	 	case 31:
	 	case 32:
	 	case 33:
	 	case 34:
	 	case 35:
	 	case 36:
	 	case 37:
	 	case 38:
	 	case 39:
	 		// States 30-33 draw only the six cards in the scene area.
	 		if(Settings.state>=30&&Settings.state<=33){
	 			for(int i=0;i<6;i++)ctgametarot[i].draw(g,i);
	 			break;
	 		}

			g.drawPixmapBG(Assets.bg1,66,12,0,0,828,420,828,420,255);
			for(int i=0;i<5;i++)Settings.reels.draw(g,i,lampMusk);
			dispHitlineKAGE(g);
			
			for(int i=0;i<5;i++)for(int j=0;j<4;j++)Settings.reels.smallsymbol[i][j].draw(g,i,j);
			for(int i=0;i<5;i++)Settings.reels.bigsymbol[i].draw(g,i);
			Settings.reels.bigreel.draw(g);

			dispHitline(g);
			
			g.drawPixmap(Assets.bg,-88,0,0,0,1136,960,1136,960);
			
			dispextra();

	 		g.drawPixmap(Assets.chara,362,405,0,848,55,62);
        	g.drawPixmap(Assets.chara,812,415,55,848,105,62);

	 		g.drawPixmap(Assets.chara,152,400,0,580,535,270);
	 		g.drawPixmap(Assets.chara,172,380,0,0,400,280);

	 		g.drawPixmapRL(Assets.bigwin,50,-20,0,135,302,60,453,90,255 - (lampMusk%8)*20);
	 		drawFreegame(g,num2str(Settings.ctFreeGame,2),500,0);
	 		
	 		break;

	 	default:
		 	// Chance run: frame before reels, the reel cover on top and a fading label at the
		 	// bottom.
		 	if(Settings.ctChanceGame!=0){
				g.drawPixmapBG(Assets.bg1,66,12,0,0,828,420,828,420,255);
				g.drawPixmap(Assets.bg,-88,0,0,0,1136,960,1136,960);
				for(int i=0;i<5;i++)Settings.reels.draw(g,i,lampMusk);
				dispHitlineKAGE(g);

				for(int i=0;i<5;i++)for(int j=0;j<4;j++)Settings.reels.smallsymbol[i][j].draw(g,i,j);
				for(int i=0;i<5;i++)Settings.reels.bigsymbol[i].draw(g,i);
				Settings.reels.bigreel.draw(g);
				
				dispHitline(g);
				
		 		g.drawPixmap(Assets.reelcover,30,-10,0,0,900,475);

	 			dispextra();

	 		g.drawPixmap(Assets.chara,-40,320,0,580,535,270);
	 		g.drawPixmap(Assets.chara,-20,300,0,0,400,280);
	 		g.drawPixmapRL(Assets.bigwin,500,453,0,975,302,55,453,82,255 - (lampMusk%8)*20);

	 		}else{
				// Normal play: the genie is drawn behind the reels and the pot in front of the
				// frame.
				g.drawPixmapBG(Assets.bg1,66,12,0,0,828,420,828,420,255);
				genie.draw(g);
				for(int i=0;i<5;i++)Settings.reels.draw(g,i,lampMusk);
				dispHitlineKAGE(g);
				
				for(int i=0;i<5;i++)for(int j=0;j<4;j++)Settings.reels.smallsymbol[i][j].draw(g,i,j);
				for(int i=0;i<5;i++)Settings.reels.bigsymbol[i].draw(g,i);
				Settings.reels.bigreel.draw(g);

				dispHitline(g);
				g.drawPixmap(Assets.bg,-88,0,0,0,1136,960,1136,960);
				pot.draw(g);

				dispextra();
				
				// At levels above 10 that are multiples of 5, this sprite moves from x 362 to x
				// 62.
				if(Settings.level>10&&Settings.level%5==0){
					g.drawPixmap(Assets.chara,62,405,0,848,55,62);
				}else{
					g.drawPixmap(Assets.chara,362,405,0,848,55,62);
				}
	        		g.drawPixmap(Assets.chara,812,415,55,848,105,62);
		 		g.drawPixmap(Assets.chara,152,400,0,580,535,270);
		 		g.drawPixmap(Assets.chara,172,380,0,0,400,280);

	 			
	 		}
	 		
	 		break;
	 }

    // Bottom bar first, then the buttons, each shown under the same conditions the touch handlers
    // use.
    g.drawPixmap(Assets.reelcover,5,640-125,0,516,950,120);

    // The button strip appears only in the idle or ready state while no level-up symbol shows.
    if((Settings.state==0||Settings.state==1)&&!newsymbol.isDisping()){
        
        g.drawPixmap(Assets.reelcover,5,640-80,0,636,480,75);

    }
    if((Settings.win-Settings.paid)!=0&&
		(Settings.state==0||Settings.state==1)&&!newsymbol.isDisping()
		&&Settings.ctChanceGame==0)
    {
        g.drawPixmap(Assets.reelcover,485,640-80,480,636,130,75);
        
    }
    if(autoFl){

        g.drawPixmap(Assets.reelcover,615,640-80,610,636,114,75);
        
    }
    if((Settings.state==0||Settings.state==1)&&!newsymbol.isDisping()&&Settings.ctChanceGame==0){
		// The bet button shows when a press would reset an armed bet to the minimum, or when
		// credit plus win covers one more step and bet is below _BET_MAX.
		if((betInit&&Settings.bet>Settings._BET_MIN)||(Settings.credit+Settings.win>=Settings.bet+Settings._BET_MIN && Settings.bet<Settings._BET_MAX)){
	        g.drawPixmap(Assets.reelcover,615+114,640-80,724,636,98,75);
	        
		}
	        
	}
	// The spin button blinks while state 1 waits for the player.
	if((lampMusk%8)<4&&Settings.state==1){
        
        g.drawPixmap(Assets.reelcover,737+90,640-80,822,636,138,75);
        
	}

    Settings.credithelpup.draw(g);
    // Widths: credit 8, bet 3, unpaid win 8 and level 4 characters, where unpaid win is win minus
    // paid.
    drawNumber(g,num2str(Settings.credit,8),290,640-114);
    drawNumber(g,num2str(Settings.bet,3),617,640-114);
    drawNumber(g,num2str(Settings.win - Settings.paid,8),773,640-114);
    drawNumber(g,num2str(Settings.level, 4), 72, 640 - 114);
    
    bonuseffect.draw(g);
	afterfairy.draw(g);

    displatsgame.draw(g);
    
    for(int n=0;n<100;n++)dcoin[n].draw(g);

    newsymbol.draw(g);

    bigwin.draw(g);

    Settings.splash.draw(g);
	
 
 }
 public void dispHitline(Graphics g){
	 	 if (Settings.win + Settings.originalWin != 0&&Settings.reels.linenum!=0) {

			 // Wraps the 300 ms counter back to the first winning line.
			 if (hitlinedisp_pt >= Settings.reels.linenum) {
				 hitlinedisp_pt = 0;

			 }

			 // 表示するヒットラインを選ぶ
			 int lineNo = 0;
			 int hitCount = 0;
			 for (; lineNo < 25; lineNo++) {

				 if ((Settings.reels.line[lineNo][2] | Settings.reels.line[lineNo][3] | Settings.reels.line[lineNo][4]) == 0)
					 continue;
				 if (hitCount >= hitlinedisp_pt) {
					 break;

				 }
				 hitCount++;
			 }
			 for (int i = 0; i < 4; i++) {
				 // Four segments join the centres of neighbouring reels at x = 142 + 168i and y =
				 // 115 + (row - 1) * 110, coloured by line number.
				 g.drawLine(lineZahyo[i][0] + ZW / 2, lineZahyo[i][1] + 100 + (tbl_hitchk_pos[lineNo][i] - 1) * 110, lineZahyo[i + 1][0] + ZW / 2, lineZahyo[i + 1][1] + 100 + (tbl_hitchk_pos[lineNo][i + 1] - 1) * 110, tbl_color[lineNo]);

			 }

	 }
 }
 
 /**
  * Draws the same line as dispHitline 5 px lower in faint grey, as a shadow; present calls it
  * before the symbols, so it is the first to wrap hitlinedisp_pt.
  */
 public void dispHitlineKAGE(Graphics g){
	 	

	 	 if (Settings.win + Settings.originalWin != 0&&Settings.reels.linenum!=0) {

			 if (hitlinedisp_pt >= Settings.reels.linenum) {
				 hitlinedisp_pt = 0;

			 }

			 // 表示するヒットラインを選ぶ
			 int lineNo = 0;
			 int hitCount = 0;
			 for (; lineNo < 25; lineNo++) {

				 if ((Settings.reels.line[lineNo][2] | Settings.reels.line[lineNo][3] | Settings.reels.line[lineNo][4]) == 0)
					 continue;
				 if (hitCount >= hitlinedisp_pt) {
					 break;

				 }
				 hitCount++;
			 }

			 for (int i = 0; i < 4; i++) {
				 g.drawLine(lineZahyo[i][0] + ZW / 2, lineZahyo[i][1] + 105 + (tbl_hitchk_pos[lineNo][i] - 1) * 110, lineZahyo[i + 1][0] + ZW / 2, lineZahyo[i + 1][1] + 105 + (tbl_hitchk_pos[lineNo][i + 1] - 1) * 110, Color.argb(32,64,64,64));

			 }

	 	}
 }


	/**
	 * Draws a string of digits and spaces from the digit strip in reelcover at y 471; each glyph
	 * is 19x23 at source x 18 * digit and the pen advances 18 px per character, a space only
	 * advancing. Example: '7' is taken from source x 126.
	 */
	public void drawNumber(Graphics g,String s,int dstx,int y){

		for(int i=0,len=s.length();i<len;i++){
			int a=s.charAt(i);
			if(a==' '){ dstx+=18;continue; }
			a-='0';
			g.drawPixmap(Assets.reelcover,dstx,y,18*a,471,19,23,19,23);
			dstx+=18;
		}	 
	}


	
	/**
	 * Draws digits from the numberbig sheet, 7 glyphs of 126x150 per row, shrunk to 42x50 and
	 * faded with lampMusk; digits advance 36 px and spaces 18. Example: '9' is column 2 of row 1,
	 * source (252, 150).
	 */
	public void drawFreegame(Graphics g,String s,int dstx,int y){

		for(int i=0,len=s.length();i<len;i++){
			int a=s.charAt(i);
			if(a==' ')	{dstx+=18;continue;}
			else {
				a-='0';
				g.drawPixmapRL(Assets.numberbig,dstx,y,(a%7)*126,(a/7)*150,126,150,42,50,255 - (lampMusk%8)*20);
				dstx+=36;
			}
		}	 
	}

	/**
	 * Left-pads with spaces to keta characters; longer numbers are returned whole. Example:
	 * num2str(42, 8) gives six spaces followed by 42.
	 */
	public String num2str(int num, int keta) {
		String str = "" + num;
		for (; str.length() < keta;) {
			str = " " + str;
		}
		return str;
	}

 /**
  * One generator shared by all instances, since it is static.
  */
 private static Random rand=new Random() ;

	/**
	 * Returns 0 to n - 1: the unsigned shift drops the sign bit, so the remainder is never
	 * negative. n must be positive, because % 0 throws ArithmeticException.
	 */
	private static int rand(int n){
  		return (rand.nextInt()>>>1)%n;
  	}

	/**
	 * Bet button: an armed betInit first resets bet to _BET_MIN; otherwise bet rises by _BET_MIN
	 * when credit plus win covers the new bet. Going past _BET_MAX wraps back to the minimum, so
	 * repeated presses cycle.
	 */
	private void addBet(){
		if(betInit){
			betInit = false;
			if(Settings.bet!=Settings._BET_MIN){
				Settings.bet = Settings._BET_MIN;
				if (Settings.soundEnabled) Assets.se01.play(1);
			}
		}else{
			if(Settings.credit+Settings.win>=Settings.bet+Settings._BET_MIN){
				Settings.bet=Settings.addSettings(Settings.bet, Settings._BET_MIN);
				if (Settings.soundEnabled) Assets.se01.play(1);
			}
		}
		// Keeps bet in range; a value above _BET_MAX becomes _BET_MIN, not _BET_MAX.
		if(Settings.bet<Settings._BET_MIN) Settings.bet = Settings._BET_MIN;			
		if(Settings.bet>Settings._BET_MAX) Settings.bet = Settings._BET_MIN;			
	}

 /**
  * Stops every music track and both payout loops; resume restarts the track that fits the state.
  */
 @Override public void pause() {
     Assets.bgm1.stop();
     Assets.bgm2.stop();
     Assets.bgm3.stop();
     Assets.bgm4.stop();
     Assets.bgm5.stop();
     Assets.bgm6.stop();
     Assets.bgm7.stop();
     Assets.bgm8_0.stop();
     Assets.bgm8_1.stop();
     Assets.bgm8_2.stop();
     Assets.bgm8_3.stop();
     Assets.bgm8_4.stop();

     Assets.pay1.stop();
	 Assets.pay2.stop();
}
/**
 * Restores the screen after a pause: splash, backgrounds reloaded for the current state, betInit
 * armed, flying symbols restarted, and the music of the state group.
 */
@Override public void resume() {
	 Settings.splash.set();
  	 LoadAsset();

     if(Settings.bet!=Settings._BET_MIN) betInit=true;

 	 // Each flying symbol is relaunched with its stored type, so its animation starts again.
 	 for(int i=0;i<5;i++)for(int j=0;j<4;j++)if(Settings.reels.smallsymbol[i][j].isFlying()){ Settings.reels.smallsymbol[i][j].reflying(Settings.reels.smallsymbol[i][j].type); }
     for(int i=0;i<5;i++)if(Settings.reels.bigsymbol[i].isFlying()){ Settings.reels.bigsymbol[i].reflying(Settings.reels.bigsymbol[i].type); }
 	switch(Settings.state){
	// States not listed, such as idle, the payouts and the ends of the feature games, restart the
	// chance music only during a chance run.
	default:
		if(Settings.ctChanceGame!=0){
		 if(Settings.soundEnabled) Assets.bgm5.play();
	     }
	break;
 	// Double-up states 10-15 resume bgm3; 99 is not among them.
 	case 10:
 	case 11:
 	case 12:
 	case 13:
 	case 14:
 	case 15:
        	 if(Settings.soundEnabled) Assets.bgm3.play();
 		break;
 	// Big-bonus states 50-54 pick the track by level / 15 % 5, as state 50 does.
 	case 50:
 	case 51:
 	case 52:
 	case 53:
 	case 54:
        	 if(Settings.soundEnabled){
 			 switch(Settings.level/15%5){
            	case 0:
            		Assets.bgm8_0.play();
            		break;
            	case 1:
            		Assets.bgm8_1.play();
            		break;
            	case 2:
            		Assets.bgm8_2.play();
            		break;
            	case 3:
            		Assets.bgm8_3.play();
            		break;
            	case 4:
            		Assets.bgm8_4.play();
            		break;
     			}
 		}
		break;
 	// Scatter states 30-37 resume bgm6, wild states 40-44 bgm7, and card-bonus states 20-23 bgm5.
 	case 30:
 	case 31:
	case 32:
	case 33:
	case 34:
	case 35:
	case 36:
	case 37:
        	 if(Settings.soundEnabled) Assets.bgm6.play();
		break;
 	case 40:
 	case 41:
 	case 42:
 	case 43:
 	case 44:
        	 if(Settings.soundEnabled) Assets.bgm7.play();
		break;	
 	case 20:
 	case 21:
 	case 22:
 	case 23:
        if(Settings.soundEnabled) Assets.bgm5.play();            
		break;
	 }

}
 /**
  * Stops the same tracks as pause.
  */
 @Override public void dispose() {
	Assets.bgm1.stop();
	Assets.bgm2.stop();
	Assets.bgm3.stop();
	Assets.bgm4.stop();
	Assets.bgm5.stop();
	Assets.bgm6.stop();
	Assets.bgm7.stop();
	Assets.bgm8_0.stop();
	Assets.bgm8_1.stop();
	Assets.bgm8_2.stop();
	Assets.bgm8_3.stop();
	Assets.bgm8_4.stop();

	Assets.pay1.stop();
	Assets.pay2.stop();
 }
}
