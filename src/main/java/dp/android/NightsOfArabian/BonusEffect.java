/*
 * Places a bonus effect at a height chosen by its type and, while shown, advances its frame
 * counter pt once every two calls to move.
 */
package dp.android.NightsOfArabian;

import dp.android.framework.Graphics;

public class BonusEffect{
	private float disp_x, disp_y, disp_w, disp_h;
	private float x=0, y=0;
    private boolean disping = false;
    public int pt=0;
    int delay;
    float scale;
	public int type=0;
	public void init()
    {
    	disping = false;
    }
	public void set(int type)
	{
		this.type = type;
		pt=0;
		disp_w=170;
		disp_h=170;
		scale =0.43648f;

		// Scaling 170 by 0.43648 gives 74, so x is 459-31 = 428 and y works out to (8-type)*17+38,
		// e.g. 157 for type 1.
		disp_x=459-(int)(disp_w*scale-12)/2;
		disp_y=(8-type)*17+68-(int)(disp_w*scale-15)/2-1;
		disping = true;
	}
    public boolean isDisping(){ return disping; }
	public void move()
	{
		if(disping)
		{
		 	delay++;
		 	if(delay>1){
		 		delay=0;
		 		pt++;
		 	}

		}
	}
	public void dispOff(){
		disping = false;
		pt=0;
	}
	public void draw(Graphics g2d)
    {
        if(disping)
        {
        	int p = pt%19;
        }
	}
}
