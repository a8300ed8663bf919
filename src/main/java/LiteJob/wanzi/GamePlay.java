/*
 * Runs one level of a grid road-laying puzzle drawn as a custom Android View. initGame loads a
 * level from MapData into the working aMap and aAnswer tables and builds the tile, road, smoke and
 * HUD sprites into one LayerManager. control turns touch codes into marker moves, road extension
 * through judgeRoad and markRoad, and button presses. lunchTractor switches the shared
 * LiteJob_2.GAMESTATE to RUNTRACTOR; runTractor then drives the tractor along the recorded path
 * and flips tiles, and judgeResult compares the tiles with aAnswer to choose win or loss. paint
 * advances the clock and animations each frame, and judgeFade moves on to the next level or
 * another screen once a fade out ends.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.MapData.MapData;
import LiteJob.wanzi.engine.CollideManager;
import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.SoundManager;
import LiteJob.wanzi.engine.Sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;


/**
 * A View whose drawing is done by paint through the LayerManager rather than by onDraw; touch
 * input is fed in through control and key input through keyMoveViewSign. Game state that other
 * screens read, such as GAMESTATE, sounds and the save file, lives in static fields of LiteJob_2.
 */
public class GamePlay extends View
{
	/**
	 * Holds every sprite of the level. Grid, road and smoke sprites take depths from the running
	 * uTempDepths counter, while HUD sprites add 500, 600, 60000 or 70000 to keep them in separate
	 * bands; sortLayer is called after each batch of appends.
	 */
	LayerManager lm;
	CollideManager cmCollideManager = new CollideManager();
	
 	/**
 	 * Rows and columns of the playing grid; the cell arrays below are sized from these when the
 	 * object is built.
 	 */
 	int uHeight = 15,uWidth = 10;
 	int uLevel = 0;
 	
 	/**
 	 * The value -1 marks that no drag start is recorded; moveViewSign does nothing until
 	 * fFirstTouchX and fFirstTouchY are set.
 	 */
 	float fFirstTouchX = -1,fFirstTouchY = -1,fCurrentX = -1,fCurrentY = -1;
 	float fReleaseX = -1,fReleaseY = -1;
 	/**
 	 * Marker position in pixels when the current touch began; drag offsets in moveViewSign are
 	 * added to it.
 	 */
 	int uCurrentPosX = 0,uCurrentPosY = 0;
 	ArrayList<Sprite> lmRoad = new ArrayList<Sprite>();
 	
 	MapData mdMap = new MapData();
 	Sprite sBack,sCancel,sLaunchBtn,sTimePoint,sOilIcon;
 	Sprite sStartGrid,sCurrentGrid,sCurrentRoadGrid,sEndRoadMark;
 	Sprite sRemind,sRemind2,sPointTo,sDirection,sTractor,sWin,sLose;
 	/**
 	 * Each pair shows a two-digit number, index 0 the tens and index 1 the units.
 	 */
 	Sprite[] aOilNum = new Sprite[2],aLevelNum = new Sprite[2];
 	Sprite sSmallMap,sSoundIcon,sVibrate;
 	Sprite sFadeBg;

 	
 	/**
 	 * All four are indexed [row][column]: aGrid holds the terrain tiles, aRoadGrid the road pieces
 	 * drawn over them, and aSmoke and aSmoke2 two alternative smoke animations for each cell.
 	 */
 	Sprite[][] aGrid = new Sprite[uHeight][uWidth],aRoadGrid = new Sprite[uHeight][uWidth],
 			aSmoke = new Sprite[uHeight][uWidth],aSmoke2 = new Sprite[uHeight][uWidth];
 	/**
 	 * Smoke sprite for each laid road cell in path order, filled by updateMarkRoadInfo, so index k
 	 * lines up with aRoadMarkedGrid[k] and aPassedGrid[k].
 	 */
 	Sprite[] aAllSmoke = new Sprite[150];
 	/**
 	 * Cells (row, column) of one straight segment collected by judgeRoad, with uMidwayID as their
 	 * count; a segment has at most 14 cells since the grid is 15 rows high.
 	 */
 	int[][] aMidwayGridID = new int[15][2];
 	int uMidwayID;
 	/**
 	 * Ring of 15 exhaust puffs; creatSmog fills three slots per spawn and wraps uSmogID back to 0.
 	 */
 	Sprite[] aSmog = new Sprite[15];
 	int uSmogID;
 	int uCreateSmogTimeInterval;
 	/**
 	 * Neighbours of the path head in direction order: 0 left, 1 up, 2 right, 3 down; an entry is
 	 * null at the grid edge.
 	 */
 	Sprite[] aNeighborGrid = new Sprite[4];
 	/**
 	 * Parallel path lists: aPassedGrid and aPassedGridId hold the terrain tile and its (row,
 	 * column) for each laid cell, aRoadMarkedGrid the matching road piece.
 	 */
 	Sprite[] aPassedGrid = new Sprite[150],aRoadMarkedGrid = new Sprite[150];
 	int[][] aPassedGridId = new int[150][2];
 	/**
 	 * Snapshots of each road piece's frame and visibility, taken by lunchTractor just before the
 	 * run.
 	 */
 	int[][] aRoadRecord = new int[uHeight][uWidth];
 	boolean[][] aRoadVisibleRecord = new boolean[uHeight][uWidth];
 	int[][] aCurrentRoadRecord = new int[uHeight][uWidth];
 	boolean[][] aCurrentRoadVisibleRecord = new boolean[uHeight][uWidth];
 	
 	/**
 	 * One sprite for each cell whose map value is 14 or more; uPropCount counts them.
 	 */
 	Sprite[] aProp = new Sprite[150];
 	/**
 	 * Six clock digits laid out as mm ss hundredths, with their x positions in aTimePos.
 	 */
 	Sprite[] aTimeNum = new Sprite[6];
 	int[] aTimePos = {130, 139, 154, 163, 178, 187};
 	
 	/**
 	 * True from touch-down (code 5) until release (code 7); while false, timeRun keeps the marker
 	 * on the path head.
 	 */
 	boolean bTouchScreen;
 	/**
 	 * Frames the direction hint has been visible; paint hides it after 15.
 	 */
 	int uDirectionTimeCount;
 	
 	// fuel available for each level
 	int[] aOil = {20, 18, 31, 49, 39, 32, 29, 24, 33, 33, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80,
                80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80,
                80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80,
                80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80};
 	/**
 	 * Fuel left. Laying a cell costs one and driving onto a cell costs one; lunchTractor refills
 	 * it from aOil before the run, so the drive spends it again.
 	 */
 	int uOilNum;
 	
 	/**
 	 * Direction taken for each step of the path, uDirectionId being the count; aDirection[k] is
 	 * the heading from path cell k to cell k+1.
 	 */
 	int[] aDirection = new int[150];
 	int uDirectionId;
 	/**
 	 * Step count of the previous attempt, kept by repeatLevel; touchRefelect and releaseRefelect
 	 * allow the back button only while it is above 0.
 	 */
 	int uLastDirectionId;
 	int uPassedId;
 	int uRoadMarkedId;
 	/**
 	 * Current heading of the path head, using the same 0 to 3 codes as aNeighborGrid.
 	 */
 	int uDirection;

 	SpriteData sData = new SpriteData();
 	
 	/**
 	 * uCurrentX/uCurrentY are the column and row of the path head; uEndX/uEndY the cell where the
 	 * last segment found by judgeRoad stops.
 	 */
 	int uCurrentX,uCurrentY;
 	int uEndX,uEndY;

 	/**
 	 * Set on touch-down by touchRefelect so that the first move event skips judgeTouchGrid, which
 	 * touch-down already ran.
 	 */
 	boolean bTouch;
 	/**
 	 * Path index of the cell the tractor last reached; runTractor keeps moving while it is below
 	 * uDirectionId.
 	 */
 	int uRunTractorId;
 	
 	public Random rd1 = new Random();
 	int uTempDepths = 1;
 	/**
 	 * Clock in hundredths of a second, capped at 359999, which updateTimeNum shows as 59:59.99.
 	 */
 	int uGameTime;
 	/**
 	 * Gates the clock in timeRun; cleared while a guide text is shown and once the result is
 	 * decided.
 	 */
 	boolean bTimeAble;
 	
 	boolean bNextLevel;
 	int uPropCount;
 	
 	int uSmallMapMoveMode;
 	
 	/**
 	 * Set by repeatLevel and cleared by nextLevel; together with uLastDirectionId it enables the
 	 * back button.
 	 */
 	boolean bRepeatLevel;

	int uTestTimeCount = 0;
	
 	/**
 	 * Marker bounds in pixels, -1000 meaning not found: the minimum is the first cell with map
 	 * value 10 in row order, the maximum the last cell with value 13.
 	 */
 	int uMinX = -1000,uMinY = -1000,uMaxX = -1000,uMaxY = -1000;
 	
 	/**
 	 * True only after a touch-down on the launch button once a start cell is chosen; marking or
 	 * stepping back clears it, and releaseRefelect launches only while it is set.
 	 */
 	boolean bRunReady;
 	
 	boolean bSmallMapBack;
 	
 	/**
 	 * Set when the sound or vibrate toggle is hit on touch-down so that the move and release of
 	 * the same gesture are ignored; reset on release.
 	 */
 	boolean bTouchOption;
 	
 	/**
 	 * Whether the first and second guide texts of level 1 have already been shown.
 	 */
 	boolean bViewGuide,bViewGuide2;
 	
 	Context context;
 	
 	/**
 	 * Made focusable, also in touch mode, so the view can take input focus.
 	 */
 	public GamePlay(Context c)
 	{
 		super(c);
 		context = c;
 		this.setFocusable(true);
 		this.setFocusableInTouchMode(true);
 	}
 	
