/*
 * Displays a paged help image and lets a touch along the bottom edge step through it or close it,
 * which returns to LiteJob_2.GAMEOLDSTATE3.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.engine.Sprite;

import android.content.Context;
import android.graphics.Canvas;

public class HelpMode
{
	Sprite sBg;
	SpriteData sData = new SpriteData();
	Context context;
	
	float fCurrentTouchX;
	float fCurrentTouchY;
	float fFirstTouchX;
	float fFirstTouchY;
	boolean bFirstPage = true;
	boolean bMove = false;
	public HelpMode(Context context)
	{
		this.context = context;
		initView();
	}
	
	public void initView()
	{
		sBg = new Sprite(this.context,R.drawable.help01,2,0,0,5,sData.ss);
		sBg.setFrame(LiteJob_2.LANGUAGE);
	}
	
	public void paint(Canvas canvas)
	{
		sBg.paint(canvas);
	}
	public void control(int uDirection,float fTempX,float fTempY)
	{
		switch (uDirection)
		{
		case 5:
			touchRefelect(fTempX, fTempY);
			break;
		default:
			break;
		}
	}

	/**
	 * Only touches with y of at least 408 count. Pages are steps of 320 in sBg.nX, from 0 to -960,
	 * giving four positions. x up to 60 moves back, x from 125 to 194 closes, and x of 273 or more
	 * moves forward; neither move goes past the ends.
	 */
	public void touchRefelect(float fTempX, float fTempY)
	{
		
		if(fTempY>=408){
			if (fTempX <= 60 && sBg.nX !=0) {
				LiteJob_2.sfSfxManager.play(1, 0);
				sBg.nX = sBg.nX + 320;
			} else if (fTempX >= 125 && fTempX <= 194) {
				LiteJob_2.sfSfxManager.play(1, 0);

				// 音乐
				if (LiteJob_2.smBgSound != null && LiteJob_2.VOLUME == 0 && LiteJob_2.GAMEOLDSTATE3 != LiteJob_2.EXITCHOOSEMODE && LiteJob_2.GAMEOLDSTATE3!=LiteJob_2.GAMEPAUSE) {	
					LiteJob_2.smBgSound.setSilence(false);
				}
					
				releaseResource();
				LiteJob_2.GAMESTATE = LiteJob_2.GAMEOLDSTATE3;
			} else if (fTempX >= 273 && sBg.nX != -960) {
				LiteJob_2.sfSfxManager.play(1, 0);
				sBg.nX = sBg.nX -320;
			}
		}
	}

	public void releaseResource()
	{
		sBg = null;
		LiteJob_2.hmHelpMode = null;
		
		System.gc();
		System.gc();
		System.gc();
	}

}
