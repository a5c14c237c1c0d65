/*
 * Shows a big-win banner that drops from the top of a 960-wide screen, bounces to rest near y 40
 * and shakes sideways, with the win amount in large digits below it when that amount is not zero.
 * The caller calls set once, then move and draw each frame. move advances the drop in end_y and
 * ends the display after 97 frames, and draw centres the banner horizontally at end_y.
 */
package dp.android.NightsOfArabian;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class BigWin
{
	int addnum;
    private float x=0, y=0, w=0, g=1, gd=1, s=1;
    private boolean disping = false;
    private boolean fadeoff = false;
    private String str = "";
	private float disp_x, disp_y, disp_w, disp_h, waku_x, waku_y, waku_w=960, waku_h=40;
	private float src_x, src_y, src_w, src_h;
    public int pat=0;
    public int wakupat=0;
	public int type=0;	//	0: none
	public int delay=0;
	private float end_y;
	private static Random rand = new Random();

	public BigWin()
	{
		disp_x = -disp_w;
		disp_y = 50;
		disp_w = 80;
		disp_h = 0;
		w = 0;
	}
	
    public void init()
    {
    	disping = false;
    }
	
	public void set(int type, int addnum)
	{
		// vertical offsets of the banners in the bigwin sheet
		int[] SRC_Y = {0,70,135,195,257,330,405,492,580,639,706,771,837,898,975,1030,10000};
		this.addnum = addnum;
		this.type = type;
		disp_x = -waku_w;
		disp_y = 5;
		pat=0;
		wakupat=0;
		delay=0;
		disping = true;
		fadeoff = false;
		
		w=0;
		disp_h=0;
		// g is the starting fall speed, 5 to 9 pixels per frame.
		g=rand(5)+5;if(g>10)g=10;
		s=rand(10)+30;if(s>40)s=40;
		end_y=0;
		src_w=302;
		// type must be 1 to 16 so both SRC_Y lookups stay in range; type 2 takes y 70 with height
		// 65 and is drawn at 604 by 130.
		src_y=SRC_Y[type-1];
		src_h=SRC_Y[type]-SRC_Y[type-1];
		disp_y=40;
		disp_w=src_w * 2;
		disp_h=src_h * 2; 
	}
	public void fadeoff() { fadeoff = true; }
	public int getType() { return type; }
	public boolean isdisping(){ return disping; }
	public void move()
	{
		if(disping)
		{
			delay++;
			if(delay>96){disping = false;}
			// Falls with g growing by gd each frame until end_y passes disp_y, then cuts g by 5
			// per frame and moves back up; with g 5 and gd 1, end_y goes 5, 11, 18, 26, 35, 45,
			// 39, 45, 43 and rests at 43 once g reaches 0.
			if(end_y > disp_y)
			{
				g -= (gd*5);
				if(g < 0) g=0;
				end_y -= g;
				disp_x=2-rand(5);
			}
			else
			{
				end_y += g;
				g += gd;
			}
		}
	}
	public Point getCenter()
	{
		return new Point((int)(disp_x +  disp_w / 2), (int)(disp_y + disp_h / 2));
	}
    public void draw(Graphics g2d)
    {
        if(disping)
        {
        	// ofs switches between 0 and 1 every 8 frames, picking the upper or lower frame of the
        	// slice for types 10 and 12, which also draw a backing taken from source x 302.
        	int ofs = delay/8%2;
        	if(type==10){
				g2d.drawPixmap(Assets.bigwin,1+(960-(int)disp_w)/2, (int)(end_y), 302, 0, (int)src_w, 82, (int)disp_w, (int)(disp_h));
				g2d.drawPixmap(Assets.bigwin,1+(960-(int)disp_w)/2, (int)(end_y), 0, (int)(src_y + src_h * ofs), (int)src_w, (int)src_h, (int)disp_w, (int)disp_h);
        	}else if(type==12){
				g2d.drawPixmap(Assets.bigwin,1+(960-(int)disp_w)/2, (int)(end_y), 302, 0, (int)src_w, 82, (int)disp_w, (int)(disp_h));
				g2d.drawPixmap(Assets.bigwin,1+(960-(int)disp_w)/2, (int)(end_y), 0, (int)(src_y + src_h * ofs), (int)src_w, (int)src_h, (int)disp_w, (int)disp_h);
        	}else{
				g2d.drawPixmap(Assets.bigwin,1+(960-(int)disp_w)/2, (int)(end_y), 0, (int)src_y, (int)src_w, (int)(src_h), (int)disp_w, (int)(disp_h));
        	}
			if(addnum!=0)
			{
				drawNumber(g2d, num2str(addnum,3),426, (int)(end_y)+(int)(disp_h)+10);
			}
        }
	}
	public void drawNumber(Graphics g2d, String num, int x, int y)
	{
		int bigw = 72;
		int bigh = 88;
		for(int i=0,imax=num.length(); i<imax; i++)
		{
			int c = num.charAt(i);
			if(c==' '){x+=bigw/2;continue;}
			// Subtracting 48 turns an ASCII digit into 0 to 9; the sheet has 7 cells of 126 by 150
			// per row, so '9' comes from source 252, 150.
			c -= 48;
			g2d.drawPixmap(Assets.numberbig, x, y, (c%7)*126, (c/7)*150, 126, 150, bigw, bigh);
			x+=bigw;
		}
	}
	public String num2str(int n,int k)
	{
		return ""+n;
	}
    private static int rand(int n){
        // The unsigned shift keeps the value non-negative, giving 0 to n-1; n must be positive.
        return (rand.nextInt() >>> 1) % n;
    }
}