 	/**
 	 * Order matters here: initMap must fill mdMap.aMap before the tiles are built from it, the
 	 * marker bounds are found while building the tiles, and sortLayer runs once all sprites are
 	 * appended.
 	 */
 	public void initGame()
 	{
 		lm = new LayerManager();
 		
 		// Background at depth 0, below every other sprite.
 		bg = new Sprite(context, R.drawable.bg, 1, 0, -30, 5, sData.ss);
		lm.append(bg, 0);
 		
 		// The saved value is the next level to play; with no save the current uLevel (0) comes
 		// back and becomes 1, and a value above 10, as after beating level 10, is held at 10.
 		uLevel = loadSaveData();
 		if(uLevel == 0)
 			uLevel = 1;
 		else
 			if(uLevel > 10)
 				uLevel = 10;
 		
 		// A level picked in free mode overrides the saved progress.
 		if(LiteJob_2.uFreeModeLevel != 0)
 			uLevel = LiteJob_2.uFreeModeLevel;
 		
 		initMap(uLevel);
 		
 		sRemind = new Sprite(context, R.drawable.viewsign01, 4, 0, 0, 3, sData.sRemind);
 		sRemind.setBlock(-15, -15, -15, -15);
 		lm.append(sRemind, 60000);
 		
 		// Tiles sit at x = j*32, y = i*24+40. Map values of 5 or more show the fixed frame
 		// value+5; values 1 to 4 select action value-1 with a random frame offset of 0 to 2, and
 		// value 1 is hidden, so a cell of value 3 gets action 2.
 		for(int i = 0;i<uHeight;i++)
 			for(int j = 0;j<uWidth;j++)
 			{
 				aGrid[i][j] = new Sprite(context, R.drawable.g0, 20, j * 32, i * 24 + 40, 5, sData.ss);
 				if(mdMap.aMap[i][j] >= 5)
 				{
 					// The uMinX == -1000 test keeps the first cell of value 10, while each cell of
 					// value 13 overwrites the maximum, leaving the last one.
 					if(mdMap.aMap[i][j] == 10 && uMinX == -1000)
 					{
 						uMinX = aGrid[i][j].nX;
 						uMinY = aGrid[i][j].nY;
 					}
 					else
 						if(mdMap.aMap[i][j] == 13)
 						{
 							uMaxX = aGrid[i][j].nX;
 	 						uMaxY = aGrid[i][j].nY;
 						}
 					
 					aGrid[i][j].setFrame(mdMap.aMap[i][j]+5);
 				}
 				else
 				{
 					aGrid[i][j].changeAction(mdMap.aMap[i][j]-1);
 					
 					if(mdMap.aMap[i][j] != 1)
 						aGrid[i][j].setFrame(aGrid[i][j].uFrameID+rd1.nextInt(3));
 					else
 						aGrid[i][j].hide();
 				}
 				// Tiles are static images; only reverseGrid and the rebuild loops change them.
 				aGrid[i][j].stop();
 				lm.append(aGrid[i][j], uTempDepths++);
 			}
 		
 		// Road pieces are placed 5 px above their tile and smoke 14 px left and 16 px up, so they
 		// line up with it on screen.
 		for(int i = 0;i<uHeight;i++)
 			for(int j = 0;j<uWidth;j++)
 			{
 				aRoadGrid[i][j] = new Sprite(context, R.drawable.l11, 10, j * 32
 						, i * 24 + 35, 5, sData.ss);
 				aRoadGrid[i][j].bVisible = false;
 				lm.append(aRoadGrid[i][j], uTempDepths++);
 				
 				aSmoke[i][j] = new Sprite(context, R.drawable.a01, 10, j * 32 - 14
 						, i * 24 + 40 - 16,1, sData.smoke);
 				aSmoke[i][j].bStop = true;
 				aSmoke[i][j].bVisible = false;
 				
 				aSmoke2[i][j] = new Sprite(context, R.drawable.m0, 10, j * 32 - 14
 						, i * 24 + 40 - 16,1, sData.smoke);
 				aSmoke2[i][j].bStop = true;
 				aSmoke2[i][j].bVisible = false;
 				lm.append(aSmoke[i][j], uTempDepths++);
 				lm.append(aSmoke2[i][j], uTempDepths++);
 				
 				aRoadRecord[i][j] = 0;
 				aRoadVisibleRecord[i][j] = false;
 			}
 		
 		// Arrow marking the path head; its action is the current heading 0 to 3.
 		sPointTo = new Sprite(context, R.drawable.c00, 20, 0, 0, 3, sData.car);
 		sPointTo.setBlock(-10, -10, -10, -10);
 		sPointTo.bVisible = false;
 		lm.append(sPointTo, uTempDepths++);
 		
 		// The tractor starts off screen at y -100 until lunchTractor places it.
 		sTractor = new Sprite(context, R.drawable.t00, 20, 0, -100, 3, sData.car);
 		lm.append(sTractor, uTempDepths++);
 		
 		// LANGUAGE 0 or 1 selects which image set is used for the text-bearing sprites.
 		if(LiteJob_2.LANGUAGE == 0)
 			sSmallMap = new Sprite(context, R.drawable.map, 1, 22, 387, 3, sData.sSmallMap);
 		else
 			if(LiteJob_2.LANGUAGE == 1)
 				sSmallMap = new Sprite(context, R.drawable.map1, 1, 22, 387, 3, sData.sSmallMap);
 		lm.append(sSmallMap,60000+ uTempDepths++);
 		sSmallMap.setBlock(0, 15, 15, 0);
 		
 		aLevelNum[0] = new Sprite(context, R.drawable.fd_00, 10, 106, 401, 5, sData.aNum);
 		aLevelNum[1] = new Sprite(context, R.drawable.fd_00, 10, 119, 401, 5, sData.aNum);
 		// Level 7, for example, sets frames 0 and 7.
 		aLevelNum[0].setFrame(uLevel / 10);
 		aLevelNum[1].setFrame(uLevel % 10);
 		lm.append(aLevelNum[0],60000+ uTempDepths++);
 		lm.append(aLevelNum[1],60000+ uTempDepths++);
 		
		sSoundIcon = new Sprite(context, R.drawable.sound0, 2, 278, 13, 3, sData.sSoundIcon);
		sSoundIcon.setBlock(-5, -5, -5, -5);
 		lm.append(sSoundIcon, uTempDepths++);
 		// Frame 0 means sound is on; touchRefelect flips it and LiteJob_2.VOLUME with it.
 		sSoundIcon.setFrame(LiteJob_2.VOLUME);
 		
 		sVibrate = new Sprite(context, R.drawable.vibrate0, 2, 233, 13, 3, sData.sSoundIcon);
		lm.append(sVibrate, uTempDepths ++);
		sVibrate.setBlock(-5, -5, -5, -5);
		sVibrate.setFrame(LiteJob_2.VIBRATE);
 		
 		if(LiteJob_2.LANGUAGE == 0)
 		{
 			sCancel = new Sprite(context, R.drawable.cancel0, 2, 189, 404, 3, sData.sCancel);
 	 		sBack = new Sprite(context, R.drawable.return0, 2, 259, 404, 3, sData.sBack);
 		}
 		else
 			if(LiteJob_2.LANGUAGE == 1)
 			{
 				sCancel = new Sprite(context, R.drawable.cancel2, 2, 189, 404, 3, sData.sCancel);
 	 	 		sBack = new Sprite(context, R.drawable.return2, 2, 259, 404, 3, sData.sBack);
 			}
 		lm.append(sBack,uTempDepths++);
 		lm.append(sCancel,uTempDepths++);
 		
 		if(LiteJob_2.LANGUAGE == 0)
 			sLaunchBtn = new Sprite(context, R.drawable.launch1, 4, 244, 323, 3, sData.sLaunchBtn);
 		else
 			if(LiteJob_2.LANGUAGE == 1)
 				sLaunchBtn = new Sprite(context, R.drawable.launch5, 4, 244, 323, 3, sData.sLaunchBtn);
 		sLaunchBtn.setBlock(10, 10, 10, 10);
 		lm.append(sLaunchBtn,uTempDepths++);
 
 		sTimePoint = new Sprite(context, R.drawable.timepoint, 1, 131, 16, 5, sData.ss);
 		lm.append(sTimePoint,uTempDepths++);
 		
 		for(int i = 0;i<6;i++)
 		{
 			aTimeNum[i] = new Sprite(context, R.drawable.timenum00, 10, aTimePos[i], 16, 5, sData.aNum);
 			lm.append(aTimeNum[i],600+ uTempDepths++);
 		}
 		
 		// Props are drawn 16 px above their tile, at y = i*24+24, in the 500 depth band.
 		for(int i = 0;i<uHeight;i++)
 			for(int j = 0;j<uWidth;j++)
 				if(mdMap.aMap[i][j] >= 14)
 				{
 					aProp[uPropCount] = new Sprite(context, R.drawable.prop00, 10, j * 32
 	 						, i * 24 + 24, 5, sData.road);
 					lm.append(aProp[uPropCount], 500+uTempDepths++);
 					uPropCount++;
 				}
 		
 		sRemind.nX = uMinX;
 		sRemind.nY = uMinY;
 		// The bounds assignment above is overwritten: the marker starts at pixel (128, 160), which
 		// is column 4 (128/32) and row 5 ((160-40)/24).
 		sRemind.nX = 128;
 		sRemind.nY = 160;
 		
 		
 		// Hidden copy of the marker; paint copies sRemind's position into it every frame.
 		sRemind2 = new Sprite(context, R.drawable.viewsign01, 4, 64, 64, 3, sData.sRemind);
 		sRemind2.hide();
 		lm.append(sRemind2, uTempDepths++);
 		
 		sOilIcon = new Sprite(context,R.drawable.oil00, 3,5,3,3, sData.sOil);
 		lm.append(sOilIcon,70000+ uTempDepths++);
 		for(int i = 0;i< 2;i++)
 		{
 			aOilNum[i] = new Sprite(context,R.drawable.oil_00,10,27+i*16,21,3, sData.aNum);
 			lm.append(aOilNum[i],70000+ uTempDepths++);
 		}
 		
 		sDirection = new Sprite(context,R.drawable.direction,1,0,0,3, sData.aNum);
 		lm.append(sDirection,70000+ uTempDepths++);
 		sDirection.hide();
 		

 		// A step of 0 only redraws the fuel digits and icon for the level's starting fuel.
 		updateOilNum(0);
 		
 		lm.sortLayer();
 		
 		// The small-map view is created once here; nextLevel calls its initSmallMap for later
 		// levels.
 		LiteJob_2.vsViewSmallMap = new ViewSmallMap(context);
 		
 		bTimeAble = true;
 		
 		// Background music loops, and paint also seeks it back to 50 ms near its end.
 		LiteJob_2.smBgSound = new SoundManager(context, R.raw.bgmusic);
 		LiteJob_2.smBgSound.play(true);
 		
 		bNextLevel = false;
 		bRepeatLevel = false;
 		
 		Log.i("gameplay", "gameplay"+Runtime.getRuntime().freeMemory());
 	}
 	
