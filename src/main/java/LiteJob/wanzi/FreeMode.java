/*
 * Runs a level-select screen built from sprites held in one LayerManager: a background, a 15x10
 * preview grid with prop overlays, a 3x33 strip of numbered level boards with marks, a selection
 * frame with six time digits, and two buttons. Touches arrive through control with codes 5, 6 and
 * 7. Pressing selects a board and drawing it into the grid, dragging shifts the strip, and a quick
 * release starts a slide that decays on each paint. Cancel or Done sets LiteJob_2.nFade to 1.
 * judgeFade, run at the end of each paint, then frees the layer and switches LiteJob_2.GAMESTATE
 * once the fade-out is over.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.MapData.MapData;
import LiteJob.wanzi.engine.CollideManager;
import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.Sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;

import java.util.Random;

public class FreeMode {
	/**
	 * Passed to every Sprite built here and to the GameInterface created on cancel.
	 */
	Context context;
	
	/**
	 * Owns every sprite of this screen; paint draws it, and releaseResource destroys it and sets
	 * it to null.
	 */
	LayerManager lm;
	/**
	 * Next depth handed to lm.append; it is incremented after each sprite, so sprites appended
	 * later get higher depths.
	 */
	int uTempDepths;
	SpriteData sData;
	
	Sprite sBg, sBg2;
	Sprite sTitle;
	Sprite sChooseBoard, sCurrentChoosedBoard; //关卡选择框
	Sprite sComeSoon;
	Sprite sCopyRight;
	Sprite[][] aLevelBoard;
	/**
	 * Snapshot of each board's nX taken at touch-down; moveLevelBoard offsets boards from these
	 * values, not from their current positions.
	 */
	int[][] aLevelBoardPos;
	/**
	 * Index [2] is 0 for the tens digit and 1 for the ones digit of the board number.
	 */
	Sprite[][][] aLevelNum;
	Sprite[][] aPassedMark;   //通关标记
	Sprite[] aTimeNum;
	/**
	 * X offsets of the six time digits from the chosen board: two minute digits, two second
	 * digits, then two hundredths digits, as filled by updateTimeNum.
	 */
	int[] aTimeNumPos;
	Sprite[] aBtn;
	Sprite[][] aProp;
	
	Sprite[][] aGrid;
	int uHeight = 15, uWidth = 10;
	MapData mdMap = new MapData();
	/**
	 * Loaded from the "finishLevel" save entry; only boards whose number is below it can be
	 * chosen, and it also decides which pass-mark frame each board gets.
	 */
	int uLevel = 0;
	
	/**
	 * uTempNum is the running board number for initNum, starting at 1; uTempRemarkCount is the
	 * 0-based board index for initMark.
	 */
	int uTempNum, uTempRemarkCount;
	int uRecordTime = 0;
	
	/**
	 * 1-based number of the board last chosen by focusBoard; Done is allowed only while it is
	 * below uLevel.
	 */
	int uCurrentLevel;   //当前选择的关卡
	
	/**
	 * Compared against fFirstTouchX in slipBoard to pick the slide direction; edge bounces set it
	 * to -500 or 500 to force a direction.
	 */
	float fReleaseScreenX;
	float fFirstTouchX, fFirstTouchY;
	/**
	 * Frames since the last touch-down, counted by addTime on each paint; a release within 5
	 * frames counts as a flick.
	 */
	int uTime;
	int uSlipSpeed;
	boolean bTouchBegin = false;
	boolean bSlipping = false;
	/**
	 * Cleared after an edge bounce so the rest of that drag is ignored; the next release sets it
	 * again.
	 */
	boolean bTouchAble = true;
	
	CollideManager cmCollideManager = new CollideManager();
	
	boolean bAllMove = false;
	boolean bInitOver = false;
	/**
	 * Chooses where judgeFade goes after the fade-out: false returns to the game interface, true
	 * starts the chosen level.
	 */
	boolean bOkChoose = false;
	
	int uPropCount = 0;
	boolean bViewScoreNum = false;

	public Random rd1;


	
	/**
	 * Arrays must be allocated before initFreeMode fills them. 3 rows of 33 boards give the 99
	 * level slots read by loadSaveData.
	 */
	public FreeMode(Context viewContext) {
		context = viewContext;
		
		aLevelBoard = new Sprite[3][33];
		aLevelNum = new Sprite[3][33][2];
		aPassedMark = new Sprite[3][33];
		aTimeNum = new Sprite[6];
		aBtn = new Sprite[2];
		aProp = new Sprite[uHeight][uWidth];
		aGrid = new Sprite[uHeight][uWidth];
		sData = new SpriteData();
		aLevelBoardPos = new int[3][33];
		
		uTempDepths = 1;
		uTempNum = 1;
		uTempRemarkCount = 0;
		uTime = 0;
		
		uCurrentLevel = 0;

		aTimeNumPos = new int[]{ -8, 1, 16, 25, 40, 49 };
		rd1 = new Random();
		
		initFreeMode();
	}
	
	/**
	 * uLevel is loaded before the boards are built because initMark reads it. Each sprite's depth
	 * follows its append order, so the overlay sits above the grid, and the boards, frame and
	 * buttons sit above the overlay.
	 */
	public void initFreeMode() {
		LiteJob_2.uFreeModeLevel = 0;
		uLevel = loadSaveData();
		
		lm = new LayerManager();
		sBg = new Sprite(context, R.drawable.bg_free, 1, 0, -25, 5, sData.ss);
		lm.append(sBg, 0);
		
		for(int i = 0; i < uHeight; i++) {
			for(int j = 0; j < uWidth; j++) {
				// Grid cells are 32x24 starting at y 60. Each prop sprite shares its cell's x but
				// sits 16 px higher, at y i*24+44.
				aGrid[i][j] = new Sprite(context, R.drawable.g0, 20, j * 32, i * 24 + 60, 5, sData.ss);
				aGrid[i][j].hide();
				lm.append(aGrid[i][j], uTempDepths++);
				
				aProp[i][j] = new Sprite(context, R.drawable.prop00, 10, j * 32, i * 24 + 44, 5, sData.road);
				aProp[i][j].hide();
				lm.append(aProp[i][j], uTempDepths++);
				uPropCount++;
			}
		}
		
		//半透明黑纱
		sBg2 = new Sprite(context, R.drawable.fadebg, 1, 0, -25, 5, sData.ss);
		sBg2.setAlpha(75);
		lm.append(sBg2, uTempDepths++);
		
		sTitle = new Sprite(context, R.drawable.free_title1, 2, 0, 10, 5, sData.ss);
		lm.append(sTitle, uTempDepths++);
		if(LiteJob_2.LANGUAGE == 1) {
			sTitle.setFrame(1);
		}
		
		for(int i = 0; i < 3; i++) {
			for(int j = 0; j < 33; j++) {
				// Board [i][j] starts at (j*88+31, i*89+96); for example, board [1][2] starts at
				// (207, 185).
				aLevelBoard[i][j] = new Sprite(context, R.drawable.free_levelboard01, 2, j * 88 + 31, i * 89 + 96, 5, sData.ss);
				// Selects frame 1 for board numbers 11 and up, the same range for which control
				// shows the buy reminder.
				if((i == 0 && j > 9) || i > 0) {
					aLevelBoard[i][j].setFrame(1);
				}
				lm.append(aLevelBoard[i][j], uTempDepths++);
				
				aPassedMark[i][j] = new Sprite(context, R.drawable.free_pass01, 2, aLevelBoard[i][j].nX + 14, aLevelBoard[i][j].nY + 32, 5, sData.ss);
				lm.append(aPassedMark[i][j], uTempDepths++);
				
				initNum(i, j);
				initMark(i, j);
			}
		}
		
		// The frame starts off-screen at y -150; judgeConfirmBtn treats nY > -150 as "a board has
		// been chosen".
		sChooseBoard = new Sprite(context, R.drawable.free_chooseboard01, 4, 0, -150, 8, sData.sChooseBoard);
		lm.append(sChooseBoard, uTempDepths++);
		for(int i = 0; i < 6; i++) {
			aTimeNum[i] = new Sprite(context, R.drawable.timenum00, 10, 0, -150, 5, sData.ss);
			lm.append(aTimeNum[i], uTempDepths++);
		}
		
		aBtn[0] = new Sprite(context, R.drawable.menu_cancel01, 2, 0, 372, 5, sData.aBtn);
		lm.append(aBtn[0], uTempDepths++);
		aBtn[1] = new Sprite(context, R.drawable.menu_done_01, 2, 159, 372, 5, sData.aBtn);
		lm.append(aBtn[1], uTempDepths++);	
		
		sCopyRight = new Sprite(context, R.drawable.copyright, 1, 0, 439, 5, sData.aBtn);
		lm.append(sCopyRight, uTempDepths++);
		
		sComeSoon = new Sprite(context, R.drawable.comesoon03, 2, 42, 180, 5, sData.aBtn);
		lm.append(sComeSoon, uTempDepths++);	
		sComeSoon.setFrame(LiteJob_2.LANGUAGE);
		sComeSoon.hide();
		
		bInitOver = true;
		bViewScoreNum = false;
		Log.i("freemode", "freemode" + Runtime.getRuntime().freeMemory());
	}
	
	/**
	 * Copies the map and answer tables of levels 1 to 10 into mdMap.aMap and mdMap.aAnswer; any
	 * other number leaves both as they were.
	 */
	public void initMap(int uLevel) {
		for(int i = 0; i < uHeight; i++) {
			for(int j = 0; j < uWidth; j++) {
				switch(uLevel) {
					case 1:                                       //第1小关
						mdMap.aMap[i][j] = mdMap.aMap1[i][j];
						mdMap.aAnswer[i][j] = mdMap.aAnswer1[i][j];
						break;
					case 2:                                       //第2小关
						mdMap.aMap[i][j] = mdMap.aMap2[i][j];
						mdMap.aAnswer[i][j] = mdMap.aAnswer2[i][j];
						break;
					case 3:                                       //第3小关
						mdMap.aMap[i][j] = mdMap.aMap3[i][j];
						mdMap.aAnswer[i][j] = mdMap.aAnswer3[i][j];
						break;
					case 4:                                       //第4小关
						mdMap.aMap[i][j] = mdMap.aMap4[i][j];
						mdMap.aAnswer[i][j] = mdMap.aAnswer4[i][j];
						break;
					case 5:                                       //第5小关
						mdMap.aMap[i][j] = mdMap.aMap5[i][j];
						mdMap.aAnswer[i][j] = mdMap.aAnswer5[i][j];
						break;
					case 6:                                       //第6小关
						mdMap.aMap[i][j] = mdMap.aMap6[i][j];
						mdMap.aAnswer[i][j] = mdMap.aAnswer6[i][j];
						break;
					case 7:                                       //第7小关
						mdMap.aMap[i][j] = mdMap.aMap7[i][j];
						mdMap.aAnswer[i][j] = mdMap.aAnswer7[i][j];
						break;
					case 8:                                       //第8小关
						mdMap.aMap[i][j] = mdMap.aMap8[i][j];
						mdMap.aAnswer[i][j] = mdMap.aAnswer8[i][j];
						break;
					case 9:                                       //第9小关
						mdMap.aMap[i][j] = mdMap.aMap9[i][j];
						mdMap.aAnswer[i][j] = mdMap.aAnswer9[i][j];
						break;
					case 10:                                       //第10小关
						mdMap.aMap[i][j] = mdMap.aMap10[i][j];
						mdMap.aAnswer[i][j] = mdMap.aAnswer10[i][j];
						break;
				}
			}
		}
	}
	
	/**
	 * Draws mdMap.aMap into the grid. Values of 5 and above pick frame value+5, so 7 gives frame
	 * 12. Smaller values pick action value-1 plus a random frame offset of 0 to 2, and value 1
	 * hides the cell. Values of 14 and up also show the prop above the cell.
	 */
	public void createLevelGrid(int uCurrentChooseLevel) {
		for(int i = 0; i < uHeight; i++) {
			for(int j = 0; j < uWidth; j++) {
				aGrid[i][j].show();
				aProp[i][j].hide();				
				aGrid[i][j].nX = j * 32;
				if(mdMap.aMap[i][j] >= 5) {
					aGrid[i][j].setFrame(mdMap.aMap[i][j] + 5);
				} else {
					aGrid[i][j].changeAction(mdMap.aMap[i][j] - 1);
					if(mdMap.aMap[i][j] != 1) {
						aGrid[i][j].setFrame(aGrid[i][j].uFrameID + rd1.nextInt(3));
					} else {
						aGrid[i][j].hide();
					}
				}
				aGrid[i][j].stop();
				if(mdMap.aMap[i][j] >= 14) {
					aProp[i][j].show();
				}
			}	
		}
	}
	
	/**
	 * Sets the tens and ones digit frames from uTempNum, so board 23 shows frames 2 and 3, and
	 * board 5 shows 0 and 5.
	 */
	public void initNum(int i, int j) {
		aLevelNum[i][j][0] = new Sprite(context, R.drawable.fd_00, 10, aLevelBoard[i][j].nX + 8, aLevelBoard[i][j].nY + 16, 5, sData.aNum);
		lm.append(aLevelNum[i][j][0], uTempDepths++);
		
		aLevelNum[i][j][0].setFrame(uTempNum / 10);
		
		aLevelNum[i][j][1] = new Sprite(context, R.drawable.fd_00, 10, aLevelBoard[i][j].nX + 24, aLevelBoard[i][j].nY + 16, 5, sData.aNum);
		lm.append(aLevelNum[i][j][1], uTempDepths++);	
		
		aLevelNum[i][j][1].setFrame(uTempNum % 10);
		
		uTempNum++;
	}
	
	/**
	 * With uLevel 4, board indices 0 to 2 keep frame 0 and every later board gets frame 1.
	 */
	public void initMark(int i, int j) {
		if(uTempRemarkCount >= uLevel - 1) {
			aPassedMark[i][j].setFrame(1);
		}
		
		uTempRemarkCount++;
	}
	
	/**
	 * judgeFade must stay last: it may destroy lm and clear LiteJob_2.fmFreeMode, so nothing after
	 * it may touch the layer.
	 */
	public void paint(Canvas canvas) {
		addTime();
		if(sChooseBoard != null) {
			sChooseBoard.FrameProc();
		}
		slipBoard(fReleaseScreenX);
		lm.paint(canvas);
		judgeFade();
	}
	
	public void judgeFade() {
		// Once the fade-out ends, resources are released first. Cancel then goes back to the game
		// interface (GAMEINTERFACE), and Done goes to GAMESTART with uFreeModeLevel set.
		if(LiteJob_2.bFadeOutOver == true && LiteJob_2.nFade == 1 ) {
	    	releaseResource();
	    	if(bOkChoose == false) {
		    	LiteJob_2.giGameInterface = new GameInterface(context);
		    	LiteJob_2.GAMESTATE = LiteJob_2.GAMEINTERFACE;
		    	LiteJob_2.nFade = -1;
	    	} else {
	    		LiteJob_2.GAMESTATE = LiteJob_2.GAMESTART;
	    	}
	    } else if(LiteJob_2.bFadeInOver == true && LiteJob_2.nFade == -1) {
	    	// Clearing the flag makes this branch run once per completed fade-in.
	    	LiteJob_2.bFadeInOver = false;
	    }
	}
	
	public void control(int uDirection, float fTempX, float fTempY) {
		switch(uDirection) {
			// Touch-down: y 370 splits the board area from the button row at y 372. A press while
			// the notice is shown is ignored.
			case 5:
				if(sComeSoon.bVisible == false) {
					fFirstTouchY = fTempY;
					if(fTempY < 370) {
						uTime = 0;						
						bTouchBegin = true;
						fFirstTouchX = fTempX;
						
						for(int i = 0; i < 3; i++) {
							for(int j = 0; j < 33; j++) {
								aLevelBoardPos[i][j] = aLevelBoard[i][j].nX;
							}
						}	
						
						focusBoard(fTempX, fTempY);
					} else {
						judgeConfirmBtn(fTempX, fTempY, 0);
					}
				}
				break;
			case 6:
				if(sComeSoon.bVisible == false) {
					// A button highlight is dropped as soon as the finger moves off that button.
					if(cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[0]) == false) {
						aBtn[0].setFrame(0);
					}
					if(cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[1]) == false) {
						aBtn[1].setFrame(0);
					}
					// fFirstTouchY is reset only by a press in the board area, so a drag that
					// began on the buttons never scrolls the strip.
					if(bTouchAble == true && fFirstTouchY < 370 && fFirstTouchY != 0 && fTempY < 370) {
							moveLevelBoard(fTempX);			
					}
				}
				break;
			case 7:
				if(sComeSoon.bVisible == true) {
					sComeSoon.hide();
					break;
				}
				if(fFirstTouchY < 370 && fFirstTouchY != 0 && fTempY < 370) {
					if(bTouchAble == true) {
						fReleaseScreenX = fTempX;
						// A release within 5 frames of the press is a flick. Its speed is
						// |dx|/7.5, so a 75 px flick gives speed 10, and slipBoard then moves the
						// strip 10+9+...+1 = 55 px.
						if(uTime <= 5) {
							uSlipSpeed = Math.abs((int)((fReleaseScreenX - fFirstTouchX) / 7.5));
							bSlipping = true;
						}
					}
					bTouchAble = true;
					uTime = 0;
				}
				for(int i = 0; i < 3; i++) {
					for(int j = 0; j < 33; j++) {
						// A release on a board with under 10 px of travel is a tap. Selection
						// already happened on press. Number 11 and up shows the buy reminder, and
						// numbers from uLevel to 10 show the notice. Returning here skips
						// judgeConfirmBtn.
						if(cmCollideManager.judgeTouch(fTempX, fTempY, aLevelBoard[i][j]) && Math.abs(fFirstTouchX - fTempX) < 10) {
							if(i * 33 + j + 1 >= 11) {
								LiteJob_2.sfSfxManager.play(1, 0);
								LiteJob_2.gamerun.showBuyRemind();
								return;
							} else if(i * 33 + j + 1 < 11 && i * 33 + j + 1 >= uLevel) {
								LiteJob_2.sfSfxManager.play(1, 0);
								sComeSoon.show();
								sComeSoon.setFrame(LiteJob_2.LANGUAGE);
							}
							return;
						}
					}
				}
				judgeConfirmBtn(fTempX, fTempY, 1);
				
				break;
		}
	}
	
	public void moveLevelBoard(float fCurrentX) {
		float fTempX = fCurrentX - fFirstTouchX;
		int i;
		
		// Drags under 5 px are ignored, so a plain tap does not nudge the boards.
		if(Math.abs(fTempX) >= 5) {
			for(i = 0; i < 3; i++) {
				for(int j = 0; j < 33; j++) {
					aLevelBoard[i][j].nX = (int)(aLevelBoardPos[i][j] + fTempX);
					aPassedMark[i][j].nX = aLevelBoard[i][j].nX + 14;
					aLevelNum[i][j][0].nX = aLevelBoard[i][j].nX + 8;
					aLevelNum[i][j][1].nX = aLevelBoard[i][j].nX + 24;
				}
			}
			if(sCurrentChoosedBoard != null) {
				sChooseBoard.nX = sCurrentChoosedBoard.nX - 23;
				sChooseBoard.nY = sCurrentChoosedBoard.nY - 11;
				
				for(int m = 0; m < 6; m++) {
					aTimeNum[m].nX = sCurrentChoosedBoard.nX + aTimeNumPos[m];
					aTimeNum[m].nY = sCurrentChoosedBoard.nY + 62;
				}
			}
		}
		
		// Past the left limit, every board snaps 88 px right of its start, putting board [0][2] at
		// 295. A leftward slide at speed 15 then moves the strip 15+14+...+1 = 120 px.
		if(aLevelBoard[0][2].nX > 295) {
			bTouchAble = false;
			fReleaseScreenX = -500;
			bSlipping = true;
			uSlipSpeed = 15;
			for(i = 0; i < 3; i++) {
				for(int j = 0; j < 33; j++) {
					aLevelBoard[i][j].nX = j * 88 + 31 + 88;
					aPassedMark[i][j].nX = aLevelBoard[i][j].nX + 14;
					aLevelNum[i][j][0].nX = aLevelBoard[i][j].nX + 8;
					aLevelNum[i][j][1].nX = aLevelBoard[i][j].nX + 24;
				}
			}
			
		}
		
		// Past the right limit, board [0][30] snaps to 30*88+31-2694 = -23. A rightward slide of
		// 120 px follows.
		if(aLevelBoard[0][30].nX < -23) {
			bTouchAble = false;
			fReleaseScreenX = 500;
			bSlipping = true;
			uSlipSpeed = 15;
			for(i = 0; i < 3; i++) {
				for(int j = 0; j < 33; j++) {
					aLevelBoard[i][j].nX = j * 88 + 31 - 2694;
					aPassedMark[i][j].nX = aLevelBoard[i][j].nX + 14;
					aLevelNum[i][j][0].nX = aLevelBoard[i][j].nX + 8;
					aLevelNum[i][j][1].nX = aLevelBoard[i][j].nX + 24;
				}
			}
			return;
		}

	}
	
	/**
	 * Moves every board by the current speed each paint, then lowers the speed by 1 until the
	 * slide stops. A release at exactly fFirstTouchX moves nothing, but the speed still decays.
	 */
	public void slipBoard(float fTempX) {
		int uTempSpeed = 0;
		
		if(bSlipping == true) {
			if(fTempX < fFirstTouchX) {
				uTempSpeed = -uSlipSpeed;
			} else if(fTempX > fFirstTouchX) {
				uTempSpeed = uSlipSpeed;
			}
			for(int i = 0; i < 3; i++) {
				for(int j = 0; j < 33; j++) {
					aLevelBoard[i][j].nX += uTempSpeed;
					aPassedMark[i][j].nX = aLevelBoard[i][j].nX + 14;
					aLevelNum[i][j][0].nX = aLevelBoard[i][j].nX + 8;
					aLevelNum[i][j][1].nX = aLevelBoard[i][j].nX + 24;
				}
			}
			if(sCurrentChoosedBoard != null) {
				sChooseBoard.nX = sCurrentChoosedBoard.nX - 23;
				sChooseBoard.nY = sCurrentChoosedBoard.nY - 11;
				
				for(int m = 0; m < 6; m++) {
					aTimeNum[m].nX = sCurrentChoosedBoard.nX + aTimeNumPos[m];
					aTimeNum[m].nY = sCurrentChoosedBoard.nY + 62;
				}
			}
			// If the slide carries past either limit, its direction is reversed and it keeps the
			// current speed.
			if(aLevelBoard[0][2].nX > 295) {
				fReleaseScreenX = -500;
				uSlipSpeed = Math.abs(uTempSpeed);
			}
			if(aLevelBoard[0][30].nX < -23) {
				fReleaseScreenX = 500;
				uSlipSpeed = Math.abs(uTempSpeed);
			}
			uSlipSpeed--;
			if(uSlipSpeed <= 0) {
				bSlipping = false;
			}
		} else {
			return;
		}
	}
	
	/**
	 * Only boards numbered below uLevel respond. The position check skips the board already
	 * framed, so its sound and grid rebuild are not repeated.
	 */
	public void focusBoard(float fTempX, float fTempY) {	
		for(int i = 0; i < 3; i++) {
			for(int j = 0; j < 33; j++) {
				if(cmCollideManager.judgeTouch(fTempX, fTempY, aLevelBoard[i][j]) && i * 33 + j + 1 < uLevel
						&& (sChooseBoard.nX != aLevelBoard[i][j].nX - 23 || sChooseBoard.nY != aLevelBoard[i][j].nY - 11)) {
					LiteJob_2.sfSfxManager.play(1, 0);
					sChooseBoard.nX = aLevelBoard[i][j].nX - 23;
					sChooseBoard.nY = aLevelBoard[i][j].nY - 11;
					
					for(int m = 0; m < 6; m++) {
						aTimeNum[m].nX = aLevelBoard[i][j].nX + aTimeNumPos[m];
						aTimeNum[m].nY = aLevelBoard[i][j].nY + 62;
					}
					updateTimeNum(i, j);
					initMap(i * 33 + j + 1);
					createLevelGrid(i * 33 + j + 1);
					sCurrentChoosedBoard = aLevelBoard[i][j];
					return;
				}
			}
		}
	}
	
	public void addTime() {
		if(bTouchBegin == true) {
			uTime++;
		}
	}
	
	/**
	 * aTimeRecord holds hundredths of a second. For example, 12345 gives 2 minutes, 3 seconds and
	 * 45 hundredths, shown as the digits 0 2 0 3 4 5.
	 */
	public void updateTimeNum(int i, int j) {
			uCurrentLevel = i * 33 + j + 1;
			if(i * 33 + j < uLevel - 1) {
				int uTime = LiteJob_2.aTimeRecord[i * 33 + j];
				int uTempMin = uTime / 6000;
				int uTempSec = uTime / 100 % 60;
				int uTempMillSec = uTime % 100;
				aTimeNum[0].setFrame(uTempMin / 10);
				aTimeNum[1].setFrame(uTempMin % 10);
				aTimeNum[2].setFrame(uTempSec / 10);
				aTimeNum[3].setFrame(uTempSec % 10);
				aTimeNum[4].setFrame(uTempMillSec / 10);
				aTimeNum[5].setFrame(uTempMillSec % 10);
			} else {
				aTimeNum[0].setFrame(0);
				aTimeNum[1].setFrame(0);
				aTimeNum[2].setFrame(0);
				aTimeNum[3].setFrame(0);
				aTimeNum[4].setFrame(0);
				aTimeNum[5].setFrame(0);
			}
	}
	
	/**
	 * uType 0 (press) only highlights a button, and uType 1 (release) acts only on a button still
	 * highlighted. An action therefore needs the press and release on the same button. Done needs
	 * a chosen board whose number is below uLevel.
	 */
	public void judgeConfirmBtn(float fTempX, float fTempY, int uType) {
		for(int i = 0; i < 2; i++) {
			if(cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[i])) {
				if(uType == 0) {
					if(i == 0) {
						LiteJob_2.sfSfxManager.play(1, 0);
						aBtn[0].setFrame(1);
					}
					if(i == 1 && sChooseBoard.nY > -150 && uCurrentLevel < uLevel) {
						LiteJob_2.sfSfxManager.play(1, 0);
						aBtn[1].setFrame(1);
					}
				} else {
					switch(i) {
					case 0:
						if(aBtn[0].uFrameID == 1) {
							for(int m = 0; m < uHeight; m++) {
								for(int n = 0; n < uWidth; n++) {
									aGrid[m][n].hide();
									aProp[m][n].hide();
								}
							}
							bOkChoose = false;
							LiteJob_2.nFade = 1;
						}
						break;
					case 1:
						if(sChooseBoard.nY > -150 && uCurrentLevel < uLevel && aBtn[1].uFrameID == 1) {
							for(int m = 0; m < uHeight; m++) {
								for(int n = 0; n < uWidth; n++) {
									aGrid[m][n].hide();
									aProp[m][n].hide();
								}
							}
							LiteJob_2.sfSfxManager.play(4, 0);
							if(LiteJob_2.VIBRATE == 0) {
								// Vibrates for 1200 ms only when LiteJob_2.VIBRATE is 0.
								LiteJob_2.vibrator.vibrate(1200);
							}
							LiteJob_2.uFreeModeLevel = uCurrentLevel;
							bOkChoose = true;
							bViewScoreNum = true;
							LiteJob_2.nFade = 1;
						}			
						break;
					}
				}
			}
		}
		// Every release clears both highlights, whether or not a button fired.
		if(uType == 1) {
			aBtn[0].setFrame(0);
			aBtn[1].setFrame(0);
		}
	}
	
	/**
	 * Shifts the background, title, boards and buttons by uSpeed; marks and digits are placed
	 * again from their boards.
	 */
	public void allMove(int uSpeed) {
		sBg.nX += uSpeed;
		sTitle.nX += uSpeed;
		for(int i = 0; i < 3; i++) {
			for(int j = 0; j < 33; j++) {
				aLevelBoard[i][j].nX += uSpeed;
				aPassedMark[i][j].nX = aLevelBoard[i][j].nX + 14;
				aLevelNum[i][j][0].nX = aLevelBoard[i][j].nX + 8;
				aLevelNum[i][j][1].nX = aLevelBoard[i][j].nX + 24;	
			}
		}
		aBtn[0].nX += uSpeed;
		aBtn[1].nX += uSpeed;
	}

	/**
	 * Reads the 99 time records, passing each slot's current value as the second argument. It
	 * returns "finishLevel", passing the current uLevel, which is 0 on the first call.
	 */
	public int loadSaveData() {
		for(int i = 0; i < 99; i++) {
			LiteJob_2.aTimeRecord[i] = LiteJob_2.mySaveFile.getData("levelTime" + i, LiteJob_2.aTimeRecord[i]);
		}
		
		return LiteJob_2.mySaveFile.getData("finishLevel", uLevel);
	}
	
	/**
	 * The alpha is set back to 255 before the layer is destroyed. Clearing lm and
	 * LiteJob_2.fmFreeMode drops this screen's references, so paint must not run on this instance
	 * afterwards.
	 */
	public void releaseResource() {
		sBg2.setAlpha(255);
		lm.destory();
		lm = null;
		LiteJob_2.fmFreeMode = null;
        System.gc();System.gc();System.gc();System.gc();System.gc();System.gc();System.gc();
        System.gc();System.gc();System.gc();System.gc();System.gc();System.gc();System.gc();
        System.gc();System.gc();System.gc();System.gc();System.gc();System.gc();
	}
}
