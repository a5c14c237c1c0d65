/*
 * Runs the credit shop screen. Each update ticks the shared free-credit helper and splash and then
 * handles touches. present draws the shop with either a blinking free-credit button or a countdown
 * to the next free grant. Tapping the free button once its time has passed adds 500 credits,
 * schedules the next grant four hours later and saves. Tapping one of five packs starts a purchase
 * through game.onBuyButtonClicked and returns to GameScreen, as do taps on the side strips. resume
 * loads the shop image and starts bgm1, and dispose stops the music and frees the image.
 */
package dp.android.NightsOfArabian;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class CoinshopScreen extends Screen
{
    int delay=0;

	public CoinshopScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		Settings.credithelpup.move(game);
		delay++;

		Settings.splash.move();

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		int len = touchEvents.size();
		
		for(int i = 0; i < len; i++)
		{
			Input.TouchEvent event = touchEvents.get(i);
			if(event.type == Input.TouchEvent.TOUCH_DOWN)
			{
				if(inBounds(event, 0, 0, 80, 640) || inBounds(event, 880, 0, 80, 640))
				{
					game.setScreen(new GameScreen(game));
					if(Settings.soundEnabled)Assets.se02.play(1.0f);
					return;
				}
				else if(inBounds(event, 88+109, 150, 160, 195))
				{
					long now = System.currentTimeMillis();
					// Credits are granted only after nextservicetime has passed; it then moves
					// 14,400,000 ms (four hours) ahead and is saved at once.
					if(now-Settings.nextservicetime> 0){
						Settings.credit+=500;
						Settings.nextservicetime = now + (1000*60*60*4);
						if(Settings.soundEnabled)Assets.pay.play(1.0f);
						Settings.save(game.getFileIO(),game.getContext());
						return;
					}
				}
				else if(inBounds(event, 88+314, 150, 160, 195))
				{
					game.onBuyButtonClicked(Consts.SKU_1);
	 					game.setScreen(new GameScreen(game));
					return;
				}
				else if(inBounds(event, 88+519, 150, 160, 195))
				{
					game.onBuyButtonClicked(Consts.SKU_2);
	 					game.setScreen(new GameScreen(game));
					return;
				}
				else if(inBounds(event, 88+109, 360, 160, 195))
				{
					game.onBuyButtonClicked(Consts.SKU_3);
	 					game.setScreen(new GameScreen(game));
					return;
				}
				else if(inBounds(event, 88+314, 360, 160, 195))
				{
					game.onBuyButtonClicked(Consts.SKU_4);
	 					game.setScreen(new GameScreen(game));
					return;
				}
				else if(inBounds(event, 88+519, 360, 160, 195))
				{
					game.onBuyButtonClicked(Consts.SKU_5);
	 					game.setScreen(new GameScreen(game));
					return;
				}
			}
		}
	}

	// x is shifted by the 88 pixel margin of the background
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width,int height) {
		x += 88;
		// A touch must lie strictly inside, and the last pixel of each width and height also
		// counts as outside.
		return event.x > x && event.x < x + width-1 && event.y > y&& event.y < y + height-1;
	}
    public void present(float deltaTime)
    {
        Graphics g = game.getGraphics();
		int s = 0;
        g.drawPixmap(Assets.datasbase,0-88,s,0,0,1137-s,641-s,1136,640);

        long now = System.currentTimeMillis();
        if(now-Settings.nextservicetime > 0){
        	// delay%40 > 10 shows the button for 29 of every 40 frames, making it blink.
        	if(delay%40 > 10){
        		g.drawPixmap(Assets.basedouble,201,210,583,443,150,120);
        	}
        }else{
	        	g.drawPixmap(Assets.basedouble,201,210,731,443,150,120);
       		long ms = Settings.nextservicetime - now;
       		// A wait longer than the four-hour period, as after the device clock moves back,
       		// resets the timer to now and saves it, so the grant can be taken at once.
       		if(ms > 60*60*1000*4){
       			Settings.nextservicetime=now;
       			Settings.save(game.getFileIO(),game.getContext());
       			ms=0;
       		}
	        // 3,725,000 ms gives 3725 s, then ss 5, mm 2 and hh 1, shown as 01:02:05.
	        long ms1 = ms / 1000;
	        long ss1 = ms1 % 60;
	        ms1 = ms1 / 60;
	        long mm1 = ms1 % 60;
	        ms1 = ms1 / 60;
	        long hh1 = ms1;
	        String str=num2str((int)hh1,2) + ":" + num2str((int)mm1,2)+ ":" + num2str((int)ss1,2);
	        drawNextTime(g,str	,102	, 145 ,8,14);

        }
	Settings.splash.draw(g);
    }


    public void drawNextTime(Graphics g2d, String num, int x, int y, int w, int h)
	{
		// Positions are given at half scale and doubled; glyphs come from the reelcover strip at y
		// 471, 18 apart, with ':' at offset 180.
		x = x*2;
		y = y*2;
		for(int i=0,imax=num.length(); i<imax; i++)
		{
			char c = num.charAt(i);
			int of = (c-48)*18;
			if(c==':')of=180;
			g2d.drawPixmap(Assets.reelcover, x, y, of, 471, 19, 23, 19 , 23);
			x+=18;
		}
	}

	public String num2str(int n,int k)
	{
		String str = ""+n;
		while(str.length()<k){str="0"+str;}
		return str;
	}


	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		Graphics g = game.getGraphics();
		Settings.splash.set();
		if( Assets.datasbase!=null) Assets.datasbase.dispose();
		Assets.datasbase = g.newPixmap("creditshop.png", Graphics.PixmapFormat.RGB565);

		Assets.bgm1.stop();
		Assets.bgm2.stop();
		Assets.bgm3.stop();
		Assets.bgm4.stop();
		Assets.bgm5.stop();
		Assets.bgm6.stop();
		Assets.bgm7.stop();
		Assets.pay1.stop();
		Assets.pay2.stop();
		if(Settings.soundEnabled) Assets.bgm1.play();
	}

	@Override
	public void dispose() {
		Assets.bgm1.stop();
		Assets.bgm2.stop();
		Assets.bgm3.stop();
		Assets.bgm4.stop();
		Assets.bgm5.stop();
		Assets.bgm6.stop();
		Assets.bgm7.stop();
		Assets.pay1.stop();
		Assets.pay2.stop();
		if( Assets.datasbase!=null) {
			Assets.datasbase.dispose();
			Assets.datasbase=null;
		}
	}
}