 	/**
 	 * Copies the level's tables into the working aMap and aAnswer and sets the fuel. Only levels 1
 	 * to 10 have a case; for other values the working arrays keep what they held before.
 	 * aVisitedMap is not touched here.
 	 */
 	public void initMap(int uLevel)
 	{
 		uOilNum = aOil[uLevel-1];
 		
 		for(int i = 0;i<uHeight;i++)
 			for(int j = 0;j<uWidth;j++)
 				switch(uLevel)
 				{
 					case 1:
 						mdMap.aMap[i][j] = mdMap.aMap1[i][j]; 
 						mdMap.aAnswer[i][j] = mdMap.aAnswer1[i][j];
 						break;
 					
 					case 2:
 						mdMap.aMap[i][j] = mdMap.aMap2[i][j]; 
 						mdMap.aAnswer[i][j] = mdMap.aAnswer2[i][j];
 						break;
 						
 					case 3:
 						mdMap.aMap[i][j] = mdMap.aMap3[i][j]; 
 						mdMap.aAnswer[i][j] = mdMap.aAnswer3[i][j];
 						break;
 						
 					case 4:
 						mdMap.aMap[i][j] = mdMap.aMap4[i][j]; 
 						mdMap.aAnswer[i][j] = mdMap.aAnswer4[i][j];
 						break;
 						
 					case 5:
 						mdMap.aMap[i][j] = mdMap.aMap5[i][j]; 
 						mdMap.aAnswer[i][j] = mdMap.aAnswer5[i][j];
 						break;
 					
 					case 6:
 						mdMap.aMap[i][j] = mdMap.aMap6[i][j]; 
 						mdMap.aAnswer[i][j] = mdMap.aAnswer6[i][j];
 						break;
 						
 					case 7:
 						mdMap.aMap[i][j] = mdMap.aMap7[i][j]; 
 						mdMap.aAnswer[i][j] = mdMap.aAnswer7[i][j];
 						break;
 						
 					case 8:
 						mdMap.aMap[i][j] = mdMap.aMap8[i][j]; 
 						mdMap.aAnswer[i][j] = mdMap.aAnswer8[i][j];
 						break;
 						
 					case 9:
 						mdMap.aMap[i][j] = mdMap.aMap9[i][j]; 
 						mdMap.aAnswer[i][j] = mdMap.aAnswer9[i][j];
 						break;
 						
 					case 10:
 						mdMap.aMap[i][j] = mdMap.aMap10[i][j]; 
 						mdMap.aAnswer[i][j] = mdMap.aAnswer10[i][j];
 						break;
 				}
 	}
 	
 	/**
 	 * Called once per paint, so the clock gains 4 hundredths per frame. On the first timed frame
 	 * of level 1 outside free mode it shows the first guide text and stops the clock instead of
 	 * counting.
 	 */
 	public void timeRun(int uInterval)
 	{
 		// The clock runs only when no fade is in progress, in the states handled here, GAMERUN,
 		// RUNTRACTOR, VIEWSMALLMAP and SHOWREMINDROAD, and while bTimeAble is set.
 		if(LiteJob_2.nFade == 0 && bTimeAble && 
 				(LiteJob_2.GAMESTATE == LiteJob_2.GAMERUN
 						||LiteJob_2.GAMESTATE == LiteJob_2.SHOWREMINDROAD
 						||LiteJob_2.GAMESTATE == LiteJob_2.VIEWSMALLMAP
 						||LiteJob_2.GAMESTATE == LiteJob_2.RUNTRACTOR))
 		{
 			if(LiteJob_2.uFreeModeLevel == 0)
 			{
 				if(uLevel == 1 && bViewGuide == false)
 				{
 					LiteJob_2.gamerun.showGuidText1();
 	 	 			
 	 	 			bViewGuide = true;
 	 	 			bTimeAble = false;
 				}
 				else
 				{
 					uGameTime+=4;
 	 	 			if(uGameTime >= 359999)
 	 	 			{
 	 	 				uGameTime = 359999;
 	 	 			}
 	 	 			
 	 	 			updateTimeNum(uGameTime);
 				}
 			}
 			else
 			{
 				uGameTime+=4;
 	 			if(uGameTime >= 359999)
 	 			{
 	 				uGameTime = 359999;
 	 			}
 	 			
 	 			updateTimeNum(uGameTime);
 			}
 			
 			// Outside a touch the marker is kept on the path head, so a drag always starts from
 			// there.
 			if(sCurrentGrid != null && bTouchScreen == false)
 			{
 				sRemind.nX = sCurrentGrid.nX;
 				sRemind.nY = sCurrentGrid.nY;
 			}
 		}
 	}
 	
 	// uGameTime counts hundredths of a second
 	public void updateTimeNum(int uGameTime)
 	{

        // For 12345 hundredths: minutes 12345/6000 = 2, seconds 12345/100 % 60 = 3, hundredths 45,
        // shown as 02:03.45.
        int uTempMin,uTempSec,uTempMillSec;
        
        uTempMin = uGameTime/6000;
        uTempSec = uGameTime/100%60;
        uTempMillSec = uGameTime%100;
        
        aTimeNum[0].setFrame(uTempMin/10);
 		aTimeNum[1].setFrame(uTempMin%10);
 		aTimeNum[2].setFrame(uTempSec/10);
 		aTimeNum[3].setFrame(uTempSec%10);
 		aTimeNum[4].setFrame(uTempMillSec/10);
 		aTimeNum[5].setFrame(uTempMillSec%10);
 	}

 	/**
 	 * Two cases: with no path yet and uType 1, a touch on the marker picks the marker's cell as
 	 * the start; otherwise, once the marker is hidden, the cell under it is used to extend the
 	 * road through markRoad. Every call in this class passes 0.
 	 */
 	public void judgeTouchGrid(float nTempX,float nTempY,int uType)
 	{
 		if(sCurrentGrid == null && uType == 1)
 		{
 			if(cmCollideManager.judgeTouch(nTempX, nTempY, sRemind))
 			{
 				for(int i = 0;i<uHeight;i++)
 					for(int j = 0;j<uWidth;j++)
 					{
 						// Cells of map value 14 carry a prop and cannot be chosen as a start.
 						if(mdMap.aMap[i][j] != 14)
 							if(aGrid[i][j].nX == sRemind.nX)
 								if(aGrid[i][j].nY == sRemind.nY)
 								{
 									LiteJob_2.sfSfxManager.play(1, 0);
 									sRemind.hide();
 									// The start is recorded as the road piece of the cell, which
 									// markRoad later gives an end-cap frame.
 									sStartGrid = aRoadGrid[i][j];
 	 								updateMarkRoadInfo(i,j);
 	 								
 	 								// The arrow starts facing action 3 (down), drawn 10 px left
 	 								// and 19 px above the tile.
 	 								sPointTo.changeAction(3);
 	 								sPointTo.nX = sCurrentGrid.nX-10;
 	 								sPointTo.nY = sCurrentGrid.nY-19;
 	 								sPointTo.bVisible = true;
 								}
 					}
 			}
 		}
 		else
 			for(int i = 0;i<uHeight;i++)
				for(int j = 0;j<uWidth;j++)
				{
					// The marker is hidden once a start is chosen, so this only acts while a road
					// is being laid.
					if(!sRemind.bVisible && sRemind.nX == aGrid[i][j].nX 
							&& sRemind.nY == aGrid[i][j].nY)
					{
						if(aGrid[i][j] != sCurrentGrid)
						{
							// A false result means the target is not on the head's row or column,
							// and the rest of the scan is dropped.
							if(markRoad(i,j))
							{
								sPointTo.nX = sCurrentGrid.nX - 10;
								sPointTo.nY = sCurrentGrid.nY - 19;
								
							}
							else
								return;
						}
						else
						{
							sPointTo.nX = sCurrentGrid.nX-10;
							sPointTo.nY = sCurrentGrid.nY-19;
						}
					}
				}
 	}
 	
 	/**
 	 * Appends cell (i, j) to the path: the passed and road lists advance together, cells of map
 	 * value 3 or 4 get the aSmoke animation and others aSmoke2, the cell is marked visited so
 	 * judgeRoad refuses it again, and the head and its neighbours move to it.
 	 */
 	public void updateMarkRoadInfo(int i,int j)
 	{
 		sCurrentGrid = aGrid[i][j];
 		aPassedGrid[uPassedId] = sCurrentGrid;
 		aPassedGridId[uPassedId][0] = i;
 		aPassedGridId[uPassedId][1] = j;
 		uPassedId++;
 		
 		sCurrentRoadGrid = aRoadGrid[i][j];
 		aRoadMarkedGrid[uRoadMarkedId] = sCurrentRoadGrid;
 		
 		if(mdMap.aMap[i][j] == 4	|| mdMap.aMap[i][j] == 3)
 			aAllSmoke[uRoadMarkedId] = aSmoke[i][j];
 		else
 			aAllSmoke[uRoadMarkedId] = aSmoke2[i][j];
 		
 		uRoadMarkedId++;
 		
 		mdMap.aVisitedMap[i][j] = 1;
 		
 		uCurrentX = j;
 		uCurrentY = i;
 		
 		judgeNeighborGrid(i,j);
 		
 	}
 	
