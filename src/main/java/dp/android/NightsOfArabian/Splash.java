/*
 * Shows a black overlay that fades away: set() starts it, move() adds 0.032 per frame and stops at
 * 0.5, and draw() covers the screen.
 */
package dp.android.NightsOfArabian;

import android.graphics.Color;

import dp.android.framework.Graphics;

public class Splash {
	private boolean disping;
	public float splash_tm = 0;

	public Splash() {
		disping = false;
		splash_tm = 0;
	}

	public void init(int zero) {
		disping = false;
		splash_tm = 0;
	}

	public void set() {
		disping = true;
		splash_tm = 0;
	}

	public boolean isDisping() {
		return disping;
	}

	public void move() {
		if(disping){
			splash_tm += 0.032f;
			if(splash_tm>0.5f){
				splash_tm=0.5f;
				disping=false;
			}
		}
	}

	public void dispOff() {
		disping=false;
	}



	public void draw(Graphics g) {
		if(disping){
			// Alpha is 255 - splash_tm*510, so it goes from opaque to fully clear at 0.5.
			float brightness=255-splash_tm*2*255;
			int color=Color.argb((int)brightness, 0, 0, 0);
			g.drawRect(-88, 0, 1137, 641,color);
		}
		

   }




}
