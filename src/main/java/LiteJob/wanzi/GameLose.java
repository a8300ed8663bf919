/*
 * Shows the level-failed panel: a title and two buttons slide up from below the screen, shake,
 * then accept touches for retry or exit. paint advances the animation each frame through
 * moveEffect before drawing, and control routes touch codes to touchRefelect and releaseRefelect.
 * A button fires only when a release lands on it after a press on it set its pressed frame. Both
 * choices call releaseResource, which clears LiteJob_2.glGameLose, and then set
 * LiteJob_2.GAMESTATE to GAMERUN.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.engine.CollideManager;
import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.SoundManager;
import LiteJob.wanzi.engine.Sprite;

import android.content.Context;
import android.graphics.Canvas;

public class GameLose {
	Sprite bg;
	Sprite[] aBtn = new Sprite[2];
	Sprite sTitle;
	LayerManager lm;
	CollideManager cmCollideManager = new CollideManager();
	SpriteData sData = new SpriteData();
	
	int uShakeMapCount = 0;
	boolean bKeyAble = false;
	Context context;

	/**
	 * Resting y of the title; shakeEffect puts the buttons 129 below it, at 409.
	 */
	int uResultY = 280;

	public GameLose(Context context) {
		this.context = context;
		initView();

	}

	public void initView() {
		lm = new LayerManager();
		sTitle = new Sprite(this.context, R.drawable.failtitle01, 2, 0, 671,5, sData.ss);
		aBtn[0] = new Sprite(this.context, R.drawable.tryagain01, 4, 0, 800,
				5, sData.aBtn);
		aBtn[1] = new Sprite(this.context, R.drawable.exit01, 4, 159, 800, 5,
				sData.aBtn);
		sTitle.setFrame(LiteJob_2.LANGUAGE);
		aBtn[0].changeAction(LiteJob_2.LANGUAGE);
		aBtn[1].changeAction(LiteJob_2.LANGUAGE);

		lm.append(sTitle, 1);
		lm.append(aBtn[0], 2);
		lm.append(aBtn[1], 3); 
	}

	public void paint(Canvas canvas) {
		moveEffect();
		lm.paint(canvas);

	}

	/**
	 * Moves everything up 40 per frame while the shake count is zero. The title starts at 671 and
	 * reaches 271 on the tenth frame, passing 280, so the shake starts on that same frame. After
	 * that the count is non-zero and the slide stops.
	 */
	public void moveEffect() {
		int uSpeed = 40;
		if (uShakeMapCount == 0) {
			sTitle.nY -= uSpeed;
			aBtn[0].nY -= uSpeed;
			aBtn[1].nY -= uSpeed;
		}

		if (!bKeyAble) {
			if (sTitle.nY <= uResultY) {
				if (shakeEffect()) {
					bKeyAble = true;
				}
			}
		}

	}

	/**
	 * Each call toggles a 4-pixel upward offset from the rest rows. The fifth call returns true
	 * and leaves the title at 276 and the buttons at 405, because 5 is odd.
	 */
	public boolean shakeEffect() {
		uShakeMapCount++;
		sTitle.nY = uResultY - (uShakeMapCount % 2) * 4;
		aBtn[0].nY = uResultY + 129 - (uShakeMapCount % 2) * 4;
		aBtn[1].nY = uResultY + 129 - (uShakeMapCount % 2) * 4;

		if (uShakeMapCount == 5) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Touches are ignored until the shake has finished and bKeyAble is set.
	 */
	public void control(int uDirection, float fTempX, float fTempY) {
		if (bKeyAble) {
			switch (uDirection) {
			case 5:
				touchRefelect(fTempX, fTempY);
				break;
			case 6:
				// Sliding off a button restores its idle frame, so sliding off and back on cancels
				// the press.
				if (!cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0])) {
					aBtn[0].setFrame(0+LiteJob_2.LANGUAGE*2);
				} 
				if (!cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[1])) {
					aBtn[1].setFrame(0+LiteJob_2.LANGUAGE*2);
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
		if (cmCollideManager.judgeTouch(fTempX, fTempY, LiteJob_2.gpGamePlay.sSoundIcon)) {
			LiteJob_2.sfSfxManager.play(1, 0);
			// Icon frame 0 turns silence on and stores volume 1, and frame 1 turns it off and
			// stores 0; then the icon flips. The second save writes the new frame, which equals
			// the value just stored.
			if (LiteJob_2.gpGamePlay.sSoundIcon.uFrameID == 0) {
				LiteJob_2.VOLUME = 1;
				LiteJob_2.sfSfxManager.setAllSilence(true);
				SoundManager.setAllSilence(true);
				LiteJob_2.mySaveFile.updateData("volume", 1);
			} else {
				LiteJob_2.VOLUME = 0;
				LiteJob_2.sfSfxManager.setAllSilence(false);
				SoundManager.setAllSilence(false);
				LiteJob_2.mySaveFile.updateData("volume", 0);
			}
			LiteJob_2.gpGamePlay.sSoundIcon
					.setFrame(1 - LiteJob_2.gpGamePlay.sSoundIcon.uFrameID);
			LiteJob_2.mySaveFile.updateData("volume",
					LiteJob_2.gpGamePlay.sSoundIcon.uFrameID);
		}
		
		if (LiteJob_2.gpGamePlay != null) {
			if (cmCollideManager.judgeTouch(fTempX, fTempY, LiteJob_2.gpGamePlay.sVibrate)) {
				LiteJob_2.sfSfxManager.play(1, 0);
				LiteJob_2.gpGamePlay.sVibrate.setFrame(1 - LiteJob_2.gpGamePlay.sVibrate.uFrameID);
				LiteJob_2.VIBRATE = LiteJob_2.gpGamePlay.sVibrate.uFrameID;
				LiteJob_2.mySaveFile.updateData("vibrate", LiteJob_2.VIBRATE);
				
			}
		}

		// Because this is an else-if, only the retry button is pressed when both buttons match the
		// touch.
		if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0])) {
			LiteJob_2.sfSfxManager.play(1, 0);
			aBtn[0].setFrame(1+LiteJob_2.LANGUAGE*2) ;
		} else if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[1])) {
			LiteJob_2.sfSfxManager.play(1, 0);
			aBtn[1].setFrame(1+LiteJob_2.LANGUAGE*2) ;
		}
	}

	public void releaseRefelect(float fTempX, float fTempY) {
		// Frames come in pairs per language: 2*LANGUAGE is idle and 2*LANGUAGE+1 is pressed, for
		// example 2 and 3 for LANGUAGE 1. Requiring the pressed frame means the press must have
		// begun on this same button.
		if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0])&&aBtn[0].uFrameID==1+LiteJob_2.LANGUAGE*2) {
			releaseResource();
			LiteJob_2.gpGamePlay.repeatLevel();
			LiteJob_2.GAMESTATE = LiteJob_2.GAMERUN;
		} else if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[1])&&aBtn[1].uFrameID==1+LiteJob_2.LANGUAGE*2) {
			if (LiteJob_2.smBgSound != null) {
				LiteJob_2.smBgSound.setSilence(true);
			}
			releaseResource();
			LiteJob_2.nFade = 1;
			LiteJob_2.GAMESTATE = LiteJob_2.GAMERUN;
			
		}
		// Both buttons go back to idle after every release, whether or not one fired. The sprites
		// are still usable here because releaseResource drops only the layer manager.
		aBtn[0].setFrame(0+LiteJob_2.LANGUAGE*2);
		aBtn[1].setFrame(0+LiteJob_2.LANGUAGE*2);
	}

	public void releaseResource() { 
		lm.destory();
		lm = null;
		LiteJob_2.glGameLose = null;

		System.gc();
		System.gc();
		System.gc();
	}

}