 	/**
 	 * Lays the straight segment judgeRoad collected, one cell at a time. Each cell must be a
 	 * neighbour of the head; which neighbour it is gives the new heading, and the old and new
 	 * heading pick the piece drawn on the cell being left, for example heading 3 (down) then left
 	 * gives frame 2. Returns true even when judgeRoad found no free cell.
 	 */
 	public boolean markRoad(int m,int n)
 	{
 		int tempCount = 0;
 		
 		if(judgeRoad(m,n))
 		{
 			
 			while(tempCount < uMidwayID)
 			{
 				if(sEndRoadMark != null)
 					sEndRoadMark.hide();
 				
 				int i = aMidwayGridID[tempCount][0], j = aMidwayGridID[tempCount][1];
 				
 				// The null checks come after the comparison; a null neighbour never equals a tile,
 				// so the order does not matter here.
 				if(aGrid[i][j] == aNeighborGrid[0] && aNeighborGrid[0] != null)
 				{
 					if(uDirection == 0)
 						sCurrentRoadGrid.setFrame(1);
 					else
 						if(uDirection == 1)
 							sCurrentRoadGrid.setFrame(4);
 						else
 							if(uDirection == 2)
 		 						sCurrentRoadGrid.setFrame(4);
 		 					else
 		 						if(uDirection == 3)
    		 						sCurrentRoadGrid.setFrame(2);
 					uDirection = 0;
 					
 					sPointTo.changeAction(uDirection);
 				}
 				else
 					if(aGrid[i][j] == aNeighborGrid[1]  && aNeighborGrid[1] != null)
 					{
 						if(uDirection == 0)
 							sCurrentRoadGrid.setFrame(3);
 						else
 							if(uDirection == 1)
 								sCurrentRoadGrid.setFrame(0);
 							else
 								if(uDirection == 2)
 			 						sCurrentRoadGrid.setFrame(2);
 			 					else
 			 						if(uDirection == 3)
 			 							sCurrentRoadGrid.setFrame(4);
 
 						uDirection = 1;
 					}
 					else
 						if(aGrid[i][j] == aNeighborGrid[2] && aNeighborGrid[2] != null)
 						{
 							if(uDirection == 0)
 								sCurrentRoadGrid.setFrame(1);
 							else
 								if(uDirection == 1)
 									sCurrentRoadGrid.setFrame(5);
 								else
 									if(uDirection == 2)
 				 						sCurrentRoadGrid.setFrame(1);
 				 					else
 				 						if(uDirection == 3)
 				 							sCurrentRoadGrid.setFrame(3);
 
 							uDirection = 2;
 						}
 						else
 							if(aGrid[i][j] == aNeighborGrid[3] && aNeighborGrid[3] != null)
 							{
 								if(uDirection == 0)
 									sCurrentRoadGrid.setFrame(5);
 								else
 									if(uDirection == 1)
 										sCurrentRoadGrid.setFrame(2);
 									else
 										if(uDirection == 2)
 		 									sCurrentRoadGrid.setFrame(4);
 		 								else
 		 									if(uDirection == 3)
 		 										sCurrentRoadGrid.setFrame(0);

 								uDirection = 3;
 							}
 							else
 								return false;
 				
 				sPointTo.changeAction(uDirection);
 				
 				// aDirection keeps one direction per laid cell; runTractor and creatSmoke replay
 				// it to turn the tractor.
 				aDirection[uDirectionId++] = uDirection;
 				
 				// Each cell laid costs one unit of fuel on the HUD.
 				updateOilNum(-1);
 				
 				// On the first step sCurrentRoadGrid is still the start cell, so this replaces the
 				// piece chosen above with an end cap, frame 6 to 9 by the first heading.
 				if(sStartGrid.bVisible == false)
 					sStartGrid.setFrame(uDirection+6);
 				
 				sCurrentRoadGrid.bVisible = true;
 				sCurrentRoadGrid.setAlpha(255);
 				
 				updateMarkRoadInfo(i,j);
 				
 				tempCount++;
 				
 				bRunReady = false;
 				
 				// The end cap at uEndX/uEndY uses the frame the start cap uses for the opposite
 				// heading: heading 0 (left) gives frame 8, which 614 gives for heading 2.
 				aRoadGrid[uEndY][uEndX].bVisible =  true;
 				sEndRoadMark = aRoadGrid[uEndY][uEndX];
 				switch(sPointTo.uActionID)
				{
				case 0:
					sEndRoadMark.setFrame(8);
					break;
				case 1:
					sEndRoadMark.setFrame(9);
					break;
				case 2:
					sEndRoadMark.setFrame(6);
					break;
				case 3:
					sEndRoadMark.setFrame(7);
					break;
				}
 				
 				
 				
 			}
 		}
 		else
 			return false;
 		
 		return true;
 	}
 	
 	// collects the free cells on the straight line to (m, n) and stores where the path ends
 	public boolean judgeRoad(int m,int n)
 	{

 		// Works on a copy of the fuel only to limit the segment; the real cost is taken per cell
 		// in markRoad.
 		int uTempOilNum = uOilNum;
 		
 		uMidwayID = 0;
		
		// Every slot is cleared to -1 so entries from a longer earlier segment do not stay behind.
		for(int i = 0;i<15;i++)
			for(int j = 0;j<2;j++)
				aMidwayGridID[i][j] = -1;
		
 		// The target must share the head's row or column. The scan walks from the cell next to the
 		// head toward it and stops at the first cell that is hidden (value 1), holds a prop (14),
 		// is already visited, or cannot be paid for. For head column 2, target column 6 and fuel
 		// 2, columns 3 and 4 are taken and the end is column 4.
 		if(m == uCurrentY)
 		{
 			if(n > uCurrentX)
 			{
 				for(int i = uCurrentX+1;i<=n;i++)
 				{
 					
 					if(uTempOilNum>0 && mdMap.aMap[m][i] != 1 && mdMap.aVisitedMap[m][i] == 0 && mdMap.aMap[m][i] != 14)
 					{
 						aMidwayGridID[uMidwayID][0] = m;
						aMidwayGridID[uMidwayID][1] = i;
						uMidwayID++;
 						
 						uTempOilNum--;
 					}
 					else
 					{
 						uEndY = m;
 						uEndX = i-1;
 						
 						return true;
 					}
 				}
 			}
 			else
 				if(n < uCurrentX)
 				{
 					for(int i = uCurrentX-1;i>=n;i--)
 					{
 						
 						if(uTempOilNum>0 && mdMap.aMap[m][i] != 1 && mdMap.aVisitedMap[m][i] == 0 && mdMap.aMap[m][i] != 14)
 						{
 							aMidwayGridID[uMidwayID][0] = m;
							aMidwayGridID[uMidwayID][1] = i;
							uMidwayID++;
 							uTempOilNum--;
 						}
 						else
 						{
 							uEndY = m;
 							uEndX = i+1;
 							
 							return true;
 						}
 					}
 				}
 		}
 		else
 			if(n == uCurrentX)
 			{
 				if(m > uCurrentY)
 				{
 					for(int i = uCurrentY+1;i<=m;i++)
 					{
 						
 						if(uTempOilNum>0 && mdMap.aMap[i][n] != 1 && mdMap.aVisitedMap[i][n] == 0&& mdMap.aMap[i][n] != 14)
 						{
 							aMidwayGridID[uMidwayID][0] = i;
							aMidwayGridID[uMidwayID][1] = n;
							uMidwayID++;
 							
 							uTempOilNum--;
 						}
 						else
 						{
 							uEndY = i-1;
 							uEndX = n;
 							
 							return true;
 						}
 					}
 				}
 				else
 					if(m < uCurrentY)
 					{
 						for(int i = uCurrentY-1;i>=m;i--)
 						{
 							
 							if(uTempOilNum>0 && mdMap.aMap[i][n] != 1 && mdMap.aVisitedMap[i][n] == 0&& mdMap.aMap[i][n] != 14)
 							{
 								aMidwayGridID[uMidwayID][0] = i;
 								aMidwayGridID[uMidwayID][1] = n;
 								uMidwayID++;
 								uTempOilNum--;
 							}
 							else
 							{
 								uEndY = i+1;
 								uEndX = n;
 								
 								return true;
 							}
 						}
 					}
 			}
 			else
 				return false;
 		
 		// Reached when the whole line was free, or when the target is the head itself, which gives
 		// no cells and an end at the head.
 		uEndY = m;
 		uEndX = n;
 		
 		return true;
 	}

 	/**
 	 * Index order matches the heading codes, so markRoad's neighbour index becomes the new
 	 * uDirection directly.
 	 */
 	public void judgeNeighborGrid(int i,int j)
 	{
 		for(int m = 0;m<4;m++)
			aNeighborGrid[m] = null;
 		
		
		if(j-1>=0)
		{
			aNeighborGrid[0] = 	aGrid[i][j-1];
		}

		if(i-1>=0)
		{
			aNeighborGrid[1] = 	aGrid[i-1][j];
		}

		if(j+1<=uWidth-1)
		{
			aNeighborGrid[2] = 	aGrid[i][j+1];
		}

		if(i+1<=uHeight-1)
		{
			aNeighborGrid[3] = 	aGrid[i+1][j];
		}
 	}
 	
 	/**
 	 * Clears the visited marks after a run so the same level can be marked again.
 	 */
 	public void updateGrid()
 	{
 		for(int i = 0;i<uHeight;i++)
			for(int j = 0;j<uWidth;j++)
				mdMap.aVisitedMap[i][j] = 0;
 	}
 	
 	/**
 	 * The level is won when every cell whose answer is 3 or 4 shows action answer-1. Tiles start
 	 * with action mapValue-1 and reverseGrid swaps actions 2 and 3, so a cell starting at value 3
 	 * with answer 4 must be driven over once.
 	 */
 	public void judgeResult()
 	{
 		boolean bLose = false;
 		
 		for(int i = 0,uTempID = 0;i<uHeight;i++)
 			for(int j = 0;j<uWidth;j++)
 			{
 				uTempID = aGrid[i][j].uActionID+1;
 				if(mdMap.aAnswer[i][j]  == 3 || mdMap.aAnswer[i][j]  == 4)
 				{
 					if(uTempID != mdMap.aAnswer[i][j])
 					{
 						bLose = true;
 						break;
 					}
 				}
 			}
 		
 		if(bLose)
 		{
 		 	LiteJob_2.smBgSound.stop();
	 		LiteJob_2.sfSfxManager.play(3, 0);
 			
	 		bTimeAble = false;
	 		
 			LiteJob_2.glGameLose = new GameLose(context);
 			LiteJob_2.GAMESTATE = LiteJob_2.GAMELOSE;
 		}
 		
 		// Any outcome other than the loss set just above counts as a win.
 		if(LiteJob_2.GAMESTATE != LiteJob_2.GAMELOSE)
 		{
 			LiteJob_2.smBgSound.stop();
 	 		LiteJob_2.sfSfxManager.play(2, 0);

 	 		bTimeAble = false;
 	 		
 			LiteJob_2.gwGameWin = new GameWin(context);
 			LiteJob_2.GAMESTATE = LiteJob_2.GAMEWIN;
 			
 			if(LiteJob_2.uFreeModeLevel == 0)
 			{
 				// Story mode stores the next level and this level's time through saveData.
 				saveData(uLevel+1);
 			}
 			else
 			{
 				int uTempTime = 0;
 				// Free mode keeps a best time per level, replacing the stored one only when the
 				// new time is smaller.
 				uTempTime = LiteJob_2.mySaveFile.getData("levelTime" + (LiteJob_2.uFreeModeLevel - 1), uTempTime);
 				
 				if(uGameTime < uTempTime)
 				{
 					LiteJob_2.mySaveFile.updateData("levelTime" + (LiteJob_2.uFreeModeLevel - 1) , uGameTime);
 				}
 			}
 		}
 	}
 	
