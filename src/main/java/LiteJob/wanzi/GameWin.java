/*
 * Shows the level-complete panel: a title and two buttons drop in from above the screen, shake,
 * then accept touches for retry or next level. paint advances the animation through moveEffect
 * before drawing. control sends touch codes to touchRefelect, which handles the sound and vibrate
 * icons and presses a button, and to releaseRefelect, which acts when the release lands on the
 * pressed button. Either choice calls releaseResource, clearing LiteJob_2.gwGameWin, and sets
 * GAMESTATE to GAMERUN.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.engine.CollideManager;
import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.SoundManager;
import LiteJob.wanzi.engine.Sprite;

import android.content.Context;
import android.graphics.Canvas;

public class GameWin {
	Sprite bg;
	Sprite sTitle;
	Sprite[] aBtn = new Sprite[2];
	LayerManager lm;
	CollideManager cmCollideManager = new CollideManager();
	SpriteData sData = new SpriteData();
	 
	int uShakeMapCount = 0;
	boolean bKeyAble = false;
	Context context;

	public GameWin(Context context) {
		this.context = context;
		initView();

	}

	public void initView() {
		lm = new LayerManager();
		// The sprites start above the screen, the title at y -191 and the buttons at -62.
		// shakeEffect later places them at fixed rows 73 and 238 instead of keeping this 129 gap.
		sTitle = new Sprite(this.context, R.drawable.wintitle01, 2, 0, -191,
				5, sData.ss);
		aBtn[0] = new Sprite(this.context, R.drawable.tryagain01, 4, 0, -62,
				5, sData.aBtn);
		aBtn[1] = new Sprite(this.context, R.drawable.nextlevel01, 4, 159, -62,
				5, sData.aBtn);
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
	 * The title moves down 40 per frame and goes from -191 to 89 on the seventh frame, passing 73,
	 * so the shake begins on that frame. Once the count is non-zero the slide stops.
	 */
	public void moveEffect() {
		int uSpeed = 40;
		if (uShakeMapCount == 0) {
			sTitle.nY += uSpeed;
			aBtn[0].nY += uSpeed;
			aBtn[1].nY += uSpeed;
		}

		if (!bKeyAble) {
			if (sTitle.nY >= 73) {
				if (shakeEffect()) {
					bKeyAble = true;
				}
			}
		}

	}

	/**
	 * Odd calls drop the panel 4 pixels below the rest rows. The fifth call returns true and
	 * leaves the title at 77 and the buttons at 242.
	 */
	public boolean shakeEffect() {
		uShakeMapCount++;
		sTitle.nY = 73 + (uShakeMapCount % 2) * 4;
		aBtn[0].nY = 238 + (uShakeMapCount % 2) * 4;
		aBtn[1].nY = 238 + (uShakeMapCount % 2) * 4;

		if (uShakeMapCount == 5) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Touches are ignored until the shake completes.
	 */
	public void control(int uDirection, float fTempX, float fTempY) {
		if (bKeyAble) {
			switch (uDirection) {
			case 5:
				touchRefelect(fTempX, fTempY);
				break;
			case 6:
				// Leaving a button during a move restores its idle frame 2*LANGUAGE, which cancels
				// the press. The pressed frame is 2*LANGUAGE+1, for example 3 for LANGUAGE 1.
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
		
		if (cmCollideManager.judgeTouch(fTempX, fTempY, LiteJob_2.gpGamePlay.sVibrate)) {
			LiteJob_2.sfSfxManager.play(1, 0);
			LiteJob_2.gpGamePlay.sVibrate.setFrame(1 - LiteJob_2.gpGamePlay.sVibrate.uFrameID);
			LiteJob_2.VIBRATE = LiteJob_2.gpGamePlay.sVibrate.uFrameID;
			LiteJob_2.mySaveFile.updateData("vibrate", LiteJob_2.VIBRATE);
			
		}

		// Only one button can be pressed per touch, and retry wins when both buttons match.
		if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0])) {
			LiteJob_2.sfSfxManager.play(1, 0);
			aBtn[0].setFrame(1+LiteJob_2.LANGUAGE*2) ;
		} else if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[1])) {
			LiteJob_2.sfSfxManager.play(1, 0);
			aBtn[1].setFrame(1+LiteJob_2.LANGUAGE*2) ;
		}
	}

	public void releaseRefelect(float fTempX, float fTempY) {
		if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0])&&aBtn[0].uFrameID==1+LiteJob_2.LANGUAGE*2) {
			// Retry releases this screen before LiteJob_2.gpGamePlay.repeatLevel runs and the
			// state switches to GAMERUN.
			releaseResource();
			LiteJob_2.gpGamePlay.repeatLevel();
			LiteJob_2.GAMESTATE = LiteJob_2.GAMERUN;
		} else if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[1])&&aBtn[1].uFrameID==1+LiteJob_2.LANGUAGE*2) {
			releaseResource();
			// Next Level advances only when uFreeModeLevel is 0. Otherwise the button just leaves,
			// with a fade, into GAMERUN.
			if(LiteJob_2.uFreeModeLevel ==0){
				LiteJob_2.gpGamePlay.bNextLevel = true;
			}
			
			// Both paths of the next-level button set nFade to 1 before switching to GAMERUN.
			LiteJob_2.nFade = 1;
			LiteJob_2.GAMESTATE = LiteJob_2.GAMERUN;
		}
		// Idle frames are restored after every release, whether or not a button fired.
		aBtn[0].setFrame(0+LiteJob_2.LANGUAGE*2);
		aBtn[1].setFrame(0+LiteJob_2.LANGUAGE*2);
	}

	public void releaseResource() {
		lm.destory();
		lm = null;
		LiteJob_2.gwGameWin = null;

		System.gc();
		System.gc();
		System.gc();
	}

}
