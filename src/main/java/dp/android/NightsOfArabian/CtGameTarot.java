/*
 * Models one face-down tarot card in the free-game pick. set draws its type from a weighted table
 * and fixes the free games it awards, select and open record the player's choice, and move steps
 * the pat frame that draw uses. A selected card flips, writes its number to Settings.ctFreeGame,
 * then raises pat every frame up to 20 while draw floats the number upward. A card opened without
 * being selected reveals its face dimmed and stops at pat 10, so it never shows a number.
 */
package dp.android.NightsOfArabian;

import android.graphics.Color;

import dp.android.framework.Graphics;

import java.util.Random;

public class CtGameTarot{
	private float x=0, y=0;
	public float disp_w=48;
	public float disp_h=72;

    private boolean disping = false;
    private boolean selected = false;
    private boolean winadd = false;

	public boolean glay;
    public int pat;
	public int type;
    public int delay;
    public int number;

	private static Random rand = new Random();

	// {weight, card type}; a zero weight ends the table
	private int[][] ctFreeGameTabel45 = {{80,4},{ 5,3},{ 5,2},{ 5,1},{ 5,0},{ 0,0}};
	private int[][] ctFreeGameTabel3_low = {{80,4},{ 5,3},{ 5,2},{ 5,1},{ 5,0},{ 0,0}};
	private int[][] ctFreeGameTabel3_high = {{60,4},{10,3},{10,2},{10,1},{10, 0},{ 0,0}};

	/**
	 * These initializers read disp_w and disp_h, so those fields must stay declared above them;
	 * slots are 53 apart (48 wide plus a 5 gap), x 83 to 348, all at y 125.
	 */
	public int[][] reelZahyo =
		{{83+(int)disp_w*0+0 ,125+(int)disp_h*0+0},
		 {83+(int)disp_w*1+5 ,125+(int)disp_h*0+0},
		 {83+(int)disp_w*2+10,125+(int)disp_h*0+0},
		 {83+(int)disp_w*3+15,125+(int)disp_h*0+0},
		 {83+(int)disp_w*4+20,125+(int)disp_h*0+0},
		 {83+(int)disp_w*5+25,125+(int)disp_h*0+0}};

	/**
	 * Faces lie side by side at source y 800, indexed by type 0 to 4; draw uses patZahyo indices 0
	 * to 3 for the flip frames.
	 */
	private int[][] cardZahyo =
		{{320+(int)disp_w*0,800+(int)disp_h*0},
		 {320+(int)disp_w*1,800+(int)disp_h*0},
		 {320+(int)disp_w*2,800+(int)disp_h*0},
		 {320+(int)disp_w*3,800+(int)disp_h*0},
		 {320+(int)disp_w*4,800+(int)disp_h*0}};

	private int[][] patZahyo =
		{{320+(int)disp_w*0,872+(int)disp_h*0},
		 {320+(int)disp_w*1,872+(int)disp_h*0},
		 {320+(int)disp_w*2,872+(int)disp_h*0},
		 {320+(int)disp_w*3,872+(int)disp_h*0},
		 {320+(int)disp_w*4,872+(int)disp_h*0}};


    public CtGameTarot()
    {
    	disping = false;
    	selected = false;
    	winadd = false;
    	glay = false;
        pat = 0;
    	type = 0;
        delay = 0;
        number = 0;
    }
    public void init()
    {
    	disping = false;
    	selected = false;
    	winadd = false;
    	glay = false;
        pat = 0;
    	type = 0;
        delay = 0;
        number = 0;
    }
    public void set()
    {
    	type = getCtFreeGame();
    	if(type !=4){
    		if(Settings.ctSymbol==3){
    			// rand(1) is always 0, so every type other than 4 gets 10 games; type 4 gets 5.
    			number = rand(1)*5+10;
    		}else{
    			number = 10;
    		}
    	}else{
    		number = 5;
    	}
		disping = true;
        pat = 0;
        delay = 0;
    }

