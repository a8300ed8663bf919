/*
 * Shows the maze's hint route by repainting the shared road grid, then puts the grid back when the
 * player lets go. Construction runs showRemindRoad, which saves each road cell's current frame and
 * visibility into the aCurrentRoad records and then paints the cells from aRoadRecord and
 * aRoadVisibleRecord at alpha 150. control takes touch type 5 to toggle sound and vibration or to
 * open or close the small map. Type 7 copies the saved records back at alpha 255 and picks the
 * next GAMESTATE. All changed state lives in static fields of LiteJob_2 and its gpGamePlay.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.engine.CollideManager;
import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.SoundManager;
import LiteJob.wanzi.engine.Sprite;

import android.content.Context;
import android.graphics.Canvas;

/***********************界面 --- 提示走向类**********************/
public class ShowRemindRoad {

	Sprite bg;

	LayerManager lm = new LayerManager();

	CollideManager cmCollideManager = new CollideManager();

	SpriteData sData = new SpriteData();

	Context context;

	public ShowRemindRoad(Context context) {
		this.context = context;
		// Creating the object is what shows the hint, so the saved records that type 7 restores
		// always exist once an instance does.
		showRemindRoad();
	}

	/**
	 * 
	 * 初始化提示走向界面资源
	 */
	public void initScreenRemind() {
	}