 	/**
 	 * Adds uStep to the fuel and redraws it as two digits, so 0 to 99 can be shown. The icon uses
 	 * action 0 above 6, 1 for 4 to 6, 3 for 1 to 3 and 4 at 0, and changeAction is skipped when
 	 * the icon already has that action.
 	 */
 	public void updateOilNum(int uStep)
 	{
 		uOilNum = uOilNum+uStep;
 		
 		aOilNum[0].setFrame(uOilNum/10);
 		aOilNum[1].setFrame(uOilNum%10);
 		
 		Log.i("sOilIcon", "sOilIcon  "+ sOilIcon.bStop);
 		
 		if(uOilNum <= 6 && uOilNum > 3 && sOilIcon.uActionID != 1)
 		{
 			sOilIcon.changeAction(1);
 		}
 		else
 			if(uOilNum <= 3 && uOilNum != 0 &&sOilIcon.uActionID != 3)
 			{
 				sOilIcon.changeAction(3);
 			}
 			else
 				if(uOilNum == 0 && sOilIcon.uActionID != 4)
 				{
 					sOilIcon.changeAction(4);
 				}
 				else
 					if(uOilNum > 6 && sOilIcon.uActionID != 0)
 					{
 						sOilIcon.changeAction(0);
 					}
 	}
 	/**
 	 * Each call advances the drive one step: the tractor moves, a puff of exhaust is spawned every
 	 * 5 calls, and each road cell's smoke flips its tile at frame 4 and is hidden at frame 8 or
 	 * later. After the last cell it waits until no exhaust or smoke is left, then clears the
 	 * visited marks and calls judgeResult.
 	 */
 	public void runTractor()
 	{
 		if(uRunTractorId < uDirectionId)
 		{
 			moveTractor();
 			creatSmog(5);
 			
 			for(int i = 0;i<15;i++)
 			{
 				if(aSmog[i] != null && (aSmog[i].uFrameID >= 4))
 	 			{
 					lm.remove(aSmog[i]);
 					aSmog[i] = null;
 	 			}
 			}
 			
 			for(int i = 0;i<uRoadMarkedId;i++)
 			{
 				if(aAllSmoke[i] != null && ((aAllSmoke[i].uFrameID == 4)))
 					reverseGrid(i);
 				if(aAllSmoke[i] != null && ((aAllSmoke[i].uFrameID >= 8)))
 	 			{
 					aAllSmoke[i].bVisible = false;
 	 				aAllSmoke[i].setFrame(0);
 	 				aAllSmoke[i].stop();
 	 			}
 			}
 		}
 		else
 		{
 			// Stays true only if no exhaust and no smoke is still playing.
 			boolean bSmokeOver = true;
 			for(int i = 0;i<15;i++)
 			{
 				if(aSmog[i] != null && (aSmog[i].uFrameID >= 4))
 	 			{
 					lm.remove(aSmog[i]);
 					aSmog[i] = null;
 	 			}
 				else
 					if(aSmog[i] != null)
 						bSmokeOver = false;
 			}
 			
 			for(int i = 0;i<uRoadMarkedId;i++)
 			{
 				if(aAllSmoke[i] != null && aAllSmoke[i].bStop == false)
 	 			{
 					if(aAllSmoke[i].uFrameID == 4)
 						reverseGrid(i);
 					if(aAllSmoke[i].uFrameID >= 8)
 					{
 						aAllSmoke[i].bVisible = false;
 		 				aAllSmoke[i].setFrame(0);
 		 				aAllSmoke[i].stop();
 					}
 		 			
 		 			bSmokeOver = false;
 	 			}
 			}
 			
 			if(bSmokeOver)
 			{
 				for(int i = 0;i<15;i++)
 				{
 					if(aSmog[i] != null)
 					{
 	 					lm.remove(aSmog[i]);
 	 					aSmog[i] = null;
 					}
 				}
 				
 				System.gc();
 				System.gc();
 				System.gc();
 				System.gc();
 				System.gc();
 				
 				// Leaves the tractor at the path head, where the arrow is drawn.
 				sTractor.nX = sPointTo.nX;
 				sTractor.nY = sPointTo.nY;
 				uRunTractorId = 0;
 				
 				updateGrid();
 				judgeResult();
 				sLaunchBtn.setFrame(2);
 			}
 		}
 	}
 	
 	/**
 	 * Moves 9 px along one axis toward the next path cell, offset 10 px left and 14 px up, and
 	 * snaps to it on arrival. From x 54 to target 22: 45, 36, 27, then 18 clamps to 22, so a
 	 * column takes 4 calls and a row 3.
 	 */
 	public void moveTractor()
 	{
 		int uStep = 9;
 		if(aRoadMarkedGrid[uRunTractorId+1].nX - 10 < sTractor.nX)
 		{
 			sTractor.nX-=uStep;
 			if(sTractor.nX <= (aRoadMarkedGrid[uRunTractorId+1].nX - 10))
 			{
 				sTractor.nX = aRoadMarkedGrid[uRunTractorId+1].nX - 10;
 				creatSmoke();
 			}
 		}
 		else
 			if(aRoadMarkedGrid[uRunTractorId+1].nY - 14 < sTractor.nY)
 			{
 				sTractor.nY-=uStep;
 				if(sTractor.nY <= (aRoadMarkedGrid[uRunTractorId+1].nY - 14))
 	 			{
 					sTractor.nY = aRoadMarkedGrid[uRunTractorId+1].nY - 14;
 					creatSmoke();
 	 			}
 			}
 			else
 				if(aRoadMarkedGrid[uRunTractorId+1].nX - 10 > sTractor.nX)
 				{
 					sTractor.nX+=uStep;
 					if(sTractor.nX >= (aRoadMarkedGrid[uRunTractorId+1].nX - 10))
 	 				{
 						sTractor.nX = aRoadMarkedGrid[uRunTractorId+1].nX - 10;
 						creatSmoke();
 	 				}
 				}
 				else
 					if(aRoadMarkedGrid[uRunTractorId+1].nY - 14 > sTractor.nY)
 					{
 						sTractor.nY+=uStep;
 						if(sTractor.nY >= (aRoadMarkedGrid[uRunTractorId+1].nY - 14))
 		 				{
 							sTractor.nY = aRoadMarkedGrid[uRunTractorId+1].nY - 14;
 							creatSmoke();
 		 				}
 					}
 	}
 	
 	/**
 	 * Spawns three puffs around the tractor every uTimeInterval calls. The slot index steps 0, 3,
 	 * 6, 9, 12 and then reaches 15, which wraps it to 0, so all 15 slots are used.
 	 */
 	public void creatSmog(int uTimeInterval)
 	{
 		uCreateSmogTimeInterval++;
 		if(uCreateSmogTimeInterval >= uTimeInterval)
 		{
 			uCreateSmogTimeInterval = 0;
 		
 			aSmog[uSmogID] = new Sprite(context, R.drawable.s0, 5, sTractor.nX, sTractor.nY, 3, sData.smog);
 			lm.append(aSmog[uSmogID], 500 + uSmogID+1);
 			uSmogID++;
 			
 			aSmog[uSmogID] = new Sprite(context, R.drawable.s0, 5, sTractor.nX + 2, sTractor.nY + 2, 3, sData.smog);
 			lm.append(aSmog[uSmogID], 500 + uSmogID+2);
 			uSmogID++;
 			
 			aSmog[uSmogID] = new Sprite(context, R.drawable.s0, 5, sTractor.nX - 2, sTractor.nY - 2, 3, sData.smog);
 			lm.append(aSmog[uSmogID], 500 + uSmogID+3);
 			uSmogID++;
 			
 			if(uSmogID > 14)
 				uSmogID = 0;
 		}
 	}
 	
 	/**
 	 * On reaching path cell k = uRunTractorId+1 its smoke starts, its road piece is hidden and a
 	 * unit of fuel is spent; the tractor turns to aDirection[k], the heading to cell k+1, except
 	 * at the last cell, where only the index moves on.
 	 */
 	public void creatSmoke()
 	{
 		int uTempRunTractorId = uRunTractorId+1;
 		
		aAllSmoke[uTempRunTractorId].bVisible = true;
		aAllSmoke[uTempRunTractorId].play();

		aRoadMarkedGrid[uTempRunTractorId].bVisible = false;
		
		if(uTempRunTractorId < uDirectionId)
			sTractor.changeAction(aDirection[++uRunTractorId]);
		else
			uRunTractorId++;
		
		updateOilNum(-1);
 	}
 	
 	/**
 	 * ID is a path index. Tiles with action 2 and 3 swap with a new random frame offset of 0 to 2;
 	 * tiles with other actions are left unchanged.
 	 */
 	public void reverseGrid(int ID)
 	{
 		if(aPassedGrid[ID].uActionID == 2 )
 		{
 			aPassedGrid[ID].changeAction(3);
 			aPassedGrid[ID].setFrame(aPassedGrid[ID].uFrameID+rd1.nextInt(3));
 		}
 		else
 			if(aPassedGrid[ID].uActionID == 3 )
 			{
 				aPassedGrid[ID].changeAction(2);
 				aPassedGrid[ID].setFrame(aPassedGrid[ID].uFrameID+rd1.nextInt(3));
 			}
 			
 		
 	}
 	
 	/**
 	 * Lowers each sprite's alpha by 10 per call and, at 0 or below, hides it with alpha reset to
 	 * 255; from 255 that is the 26th call.
 	 */
 	public void fadeOutRoadMark()
 	{
 		for(int i = 0,size = lmRoad.size();i<size;i++)
 		{
 			lmRoad.get(i).uAlpha-=10;
 			lmRoad.get(i).setAlpha(lmRoad.get(i).uAlpha);
 			
 			if(lmRoad.get(i).uAlpha <= 0)
 			{
 				lmRoad.get(i).uAlpha = 255;
 				lmRoad.get(i).bVisible = false;
 			}
 		}
 	}
 	
