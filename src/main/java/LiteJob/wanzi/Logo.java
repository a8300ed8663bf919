/*
 * Runs the startup splash frame by frame: paint draws the layer, then logoMovie advances alpha.
 * After the fade-out it shows the loading sprite, releases itself and switches to GAMEINIT.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.Sprite;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Splash logo: fades in by 10 per frame, holds, fades out, then switches to GAMEINIT.
 */
public class Logo {

	Sprite bg;
	LayerManager lm;
	SpriteData sData = new SpriteData();
	Context context;
	
	int uTimeCount = 0;
	
	int uTempAlpha = 255;
	
	int uTempAlpha2 = 0;

	public Logo(Context context) { 
		this.context = context;
		initView();
	}

	public void initView() {
		uTimeCount =1;
		lm = new LayerManager();
		bg = new Sprite(this.context, R.drawable.logo, 1, 0, 0,5, sData.ss);
		bg.setAlpha(0);
		lm.append(bg, 3000);
	}

	public void paint(Canvas canvas) {
		lm.paint(canvas);
		logoMovie();
	}

	/**
	 * Alpha rises 10 per call and reaches 260 on call 26. uTimeCount, set to 1 by initView, then
	 * reaches 100 on call 124, which starts the fade-out. uTempAlpha falls from 255 to -5 on call
	 * 149, which triggers the handoff.
	 */
	public void logoMovie() {
		if(uTempAlpha2 <255){
			uTempAlpha2+=10;
		}
		bg.setAlpha(uTempAlpha2);

		if(uTempAlpha2 >= 255){
			uTimeCount++;
		}

		if (uTimeCount >= 100) {
			uTempAlpha-=10;
			bg.setAlpha(uTempAlpha);
			if(uTempAlpha <=0){
				LiteJob_2.sLoading.show();
				LiteJob_2.aFadeBg[0].nY = 0;
				bg.hide();
				bg.setAlpha(255);
				releaseResource();
				LiteJob_2.GAMESTATE = LiteJob_2.GAMEINIT;
				LiteJob_2.bFirstEnter = true;
				uTimeCount=0;
				uTempAlpha = 255;
			}
		}

	}

	public void control(int uDirection) {

		switch (uDirection) {
		default:
			break;
		}
	}



	public void releaseResource() {
		lm.destory();
		lm = null; 
		LiteJob_2.logo = null;
		
		System.gc();
		System.gc();
		System.gc();
		System.gc();
		System.gc();
	}
}
