/*
 * Runs a one-shot lamp animation that may drop wild symbols onto the reels when it finishes. set()
 * starts it and plays a sound, move() advances it once per frame, and draw() renders it while
 * isDisping() is true. Callers can poll isDispEnd() or cut the animation short with dispOff(). At
 * the end pat rises to fade the large image out, and for type 0 random WILD symbols fly onto
 * Settings.reels.
 */
package dp.android.NightsOfArabian;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class Pot {

	private float HOLI=400f;
	private  float x=0f;
	private  float y=0f;

	private float disp_x=0f;
	private float disp_y=0;
	private float disp_w=0;
	private float disp_h=0;
	private float g=10;
	private float gd=3;
	private float s=1;
	
	private boolean disping=false;
	private boolean dispend=true;
	private static Random rand =new Random();
	int[][] reelZahyo={
		{65,0*0+48+0},//1
		{233,0*0+48+0},//2
		{401,0*0+48+0},//3
		{569,0*0+48+0},//4
		{737,0*0+48+0},//5
	};

	private int[][] patZahyo={
		{0,0},
		{0,0},
		{0,0},
		{0,0},
		{0,0},
};



	int mpat;
	private int kemuripatZahyo[][]= {
			{ 0, 370, 256, 130},//0
			{ 0, 180, 256, 190},//1
			{ 256, 190, 256, 310},//2
			{ 512, 120, 256, 380},//3
			{ 768, 000, 256, 500},//4
			{ 0, 500, 256, 500},//5
			{ 256, 500, 256, 500},//6
			{ 512, 500, 256, 500},//7
			{ 768, 500, 256, 500},//8
			};
	
	public int pt =0;
	public int pat =0;
	public int type=0;
	public int delay=0;
	boolean premium;
	public void init(int pat){
		 disping=false;
		 dispend=true;		
	}
	public void set(int type){
		this.type=type;
		premium=false;
		pt =0;
		pat = 0;
		mpat=0;
		
		// pat starts at 90, which draws at alpha 255-90*2 = 75. move() then lowers it by 10 every
		// fourth frame down to 0, which is alpha 255.
		pat=90;
		
		
		disp_x=HOLI;
		disp_y=-200f;
		disping=true;
		dispend=false;
		g=15+rand(15);
		if(g>30) g=30;

		s=30+rand(10);
		if(s>40) s=40;

		if(Settings.soundEnabled) Assets.yokoku10.play(1);
		
	}
	public boolean isDisping() {
		return disping;
	}
	public boolean isDispEnd() {
		return dispend;		
	}	
	public void move() {
		if(disping){
			delay++;
			
			// Every fourth frame the smoke frame advances. When it would pass 9 it stays at 9 and
			// dispend becomes true, which stops the pat decrease below. That decrease therefore
			// runs nine times, taking pat from 90 to 0.
			if(delay%4==0) if(++mpat>9){
				mpat=9;
				dispend=true;
			}
			
			//Open
			if(dispend==false){
				
				if(delay%4==0)	if((pat-=10)<0) pat=0;
				
			}

			if(dispend==true){
				// After the open phase pat grows by 5 per frame, so from 0 it passes 100 on the
				// 21st frame. Only then does the animation stop and the wild drop run, and it runs
				// once.
				if((pat+=5)>100){
					disping=false;					
					// lot is the bet in minimum-bet units, and each chance is 1 in lot*3. For
					// example, a bet of 3 units gives 1 in 9 per reel, with the row picked from
					// 1..3.
					int lot=Settings.bet/Settings._BET_MIN;


					//通常モードのみ
					if(0==type) {
						// These tiers add up. A getbeaseOut below 40 runs the first three blocks,
						// so reels 1..4 can be drawn more than once.
						if(Settings.getbeaseOut()<40 && Settings.datasNormal[0]>500){
							for(int i=0;i<3;i++){//リールでループ
								if(rand(lot*3)==0){
									Settings.reels.smallsymbol[i][rand(3)+1].flying(Reels.WILD);
								}
							}
							premium=true;
						}

						if(Settings.getbeaseOut()<60){
							for(int i=1;i<5;i++){//リールでループ
								if(rand(lot*3)==0){
									Settings.reels.smallsymbol[i][rand(3)+1].flying(Reels.WILD);
								}
							}
						}
						if(Settings.getbeaseOut()<80){
							for(int i=2;i<5;i++){//リールでループ
								if(rand(lot*3)==0){
									Settings.reels.smallsymbol[i][rand(3)+1].flying(Reels.WILD);
								}
							}
						}else{
							// From 80 up, only reels at index 3 and 4 get a chance, at 1 in lot*4.
							for(int i=3;i<5;i++){//リールでループ
								if(rand(lot*4)==0){
									Settings.reels.smallsymbol[i][rand(3)+1].flying(Reels.WILD);
								}
							}
						}
					}					
				}
			}

		}

		
	}

	
	
	
	public void dispOff() {
		 disping=false;
		 pt=0;
	}


	public Point getCenter() {
		return new Point( (int)(disp_x+disp_w/2),(int)(disp_y+disp_h/2));
	}

	//グラデーションでパターン変更
	public void draw(Graphics g) {
		if (disping) {
			// Frames 0..8 come from kemuripatZahyo as {srcX, srcY, width, height}. Each is placed
			// with its bottom at y 428 and its left edge one width left of reel 3's x of 401, so
			// frame 0 lands at (145, 298).
			if(mpat!=9){
				g.drawPixmap(Assets.lamp, reelZahyo[2][0] - kemuripatZahyo[mpat%9][2], reelZahyo[2][1]+280+100-kemuripatZahyo[mpat%9][3], kemuripatZahyo[mpat%9][0], kemuripatZahyo[mpat%9][1], kemuripatZahyo[mpat%9][2], kemuripatZahyo[mpat%9][3],kemuripatZahyo[mpat%9][2]*2,kemuripatZahyo[mpat%9][3]);
			}
			

			//大文字見せた後消える
			g.drawPixmapRL(Assets.lamp, 180,0, patZahyo[0][0], patZahyo[0][1],
					150, 120, 600, 480,255-pat*2);
		}
	}



	private static int rand(int n) {
		// >>> 1 clears the sign bit, so the result is 0..n-1; n must be positive.
		return (rand.nextInt() >>> 1) % n;//符号なし整数に対応
	}

	
	
}