 	/**
 	 * Restarts the current level: the map and fuel are reloaded, every tile is rebuilt, and the
 	 * path, clock and marker are reset. The step count is kept in uLastDirectionId first so the
 	 * back button can still show the previous road.
 	 */
 	public void repeatLevel()
 	{
 		bRepeatLevel = true;
 		initMap(uLevel);
 		updateOilNum(0);
 		
 		for(int i = 0;i<uHeight;i++)
 			for(int j = 0;j<uWidth;j++)
 			{
 				// Action 0 and show() undo hidden or flipped tiles before the tile is rebuilt from
 				// the map.
 				aGrid[i][j].changeAction(0);
 				aGrid[i][j].show();
 				if(mdMap.aMap[i][j] >= 5)
 					aGrid[i][j].setFrame(mdMap.aMap[i][j]+5);
 				else
 				{
 					aGrid[i][j].changeAction(mdMap.aMap[i][j]-1);
 					
 					if(mdMap.aMap[i][j] != 1)
 						aGrid[i][j].setFrame(aGrid[i][j].uFrameID+rd1.nextInt(3));
 					else
 						aGrid[i][j].hide();
 				}
 				
 				
 			}
 		
 		sStartGrid = null;
 		sCurrentGrid = null;
 		sCurrentRoadGrid = null;
 		uLastDirectionId = uDirectionId;
 		uDirectionId = 0;
 		uPassedId = 0;
 		uRoadMarkedId = 0;
 		uDirection = 0;
 		uCurrentX = 0;
 		uCurrentY = 0;
 		bTouch = false;
 		lm.remove(sLose);
 		sLose = null;
 		sPointTo.bVisible = false;
 		sTractor.hide();
 		for(int i = 0;i<150;i++)
 		{
 			aAllSmoke[i] = null;
 		}
 		
 		
 		uGameTime = 0;
 		bTimeAble = true;
 		sRemind.show();
 		sRemind.nX = 128;
 		sRemind.nY = 160;
 		
 		fFirstTouchX = -1;
 		fFirstTouchY = -1;
 		
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		
 		LiteJob_2.smBgSound.play(true);
 		sLaunchBtn.setFrame(0);		
 	}
 	
 	
 	/**
 	 * Loads the next level into the existing sprites: props are removed and recreated, tiles are
 	 * rebuilt and the marker bounds recomputed, and the path, clock and marker are reset as in
 	 * repeatLevel.
 	 */
 	public void nextLevel()
 	{
 		bRepeatLevel = false;
 		for(int i = 0;i<uPropCount;i++)
		{
			lm.remove(aProp[i]);
			aProp[i] = null;
		}
 		
 		initMap(++uLevel);
 		
 		aLevelNum[0].setFrame(uLevel/10);
 		aLevelNum[1].setFrame(uLevel % 10);
 		
 		updateOilNum(0);
 		
 		// Local counter that shadows the field, so the new props get depths 502, 503 and onward.
 		int uTempDepths = 2;
 		
 		uPropCount = 0;
 		
 		uMinX = -1000;
 		
 		for(int i = 0;i<uHeight;i++)
 		{
 			for(int j = 0;j<uWidth;j++)
 			{
 				// Only x positions are reset; y positions set in initGame are kept.
 				aGrid[i][j].nX = j * 32;
 				aRoadGrid[i][j].nX = j * 32;
 				aSmoke[i][j].nX = j * 32 - 14;
 				aSmoke2[i][j].nX = j * 32 - 14;
 				
 				aGrid[i][j].changeAction(0);
 				aGrid[i][j].show();
 				if(mdMap.aMap[i][j] >= 5)
 				{
 					if(mdMap.aMap[i][j] == 10 && uMinX == -1000)
 					{
 						uMinX = aGrid[i][j].nX;
 						uMinY = aGrid[i][j].nY;
 					}
 					else
 						if(mdMap.aMap[i][j] == 13)
 						{
 							uMaxX = aGrid[i][j].nX;
 	 						uMaxY = aGrid[i][j].nY;
 						}
 					
 					aGrid[i][j].setFrame(mdMap.aMap[i][j]+5);
 				}
 				else
 				{
 					aGrid[i][j].changeAction(mdMap.aMap[i][j]-1);
 					
 					if(mdMap.aMap[i][j] != 1)
 						aGrid[i][j].setFrame(aGrid[i][j].uFrameID+rd1.nextInt(3));
 					else
 						aGrid[i][j].hide();
 				}
 				
 				if(mdMap.aMap[i][j] >= 14)
 				{
 					aProp[uPropCount] = new Sprite(context, R.drawable.prop00, 10, j * 32
 	 						, i * 24 + 24, 5, sData.road);
 					lm.append(aProp[uPropCount], 500+uTempDepths++);
 					uPropCount++;
 				}

 				
 			}
 			
 		}
 		
 		LiteJob_2.vsViewSmallMap.initSmallMap();
 		
 		lm.sortLayer();
 		
 		sStartGrid = null;
 		sCurrentGrid = null;
 		sCurrentRoadGrid = null;
 		uDirectionId = 0;
 		uPassedId = 0;
 		uRoadMarkedId = 0;
 		uDirection = 0;
 		uCurrentX = 0;
 		uCurrentY = 0;
 		bTouch = false;
 		lm.remove(sWin);
 		sWin = null;
 		sPointTo.bVisible = false;
 		sTractor.hide();
 		for(int i = 0;i<150;i++)
 		{
 			aAllSmoke[i] = null;
 		}
 		
 		uGameTime = 0;
 		bTimeAble = true;
 		sRemind.show();
 		sRemind.nX = 128;
 		sRemind.nY = 160;
 		
 		fFirstTouchX = -1;
 		fFirstTouchY = -1;
 		
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		
 		LiteJob_2.smBgSound.play(true);
 		
 		sLaunchBtn.setFrame(0);
 	}
 	
 	
 	/**
 	 * Remembers the current state in GAMEOLDSTATE before switching to the small-map view.
 	 */
 	public void touchSmallMap(float fTempX,float fTempY)
 	{
 		if(cmCollideManager.judgeTouch(fTempX, fTempY, sSmallMap))
		{
 			LiteJob_2.sfSfxManager.play(1, 0);
 			
 			LiteJob_2.GAMEOLDSTATE = LiteJob_2.GAMESTATE;
 			LiteJob_2.GAMESTATE = LiteJob_2.VIEWSMALLMAP;
 			
 			uSmallMapMoveMode = 1;
		}
 	}
 	
 	/**
 	 * Called with the level just finished plus one, stores that as the next level and the time
 	 * under index level-1: finishing level 3 stores finishLevel 4 and levelTime2. That zero-based
 	 * index matches the uFreeModeLevel-1 key in judgeResult.
 	 */
 	public void saveData(int uTempLevel)
 	{
 		int uLevel = uTempLevel - 2;
 		
 		LiteJob_2.mySaveFile.updateData("finishLevel", uTempLevel);
 		
 		
 		{
 			LiteJob_2.mySaveFile.updateData("levelTime" + uLevel, uGameTime);
 		}
 	}
 	
 	public int loadSaveData()
 	{
 		// Falls back to the current uLevel when nothing is stored.
 		return LiteJob_2.mySaveFile.getData("finishLevel", uLevel);
 	}
 	
 	
	Sprite bg;
 	
 	/**
 	 * Per-frame work: the marker copy follows the marker, the music is looped, the hint times out,
 	 * the clock runs, the animations advance, the layers are drawn, and judgeFade runs last, after
 	 * drawing, since it may release the layers.
 	 */
 	public void paint(Canvas canvas)
 	{
 	 	sRemind2.nX = sRemind.nX;
 	 	sRemind2.nY = sRemind.nY;

		// restart the background music shortly before its end
		if(LiteJob_2.smBgSound.mMediaPlayer.getCurrentPosition() >= 15800)
			LiteJob_2.smBgSound.mMediaPlayer.seekTo(50);
		
 		
 		if(sDirection.bVisible)
 		{
 			uDirectionTimeCount++;
 			if(uDirectionTimeCount >= 15)
 			{
 				uDirectionTimeCount = 0;
 				sDirection.hide();
 			}
 		}
 		
 		timeRun(0);
 		
 		
 		if(sRemind.bVisible)
 			sRemind.FrameProc();
 		
 		if(sPointTo != null)
 		{
 			sPointTo.FrameProc();
 			// The arrow is drawn at alpha 130 of 255.
 			sPointTo.setAlpha(130);
 		}
 		
 		// Smoke and smog animate only while the tractor drives, in RUNTRACTOR.
 		if(LiteJob_2.GAMESTATE == LiteJob_2.RUNTRACTOR)
 		{
 			for(int i = 0;i<15;i++)
 	 			if(aSmog[i] != null)
 	 				aSmog[i].FrameProc();
 			
 			for(int i = 0;i<150;i++)
 	 			if(aAllSmoke[i] != null)
 	 				aAllSmoke[i].FrameProc();
 		}
 		
 		sOilIcon.FrameProc();
 			
 			
 		
 		lm.paint(canvas);
 		
 		judgeFade();
 	}
 
 	/**
 	 * When a fade out has finished (nFade 1), after level 10 the game returns to the interface
 	 * with b10levelOver set, after another won level nextLevel runs, and otherwise it leaves for
 	 * the interface or the free-mode screen; nFade is then set to -1.
 	 */
 	public void judgeFade()
 	{
	 	if(LiteJob_2.bFadeOutOver && LiteJob_2.nFade == 1)
	 	{
	 		if(uLevel == 10 && bNextLevel == true)
	 		{
	 			LiteJob_2.b10levelOver = true;
			 	releaseResource();
	 			LiteJob_2.giGameInterface = new GameInterface(context);
	 			
	 			LiteJob_2.GAMESTATE = LiteJob_2.GAMEINTERFACE;
	 			LiteJob_2.nFade = -1;
	 		}
	 		else
	 		{
	 			
	 			if(bNextLevel == true)
	 			{
	 				bNextLevel = false;
	 				nextLevel();
	 			}
	 			else
	 			{
	 				if(LiteJob_2.uFreeModeLevel == 0)
					{
					 	releaseResource();
					 	LiteJob_2.giGameInterface = new GameInterface(context);
					 	
					 	LiteJob_2.GAMESTATE = LiteJob_2.GAMEINTERFACE;
					}
	 				else
	 				{
	 					releaseResource();
					 	LiteJob_2.fmFreeMode = new FreeMode(context);
			 			
			 			LiteJob_2.GAMESTATE = LiteJob_2.FREEMODE;
	 				}
	 			}
	 			
	 			LiteJob_2.nFade = -1;
	 		}
		}
		else
			if(LiteJob_2.bFadeInOver && LiteJob_2.nFade == -1)
			{
				LiteJob_2.bFadeInOver = false;
			}
 	}
 	
