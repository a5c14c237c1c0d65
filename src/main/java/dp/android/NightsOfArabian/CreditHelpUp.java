/*
 * Grants one free credit at a time while Settings.credit plus Settings.win is below 50, and shows
 * the countdown to the next credit. move runs once per update and adds 0.032 to tm, so a tick
 * comes every 32 calls. After 10 ticks a credit is added, about 320 calls per credit.
 */
package dp.android.NightsOfArabian;

import dp.android.framework.Game;
import dp.android.framework.Graphics;

public class CreditHelpUp {
	private boolean disping = false;
    private float tm;
    private int credit_up_tm;

	/**
	 * Call init before move so the countdown starts at 10.
	 */
	public void init() {
		
		tm = 0;
		credit_up_tm = 10;
	}
	
	// while credit + win is below 50, counts down and grants one credit each time the counter runs out
	public void move(Game game) {
		tm+=0.032f;
		
		if(Settings.credit + Settings.win >= 50){
			credit_up_tm = 10;
			disping = false;
			if(tm>1)tm-=1;
			return;
		}else{
			disping = true;
			if(tm>1){
				tm-=1;
				credit_up_tm--;
		    	if(Settings.credit + Settings.win < 50){
					if(credit_up_tm <= 0){
						credit_up_tm = 10;
						Settings.credit = Settings.addSettings(Settings.credit,1);
						if(Settings.state==0 || Settings.state==1){
							Settings.save(game.getFileIO(),game.getContext());
						}
					}
		    	}
			}
		}
	}

	public void draw(Graphics g2d) {
		if(disping)
		{
				drawNumber(g2d,num2str(credit_up_tm,2),244*2, (263*2) );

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
	private String num2str(int n,int k)
	{
		String str = ""+n;
		while(str.length()<k){str=" "+str;}

		return str;
	}

	public void set() {
		
	}

}
