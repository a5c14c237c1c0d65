/*
 * Animates one highlight symbol over a single reel cell. flying(type) starts it at zero height and
 * reflying(type) restarts it at full height. move(), called once per frame, grows the symbol and
 * cycles its frame counters, or raises alpha after fadeout() until the symbol stops flying. draw()
 * paints an animated frame from Assets.wakudai2 and then a slice of Assets.reel chosen by type.
 */
package dp.android.NightsOfArabian;

import android.graphics.Point;

import dp.android.framework.Graphics;
import dp.android.framework.Pixmap;

import java.util.Random;

public class SmallSymbol {
	private static Random rand=new Random();
	boolean fadeout;
	private float HOLI = 400;
	private float x = 0;
	private float y = 0;
	private float disp_x = 100;
	private float disp_y = 100;
	private float disp_w = 80;
	private float disp_h = 120;
	private float wobble = 0; 
	private float gravity = 10;
	private float gravityStep = 1;
	private float speed = 1;

    public boolean flying=false;
    int reelHeight=140;
    int reelWidth=155;
	/**
	 * Top-left corner of each reel column: x = 168*i + 65, so reel 2 starts at x 401, and every
	 * column starts at y 15.
	 */
	int[][] reelZahyo = { {(reelWidth+13)*0+65 ,15},
			            { (reelWidth+13)*1+65,15},
			            { (reelWidth+13)*2+65,15},
			            { (reelWidth+13)*3+65 ,15},
			        	{ (reelWidth+13)*4+65,15} };
	public int pat = 0;
	public int wakupat = 0;
	public int type = 0;
	public int delay = 0;
	int alpha;
	
	public SmallSymbol() {
		disp_w = 80;
		disp_h = 0;
		wobble = 0; 

		alpha = 0;
	}
	
	public void init() {
  		flying=false;
		type=0;
	}

	// only a flying wild stays flying
	public void scatter_keep(){
		// A flying symbol of type Reels.WILD keeps its state; every other symbol stops flying and
		// its type goes back to 0.
		if (flying && type==Reels.WILD){
  			flying=true;
		}
		else{flying=false;type=0;}
	}

	public void flying(int type) {
		
		this.type=type;
		pat = 0;
		wakupat=0;
		delay=0;
  		flying=true;
		fadeout=false;
		alpha = 0;
		wobble = 0;
		disp_h=0;
	}
	
	/**
	 * Unlike flying(), this keeps the current fadeout and alpha values and starts at full
	 * reelHeight, so nothing grows in.
	 */
	public void reflying(int type) {
		
		this.type=type;
		pat = 0;
		wakupat=0;
		delay=0;
		flying=true;
		wobble = 0;
		disp_h=reelHeight;
	}

	public int getType(){
		return type;
	}

	public boolean isFlying(){
		return flying;
	}

	public void fadeout() {
		fadeout=true;
		// draw() uses 255-alpha as opacity, so the fade starts fully opaque.
		alpha = 0;
	}

	public void move() {
		if(flying){
			delay++;
			// delay cycles 0..3, so the pat and wakupat steps below fire once every four moves.
			if(delay>3){
				delay=0;				
			}
			if(fadeout){
				// Opacity drops by 10 per move: after 25 moves alpha is 250, which still passes
				// the test, and the 26th move (260) ends the flight and resets alpha.
				alpha=alpha+10;
				if(alpha>250){
					alpha = 0;
					flying=false;
				}				
			}
			else{	
				wobble = 0;
			// The visible height grows 5 per move, so from 0 it reaches the full 140 after 28
			// moves and is clamped there.
			disp_h+=5;
			if(disp_h>reelHeight)disp_h=reelHeight;
			if(delay==0){pat++;if(pat>5)pat=0;}
			// delay never leaves 0..3, so this test is true only when delay is 0; wakupat cycles
			// 0..17 while pat cycles 0..5.
			if((delay%8)==0){wakupat++;if(wakupat>17)wakupat=0;}
			}
		}
	}

	public Point getCenter() {
		// Uses the fixed disp_x and disp_y fields, not the reel cell, so only the y value changes,
		// and only as disp_h grows.
		return new Point((int)(this.disp_x + this.disp_w / 2), (int)(this.disp_y + this.disp_h / 2));
	}

	public void draw(Graphics g,int reel,int pos) {
		// For non-negative Settings.level this gives 0 or 1, and then 1 or 6, so the
		// reelWidth*(level-1) columns below are x 0 or 775; for example, level 2 gives 1, then 6,
		// then x 775.
		int level = (Settings.level / 2) % 2;
		level=level*5+1;
		// Only rows 1 to 3 are drawn; row pos sits at y 15 + 140*(pos-1).
		if(flying&&(pos==1||pos==2||pos==3)){	
				// wakupat picks a 156x140 cell from a six-column sheet (wakupat 7 gives source
				// (156,140)) and draws it 12 px left and 5 px above the cell.
				g.drawPixmapRL(Assets.wakudai2,reelZahyo[reel][0]-12, reelZahyo[reel][1]+reelHeight *(pos-1)- 5, 0+156 * (wakupat % 6),0+ 140 * (wakupat / 6), 156, 140,reelWidth+24+1,reelHeight+10+1,255-alpha);
			// The source height is disp_h, so the symbol is revealed from its top edge downward as
			// it grows; a type not listed here gets only the frame.
			if(type==1081328)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *1, reelHeight *0, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==524288)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *1, reelHeight *1, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==131072)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *1, reelHeight *5, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==262144)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *1, reelHeight *4, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==65536)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *1, reelHeight *6, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==32768)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *2, reelHeight *0, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==16384)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *1, reelHeight *2, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==8192)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *1, reelHeight *3, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==4096)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *2, reelHeight *2, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==2048)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *2, reelHeight *3, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==1024)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *(level-1), reelHeight *6, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==512)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *(level-1), reelHeight *5, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==256)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *(level-1), reelHeight *4, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==128)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *(level-1), reelHeight *3, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==64)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *(level-1), reelHeight *2, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==32)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *(level-1), reelHeight *1, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);
			else if(type==16)	g.drawPixmapRL(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]+reelHeight *(pos-1), reelWidth *(level-1), reelHeight *0, reelWidth, (int)disp_h,reelWidth+1,(int)disp_h+1,255-alpha);

		}
	}

	private static int rand(int num){
		// The unsigned shift clears the sign bit, so the result falls in 0..num-1.
		return (rand.nextInt() >>> 1) % num;
	}

}