	/**
	 * 
	 * 提示走向界面控制
	 * 
	 * @param type
	 *            控制类型
	 * @param x
	 *            触屏x坐标
	 * @param y
	 *            触屏y坐标
	 */
	public void control(int type, float x, float y) {
		switch (type) {
		case 5:
			// 音效控制
			if (cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sSoundIcon)) {

				LiteJob_2.sfSfxManager.play(1, 0);

				// Frame 0 means sound is on, so a touch mutes. For example, frame 0 sets VOLUME to
				// 1 and turns silence on, the icon becomes frame 1, and 1 is stored under
				// "volume".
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

				LiteJob_2.gpGamePlay.sSoundIcon.setFrame(1 - LiteJob_2.gpGamePlay.sSoundIcon.uFrameID);

				LiteJob_2.mySaveFile.updateData("volume", LiteJob_2.gpGamePlay.sSoundIcon.uFrameID);

			}
			// 震动效果控制
			else if (cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sVibrate)) {

				LiteJob_2.sfSfxManager.play(1, 0);

				LiteJob_2.gpGamePlay.sVibrate.setFrame(1 - LiteJob_2.gpGamePlay.sVibrate.uFrameID);

				// VIBRATE follows the toggled frame, so frame 0 becomes 1 and 1 is saved.
				LiteJob_2.VIBRATE = LiteJob_2.gpGamePlay.sVibrate.uFrameID;

				LiteJob_2.mySaveFile.updateData("vibrate", LiteJob_2.VIBRATE);

			}
			// 小地图按钮
			else if (LiteJob_2.gpGamePlay.sSmallMap.nY >= 387 && cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sSmallMap)) {

				// A y of 387 or more is read as the small map not being shown yet, so this touch
				// opens it with move mode 1.
				LiteJob_2.sfSfxManager.play(1, 0);

				LiteJob_2.GAMESTATE = LiteJob_2.VIEWSMALLMAP;// 小地图
				LiteJob_2.gpGamePlay.uSmallMapMoveMode = 1;
			}
			// 小地图界面时点击暂停界面
			else if (LiteJob_2.gpGamePlay.sSmallMap.nY < 387 && !cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sSoundIcon)
					&& !cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sVibrate) && (y <= 400 || cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sSmallMap))) {

				// With the map shown, a touch away from both icons that is at y 400 or less or on
				// the map button starts closing it, and each of the 12 by 8 map cells plays its
				// move animation.
				LiteJob_2.sfSfxManager.play(1, 0);

				LiteJob_2.gpGamePlay.bSmallMapBack = true;
				LiteJob_2.gpGamePlay.bTouchScreen = false;
				for (int i = 0; i < 12; i++) {
					for (int j = 0; j < 8; j++) {
						LiteJob_2.vsViewSmallMap.aMapGrid[i][j].play();// 移动效果
					}
				}
			} else if (!cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sSoundIcon) && !cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sVibrate)
					&& !cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sSoundIcon)) {
				LiteJob_2.sfSfxManager.play(1, 0);
			}
			break;

		/****************** 按键控制 ***********************/
		case 7:

			// bSmallMapBack makes the type 7 event that follows a map-closing touch end there, so
			// that touch does not also end the hint.
			if (LiteJob_2.gpGamePlay.bSmallMapBack) {
				LiteJob_2.gpGamePlay.bSmallMapBack = false;
				return;
			}

			LiteJob_2.gpGamePlay.bSmallMapBack = false;

			if (!cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sSoundIcon) && !cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sVibrate)
					&& !cmCollideManager.judgeTouch(x, y, LiteJob_2.gpGamePlay.sSoundIcon)) {
				LiteJob_2.gpGamePlay.sBack.setFrame(0);

				// Puts back the frames and visibility saved in showRemindRoad, at full alpha.
				for (int i = 0; i < LiteJob_2.gpGamePlay.uHeight; i++) {
					for (int j = 0; j < LiteJob_2.gpGamePlay.uWidth; j++) {
						LiteJob_2.gpGamePlay.aRoadGrid[i][j].setFrame(LiteJob_2.gpGamePlay.aCurrentRoadRecord[i][j]);
						LiteJob_2.gpGamePlay.aRoadGrid[i][j].bVisible = LiteJob_2.gpGamePlay.aCurrentRoadVisibleRecord[i][j];
						LiteJob_2.gpGamePlay.aRoadGrid[i][j].setAlpha(255);
					}
				}

				LiteJob_2.srShowRemindRoad = null;

				// The state to go back to follows where the small map sits: open returns to
				// VIEWSMALLMAP, otherwise to GAMERUN.
				if (LiteJob_2.gpGamePlay.sSmallMap.nY < 387) {
					LiteJob_2.GAMESTATE = LiteJob_2.VIEWSMALLMAP;// 小地图
				} else {
					LiteJob_2.GAMESTATE = LiteJob_2.GAMERUN;
				}
			}

			break;

		}
	}

	/**
	 * 迷宫路子的提示显示
	 * */
	public void showRemindRoad() {
		// The saving pass must finish before the second loop overwrites aRoadGrid, or the restore
		// would bring back hint frames.
		for (int i = 0; i < LiteJob_2.gpGamePlay.uHeight; i++) {
			for (int j = 0; j < LiteJob_2.gpGamePlay.uWidth; j++) {
				LiteJob_2.gpGamePlay.aCurrentRoadRecord[i][j] = LiteJob_2.gpGamePlay.aRoadGrid[i][j].uFrameID;// 记录实时路子的帧ID
				LiteJob_2.gpGamePlay.aCurrentRoadVisibleRecord[i][j] = LiteJob_2.gpGamePlay.aRoadGrid[i][j].bVisible;// 纪录路子是否显示的矩阵
			}
		}
		for (int i = 0; i < LiteJob_2.gpGamePlay.uHeight; i++) {
			for (int j = 0; j < LiteJob_2.gpGamePlay.uWidth; j++) {
				LiteJob_2.gpGamePlay.aRoadGrid[i][j].setFrame(LiteJob_2.gpGamePlay.aRoadRecord[i][j]);
				LiteJob_2.gpGamePlay.aRoadGrid[i][j].bVisible = LiteJob_2.gpGamePlay.aRoadVisibleRecord[i][j];
				// Alpha 150 draws the hint see-through. The restore in control sets it back to
				// 255.
				LiteJob_2.gpGamePlay.aRoadGrid[i][j].setAlpha(150);
			}
		}
	}

	/**
	 * 
	 * 画提示走向界面
	 * 
	 * @param canvas
	 */
	public void paint(Canvas canvas) {
	}

	/**
	 * 释放资源空间
	 */
	public void releaseResource() {
		// Destroys the layer manager and clears the shared reference held in LiteJob_2.
		lm.destory();
		lm = null;
		LiteJob_2.srShowRemindRoad = null;

		System.gc();
		System.gc();
		System.gc();
		System.gc();
		System.gc();
	}

}
