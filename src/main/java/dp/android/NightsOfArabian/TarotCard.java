/*
 * Runs one card slot of a pick game. set(type) shows the card and select() marks it picked, while
 * open() greys out the cards that were not picked. move() steps the pat, mpat and kpat counters
 * once every four calls, and a picked card that finishes its steps pays out into Settings once.
 * draw() renders a lamp, a smoke puff and a rising image from these counters.
 */
package dp.android.NightsOfArabian;

import dp.android.framework.Graphics;
import dp.android.framework.Pixmap;

import java.util.Random;

public class TarotCard {
	private static Random rand=new Random();
	int alpha;

    private float x = 0;
	private float y = 0;
	public  float disp_w = 280;
	public float disp_h = 280;
	public float src_w = 80;
	public float src_h = 80;
	
	private boolean disping;
	private boolean selected;
	private boolean winadd;	
    public boolean glay;

	
	/**
	 * Card slot positions: x = 280*i + 93 and y 48, so slot 2 starts at x 653.
	 */
	public  int[][] reelZahyo = {{(int)disp_w*0+90+3 ,(int)disp_w*0+48 + 0},
            { (int)disp_w*1+90+3,(int)disp_w*0+48 + 0},
            { (int)disp_w*2+90+3,(int)disp_w*0+48 + 0}};
	private int[][] cardZahyo = { {410,0}, {410,0}
			};
	private int[][] patZahyo = { {0,0},{0,0}, {0,0},{0,0}, {0,0} };
	/**
	 * Smoke frames stored as {srcX, srcY, width, height} and indexed by kpat; draw() aligns their
	 * bottom edge at y+300.
	 */
	private int[][] kemuripatZahyo = { {0,370,256,130},{0,180,256,190},{256,190,256,310},{512,120,256,380},{768,0,256,500}
		,{0,500,256,500},{256,500,256,500},{512,500,256,500},{768,500,256,500}};

	public int pat;
	public int mpat;
	public int kpat;
	public int type;
	public int delay;

	// --- コンストラクタ ---------------
	public TarotCard() {
		disping = false;
		selected = false;
		winadd=false;
		glay = false;
		pat = 0;
		type = 0;
		delay = 0;
	}
	
	//配置初期化
	public void init() {
  		disping = false;
	  		selected = false;
			winadd=false;
			glay = false;
		pat = 0;
		type = 0;
		delay = 0;
	}

	public void set(int type){	
		this.type = type;	
		disping = true;
		pat=0;
		mpat=0;
		kpat=0;
		delay=0;
	    alpha=255;
	}

	public void winadd(){
		winadd = true;	
	}

	public void open(){
		if(!selected)glay = true;
	}
	
	public int getType(){
		return type;
	}

	public void select(){
		selected = true;	
		if ( Settings.soundEnabled ) Assets.se01.play( 1 );
	}

	public boolean isdisping(){
		return disping;
	}
	public boolean isselected(){
		return selected;
	}

	public void move() {
	if(disping == true){
		alpha+=2;
		// Alpha climbs by 2 and drops back to 150 once it passes 255, so the idle lamp pulses
		// between 150 and 255.
		if(alpha>255)alpha=255-105;


		delay+=1;
		if(delay>3){
			delay=0;				
		}

		//遅延なし
		if(delay==0){

			if(glay){
				pat++;
				if(pat>4)pat=4;
				mpat++;
				if(mpat>20)mpat=20;
				kpat++;
				if(kpat>9)kpat=9;
			}
			else if(winadd){
				pat++;
				if(pat>4)pat=4;
				mpat++;
				if(mpat>20)mpat=20;
				kpat++;
				if(kpat>9)kpat=9;
			}	
			else if(selected){
				pat++;
				mpat++;
				kpat++;
				if(kpat>9)kpat=9;
				// On the fifth step pat is clamped and winadd is set, so later moves take the
				// winadd branch and the payout runs only once.
				if(pat>4){
					pat = 4;
					winadd = true;
					if(type!=0){

						// Payout uses integer division: (bet/_BET_MIN)*type*10, so a bet of three
						// times the minimum with type 5 adds 150 to the win and to
						// datasBonusGame[1].
						Settings.win=Settings.win+(Settings.bet/Settings._BET_MIN)*type*10;	
						Settings.datasBonusGame[1]=Settings.addSettings(Settings.datasBonusGame[1], (Settings.bet/Settings._BET_MIN)*type*10);
						if ( Settings.soundEnabled ) Assets.hit1.play( 1 );
					}
					else{if ( Settings.soundEnabled ) Assets.hit4.play( 1 );}
				 }
			}	
		}	
		}
	}


	public void draw(Graphics g,int reel) {
		if(disping == true){
			// Before the first step (pat 0) only the pulsing lamp is drawn.
			if(pat>0){
			// The source and destination heights are mpat*25, so the image rises from y+500 and
			// shows in full at mpat 20 (500 px).
			if(type!=0 && winadd)g.drawPixmap(Assets.chara, reelZahyo[reel][0]-20, reelZahyo[reel][1]+500-mpat*25, cardZahyo[type][0], cardZahyo[type][1],244, mpat*25,244, mpat*25);	
			if(glay && type!=0){	
				g.drawPixmapBG(Assets.chara, reelZahyo[reel][0]-20, reelZahyo[reel][1]+500-mpat*25, cardZahyo[type][0], cardZahyo[type][1],244, mpat*25,244, mpat*25,100);
			}
			g.drawPixmap(Assets.lamp, reelZahyo[reel][0]+20, reelZahyo[reel][1]+200, patZahyo[pat][0], patZahyo[pat][1],150, 120,150,120);
			// At kpat 9 the smoke animation is over and nothing more is drawn for it.
			if(kpat!=9)g.drawPixmap(Assets.lamp, reelZahyo[reel][0], reelZahyo[reel][1]+200+100-kemuripatZahyo[kpat%9][3], kemuripatZahyo[kpat%9][0], kemuripatZahyo[kpat%9][1],kemuripatZahyo[kpat%9][2], kemuripatZahyo[kpat%9][3]);
			}else g.drawPixmapRL(Assets.lamp, reelZahyo[reel][0]+20, reelZahyo[reel][1]+200, patZahyo[pat][0], patZahyo[pat][1],150, 120,150,120,alpha);
		}
	}	

    /**
     * Each digit draws a 19x23 glyph from reelcover at source x digit*18, y 471, and a space only
     * moves x on by 18.
     */
    public void drawNumber(Graphics g, String num, int x, int y){
        int len = num.length();

        for (int i=0; i<len; i++) {
			int c = num.charAt(i);
			if (c == ' ') x += 18;
			else {
				c -= '0';
				g.drawPixmap(Assets.reelcover, x, y, c*18, 471, 19, 23, 19, 23);
				x += 18;
			}
		}

	}

	/**
	 * Pads on the left with spaces up to unit characters and never cuts longer numbers, so (42, 5)
	 * gives "   42".
	 */
	public  String num2str(int src, int unit) {
		String s = ""+src;
		while(s.length() < unit){
			s = " "+s;
		}
		return (s);
	}


	private static int rand(int num){
		return (rand.nextInt() >>> 1) % num;
	}


}