    private int getCtFreeGame(){
    	// r is 0 to 99 and weights are subtracted until it goes negative; each table sums to 100,
    	// so a row is always hit, e.g. r 83 gives 3, then -2, picking type 3.
    	int r = rand(100);
    	int result = 4;
    	if(Settings.ctSymbol==3){
    		// With ctSymbol 3 and getbeaseOut() under 85 the high table is used, lowering type 4
    		// from 80 to 60 percent.
    		if(Settings.getbeaseOut()<85){
		    	for(int i=0;ctFreeGameTabel3_high[i][0]!=0;i++){
		    		r-=ctFreeGameTabel3_high[i][0];
		    		if(r<0){result = ctFreeGameTabel3_high[i][1]; break;}
		    	}
    		}else{
		    	for(int i=0;ctFreeGameTabel3_low[i][0]!=0;i++){
		    		r-=ctFreeGameTabel3_low[i][0];
		    		if(r<0){result = ctFreeGameTabel3_low[i][1]; break;}
		    	}
    		}
    	}else{
	    	for(int i=0;ctFreeGameTabel45[i][0]!=0;i++){
	    		r-=ctFreeGameTabel45[i][0];
	    		if(r<0){result = ctFreeGameTabel45[i][1]; break;}
	    	}
    	}

    	return result;
    }

    public void winadd()
    {
		winadd = true;
    }
    public void open(){
    	if(!selected) glay=true;
    }
    public int getType() { return type; }
    public void select(){
    	selected = true;
		if(Settings.soundEnabled)Assets.se01.play(1.0f);
    }
    public boolean isdisping(){ return disping; }
    public void move()
    {
        if(disping)
        {
        	delay++;
        	// delay cycles 0 to 3, so steps gated on delay==0 happen every fourth frame.
        	if(delay>3)delay=0;
            if(glay){
            	if(delay==0){
	            	pat++;
	            	if(pat>10) pat=10;
            	}
            }else{
	            if(winadd)
	            {
	            	pat++;
	    	        if(pat>20) pat=20;
	            }
	            else
	            {
	            	if(delay==0){
		            	if(selected)
		                {
		                    pat++;
				        	// The face shows after four gated steps (16 frames); on the fifth the
				        	// flip ends and the count is written to Settings.ctFreeGame.
				        	if(pat > 4){
				        		pat=4;
				            	winadd = true;
				            	// Both branches store number; only the hit sound differs.
				            	if(type !=4){
				            		Settings.ctFreeGame = number;
						    		if(Settings.soundEnabled)Assets.hit1.play(1.0f);
				            	}else{
				            		Settings.ctFreeGame = number;
						    		if(Settings.soundEnabled)Assets.hit4.play(1.0f);
				            	}
				        	}
		                }
	            	}
	            }
            }
        }
    }
    public void draw(Graphics g2d, int reel)
    {
        if(disping)
        {
            if(pat>=4)
            {
                g2d.drawPixmap(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1], cardZahyo[type][0], cardZahyo[type][1], (int)disp_w, (int)disp_h, (int)disp_w, (int)disp_h);
                if(pat>12 && pat< 20)
                {
				// The number is drawn pat pixels above the card, so it climbs from 13 to 19 pixels
				// above as pat rises.
				drawNumber(g2d,num2str(number ,2), reelZahyo[reel][0] + (((int)disp_w-16)/2), reelZahyo[reel][1] - pat);
                }
                if(glay){
                    g2d.drawRect(reelZahyo[reel][0], reelZahyo[reel][1], (int)disp_w, (int)disp_h, Color.argb(128, 0, 0, 0));
                }
            }
            else
            {
                // Flip frames are 10 pixels taller and start 5 pixels above the slot.
                g2d.drawPixmap(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1] - 5, patZahyo[pat][0], patZahyo[pat][1], (int)disp_w, (int)disp_h + 10, (int)disp_w, (int)disp_h + 10);
            }
        }
	}
	public void drawNumber(Graphics g2d, String num, int x, int y)
	{
		for(int i=0,imax=num.length(); i<imax; i++)
		{
			char c = num.charAt(i);
			if(c==' '){x+=18;continue;}
			g2d.drawPixmap(Assets.reelcover, x, y, (c-48)*18, 471, 19, 23, 19 , 23);
			x+=18;
		}
	}
	public String num2str(int n,int k)
	{
		String str = ""+n;
		// Spaces pad the number to k characters, and drawNumber advances 18 for each, so 5 with k
		// 2 becomes " 5", right-aligned.
		while(str.length()<k){str=" "+str;}
		return str;
	}

    private static int rand(int n){
        return (rand.nextInt() >>> 1) % n; 
    }

}
