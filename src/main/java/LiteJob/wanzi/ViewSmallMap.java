/*
 * Drives a pop-up small map: a 12-by-8 grid of cell sprites whose look comes from the level's
 * answer table, a panel that slides up and shakes, a grid animation that pauses and then closes,
 * and a slide back down. While GAMESTATE is VIEWSMALLMAP or SHOWREMINDROAD, paint calls
 * viewSmallMap to move the panel according to uSmallMapMoveMode, and judgeSmallMap to watch the
 * frame of cell [0][0]. The mode goes from 1 (rise) to 0, then to -1 (retract, set by
 * judgeSmallMap), then back to 0. control turns touches into sound, vibration, resume and
 * hint-route actions, and all shared state passes through LiteJob_2's static fields.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.engine.CollideManager;
import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.SoundManager;
import LiteJob.wanzi.engine.Sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;

public class ViewSmallMap {
	SpriteData sData = new SpriteData();
	/**
	 * Step counter for shakeSmallMap; it runs from 0 to 8 and is reset when a shake finishes.
	 */
	int uShakeMapCount = 0;
	/**
	 * Movement happens only when this reaches the interval argument; paint passes 0, so every call
	 * moves.
	 */
	int uViewSmallMapCount = 0;
	Sprite[][] aMapGrid ;
	int uTempDepths = 0;// 指示当前地图深度
	LayerManager lm;// 图层管理器
	Sprite bg;
	CollideManager cmCollideManager = new CollideManager();
	Context context;

	public ViewSmallMap(Context context) {
		aMapGrid = new Sprite[LiteJob_2.gpGamePlay.uHeight][LiteJob_2.gpGamePlay.uWidth];
		this.context = context;
		// 初始化关卡状态设置
		initView();
	}

	public void initView() {
		lm = new LayerManager();
		// Answer columns 0 to 8 are scanned, but only columns 0 to 7 get a sprite, and an answer
		// at column j styles the sprite at column j-1. Example: aAnswer[2][5] == 4 calls
		// changeAction(1) on aMapGrid[2][4].
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < 9; j++) {
				if (j != 8) {
					// Each cell is placed at x = j*12+47, y = i*8+343, so row 1, column 2 sits at
					// (71, 351).
					aMapGrid[i][j] = new Sprite(context, R.drawable.map_grid01,
							20, j * 12 + 47, i * 8 + 343, 1, sData.aMapGrid);
					// Cells start hidden and stopped; viewSmallMap shows and plays them once the
					// panel has risen and shaken.
					aMapGrid[i][j].hide();// 默认小地图格子为隐藏状态
					aMapGrid[i][j].stop();
					lm.append(aMapGrid[i][j], uTempDepths++);
					Log.i("iii", "iii" + i);
					Log.i("jjj", "jjj" + j);
				}
				// Answer values 3, 4 and 14 pick actions 3, 1 and 2, and any other value of 6 or
				// more picks action 0. Any other value below 6 leaves the action as it is.
				switch (LiteJob_2.gpGamePlay.mdMap.aAnswer[i][j]) {
				case 3:// 蝴蝶朝上
					aMapGrid[i][j - 1].changeAction(3);
					break;
				case 4:// 蝴蝶朝下
					aMapGrid[i][j - 1].changeAction(1);
					break;
				case 14:// 蝴蝶朝左
					aMapGrid[i][j - 1].changeAction(2);
					break;
				default:
					if (LiteJob_2.gpGamePlay.mdMap.aAnswer[i][j] >= 6) { // 如果是从0开始到39个格子都设置为白色的（这是先写的，后面直接取背景看到时候就行了）所以把以后的应该画上去吧
						aMapGrid[i][j - 1].changeAction(0);
					}
					break;
				}
			}
		}
	}

	public void initSmallMap() {
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < 9; j++) {
				if (j != 8) {
					// Every cell is reset to action 0 and to its column x before the mapping is
					// applied again, so no action from the previous answer table remains.
					aMapGrid[i][j].changeAction(0);
					aMapGrid[i][j].nX = j * 12 + 47;
				}

				switch (LiteJob_2.gpGamePlay.mdMap.aAnswer[i][j]) {

				case 3:// 蝴蝶朝上
					aMapGrid[i][j - 1].changeAction(3);
					break;
				case 4:// 蝴蝶朝下
					aMapGrid[i][j - 1].changeAction(1);
					break;
				case 14:// 蝴蝶朝左
					aMapGrid[i][j - 1].changeAction(2);
					break;
				default:
					if (LiteJob_2.gpGamePlay.mdMap.aAnswer[i][j] >= 6) { // 如果是从0开始到39个格子都设置为白色的（这是先写的，后面直接取背景看到时候就行了）所以把以后的应该画上去吧
						aMapGrid[i][j - 1].changeAction(0);
					}
					break;
				}
			}
		}
	}

	/**
	 * 绘制小地图
	 */
	public void paint(Canvas canvas) {
		//如果游戏状态既不是查看小地图状态 也不是地图提示状态 那么就随便画下背景，补充帧动画，以等待小地图的弹出
		if (LiteJob_2.GAMESTATE == LiteJob_2.VIEWSMALLMAP || LiteJob_2.GAMESTATE == LiteJob_2.SHOWREMINDROAD) {
			// 绘制小地图弹出动画
			viewSmallMap(0);
			if (aMapGrid[0][0] != null) {
				for (int i = 0; i < 12; i++) {
					for (int j = 0; j < 8; j++) {
						// Frames are advanced before painting so lm draws the current frame, and
						// judgeSmallMap then reacts to the frame just drawn.
						aMapGrid[i][j].FrameProc();// 播放格子帧动画
					}
				}
				lm.paint(canvas);// 绘制格子
				judgeSmallMap();
			}
		} else {
			lm.paint(canvas);// 绘制背景
		}

	}

	/**
	 * 小地图下出上入动画 1.拉背景，一定要往上一点（留下一点空隙，看着好看点）
	 */

	public void viewSmallMap(int uInterval) {
		int uSpeed = 25;
		uViewSmallMapCount++;
		if (uViewSmallMapCount >= uInterval) {
			uViewSmallMapCount = 0;
			// In mode 1 the panel and both level-number sprites rise together, with the numbers 14
			// px lower (300 against 314). Starting from 387, the steps are 362, 337 and 312, then
			// 287 is clamped to 300.
			if (LiteJob_2.gpGamePlay.uSmallMapMoveMode == 1) {
				LiteJob_2.gpGamePlay.sSmallMap.nY -= uSpeed;
				LiteJob_2.gpGamePlay.aLevelNum[0].nY -= uSpeed;
				LiteJob_2.gpGamePlay.aLevelNum[1].nY -= uSpeed;

				if (LiteJob_2.gpGamePlay.sSmallMap.nY <= 300) {
					LiteJob_2.gpGamePlay.sSmallMap.nY = 300;
					LiteJob_2.gpGamePlay.aLevelNum[0].nY = 314;
					LiteJob_2.gpGamePlay.aLevelNum[1].nY = 314;
					// At the top, shakeSmallMap runs one step per call, and the mode drops to 0
					// only when it reports that it is done.
					if (shakeSmallMap()) {
						LiteJob_2.gpGamePlay.uSmallMapMoveMode = 0;
						for (int i = 0; i < 12; i++) {
							for (int j = 0; j < 9; j++) {
								// Cells are shown except where the answer is 1, with the same
								// one-column shift as initView, and all eight columns start
								// playing.
								if (LiteJob_2.gpGamePlay.mdMap.aAnswer[i][j] != 1) {
									aMapGrid[i][j - 1].show();
								}
								if (j != 8) {
									aMapGrid[i][j].play();
								}
							}
						}
					}
				}
			} else if (LiteJob_2.gpGamePlay.uSmallMapMoveMode == -1) {
				// Mode -1 waits until judgeSmallMap has hidden the cells before lowering the panel
				// to 387, with the numbers at 401.
				if (aMapGrid[0][0].bVisible == false) { // 格子已隐藏，小地图开始收回
					LiteJob_2.gpGamePlay.sSmallMap.nY += uSpeed;
					LiteJob_2.gpGamePlay.aLevelNum[0].nY += uSpeed;
					LiteJob_2.gpGamePlay.aLevelNum[1].nY += uSpeed;

					if (LiteJob_2.gpGamePlay.sSmallMap.nY >= 387)
					{
						LiteJob_2.gpGamePlay.sSmallMap.nY = 387;
						LiteJob_2.gpGamePlay.aLevelNum[0].nY = 401;
						LiteJob_2.gpGamePlay.aLevelNum[1].nY = 401;

						// If a hint route is open when the map closes, the game returns to
						// SHOWREMINDROAD instead of GAMERUN.
						if (LiteJob_2.srShowRemindRoad != null) {
							LiteJob_2.GAMESTATE = LiteJob_2.SHOWREMINDROAD;// 游戏状态变为BACK帧的显示状态
						} else {
							LiteJob_2.GAMESTATE = LiteJob_2.GAMERUN;
						}
						LiteJob_2.gpGamePlay.uSmallMapMoveMode = 0;
					}
				}
			}
		}
	}

	// 进入地图暂停状态
	public void judgeSmallMap() {
		if (aMapGrid[0][0] != null) {
			// Cell [0][0] paces the whole grid. When its frame is two past uActionID*5, every cell
			// pauses; for action 1 that is frame 7. A touch handled by control's code 5 plays the
			// cells again.
			if (aMapGrid[0][0].uFrameID == aMapGrid[0][0].uActionID * 5 + 2) {
				for (int m = 0; m < 12; m++) {
					for (int n = 0; n < 8; n++) {
						aMapGrid[m][n].stop();
					}
				}
			}

			// At base+4 (frame 9 for action 1) the cells are hidden, stopped and rewound to the
			// first frame of their action, and mode -1 starts the retract.
			if (aMapGrid[0][0].uFrameID == aMapGrid[0][0].uActionID * 5 + 4) {
				for (int m = 0; m < 12; m++) {
					for (int n = 0; n < 8; n++) {
						aMapGrid[m][n].hide();
						aMapGrid[m][n].stop();
						aMapGrid[m][n].setFrame(aMapGrid[m][n].aAction[aMapGrid[m][n].uActionID][0]);
					}
				}
				// 让地图回去
				LiteJob_2.gpGamePlay.uSmallMapMoveMode = -1;
				return;
			}
		}

	}

	// --------------------------------------------------------------------------------------------------------------------------
	// 摇晃屏幕 代替弹跳屏幕
	public boolean shakeSmallMap() {
		boolean bShakeOver = false;
		// 抖动小地图
		if (uShakeMapCount < 7) {
			// (count % 2) * 2 alternates between 0 and 2, so counts 0 to 6 put the panel at 300,
			// 302, 300 and so on, while counts 7 and 8 hold it at 300.
			LiteJob_2.gpGamePlay.sSmallMap.nY = 300 + (uShakeMapCount % 2 * 2);
			LiteJob_2.gpGamePlay.aLevelNum[0].nY = 314 + (uShakeMapCount % 2 * 2);
			LiteJob_2.gpGamePlay.aLevelNum[1].nY = 314 + (uShakeMapCount % 2 * 2);
		} else {
			LiteJob_2.gpGamePlay.sSmallMap.nY = 300;
			LiteJob_2.gpGamePlay.aLevelNum[0].nY = 314;
			LiteJob_2.gpGamePlay.aLevelNum[1].nY = 314;
		}
		uShakeMapCount++;

		// The ninth call returns true and resets the counter, so the next shake starts from the
		// beginning.
		if (uShakeMapCount == 9) {
			uShakeMapCount = 0;// 摇动计数器
			bShakeOver = true;
		}

		return bShakeOver;
	}

	// --------------------------------------------------------------------------------------------------------------------------
	public void control(int uDirection, float fTempX, float fTempY) {

		switch (uDirection) {
		case 5:
			if (cmCollideManager.judgeTouch(fTempX, fTempY, LiteJob_2.gpGamePlay.sSoundIcon)) {
				LiteJob_2.sfSfxManager.play(1, 0);
				// 关闭开关
				if (LiteJob_2.gpGamePlay.sSoundIcon.uFrameID == 0) {
					LiteJob_2.VOLUME = 1;
					LiteJob_2.sfSfxManager.setAllSilence(true);
					SoundManager.setAllSilence(true);
					LiteJob_2.mySaveFile.updateData("volume", 1);
				} else {
					// 开启开关
					LiteJob_2.VOLUME = 0;
					LiteJob_2.sfSfxManager.setAllSilence(false);
					SoundManager.setAllSilence(false);
					LiteJob_2.mySaveFile.updateData("volume", 0);
				}
				// The flipped frame is then stored under "volume" and equals the value just
				// written; muting gives frame 1 and value 1.
				LiteJob_2.gpGamePlay.sSoundIcon.setFrame(1 - LiteJob_2.gpGamePlay.sSoundIcon.uFrameID);
				LiteJob_2.mySaveFile.updateData("volume",
						LiteJob_2.gpGamePlay.sSoundIcon.uFrameID);

			}
			if (cmCollideManager.judgeTouch(fTempX, fTempY, LiteJob_2.gpGamePlay.sVibrate)) {
				LiteJob_2.sfSfxManager.play(1, 0);

				LiteJob_2.gpGamePlay.sVibrate.setFrame(1 - LiteJob_2.gpGamePlay.sVibrate.uFrameID);
				LiteJob_2.VIBRATE = LiteJob_2.gpGamePlay.sVibrate.uFrameID;
				LiteJob_2.mySaveFile.updateData("vibrate", LiteJob_2.VIBRATE);
			}
			// 停在回退按钮是只能是到背景图片，不能播放音效和帧动画
			if (!cmCollideManager.judgeTouch(fTempX, fTempY, LiteJob_2.gpGamePlay.sVibrate)
					&& !cmCollideManager.judgeTouch(fTempX, fTempY,
							LiteJob_2.gpGamePlay.sSoundIcon)
					&& (fTempY <= 400.0F || cmCollideManager.judgeTouch(
							fTempX, fTempY, LiteJob_2.gpGamePlay.sSmallMap))) {
				// A touch that misses both icons and is either above y 400 or on the panel plays
				// every cell. This resumes the grid past its pause, so judgeSmallMap can reach the
				// closing frame.
				LiteJob_2.sfSfxManager.play(1, 0);

				LiteJob_2.gpGamePlay.bSmallMapBack = true;
				// 将bTouchScreen状态设置为false
				LiteJob_2.gpGamePlay.bTouchScreen = false;
				for (int i = 0; i < 12; i++) {
					for (int j = 0; j < 8; j++) {
						LiteJob_2.vsViewSmallMap.aMapGrid[i][j].play();// 让每一个格子开始动画
					}
				}
			}
			// 按下回退按钮
			else if (LiteJob_2.gpGamePlay.bRepeatLevel
					&& LiteJob_2.gpGamePlay.uLastDirectionId > 0
					&& cmCollideManager.judgeTouch(fTempX, fTempY,
							LiteJob_2.gpGamePlay.sBack)
					&& LiteJob_2.gpGamePlay.sBack.uFrameID == 0) {
				// Only the pressed look (frame 1) is set here; the action itself runs on release
				// in code 7.
				LiteJob_2.sfSfxManager.play(1, 0);
				LiteJob_2.gpGamePlay.sBack.setFrame(1);// 回退
			}
			break;
		case 6:
			// With no hint route open, dragging off the back button undoes its pressed frame.
			if (LiteJob_2.srShowRemindRoad == null
					&& !cmCollideManager.judgeTouch(fTempX, fTempY,
							LiteJob_2.gpGamePlay.sBack)) {
				if (LiteJob_2.gpGamePlay.sBack.uFrameID == 1) {
					LiteJob_2.gpGamePlay.sBack.setFrame(0);
				}
			}
			break;
		case 7:

			LiteJob_2.gpGamePlay.bSmallMapBack = false;
			// 显示地图规律
			if (fTempY > 400.0F
					&& LiteJob_2.srShowRemindRoad == null
					&& LiteJob_2.gpGamePlay.uLastDirectionId > 0
					&& LiteJob_2.gpGamePlay.bRepeatLevel
					&& cmCollideManager.judgeTouch(fTempX, fTempY,
							LiteJob_2.gpGamePlay.sBack)
					&& LiteJob_2.gpGamePlay.sBack.uFrameID == 1) {
				// Releasing on the pressed back button opens a hint route, and the current state
				// is kept so the route can be left again.
				LiteJob_2.srShowRemindRoad = new ShowRemindRoad(context);
				// The state to return to is saved before SHOWREMINDROAD is entered.
				LiteJob_2.GAMEOLDSTATE = LiteJob_2.GAMESTATE;
				LiteJob_2.GAMESTATE = LiteJob_2.SHOWREMINDROAD;// 游戏状态变为BACK帧的显示状态
			}
			// 隐藏地图规律
			else if (fTempY > 400.0F
					&& LiteJob_2.srShowRemindRoad != null
					&& LiteJob_2.gpGamePlay.uLastDirectionId > 0
					&& LiteJob_2.gpGamePlay.bRepeatLevel
					&& cmCollideManager.judgeTouch(fTempX, fTempY,
							LiteJob_2.gpGamePlay.sBack)
					&& LiteJob_2.gpGamePlay.sBack.uFrameID == 1) {
				// Closing the route gives each road cell back its recorded frame and visibility at
				// alpha 255. Clearing srShowRemindRoad also makes viewSmallMap's retract return to
				// GAMERUN.
				LiteJob_2.gpGamePlay.sBack.setFrame(0);
				// 还原道路到回退初始状态
				for (int i = 0; i < LiteJob_2.gpGamePlay.uHeight; i++) {
					for (int j = 0; j < LiteJob_2.gpGamePlay.uWidth; j++) {
						LiteJob_2.gpGamePlay.aRoadGrid[i][j]
								.setFrame(LiteJob_2.gpGamePlay.aCurrentRoadRecord[i][j]);
						LiteJob_2.gpGamePlay.aRoadGrid[i][j].bVisible =
								LiteJob_2.gpGamePlay.aCurrentRoadVisibleRecord[i][j];
						LiteJob_2.gpGamePlay.aRoadGrid[i][j].setAlpha(255);
					}
				}
				LiteJob_2.srShowRemindRoad = null;
			}

			break;
		default:
			break;
		}

	}

	// 释放小地图资源
	public void releaseResource() {
		// After this, paint or control on this instance finds no layer manager, and the global
		// reference is gone.
		lm.destory();
		lm = null;
		LiteJob_2.vsViewSmallMap = null;
		{
			System.gc();
			System.gc();
			System.gc();
			System.gc();
			System.gc();
		}
	}
}
