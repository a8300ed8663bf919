/*
 * Shows the pause panel with a title, a resume button and a blank second sprite, and accepts
 * touches from construction on, since the constructor sets bKeyAble. paint only draws the layers.
 * control passes touch codes to touchRefelect, which handles the shared sound and vibrate icons
 * and presses the resume button, and to releaseRefelect, which resumes. Resuming restarts
 * background sound, releases the layers, clears LiteJob_2.gpGamePause and restores GAMESTATE to
 * GAMEOLDSTATE.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.engine.CollideManager;
import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.SoundManager;
import LiteJob.wanzi.engine.Sprite;

import android.content.Context;
import android.graphics.Canvas;

public class GamePause {
	Sprite bg;
	Sprite sTitle;
	Sprite[] aBtn = new Sprite[2];
	LayerManager lm;
	CollideManager cmCollideManager = new CollideManager();
	SpriteData sData = new SpriteData();
	
	int uShakeMapCount = 0;
	boolean bKeyAble = false;
	Context context;

	public GamePause(Context context) {
		this.context = context;
		initView();
		bKeyAble = true;
	}

	public void initView() {
		lm = new LayerManager();
		sTitle = new Sprite(this.context, R.drawable.pausetitle01, 2, 0, 109,
				5, sData.ss);
		aBtn[0] = new Sprite(this.context, R.drawable.menu_cancel01, 2, 0, 238,
				5, sData.aBtn);
		// This sprite has a single frame and is never tested for touches, but releaseRefelect
		// still resets it to frame 0.
		aBtn[1] = new Sprite(this.context, R.drawable.menu_blank, 1, 159, 238,
				5, sData.aBtn);
		sTitle.setFrame(LiteJob_2.LANGUAGE);

		lm.append(sTitle, 1);
		lm.append(aBtn[0], 2);
		lm.append(aBtn[1], 3);

	}

	public void paint(Canvas canvas) {
		lm.paint(canvas);

	}

	/**
	 * Each call moves the sprites down 40 while the shake count is zero. Reaching y 109 triggers
	 * shakeEffect only while bKeyAble is false.
	 */
	public void moveEffect() {
		int uSpeed = 40;
		if (uShakeMapCount == 0) {
			sTitle.nY += uSpeed;
			aBtn[0].nY += uSpeed;
			aBtn[1].nY += uSpeed;
		}

		if (!bKeyAble) {
			if (sTitle.nY >= 109) {
				if (shakeEffect()) {
					bKeyAble = true;
				}
			}
		}

	}

	/**
	 * Each call toggles a 4-pixel downward offset from rows 109 and 238. The fifth call returns
	 * true with the offset applied, leaving the sprites at 113 and 242.
	 */
	public boolean shakeEffect() {
		uShakeMapCount++;
		sTitle.nY = 109 + (uShakeMapCount % 2) * 4;
		aBtn[0].nY = 238 + (uShakeMapCount % 2) * 4;
		aBtn[1].nY = 238 + (uShakeMapCount % 2) * 4;

		if (uShakeMapCount == 5) {
			return true;
		} else {
			return false;
		}
	}

	public void control(int uDirection, float fTempX, float fTempY) {
		if (bKeyAble) {
			switch (uDirection) {
			case 5:
				touchRefelect(fTempX, fTempY);
				break;
			case 6:
				if (!cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0])) {
					// Here frame 0 is idle and frame 1 is pressed, with no language offset.
					aBtn[0].setFrame(0);
				} 
				break;
			case 7:
				releaseRefelect(fTempX, fTempY);
				break;
			default:
				break;
			}
		}

	}

	public void touchRefelect(float fTempX, float fTempY) {
		
		if (LiteJob_2.gpGamePlay != null) { 
			if (cmCollideManager.judgeTouch(fTempX, fTempY, LiteJob_2.gpGamePlay.sSoundIcon)) {
				LiteJob_2.sfSfxManager.play(1, 0);
				// Same toggle as the other panels, but it sets SoundManager.bSlience directly
				// rather than calling setAllSilence.
				if (LiteJob_2.gpGamePlay.sSoundIcon.uFrameID == 0) {
					LiteJob_2.VOLUME = 1;
					SoundManager.bSlience = true;
					LiteJob_2.sfSfxManager.setAllSilence(true);
					LiteJob_2.mySaveFile.updateData("volume", 1);
				} else {
					LiteJob_2.VOLUME = 0;
					SoundManager.bSlience = false;
					LiteJob_2.sfSfxManager.setAllSilence(false);
					LiteJob_2.mySaveFile.updateData("volume", 0);
				}
				LiteJob_2.gpGamePlay.sSoundIcon
						.setFrame(1 - LiteJob_2.gpGamePlay.sSoundIcon.uFrameID);
				LiteJob_2.mySaveFile.updateData("volume",
						LiteJob_2.gpGamePlay.sSoundIcon.uFrameID);

			}
		}
		if (LiteJob_2.gpGamePlay != null) {
		if (cmCollideManager.judgeTouch(fTempX, fTempY, LiteJob_2.gpGamePlay.sVibrate)) {
			LiteJob_2.sfSfxManager.play(1, 0);
			LiteJob_2.gpGamePlay.sVibrate.setFrame(1 - LiteJob_2.gpGamePlay.sVibrate.uFrameID);
			LiteJob_2.VIBRATE = LiteJob_2.gpGamePlay.sVibrate.uFrameID;
			LiteJob_2.mySaveFile.updateData("vibrate", LiteJob_2.VIBRATE);
			
		}
		}
		if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0])) {
			LiteJob_2.sfSfxManager.play(1, 0);
			aBtn[0].setFrame(1);
		} 
	}

	public void releaseRefelect(float fTempX, float fTempY) {
		// Fires only if the press began on the resume button and left frame 1 set.
		if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0])&&aBtn[0].uFrameID == 1) {
			//恢复背景声音
			LiteJob_2.smBgSound.play(true);
			// VOLUME 0 goes with sound on, so in that case the background sound is also
			// un-silenced. With VOLUME 1 its silence flag is left untouched.
			if (LiteJob_2.VOLUME == 0) {
				LiteJob_2.smBgSound.setSilence(false);
			}
			releaseResource();
			LiteJob_2.GAMESTATE = LiteJob_2.GAMEOLDSTATE; 
		} 
		aBtn[0].setFrame(0);
		aBtn[1].setFrame(0);
	}

	public void releaseResource() {
		lm.destory();
		lm = null;
		LiteJob_2.gpGamePause = null; 

		System.gc();
		System.gc();
		System.gc();
	}

}
