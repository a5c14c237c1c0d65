/*
 * Shows a three-way choice and, on touch-down, starts GameScreen with Settings.selectGirl set to
 * 0, 1 or 2. Choices 1 and 2 need Settings.level above 0 and above 1. Each present() draws a
 * status overlay from Settings counters (streak bars, collected pictures, level gauge and number)
 * and then the shared splash. resume() starts bgm5 and dispose() stops it.
 */
package dp.android.NightsOfArabian;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class SelectScreen extends Screen {
	int pat;
	int lampMusk;
	int delay;
	private int[][] sizetbl={
			{165,480},
			{190,480},
			{159,480},
			{0  ,  0}
		};
	public SelectScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		//LAMP anime
		delay++;
		// lampMusk steps every second update, while pat steps every update.
		if(delay%2==0) lampMusk++;
		pat++;
		//UPDATE SPLASH
		Settings.credithelpup.move(game);
		Settings.splash.move();

		//TOUCH
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			//touch down only
			if(event.type != Input.TouchEvent.TOUCH_DOWN) continue;

			//START
            if(inBounds(event, 76, 74, 131, 75 ))
            {
            	// The three areas are spaced 141 px to the right and 29 to 30 px down from each
            	// other. The first always works; the others do nothing unless their level check
            	// passes.
            	Settings.selectGirl = 0;
            	game.setScreen(new GameScreen(game));
            	if(Settings.soundEnabled) Assets.se02.play(1);
            	return ;
            }
            if(inBounds(event, 217, 103, 131, 75 ))
            {
            	if(Settings.level > 0){
                	Settings.selectGirl = 1;
                	game.setScreen(new GameScreen(game));
                	if(Settings.soundEnabled) Assets.se02.play(1);
                	return ;
            	}
            }
            if(inBounds(event, 358, 133, 131, 75 ))
            {
            	if(Settings.level > 1){
                	Settings.selectGirl = 2;
                	game.setScreen(new GameScreen(game));
                	if(Settings.soundEnabled) Assets.se02.play(1);
                	return ;
            	}
            }
          }			
            
       
	}

    private boolean inBounds(Input.TouchEvent event, int x, int y, int width,
            int height) {

		// Uses the same 88 px shift and exclusive edges as the other screens. For example, area
		// (76, 74, 131, 75) accepts event.x 165..293 and y 75..147.
		x+=88;

		if(event.x > x && event.x < x + width - 1
				&& event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
    }

	public void dispextra() {

		int i;
		// Eight bar slots sit 17 px apart, from y 187 (i=0) up to y 68 (i=7). Each slot is drawn
		// empty, then the first ctHitContinue slots are overdrawn from source x 541, so the streak
		// fills from the bottom up. Picture icons are placed 27 px apart from x 72 on y 220.
		Graphics g = game.getGraphics();
		long ct=System.currentTimeMillis()/(60*60*1000);

		//COVER
		g.drawPixmap(Assets.reelcover  ,  7,   5, 483, 104, 43, 43);		
		g.drawPixmap(Assets.reelcover  ,333,   5, 483, 104, 43, 43);
		g.drawPixmap(Assets.reelcover  ,381,   5, 483, 104, 43, 43);
		g.drawPixmap(Assets.reelcover  ,429,   5, 483, 104, 43, 43);

		//自己最高連チャン
		for(i=0;i<8;i++)	g.drawPixmap(Assets.reelcover  ,459,		(7-i)*17+68	, 529, (7-i)*17+68, 13, 16);
		
		//現在連チャン
		for(i=0;i<Settings.ctHitContinue;i++)	g.drawPixmap(Assets.reelcover  ,459,		(7-i)*17+68	, 541, (7-i)*17+68, 13, 16);
		//今までのレア（オリコン＆1000毎)
		for(i=0;i<12;i++)	if(Settings.compHitPicture[i] != 0) g.drawPixmap(Assets.reelcover  ,i*27+72,		220, 9,366,27,20);

		//level gauge, 170px high, full at level 2
		int gauge=(Settings.level==2?50000:(Settings.datasNormal[2]+Settings.datasDouble[8]+Settings.datasBonusGame[1]+Settings.datasScatterGame[1]+Settings.datasWildGame[1]+Settings.datasFreeGame[1])%50000)*170/50000;
		// Below level 2 the six counters are summed, wrapped at 50000 and scaled to 0..169 px. A
		// sum of 25000 gives 85, drawn from y 135 down to 220, so the gauge grows upward.
		g.drawPixmap(Assets.reelcover  ,11    ,220-gauge, 0,366, 9, 3, 9, gauge);
		// The level shows as level+1, padded to two characters.
		drawNumber(g, num2str(Settings.level+1,2),30,224);
	}       
	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		dispextra();	//表示更新

		//SPLASH
		Settings.splash.draw(g);
	}

	//数字表示用drawNumber
	public void drawNumber(Graphics g,String szStr,int x,int y) {
		int i =0;
		int sslen=szStr.length();
		for(i=0; i<sslen; i++) {
			// Spaces (code 32) draw nothing but still advance 9 px. Digits map by char-48 to a
			// glyph at source x digit*9+35, so '7' reads from x 98.
			int sNum = szStr.charAt(i);
			if(sNum!=32){
				sNum-=48;
				g.drawPixmap(Assets.reelcover,	x, y,
						sNum*9+35, 366, 10, 15,10,15);
			}
			x+=9;
		}
	}
	//数文字変換num2str
	public String num2str(int i,int len) {
		// Left-pads with spaces up to len, and longer numbers are kept whole. For example,
		// num2str(3,2) gives " 3".
		String szStr = "" + i;
		for(; szStr.length() < len;)
			szStr = " " + szStr;
		return szStr;
	}

	@Override
	public void resume() {
		Settings.splash.set();
		
		//SOUNDcheck
        if(Settings.soundEnabled) Assets.bgm5.play();
		
	}
	
	@Override
	public void pause() {
	}

	@Override
	public void dispose() {
		Assets.bgm5.stop();
	}

}