 	/**
 	 * Codes 5, 6 and 7 are touch-down, move and release; the parameter shadows the uDirection
 	 * field. Moves and releases are ignored while bSmallMapBack or bTouchOption is set, and both
 	 * flags are cleared on release.
 	 */
 	public void control(int uDirection,float fTempX,float fTempY)
 	{
 		switch(uDirection)
		{
			case 5:
				bTouchScreen = true;
				if(LiteJob_2.gpGamePlay.bSmallMapBack == false && bTouchOption == false)
				{
					uCurrentPosX = sRemind.nX;
					uCurrentPosY = sRemind.nY;
					fFirstTouchX = fTempX;
					fFirstTouchY = fTempY;
					touchRefelect(fTempX,fTempY);
				}
				break;
				
			case 6:
				if(LiteJob_2.gpGamePlay.bSmallMapBack == false && bTouchOption == false)
				{
					// Only moves above y 400 steer the marker; the cancel and back buttons sit at
					// y 404.
					if(fTempY <= 400)
					{
						fCurrentX = fTempX;
						fCurrentY = fTempY;
						
						// Skipped on the first move after touch-down because touchRefelect already
						// checked the grid.
						if(bTouch == false && sRemind.bVisible == false)
							judgeTouchGrid(fTempX,fTempY,0);
						
						bTouch = false;
						
						moveViewSign();
					}
					
					// Buttons pressed on touch-down return to their idle frame once the finger
					// leaves them.
					if(cmCollideManager.judgeTouch(fTempX,fTempY,sCancel) == false)
					 	sCancel.setFrame(0);
					
					if(LiteJob_2.srShowRemindRoad == null && cmCollideManager.judgeTouch(fTempX,fTempY,sBack) == false && sBack.uFrameID == 1)
						sBack.setFrame(0);
					
					if(cmCollideManager.judgeTouch(fTempX,fTempY,sLaunchBtn) == false)
					{
						if(sRemind.bVisible)
							sLaunchBtn.setFrame(0);
						else
							sLaunchBtn.setFrame(2);
					}
				}
				break;
				
			case 7:
				bTouchScreen = false;
				if(LiteJob_2.gpGamePlay.bSmallMapBack == false && bTouchOption == false)
				{
					releaseRefelect(fTempX,fTempY);
					
					// On release the road is extended to the marker and the marker then snaps back
					// to the path head.
					if(sCurrentGrid != null && fTempY <= 400)
					{
						judgeTouchGrid(fTempX,fTempY,0);
						moveViewSign();
						
						sRemind.nX = sCurrentGrid.nX;
						sRemind.nY = sCurrentGrid.nY;
						
						fReleaseX = fTempX;
 					 	fReleaseY = fTempY;
					}
				}
				bSmallMapBack = false;
				bTouchOption = false;
				
				break;
		}
 	}
 	
 	/**
 	 * Moves the marker by the drag distance rounded toward zero to whole steps of 48 px across or
 	 * 36 px down, each step being one 32 px or 24 px cell: a 100 px drag right gives 96/1.5 = 64,
 	 * two cells, and a drag of -50 gives -32. The marker is then kept within the bounds, and
 	 * moving it back over the previous path cell undoes the last step.
 	 */
 	public void moveViewSign()
 	{
 		if(fFirstTouchX != -1 && fFirstTouchY != -1)
 	 	{
 	 		// move the marker by whole grid steps of the drag distance
 	 		sRemind.nX = (int)(uCurrentPosX + (int)(fCurrentX - fFirstTouchX  - ((fCurrentX - fFirstTouchX) % 48.0F))
 	 				/1.5);
 	 		sRemind.nY = (int)(uCurrentPosY + (int)(fCurrentY - fFirstTouchY  - ((fCurrentY - fFirstTouchY) % 36.0F)) 
 	 				/1.5);
 	 		
 	 		if(sRemind.nX <= uMinX)
 	 			sRemind.nX = uMinX;
 	 		
 	 		if(sRemind.nX >= uMaxX)
 	 			sRemind.nX = uMaxX;
 	 		
 	 		if(sRemind.nY <= uMinY)
 	 			sRemind.nY = uMinY;
 	 		
 	 		if(sRemind.nY >= uMaxY)
 	 			sRemind.nY = uMaxY;
 	 		
 	 		if(sRemind.bVisible == false)
 	 		{
 	 			// Steps back when the marker lies in the row or column of the path cell before the
 	 			// head, at or beyond it as seen from the head; one step is undone per call.
 	 			if(uPassedId >= 2 && (aPassedGrid[uPassedId - 2] != null))
 	 				if(
 	 						(
 	 							((sRemind.nX <= aPassedGrid[uPassedId - 2].nX && sCurrentGrid.nX >= aPassedGrid[uPassedId - 2].nX)
 	 								|| (sRemind.nX >= aPassedGrid[uPassedId - 2].nX && sCurrentGrid.nX <= aPassedGrid[uPassedId - 2].nX)) 
 	 								&& sRemind.nY == aPassedGrid[uPassedId - 2].nY
 	 						)		
 	 						||
 	 						(
 	 							((sRemind.nY <= aPassedGrid[uPassedId - 2].nY && sCurrentGrid.nY >= aPassedGrid[uPassedId - 2].nY)
 	 								|| (sRemind.nY >= aPassedGrid[uPassedId - 2].nY && sCurrentGrid.nY <= aPassedGrid[uPassedId - 2].nY)) 
 	 								&& sRemind.nX == aPassedGrid[uPassedId - 2].nX
 	 						)
 	 					)
 	 				{
 	 					returnRoad();
 	 					bRunReady = false;
 	 				}
 	 		}
 	 	}
 	}
 	
 	/**
 	 * Key codes 0 to 3 move the marker one cell left, up, right or down, then apply the same
 	 * bounds and step-back test as moveViewSign.
 	 */
 	public void keyMoveViewSign(int uKeyDirection)
 	{
 		switch(uKeyDirection)
 		{
 			case 0:
 				sRemind.nX-=32;
 				break;
 				
 			case 1:
 				sRemind.nY-=24;
 				break;
 				
 			case 2:
 				sRemind.nX+=32;
 				break;
 				
 			case 3:
 				sRemind.nY+=24;
 				break;
 		}
 		
 		if(sRemind.nX <= uMinX)
	 			sRemind.nX = uMinX;
	 		
	 		if(sRemind.nX >= uMaxX)
	 			sRemind.nX = uMaxX;
	 		
	 		if(sRemind.nY <= uMinY)
	 			sRemind.nY = uMinY;
	 		
	 		if(sRemind.nY >= uMaxY)
	 			sRemind.nY = uMaxY;
	 		
	 		if(sRemind.bVisible == false)
	 		{
	 			if(uPassedId >= 2 && (aPassedGrid[uPassedId - 2] != null))
	 				if(
	 						(
	 							((sRemind.nX <= aPassedGrid[uPassedId - 2].nX && sCurrentGrid.nX >= aPassedGrid[uPassedId - 2].nX)
	 								|| (sRemind.nX >= aPassedGrid[uPassedId - 2].nX && sCurrentGrid.nX <= aPassedGrid[uPassedId - 2].nX)) 
	 								&& sRemind.nY == aPassedGrid[uPassedId - 2].nY
	 						)		
	 						||
	 						(
	 							((sRemind.nY <= aPassedGrid[uPassedId - 2].nY && sCurrentGrid.nY >= aPassedGrid[uPassedId - 2].nY)
	 								|| (sRemind.nY >= aPassedGrid[uPassedId - 2].nY && sCurrentGrid.nY <= aPassedGrid[uPassedId - 2].nY)) 
	 								&& sRemind.nX == aPassedGrid[uPassedId - 2].nX
	 						)
	 					)
	 				{
	 					returnRoad();
	 					bRunReady = false;
	 				}
	 		}
 	}
 	
 	// steps the marked road back by one cell
 	public void returnRoad()
 	{
 		// Needs at least two path cells, which both callers check. The head cell is unmarked so it
 		// can be laid again, and the head moves to the previous cell.
 		mdMap.aVisitedMap[uCurrentY][uCurrentX] = 0;

 		uCurrentX = aPassedGridId[uPassedId - 2][1];
 		uCurrentY = aPassedGridId[uPassedId - 2][0];
 		
 		uPassedId--;
 		sCurrentGrid = aPassedGrid[uPassedId - 1];
 		
 		sPointTo.nX = sCurrentGrid.nX - 10;
 		sPointTo.nY = sCurrentGrid.nY - 19;
 		
 		sRemind.nX = sCurrentGrid.nX;
		sRemind.nY = sCurrentGrid.nY;
		
		aAllSmoke[uRoadMarkedId] = null;
		uRoadMarkedId--;
		sEndRoadMark.hide();
		// After the count drops, this is the road piece of the new head; it is turned into the end
		// cap below.
		sCurrentRoadGrid = aRoadMarkedGrid[uRoadMarkedId - 1];
		sCurrentRoadGrid.bVisible = false;
		
		// With one step left the count drops to 0 and the heading is kept; with more, it is taken
		// from the step before.
		if(uDirectionId == 1)
		{
			uDirectionId = 0;
		}
		
		if(uDirectionId >= 2)
		{
			uDirectionId--;
			uDirection = aDirection[uDirectionId - 1];
		}
			
		sPointTo.changeAction(uDirection);
		
		sEndRoadMark = sCurrentRoadGrid;
		switch(sPointTo.uActionID)
		{
		case 0:
			sEndRoadMark.setFrame(8);
			break;
		case 1:
			sEndRoadMark.setFrame(9);
			break;
		case 2:
			sEndRoadMark.setFrame(6);
			break;
		case 3:
			sEndRoadMark.setFrame(7);
			break;
		}
		sEndRoadMark.show();
		// Back at the start no end cap is shown, leaving the start cap alone.
		if(sEndRoadMark == sStartGrid)
			sEndRoadMark.hide();
		
		judgeNeighborGrid(uCurrentY,uCurrentX);
		// The step's fuel is refunded.
		updateOilNum(1);
 	}

