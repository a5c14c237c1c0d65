/*
 * Shows a page of store links to other apps over a full-screen background, and goes back to
 * GameScreen when either side edge is tapped. resume() loads the background into the shared
 * Assets.datasbase and restarts the menu music. update() turns each touch-down into either a
 * screen change or a store intent. present() draws the background, two banners and the splash
 * overlay every frame. dispose() frees the background and sets the shared field to null, so the
 * next LoadAsset has nothing to dispose.
 */
package dp.android.NightsOfArabian;

import android.content.Intent;
import android.net.Uri;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class OtherAppScreen extends Screen {
	/**
	 * resume() resets this to 0. A tap on either edge moves it to -1 or 1, and any value other
	 * than 0 leaves the screen.
	 */
	int page=0;

	public OtherAppScreen(Game game) {
		super(game);
    }

private void LoadAsset(int pat) {
	// Any bitmap already in Assets.datasbase is freed before the new one is loaded, so repeated
	// resume() calls replace the background rather than pile up copies. RGB565 keeps no alpha,
	// which suits an opaque background.
	Graphics g = game.getGraphics();


	//LOAD BACK
	if(Assets.datasbase!=null) Assets.datasbase.dispose();
	Assets.datasbase = g.newPixmap("other.png", Graphics.PixmapFormat.RGB565);
	}

	@Override
	public void update(float deltaTime) {
		Settings.credithelpup.move(game);
		Settings.splash.move();

		//TOUCH
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        // Each touch-down is checked against the edge strips first, then the two link columns.
        // Every hit that changes screen or starts an activity returns at once, so any later events
        // in this batch are dropped.
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            //touch down
            if(event.type == Input.TouchEvent.TOUCH_DOWN) {
            	// Left strip: after the 88 px shift, event.x 89..146 and y 1..638 count. page goes
            	// from 0 to -1, so this tap always leaves for GameScreen and plays se02.
            	if(inBounds(event, 0,   0, 60,640)) {
            		page--;
            		if (page < 0) {
            			page = 0;
            			game.setScreen(new GameScreen(game));
            			if(Settings.soundEnabled) Assets.se02.play(1);
            			return;
            		}
            		if(Settings.soundEnabled) Assets.se01.play(1);
            	}
            	// Right strip: event.x 989..1046. page goes from 0 to 1, which also leaves for
            	// GameScreen.
            	if(inBounds(event, 900,   0, 60,640)) {
            		page++;
            		if (page > 0) {
            			page = 0;
            			game.setScreen(new GameScreen(game));
            			if(Settings.soundEnabled)	Assets.se02.play(1);
            			return;
            		}
            		if(Settings.soundEnabled) Assets.se01.play(1);
            	}

            	// Left column: seven links at y 120, 180 and so on up to 540, 60 px apart, 55 high
            	// and 300 wide. Each opens the store details page for one package id through
            	// ACTION_VIEW on the game's Context.
            	if(inBounds(event, 132, 120,300,55)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.BaseballSlot"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 132, 180,300,55)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.Line8_9006"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 132, 240,300,55)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.Line8_9005"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 132, 300,300,55)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.Line8_9010"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 132, 360,300,55)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.Line8_9004"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 132, 420,300,55)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.Line8_9003"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 132, 480,300,55)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.Line8_9002"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 132, 540,300,55)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.Line8_9001"));
        			game.getContext().startActivity(intent);
            		return;
            	}

            	// Right column: seven links at y 120 to 522, 67 px apart, 60 high and 360 wide.
            	// They are handled the same way as the left column.
            	if(inBounds(event, 472, 120,360,60)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.MischievousCatPeter"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 472, 187,360,60)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.WheelOfFortune"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 472, 254,360,60)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.Line50_5001"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 472, 321,360,60)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.Line25_5004"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 472, 388,360,60)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.Line25_5003"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 472, 455,360,60)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.Line25_5002"));
        			game.getContext().startActivity(intent);
            		return;
            	}
            	if(inBounds(event, 472, 522,360,60)){
        			Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(Uri.parse("market://details?id=dp.android.DoubleRoulette"));
        			game.getContext().startActivity(intent);
            		return;
            	}



            }
        }
	}

    /**
     * x is shifted right by 88 and the edges are exclusive, so a hit needs x+89 <= event.x <=
     * x+width+86 and y+1 <= event.y <= y+height-2. For (132, 120, 300, 55) that is x 221..518 and
     * y 121..173.
     */
    private boolean inBounds(Input.TouchEvent event, int x, int y, int width,
            int height) {

		x+=88;

		if(event.x > x && event.x < x + width - 1
				&& event.y > y 
				&& event.y < y + height - 1)
			return true;
		else
			return false;
    }


	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		// The 1136x640 background is drawn 88 px left of the origin.
		g.drawPixmap(Assets.datasbase,    -88, 0,    0,    0, 1136+1, 640+1, 1136,640);

		// Each banner is scaled from a 320x48 source into a slot: y 299 in the left column and y
		// 521 in the right.
		g.drawPixmap(Assets.banner1,  132, 299,    0,    0, 320, 48, 300,57);
		g.drawPixmap(Assets.banner3  , 472, 521,    0,    0, 320, 48, 360,62);


		Settings.splash.draw(g);
	}

	@Override
	public void resume() {
		// Resets page and reloads the background. It then stops all seven bgm tracks and both pay
		// sounds before starting bgm1, so only one track plays when sound is on.
		Settings.splash.set();
		page=0;
		LoadAsset(0);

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
	public void pause() {
	}

	@Override
	public void dispose() {
		// Stops the same sounds as resume() and disposes the background. The field is set to null
		// so LoadAsset's null check skips it later.
		Assets.bgm1.stop();
		Assets.bgm2.stop();
		Assets.bgm3.stop();
		Assets.bgm4.stop();
		Assets.bgm5.stop();
		Assets.bgm6.stop();
		Assets.bgm7.stop();
		
		Assets.pay1.stop();
		Assets.pay2.stop();
		if(Assets.datasbase!=null) {
			Assets.datasbase.dispose();
			Assets.datasbase=null;
		}
	}

}
