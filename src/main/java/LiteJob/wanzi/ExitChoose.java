/*
 * An exit confirmation overlay: a title and two buttons slide down 50 pixels per paint until the
 * title reaches 109, then shake for five frames before input is accepted. Touch events are then
 * routed through control: a press highlights a button, moving off clears it, and release on a
 * highlighted button acts. The first button stops background music, sets the fade flag and returns
 * to the saved previous state. The second unmutes music when sound is on and returns to that
 * state. Both tear the overlay down and clear the global reference.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.engine.CollideManager;
import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.SoundManager;
import LiteJob.wanzi.engine.Sprite;

import android.content.Context;
import android.graphics.Canvas;

public class ExitChoose {
	
	Context context;
	LayerManager lm;
	Sprite bg;
	Sprite sTitle;
	Sprite[] aBtn = new Sprite[2];						
	CollideManager cmCollideManager = new CollideManager();	
	/**
	 * Counts shake frames; while it is zero the sprites are still sliding.
	 */
	int uShakeMapCount =0;
	/**
	 * Stays false until shakeEffect has run five frames, so control ignores every event before
	 * then.
	 */
	boolean bKeyAble = false;		
	SpriteData sData = new SpriteData();
	
	/**************************************************
	 *	构造方法，传入所需资源
	 **************************************************/
	public  ExitChoose(Context context) {
		this.context = context;
		initView();
	}
	
	/**************************************************
	 *	初始化界面
	 **************************************************/
	public void initView(){
		
		lm = new LayerManager();
		sTitle= new Sprite(context, R.drawable.exittitle01, 2, 0, -191, 5, sData.ss);
		aBtn[0] = new Sprite(context, R.drawable.menu_done_01, 2, 159, -62, 5, sData.aBtn);
		aBtn[1] = new Sprite(context, R.drawable.menu_cancel01, 2, 0, -62, 5, sData.aBtn);	
		// The title shows the frame numbered by the current language setting.
		sTitle.setFrame(LiteJob_2.LANGUAGE);
		
		lm.append(sTitle,1);
		lm.append(aBtn[0],2);
		lm.append(aBtn[1],3);
	}
	
	/**************************************************
	 *	绘制主界面
	 **************************************************/
	public void paint(Canvas canvas){
		lm.paint(canvas);
		moveEffect();
	}
	
	/**************************************************
	 *  动画效果
	 **************************************************/
	public void moveEffect(){
		int uSpeed = 50;
		// Slide only before shaking begins; after that, shakeEffect sets the positions directly.
		if (uShakeMapCount == 0) {
			sTitle.nY = sTitle.nY+uSpeed;
			aBtn[0].nY = aBtn[0].nY+uSpeed;
			aBtn[1].nY = aBtn[1].nY+uSpeed;
		}
		// The title starts at -191, so six steps of 50 give exactly 109, and shaking starts on
		// that same call.
		if (!bKeyAble && sTitle.nY>=110-1) {
			if (shakeEffect()) {
				bKeyAble = true;
			}
		}
	}
	
	/**************************************************
	 *  抖动效果
	 **************************************************/
	public boolean shakeEffect(){
		uShakeMapCount++;
		// Odd counts add 4 and even counts add 0, so counts 1 to 5 give the title 113, 109, 113,
		// 109, 113 and the buttons 242 or 238.
		sTitle.nY = 110-1+(uShakeMapCount%2)*4;
		aBtn[0].nY = 239-1+(uShakeMapCount%2)*4;
		aBtn[1].nY = 239-1+(uShakeMapCount%2)*4;
		// Once this returns true, bKeyAble stops further calls, leaving the sprites at the
		// odd-count offset.
		if (uShakeMapCount == 5) {
			return true;			
		}else  {
			return false;
		}	
	}
	/**************************************************
	 *  按键响应函数，传递按键，触屏事件
	 **************************************************/
	public void control(int uDirection, float fTempX,float fTempY) {
		if (bKeyAble) {
			// Codes 5, 6 and 7 are press, move and release; other codes are ignored.
			switch (uDirection) {
				case 5:
					touchRefelect(fTempX,fTempY);
					break;
				case 6:
					moveRefelect(fTempX,fTempY);
					break;
				case 7:
					releaseRefelect(fTempX,fTempY);
					break;
			}
		}
	}
	
	/**************************************************
	 *	按键点击时响应函数
	 **************************************************/
	public void touchRefelect(float fTempX,float fTempY) {
		//当声音图标被点击时
		if(LiteJob_2.gpGamePlay!=null && 
			cmCollideManager.judgeTouch(fTempX, fTempY, LiteJob_2.gpGamePlay.sSoundIcon)){
			//如果声音图标在有效状态
			if(LiteJob_2.gpGamePlay.sSoundIcon.uFrameID==0){
				// Frame 0 means sound is on, so VOLUME 1 here means muted.
				LiteJob_2.VOLUME = 1;				
				SoundManager.bSlience = true;
				LiteJob_2.sfSfxManager.setAllSilence(true);
				LiteJob_2.mySaveFile.updateData("volume",1); 	
			}else{
				LiteJob_2.VOLUME = 0;
				SoundManager.bSlience = false;
				LiteJob_2.sfSfxManager.setAllSilence(false);
				LiteJob_2.mySaveFile.updateData("volume",0); 
			}
			LiteJob_2.sfSfxManager.play(1, 0);
			LiteJob_2.gpGamePlay.sSoundIcon.setFrame(1-LiteJob_2.gpGamePlay.sSoundIcon.uFrameID);
			// The saved value equals the flipped frame, which matches the VOLUME set above.
			LiteJob_2.mySaveFile.updateData("volume",LiteJob_2.gpGamePlay.sSoundIcon.uFrameID); 
		}
		if(LiteJob_2.gpGamePlay!=null && 
			cmCollideManager.judgeTouch(fTempX, fTempY, LiteJob_2.gpGamePlay.sVibrate)){
			LiteJob_2.sfSfxManager.play(1, 0);
			LiteJob_2.gpGamePlay.sVibrate.setFrame(1-LiteJob_2.gpGamePlay.sVibrate.uFrameID);
			// The vibrate setting mirrors the icon's new frame.
			LiteJob_2.VIBRATE = LiteJob_2.gpGamePlay.sVibrate.uFrameID;
			LiteJob_2.mySaveFile.updateData("vibrate",LiteJob_2.VIBRATE); 
		}
		//两个按钮框的点击状态改变
		if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0])) {
			LiteJob_2.sfSfxManager.play(1, 0);
			aBtn[0].setFrame(1);
		}else if(cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[1])){
			LiteJob_2.sfSfxManager.play(1, 0);
			aBtn[1].setFrame(1);
		}
	}
	
	/**************************************************
	 *	按键划动时响应函数
	 **************************************************/
	public void moveRefelect(float fTempX,float fTempY) {
		// Clearing the highlight when the finger slides off cancels that button, since release
		// checks the frame.
		if (!cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0])) {
			aBtn[0].setFrame(0);
		}
		if (!cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[1])) {
			aBtn[1].setFrame(0);
		}
	}
	
	/**************************************************
	 *	按键被放开时的响应函数
	 **************************************************/
	public void releaseRefelect(float fTempX,float fTempY) {
		if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0])
				&& aBtn[0].uFrameID ==1) {
			if(LiteJob_2.smBgSound!=null){//停止游戏音乐
				LiteJob_2.smBgSound.stop();
			}
			LiteJob_2.nFade = 1;
			releaseResource();
			// VIEWSMALLMAP and SHOWREMINDROAD are not resumed directly; they return to GAMERUN
			// instead.
			if (LiteJob_2.GAMEOLDSTATE == LiteJob_2.VIEWSMALLMAP			
				|| LiteJob_2.GAMEOLDSTATE == LiteJob_2.SHOWREMINDROAD
				) {			//返回状态 GAMERUN
				LiteJob_2.GAMEOLDSTATE = LiteJob_2.GAMERUN;
			}
			LiteJob_2.GAMESTATE = LiteJob_2.GAMEOLDSTATE;  
		}
		if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[1])
				&& aBtn[1].uFrameID ==1) {
			// VOLUME 0 means sound is on, so music is unmuted only then.
			if(LiteJob_2.smBgSound!=null && //如果没静音就让他继续响
				LiteJob_2.VOLUME==0){
					LiteJob_2.smBgSound.setSilence(false);
			}
			releaseResource();
			LiteJob_2.GAMESTATE = LiteJob_2.GAMEOLDSTATE;
		}
		// Both highlights are reset on every release so the next press starts clean.
		aBtn[0].setFrame(0);
		aBtn[1].setFrame(0);
	}
	
	/**************************************************
	 *	释放资源
	 **************************************************/
	public void releaseResource(){
		lm.destory();
		lm =null;
		LiteJob_2.ecExitChoose = null;
		System.gc();
		System.gc();
		System.gc();
	}
}