 	/**
 	 * Touch-down handler. The launch button shows frame 1 while a start is still being chosen and
 	 * frame 3 once a road exists, the latter also setting bRunReady. After the grid and small-map
 	 * checks, only the first of cancel, back, sound, vibrate or the direction hint that matches is
 	 * acted on.
 	 */
 	public void touchRefelect(float fTempX,float fTempY)
 	{
 		bTouch = true;
 		bRunReady = false;
 		
 		if(bTouch == true && cmCollideManager.judgeTouch(fTempX,fTempY,sLaunchBtn))
 		{
 			if(sRemind.bVisible == false)
				bRunReady = true;
 			
 			if(sRemind.bVisible)
 				sLaunchBtn.setFrame(1);
 			else
 				sLaunchBtn.setFrame(3);
 		}

		judgeTouchGrid(fTempX,fTempY,0);
		touchSmallMap(fTempX, fTempY);
		
 		if(cmCollideManager.judgeTouch(fTempX,fTempY,sCancel) && sStartGrid != null)
 		{
 			LiteJob_2.sfSfxManager.play(1, 0);
 			
 			sCancel.setFrame(1);
 		}
 		else
 			if(bRepeatLevel == true && uLastDirectionId > 0 && cmCollideManager.judgeTouch(fTempX,fTempY,sBack)
 					&& sBack.uFrameID == 0)
 			{
 				LiteJob_2.sfSfxManager.play(1, 0);
 				
 				sBack.setFrame(1);
 			}
 			else
 				if(cmCollideManager.judgeTouch(fTempX,fTempY,sSoundIcon))
 				{
 					LiteJob_2.sfSfxManager.play(1, 0);
 					
 					bTouchOption = true;
 					
 					// Frame 0 means sound is on, so touching it silences both the effects and the
 					// SoundManager, and the new frame is saved as "volume".
 					if(sSoundIcon.uFrameID == 0)
 					{
 						LiteJob_2.VOLUME = 1;
 						LiteJob_2.sfSfxManager.setAllSilence(true);
						SoundManager.setAllSilence(true);
 					}
 					else
 					{
 						LiteJob_2.VOLUME = 0;
 						LiteJob_2.sfSfxManager.setAllSilence(false);
 						SoundManager.setAllSilence(false);
 					}
 					
 					sSoundIcon.setFrame(1-sSoundIcon.uFrameID);
 					
 					LiteJob_2.mySaveFile.updateData("volume", sSoundIcon.uFrameID);
 				}
 				else
 					if(cmCollideManager.judgeTouch(fTempX,fTempY,sVibrate))
 					{
 						LiteJob_2.sfSfxManager.play(1, 0);
 						
 						bTouchOption = true;
 						
 						// Frame and LiteJob_2.VIBRATE stay equal; 0 lets lunchTractor vibrate.
 						sVibrate.setFrame(1-sVibrate.uFrameID);
		 				LiteJob_2.VIBRATE = sVibrate.uFrameID;
		 				
		 				LiteJob_2.mySaveFile.updateData("vibrate", LiteJob_2.VIBRATE);
 					}
 					else
 						if(fTempY < 400 && (cmCollideManager.judgeTouch(fTempX,fTempY,sLaunchBtn) == false))
		 				{
 		 					// The hint is drawn 110 px up and left of the finger.
 		 					sDirection.show();
 		 					sDirection.nX = (int) fTempX - 110;
 		 					sDirection.nY = (int) fTempY - 110;
		 				}
 	}
 	
 	/**
 	 * Release handler. Releasing on the launch button in frame 1 with no path yet picks the
 	 * marker's cell as the start; frame 3 with bRunReady launches; the back and cancel buttons act
 	 * only if they were pressed on touch-down. Buttons and gesture flags are then reset.
 	 */
 	public void releaseRefelect(float fTempX,float fTempY)
 	{
 		if(sCurrentGrid == null && cmCollideManager.judgeTouch(fTempX,fTempY,sLaunchBtn)
 				&& sLaunchBtn.uFrameID == 1)
 		{
 			if(LiteJob_2.uFreeModeLevel == 0 && uLevel == 1 && bViewGuide2 == false)
				{
					LiteJob_2.gamerun.showGuidText2();
		 			
		 			bViewGuide2 = true;
				}
			for(int i = 0;i<uHeight;i++)
				for(int j = 0;j<uWidth;j++)
				{
					if(mdMap.aMap[i][j] != 14)
					if(aGrid[i][j].nX == sRemind.nX)
						if(aGrid[i][j].nY == sRemind.nY)
						{
 							LiteJob_2.sfSfxManager.play(1, 0);
							sRemind.hide();
							sStartGrid = aRoadGrid[i][j];
 	 						updateMarkRoadInfo(i,j);
 	 						
 	 						sPointTo.changeAction(3);
 	 						sPointTo.nX = sCurrentGrid.nX-10;
 	 						sPointTo.nY = sCurrentGrid.nY-19;
 	 						sPointTo.bVisible = true;
						}
			    }
 		}

 		if(bRunReady == true && cmCollideManager.judgeTouch(fTempX,fTempY,sLaunchBtn)
 				&& sLaunchBtn.uFrameID == 3)
 		{
 			lunchTractor();
 		}
 		else
 			if(bRepeatLevel == true && uLastDirectionId > 0 && cmCollideManager.judgeTouch(fTempX,fTempY,sBack)
 	 					&& sBack.uFrameID == 1)
 			{
 				LiteJob_2.srShowRemindRoad = new ShowRemindRoad(context);
 				LiteJob_2.GAMEOLDSTATE = LiteJob_2.GAMESTATE;
 				LiteJob_2.GAMESTATE = LiteJob_2.SHOWREMINDROAD;
 			}
 		 		else
 				if(cmCollideManager.judgeTouch(fTempX, fTempY, sCancel) && sCancel.uFrameID == 1
 						&& (sStartGrid != null))
 		{
 	 		cancelChoose();
 		}
 		
 		sCancel.setFrame(0);
 		if(sRemind.bVisible)
 			sLaunchBtn.setFrame(0);
 		else
 			sLaunchBtn.setFrame(2);
 		
 		bTouch = false;
 		bRunReady = false;
 		sDirection.hide();
 		uDirectionTimeCount = 0;
 	}
 	
 	/**
 	 * Starts the drive: the road state is recorded, the first cell's smoke plays and its road
 	 * piece is hidden, and the tractor is placed on it with the same offsets moveTractor uses.
 	 * With no steps laid the tractor faces the arrow. Fuel is refilled because creatSmoke spends
 	 * it again per cell.
 	 */
 	public void lunchTractor()
	{
		LiteJob_2.sfSfxManager.play(4, 0);
		// VIBRATE 0 means vibration is on; the phone vibrates for 1200 ms.
		if(LiteJob_2.VIBRATE == 0)
			LiteJob_2.vibrator.vibrate(1200);
		
		for(int m = 0;m<uHeight;m++)
			for(int n = 0;n<uWidth;n++)
			{
				aRoadRecord[m][n] = aRoadGrid[m][n].uFrameID;
	 			aRoadVisibleRecord[m][n] = aRoadGrid[m][n].bVisible;
			}
		
		aAllSmoke[0].bVisible = true;
		aAllSmoke[0].play();

		aRoadMarkedGrid[0].bVisible = false;
		sTractor.show();
		
		sTractor.changeAction(aDirection[0]);
		if(uDirectionId == 0)
			sTractor.changeAction(sPointTo.uActionID);
		
		sTractor.nX = aRoadMarkedGrid[0].nX - 10;
		sTractor.nY = aRoadMarkedGrid[0].nY - 14;
		
		LiteJob_2.GAMESTATE = LiteJob_2.RUNTRACTOR;
		
		uOilNum = aOil[uLevel-1];
		sOilIcon.changeAction(0);
	}
 	
	/**
	 * Drops the whole road and returns to start selection: road pieces and visited marks are
	 * cleared, the path lists and counters emptied, the marker shown again at (128, 160) and the
	 * fuel refilled.
	 */
	public void cancelChoose()
 	{
		for(int i = 0;i<uHeight;i++)
			for(int j = 0;j<uWidth;j++)
			{
				aRoadGrid[i][j].bVisible = false;
 				mdMap.aVisitedMap[i][j] = 0;
			}
		
		// the inner loop advances i, so only the first two rows are reset
		for(int i = 0;i<15;i++)
			for(int j = 0;i<2;i++)
 				aMidwayGridID[i][j] = 0;
 		uMidwayID = 0;
 		
 		uSmogID = 0;
 		uCreateSmogTimeInterval = 0;
 		
 		sStartGrid = null;
 		sCurrentGrid = null;
 		sCurrentRoadGrid = null;
 		sWin = null;
 		sLose = null;
 		
 		for(int i = 0;i<4;i++)
 			aNeighborGrid[i] = null;
 		
 		sPointTo.bVisible = false;
 		sTractor.hide();
 		for(int i = 0;i<150;i++)
 		{
 			aPassedGrid[i] = null;
 			aRoadMarkedGrid[i] = null;
 			aDirection[i] = 0;
 		}
 		// the inner loop advances i, so only the first two rows are reset
 		for(int i = 0;i<150;i++)
 			for(int j = 0;i<2;i++)
 				aPassedGridId[i][j] = 0;
 		uDirectionId = 0;
 		uPassedId = 0;
 		uRoadMarkedId = 0;
 		uDirection = 0;
 		uCurrentX = 0;
 		uCurrentY = 0;
 		bTouch = false;
 		for(int i = 0;i<150;i++)
 		{
 			aAllSmoke[i] = null;
 		}
 		
 		System.gc();
 		uRunTractorId = 0;
 		
 		sRemind.show();
 		sRemind.nX = 128;
 		sRemind.nY = 160;
 		
 		uOilNum = aOil[uLevel-1];
 		updateOilNum(0);
 		
 		sLaunchBtn.setFrame(0);
 	}
 	
 	/**
 	 * Frees this screen's sprites and the small map and clears LiteJob_2.gpGamePlay; lm is null
 	 * afterwards, so judgeFade calls this only right before switching GAMESTATE to another screen.
 	 */
 	public void releaseResource()
 	{
 		lm.destory();
 		lm = null;
 		LiteJob_2.vsViewSmallMap.releaseResource();
 		LiteJob_2.gpGamePlay = null;
 		
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 		System.gc();
 	}

}
