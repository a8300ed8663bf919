/*
 * Runs the main menu screen. It loads the saved volume, language and vibration settings, builds
 * every menu sprite and registers it with a LayerManager at a fixed depth. Each frame, paint
 * advances the first-entry fade-in and at most a couple of slide animations, draws the layers,
 * then judgeFade switches the global game state once a fade-out ends. Touches arrive through
 * control: press highlights a button, drag clears the highlight, release acts. The screen's state
 * lives in two fields: nChooseState records which submenu is open, and uMoveBegin (with
 * uMoveDirection) records which slide is running; input is ignored while a slide runs.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.engine.CollideManager;
import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.SoundManager;
import LiteJob.wanzi.engine.Sprite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;

/**
 * Activity subclass whose behaviour here is driven from outside through paint, control and the
 * static state in LiteJob_2.
 */
public class GameInterface extends Activity{
	Context context;
	int uLanguage = 0;
	int uVolume = 0;// 0代表有声，1代表静音
	int uVibrate = 0;
	LayerManager lm;//图层管理类
	CollideManager cmCollideManager = new CollideManager();
	Sprite sBg;//背景
	Sprite sAd;
	Sprite sAboutMe;//关于我们词条
	/**
	 * Main buttons, index 0 to 3: story, free mode, options, about. Each has four frames:
	 * uActionID * 2 is normal and uActionID * 2 + 1 is pressed, and the action follows the
	 * language.
	 */
	Sprite[] aBtn = new Sprite[4];//主界面的按钮
	/**
	 * Index 0 cancels and 1 confirms (frame 1 means pressed); index 2 is the contact button with
	 * frames LANGUAGE * 2 + 0/1.
	 */
	Sprite[] aConfirmBtn = new Sprite[3];//确定或取消按钮
	Sprite[] aStoryBtn = new Sprite[2];//新故事或者读取故事按钮
	/**
	 * Pairs 0/1 (sound on/off), 2/3 (language 0/1) and 4/5 (vibration on/off), where frame 1 marks
	 * the chosen member of a pair; 6 and 7 are single-frame separators.
	 */
	Sprite[] aOptionsBtn = new Sprite[8];//选项按钮
	Sprite sOptionsWord;//选项背景词条
	Sprite sCoverWarning;//覆盖原故事进度的警告标志
	Sprite sBlack;
	Sprite sCopyRight;
	SpriteData sData = new SpriteData();
	/**
	 * -1 means no slide is running and input is accepted; 0, 2 and 3 select the story, options or
	 * about slide, and 4 selects the language-swap slide.
	 */
	int uMoveBegin = -1;//根据主界面按钮可以活动进行赋值
	/**
	 * Toggled by 1 - value on every open and every close, so 1 slides a submenu open and 0 slides
	 * it shut.
	 */
	int uMoveDirection = 0;//根据此标志的值进行上移动作或恢复原位动作
	/**
	 * -1 means no submenu; 0 story, 1 free mode, 2 options, 3 about.
	 */
	int nChooseState = -1;//主界面按钮的选择状态
	boolean bLanguageChanged = false;//语言是否改变
	boolean bAllMove = false;// 代表副本和游戏界面成员整体移动
	int uFinishedLevel = 0;
	/**
	 * Home Y of the four main buttons, 53 px apart; the slides move buttons away from and back to
	 * these values.
	 */
	int[] aBtnPosition = {213, 266, 319, 372};//按钮的目标坐标数组
	/**
	 * Scratch copy used to reverse the depth order of the four main buttons.
	 */
	int[] aBtnDepths = new int[4];
	int uAllMoveSpeed = 0;//整体移动速度
	boolean bInitOver = false;
	boolean bEnterGame = false;
	/**
	 * Alpha of the black cover during the first-entry fade-in, counting down from 255.
	 */
	int uFadeCount = 255;
	boolean bKeyAble = false;//能否接受按键信息
	boolean bBtnMoving = false;
	/**
	 * Frame of the sound-on button when options opened: 1 means sound was on. Cancel uses it to
	 * undo the sound preview.
	 */
	int uSoundSign = 0;
	/**
	 * Set when the player enters through load story; reset in initInterface.
	 */
	boolean bViewScoreNum = false;
	
	public GameInterface(Context c){
		context=c;
		initInterface();
		// After the menu is built, shows the purchase reminder once if the level-10 flag is set
		// (and clears it); otherwise shows the help text.
		if(LiteJob_2.b10levelOver)
		{
			LiteJob_2.gamerun.showBuyRemind();
			LiteJob_2.b10levelOver=false;
		}
		else LiteJob_2.gamerun.showHelpText();
	}
	
	public void initInterface(){
		// Settings must be loaded before any sprite is built, because frames and actions below are
		// chosen from uLanguage and uVolume.
		loadSaveData();
		LiteJob_2.VIBRATE = uVibrate;// 恢复原来的震动设置
		LiteJob_2.VOLUME = uVolume;// 恢复原来的声音设置
		// Volume 1 is mute, so both sound managers are silenced before anything can play.
		if(LiteJob_2.VOLUME == 1){
			SoundManager.setAllSilence(true);
			LiteJob_2.sfSfxManager.setAllSilence(true);
		}
		LiteJob_2.LANGUAGE = uLanguage;// 恢复原来的语言设置
		LiteJob_2.uFreeModeLevel = 0;
		lm = new LayerManager();
		sBg = new Sprite(context, R.drawable.bg2, 1, 0, -25, 5,
				sData.ss);
		
		sAd = new Sprite(context, R.drawable.ad01, 2, 13, 64, 5,
				sData.ss);
		sAd.setFrame(uLanguage);

		aBtn[0] = new Sprite(context, R.drawable.menu_story_01, 4, 0,
				aBtnPosition[0], 5, sData.aBtn);
		aBtn[1] = new Sprite(context, R.drawable.menu_fd_01, 4, 0,
				aBtnPosition[1], 5, sData.aBtn);
		aBtn[2] = new Sprite(context, R.drawable.menu_op_01, 4, 0,
				aBtnPosition[2], 5, sData.aBtn);
		aBtn[3] = new Sprite(context, R.drawable.menu_aboutme_01, 4, 0,
				aBtnPosition[3], 5, sData.aBtn);
		sAboutMe = new Sprite(context, R.drawable.aboutword, 1, 0, 267, 5,
				sData.aBtn);
		sAboutMe.hide();//将关于我们词条设为隐藏状态
		// Language 1 switches the main buttons to their second action, so frames become 2 and 3.
		if (uLanguage == 1) {
			for (int i = 0; i < 4; i++) {
				aBtn[i].changeAction(1);// 按当前语言切换动画
			}
		}
		aConfirmBtn[0] = new Sprite(context, R.drawable.menu_cancel01, 2, 0,
				533, 5, sData.aBtn);
		aConfirmBtn[0].setBlock(0, 10, 0, 0);
		aConfirmBtn[1] = new Sprite(context, R.drawable.menu_done_01, 2, 159,
				533, 5, sData.aBtn);
		aConfirmBtn[1].setBlock(0, 10, 0, 0);
		aConfirmBtn[2] = new Sprite(context, R.drawable.contactus01, 4, 159,
				533, 5, sData.aBtn);
		// Picks the unpressed contact frame for the current language.
		aConfirmBtn[2].setFrame(LiteJob_2.LANGUAGE * 2);
		sCopyRight = new Sprite(context, R.drawable.copyright, 1, 0,
			439, 5, sData.aBtn);
		sOptionsWord = new Sprite(context, R.drawable.optionsword1, 2, 12,
				273, 5, sData.sAboutMe);
		sOptionsWord.bVisible = false;
		aOptionsBtn[0] = new Sprite(context, R.drawable.btn_on0, 2, 6, 293, 5,
				sData.aBtn);

		aOptionsBtn[1] = new Sprite(context, R.drawable.btn_off0, 2, 6, 331, 5,
				sData.aBtn);

		aOptionsBtn[2] = new Sprite(context, R.drawable.btn_english0, 2, 224,
				293, 5, sData.aBtn);

		aOptionsBtn[3] = new Sprite(context, R.drawable.btn_chinese0, 2, 224,
				331, 5, sData.aBtn);

		aOptionsBtn[4] = new Sprite(context, R.drawable.btn_on0, 2, 117, 293,
				5, sData.aBtn);

		aOptionsBtn[5] = new Sprite(context, R.drawable.btn_off0, 2, 117, 331,
				5, sData.aBtn);
		
		aOptionsBtn[6] = new Sprite(context, R.drawable.shu, 1, 103, 280,
				5, sData.aBtn);
		
		aOptionsBtn[7] = new Sprite(context, R.drawable.shu, 1, 209, 280,
				5, sData.aBtn);

		// Marks only the saved choice of each pair here; initOptionsBtn sets both members of every
		// pair when the options panel opens.
		aOptionsBtn[uVolume + 0].setFrame(1);
		aOptionsBtn[uLanguage + 2].setFrame(1);
		aStoryBtn[0] = new Sprite(context, R.drawable.new01, 4, 41, 295, 5,
				sData.aBtn);
		aStoryBtn[1] = new Sprite(context, R.drawable.load01, 4, 169, 295, 5,
				sData.aBtn);

		aStoryBtn[0].hide();
		aStoryBtn[1].hide();

		aStoryBtn[0].changeAction(uLanguage);
		aStoryBtn[1].changeAction(uLanguage);

		sCoverWarning = new Sprite(context, R.drawable.warn01, 2, 20, 269,
				5, sData.aBtn);
		sCoverWarning.hide();
		sCoverWarning.setFrame(uLanguage);

		sBlack = new Sprite(context, R.drawable.fadebg01, 1, 0, 0, 5,
				sData.aBtn);
		
		// On a later return to the menu the black cover is hidden and input is on at once; on
		// first entry paint fades it out and enables input.
		if(!LiteJob_2.bFirstEnter){
			sBlack.hide();
			bKeyAble = true;
		}

		// Options widgets stay in the layer list but hidden until the options panel opens.
		for (int i = 0; i < 8; i++) {
			aOptionsBtn[i].bVisible = false;
		}
		
		// The second argument is the depth; the main buttons take 15 to 18 so their order can be
		// reversed later; the black cover uses the largest value, 1000.
		lm.append(sBg, 0);
		lm.append(sOptionsWord, 1);

		lm.append(aOptionsBtn[0], 2);
		lm.append(aOptionsBtn[1], 3);
		lm.append(aOptionsBtn[2], 4);
		lm.append(aOptionsBtn[3], 5);
		lm.append(aOptionsBtn[4], 6);
		lm.append(aOptionsBtn[5], 7);
		lm.append(aOptionsBtn[6], 8);
		lm.append(aOptionsBtn[7], 9);
		
		lm.append(aStoryBtn[0],10);
		lm.append(aStoryBtn[1], 11);
		lm.append(sCoverWarning, 12);
		lm.append(sAboutMe, 13);
		
		lm.append(aBtn[0],15);
		lm.append(aBtn[1],16);
		lm.append(aBtn[2],17);
		lm.append(aBtn[3],18);
		lm.append(aConfirmBtn[0], 19);
		lm.append(aConfirmBtn[1], 20);
		lm.append(aConfirmBtn[2], 21);
		lm.append(sAd, 50);
		lm.append(sCopyRight, 100);
		lm.append(sBlack,1000);
		
		bInitOver = true;
		bViewScoreNum = false;
	}

	/**
	 * Called once per frame. Slides run before lm.paint so new positions are drawn the same frame,
	 * and judgeFade runs last so it can free this screen after the final draw.
	 */
	public void paint(Canvas canvas) {
		// First-entry fade: alpha drops by 20 per frame, 255, 235, …, reaching -5 on the 13th
		// call, which removes the cover and enables input.
		if(sBlack!=null&&LiteJob_2.bFirstEnter){
			LiteJob_2.sLoading.hide();
			LiteJob_2.aFadeBg[0].nY = -553;
			uFadeCount -= 20;
			sBlack.setAlpha(uFadeCount);
			if(uFadeCount <= 0){
				lm.remove(sBlack);
				// Alpha is set back to full before the shared sprite reference is dropped.
				sBlack.setAlpha(255);
				sBlack = null;
				bKeyAble = true;
				LiteJob_2.bFirstEnter = false;
			}
		}
		// Each slide method acts only for its own uMoveBegin value; moveOptionsBtn may set 4, so
		// changeLanguageBtn starts in the same frame.
		moveStoryBtn(uMoveDirection);
		moveOptionsBtn(uMoveDirection);
		moveAboutMeBtn(uMoveDirection);
		changeLanguageBtn(uMoveDirection);
		lm.paint(canvas);
		judgeFade();
	}
	
	/**
	 * Runs after painting, once the global fade-out has finished with nFade == 1. Choice 0 either
	 * starts the story movie (STORYMOVIE) for a new game or goes to GAMESTART. Choice 1 builds the
	 * free mode (FREEMODE). Both drop this screen's layers first.
	 */
	public void judgeFade(){
		if(LiteJob_2.bFadeOutOver&&LiteJob_2.nFade==1){
			if(nChooseState == 0){
				releaseResource();
				if(LiteJob_2.NEWGAME){
					LiteJob_2.smStoryMovie = new StoryMovie(context);
					LiteJob_2.GAMESTATE = LiteJob_2.STORYMOVIE;
					LiteJob_2.nFade = -1;
				}else{
					LiteJob_2.GAMESTATE = LiteJob_2.GAMESTART;
				}
				nChooseState = -1;
			}
			else if(nChooseState == 1){
				releaseResource();
				LiteJob_2.giGameInterface = null;
				System.gc();System.gc();System.gc();System.gc();System.gc();
				LiteJob_2.fmFreeMode = new FreeMode(context);
				LiteJob_2.GAMESTATE = LiteJob_2.FREEMODE;
				LiteJob_2.nFade = -1;
			}
		}
		else if(LiteJob_2.bFadeInOver&&LiteJob_2.nFade==-1){
			LiteJob_2.bFadeInOver = false;
		}
	}
	
	/**
	 * Codes 5, 6 and 7 are press, drag and release. Every touch is dropped until bKeyAble is set
	 * and while any slide is running.
	 */
	public void control(int uDirection, float fTempX, float fTempY) {
		if(bKeyAble){
			switch (uDirection) {
			case 5:// 按下
				if (uMoveBegin == -1) {
					touchRefelect(fTempX, fTempY);
				}
				break;
			case 6:// 拖动
				if (uMoveBegin == -1) {
					moveRefelect(fTempX, fTempY);
				}
				break;
			case 7:// 抬起
				if(uMoveBegin == -1){
					releaseRefelect(fTempX, fTempY);
				}
				break;
			}
		}
	}

	/**
	 * Reads the saved finished-level count (the current field is passed in as well). With more
	 * than one level finished, load story starts selected (frame +1); otherwise new story does.
	 * Example: language 1 and 3 levels done gives load frame 3 and new frame 2.
	 */
	public void initStoryBtn() {
		//根据所完成的关卡数目显示选择哪个按钮
		uFinishedLevel = LiteJob_2.mySaveFile.getData("finishLevel",
				uFinishedLevel);
		if (uFinishedLevel > 1) {
			aStoryBtn[1].setFrame(uLanguage * 2 + 1);
			aStoryBtn[0].setFrame(uLanguage * 2 + 0);
		} else {
			aStoryBtn[0].setFrame(uLanguage * 2 + 1);
			aStoryBtn[1].setFrame(uLanguage * 2 + 0);
		}
		aStoryBtn[0].show();
		aStoryBtn[1].show();
	}

	/**
	 * Reloads saved settings so a previous cancel leaves no trace, then sets both members of each
	 * pair: with uVolume 1 (mute), sound-on gets frame 0 and sound-off frame 1.
	 */
	public void initOptionsBtn() {
		loadSaveData();
		sOptionsWord.bVisible = true;
		sOptionsWord.setFrame(uLanguage);

		aOptionsBtn[0].setFrame(1 - uVolume);
		aOptionsBtn[1].setFrame(uVolume);
		aOptionsBtn[2].setFrame(1 - uLanguage);
		aOptionsBtn[3].setFrame(uLanguage);
		aOptionsBtn[4].setFrame(1 - uVibrate);
		aOptionsBtn[5].setFrame(uVibrate);
		for (int i = 0; i < 8; i++) {
			aOptionsBtn[i].bVisible = true;
		}
	}

	/**
	 * Press handler: marks the touched control as pressed or selected. Most actions wait for
	 * release, so moveRefelect can cancel them.
	 */
	public void touchRefelect(float fTempX, float fTempY) {
		//根据触屏点改变按钮或词条的状态
		for (int i = 0; i < 4; i++) {
			if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[i])) {
				if (nChooseState == -1) {
					LiteJob_2.sfSfxManager.play(1, 0);
					aBtn[i].setFrame(aBtn[i].uActionID * 2 + 1);
				}
			}
		}
		// Only the six toggles are checked, not the separators. A toggle reacts only when not yet
		// chosen (frame 0); choosing it clears its partner.
		for (int i = 0; i < 6; i++) {
			if (cmCollideManager.judgeTouch(fTempX, fTempY, aOptionsBtn[i])) {
				if (aOptionsBtn[i].uFrameID == 0) {
					if (nChooseState == 2) {
						aOptionsBtn[i].setFrame(1);
						// Sound and vibration take effect now as a preview; language changes only
						// the buttons until confirm.
						if (i == 0) {
							aOptionsBtn[1].setFrame(0);
							SoundManager.setAllSilence(false);
							LiteJob_2.sfSfxManager.setAllSilence(false);
							LiteJob_2.sfSfxManager.play(1, 0);
						} else if (i == 1) {
							aOptionsBtn[0].setFrame(0);
							SoundManager.setAllSilence(true);
							LiteJob_2.sfSfxManager.setAllSilence(true);
						} else if (i == 2) {
							LiteJob_2.sfSfxManager.play(1, 0);
							aOptionsBtn[3].setFrame(0);
						} else if (i == 3) {
							LiteJob_2.sfSfxManager.play(1, 0);
							aOptionsBtn[2].setFrame(0);
						} else if (i == 4) {
							LiteJob_2.sfSfxManager.play(1, 0);
							LiteJob_2.vibrator.vibrate(100);
							aOptionsBtn[5].setFrame(0);
							LiteJob_2.VIBRATE = 0;
						} else if (i == 5) {
							LiteJob_2.sfSfxManager.play(1, 0);
							aOptionsBtn[4].setFrame(0);
							LiteJob_2.VIBRATE = 1;
						}
					}
				}
			}
		}
		
		// In the story panel, touching new selects it. Load can be selected only when more than
		// one level is finished, matching initStoryBtn.
		if (nChooseState == 0) {
			if (aStoryBtn[0].bVisible) {
				if (cmCollideManager.judgeTouch(fTempX, fTempY, aStoryBtn[0])) {
					LiteJob_2.sfSfxManager.play(1, 0);
					aStoryBtn[0].setFrame(uLanguage * 2 + 1);
					aStoryBtn[1].setFrame(uLanguage * 2 + 0);
				}
			}
			if (uFinishedLevel > 1) {
				if (aStoryBtn[1].bVisible) {
					if (cmCollideManager
							.judgeTouch(fTempX, fTempY, aStoryBtn[1])) {
						LiteJob_2.sfSfxManager.play(1, 0);
						aStoryBtn[1].setFrame(uLanguage * 2 + 1);
						aStoryBtn[0].setFrame(uLanguage * 2 + 0);
					}
				}
			}
		}

		// In the about panel, touching the about text opens the team page at once; the contact
		// button only highlights here and acts on release.
		if (nChooseState == 3) {
			if (sAboutMe.bVisible) {
				if (cmCollideManager.judgeTouch(fTempX, fTempY, sAboutMe)) {
					LiteJob_2.sfSfxManager.play(1, 0);
					LiteJob_2.gamerun.openGoodTeam();
				}
			}
			if(cmCollideManager.judgeTouch(fTempX, fTempY, aConfirmBtn[2])){
				if(aConfirmBtn[2].uFrameID == LiteJob_2.LANGUAGE * 2 + 0){
					LiteJob_2.sfSfxManager.play(1, 0);
					aConfirmBtn[2].setFrame(LiteJob_2.LANGUAGE * 2 + 1);
				}
			}
		}
		// Cancel and confirm highlight on press. In options the press already settles the sound:
		// cancel restores it from uSoundSign and VIBRATE from uVibrate; confirm applies the
		// current sound-on selection.
		for (int i = 0; i < 2; i++) {
			if (cmCollideManager.judgeTouch(fTempX, fTempY, aConfirmBtn[i])) {
				if (aConfirmBtn[i].uFrameID == 0) {
					if (nChooseState == 2) {
						if (cmCollideManager.judgeTouch(fTempX, fTempY,
								aConfirmBtn[0])) {
							if (uSoundSign == 1) {
								SoundManager.setAllSilence(false);
								LiteJob_2.sfSfxManager.setAllSilence(false);
							} else {
								SoundManager.setAllSilence(true);
								LiteJob_2.sfSfxManager.setAllSilence(true);
							}
							LiteJob_2.VIBRATE = uVibrate;
						} else if (cmCollideManager.judgeTouch(fTempX, fTempY,
								aConfirmBtn[1])) {
							if (aOptionsBtn[0].uFrameID == 1) {
								SoundManager.setAllSilence(false);
								LiteJob_2.sfSfxManager.setAllSilence(false);
							} else {
								SoundManager.setAllSilence(true);
								LiteJob_2.sfSfxManager.setAllSilence(true);
							}
						}
					}
					LiteJob_2.sfSfxManager.play(1, 0);
					aConfirmBtn[i].setFrame(1);
				}
			}
		}
	}

	/**
	 * Drag handler: any main, confirm or contact button the finger has left goes back to its
	 * normal frame, so a release outside it does nothing.
	 */
	public void moveRefelect(float fTempX, float fTempY) {
		//当移动时改变点的状态
		for (int i = 0; i < 4; i++) {
			if (!cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[i])) {
				aBtn[i].setFrame(aBtn[i].uActionID * 2 + 0);
			}
		}
		if (!cmCollideManager.judgeTouch(fTempX, fTempY, aConfirmBtn[0])) {
			aConfirmBtn[0].setFrame(0);
		}
		if (!cmCollideManager.judgeTouch(fTempX, fTempY, aConfirmBtn[1])) {
			aConfirmBtn[1].setFrame(0);
		}
		if(!cmCollideManager.judgeTouch(fTempX, fTempY, aConfirmBtn[2])){
			aConfirmBtn[2].setFrame(LiteJob_2.LANGUAGE * 2 + 0);
		}
	}

	/**
	 * Release handler: acts only on buttons still in their pressed or selected frame. A separate
	 * if follows lunchMove, so the release that opens a submenu is also checked against that
	 * submenu in the same call.
	 */
	public void releaseRefelect(float fTempX, float fTempY) {
		if (nChooseState == -1) {
			lunchMove(fTempX, fTempY);
		}
		// Story panel: choosing a story slides the menu shut with bEnterGame set; moveStoryBtn
		// then starts the fade-out when the slide ends.
		if(nChooseState == 0){//如果当前状态为新故事或者读取故事
			if (aStoryBtn[0].bVisible) {
				if (aStoryBtn[0].uFrameID == uLanguage * 2 + 1) {
					if (cmCollideManager.judgeTouch(fTempX, fTempY, aStoryBtn[0])) {
						if (uFinishedLevel > 1) {// 已经完成的关卡数量大于1时
							// Delay 0, vibrate 300 ms, pause 30 ms, vibrate 300 ms; -1 means no
							// repeat.
							long[] pattern = new long[] { 0, 300, 30, 300 };
							if (LiteJob_2.VIBRATE == 0) {
								LiteJob_2.vibrator.vibrate(pattern, -1);
							}
							sCoverWarning.show();
							aStoryBtn[0].hide();
							aStoryBtn[1].hide();
						} else {
							LiteJob_2.sfSfxManager.play(4,0);
							if (LiteJob_2.VIBRATE == 0) {
								LiteJob_2.vibrator.vibrate(1200);
							}
							aConfirmBtn[0].setFrame(0);
							uMoveBegin = 0;
							// Closes the story panel; the fade and state change happen when the
							// slide-back finishes.
							uMoveDirection = 1 - uMoveDirection;
							LiteJob_2.NEWGAME = true;
							bEnterGame = true;
						}
					}
				}
			}
			
			if (uFinishedLevel > 1) {
				if (aStoryBtn[1].bVisible) {
					if (aStoryBtn[1].uFrameID == uLanguage * 2 + 1) {
						if (cmCollideManager
								.judgeTouch(fTempX, fTempY, aStoryBtn[1])) {
							aConfirmBtn[0].setFrame(0);
							uMoveBegin = 0;
							uMoveDirection = 1 - uMoveDirection;
							bEnterGame = true;
							bViewScoreNum = true;
							LiteJob_2.sfSfxManager.play(4,0);
							if (LiteJob_2.VIBRATE == 0) {
								LiteJob_2.vibrator.vibrate(1200);
							}
						}
					}
				}
			}
			// Cancel first leaves the overwrite warning and returns to the story choice; a second
			// cancel closes the panel.
			if (cmCollideManager.judgeTouch(fTempX, fTempY, aConfirmBtn[0])) {
				if (aConfirmBtn[0].uFrameID == 1) {
					if (sCoverWarning.bVisible) {
						sCoverWarning.hide();
						aStoryBtn[0].show();
						aStoryBtn[1].show();
					} else {
						aConfirmBtn[0].setFrame(0);
						uMoveBegin = 0;
						uMoveDirection = 1 - uMoveDirection;
					}
				}
			} else if (cmCollideManager
					.judgeTouch(fTempX, fTempY, aConfirmBtn[1])) {
				if (aConfirmBtn[1].uFrameID == 1) {
					// Confirm enters the game if the warning is showing (new game over old
					// progress) or if load is selected; otherwise it behaves like releasing on a
					// selected new story.
					if (sCoverWarning.bVisible
							|| aStoryBtn[1].uFrameID == uLanguage * 2 + 1) {//如果阻碍警告标志为可见或者当前的选择是读取故事
						aConfirmBtn[0].setFrame(0);
						uMoveBegin = 0;
						uMoveDirection = 1 - uMoveDirection;
						if (sCoverWarning.bVisible) {
							// Accepting the warning resets saved progress to one finished level
							// before the new game starts.
							LiteJob_2.mySaveFile.updateData("finishLevel", 1);//覆盖原故事进度
							LiteJob_2.NEWGAME = true;
						}
						bEnterGame = true;
						if (aStoryBtn[1].uFrameID == uLanguage * 2 + 1) {
							bViewScoreNum = true;
						}
						LiteJob_2.sfSfxManager.play(4,0);
						if (LiteJob_2.VIBRATE == 0) {
							LiteJob_2.vibrator.vibrate(1200);
						}
					} else if (aStoryBtn[0].uFrameID == uLanguage * 2 + 1) {
						if (!sCoverWarning.bVisible) {
							if (uFinishedLevel > 1) {// 已经完成的关卡数量大于1时
								long[] pattern = new long[] { 0, 300, 30, 300 };
								if (LiteJob_2.VIBRATE == 0) {
									LiteJob_2.vibrator.vibrate(pattern, -1);
								}
								sCoverWarning.show();
								aStoryBtn[0].hide();
								aStoryBtn[1].hide();
							} else {
								LiteJob_2.sfSfxManager.play(4,0);
								if (LiteJob_2.VIBRATE == 0) {
									LiteJob_2.vibrator.vibrate(1200);
								}
								aConfirmBtn[0].setFrame(0);
								uMoveBegin = 0;
								uMoveDirection = 1 - uMoveDirection;
								LiteJob_2.NEWGAME = true;
								bEnterGame = true;
							}
						}
					}
				}
			}
			// Both confirm buttons go back to normal whatever was released.
			aConfirmBtn[0].setFrame(0);
			aConfirmBtn[1].setFrame(0);
		}
		else if(nChooseState == 1){//如果当前状态为自由模式
			// Free mode needs no panel: the fade-out starts on the same release, and judgeFade
			// builds FreeMode when it finishes.
			LiteJob_2.nFade = 1;
			LiteJob_2.bHelpOut = true;
			
		}
		else if(nChooseState == 2){//如果当前状态为选项
			if (cmCollideManager.judgeTouch(fTempX, fTempY, aConfirmBtn[0])) {
				if (aConfirmBtn[0].uFrameID == 1) {
					// Cancel closes options without saving; sound and vibration were already
					// restored on press.
					bLanguageChanged = false;
					aConfirmBtn[0].setFrame(0);
					uMoveBegin = 2;
					uMoveDirection = 1 - uMoveDirection;// 上移或者恢复原位
				}
			} else if (cmCollideManager.judgeTouch(fTempX, fTempY,
					aConfirmBtn[1])) {
				if (aConfirmBtn[1].uFrameID == 1) {
					bLanguageChanged = false;// 先默认语言没有发生改变
					// Reloads the saved language first so the comparison below is against the
					// stored value.
					loadSaveData();
					int tempLanguage = uLanguage;
					// Each setting is read from the frame of the off or language-1 button: frame 1
					// on sound-off gives uVolume 1 (mute), and frame 1 on vibration-off gives
					// VIBRATE 1, which the vibrate calls treat as off.
					uVolume = aOptionsBtn[1].uFrameID;
					LiteJob_2.VOLUME = uVolume;
					uLanguage = aOptionsBtn[3].uFrameID;
					uVibrate = aOptionsBtn[5].uFrameID;
					LiteJob_2.VIBRATE = uVibrate;
					if(uVolume == 0){
						SoundManager.setAllSilence(false);
						LiteJob_2.sfSfxManager.setAllSilence(false);
					}else{
						SoundManager.setAllSilence(true);
						LiteJob_2.sfSfxManager.setAllSilence(true);
					}
					// A changed language makes moveOptionsBtn start the language-swap slide when
					// the panel finishes closing.
					if (tempLanguage != uLanguage) {
						bLanguageChanged = true;
						LiteJob_2.LANGUAGE = uLanguage;
					}
					saveData();
					aConfirmBtn[1].setFrame(0);

					aConfirmBtn[0].setFrame(0);
					uMoveBegin = 2;
					uMoveDirection = 1 - uMoveDirection;// 上移或者恢复原位
				}
			}
		}
		else if(nChooseState == 3){
			// About panel: cancel slides it shut; the contact button opens the contact page only
			// if it is still pressed.
			if(cmCollideManager.judgeTouch(fTempX, fTempY, aConfirmBtn[0])){
				if(aConfirmBtn[0].uFrameID == 1){
					aConfirmBtn[0].setFrame(0);
					uMoveBegin = 3;
					uMoveDirection = 1 - uMoveDirection;// 上移或者恢复原位
				}
			}else if(cmCollideManager.judgeTouch(fTempX, fTempY, aConfirmBtn[2])){
				if(aConfirmBtn[2].uFrameID == LiteJob_2.LANGUAGE * 2 + 1){
					aConfirmBtn[2].setFrame(LiteJob_2.LANGUAGE * 2 + 0);
					LiteJob_2.gamerun.openContact();
				}
			}
		}
	}

	/**
	 * Runs a main button only if it was still pressed at release, then resets all four to their
	 * normal frame.
	 */
	public void lunchMove(float fTempX, float fTempY) {
		for (int i = 0; i < 4; i++) {
			if (cmCollideManager.judgeTouch(fTempX, fTempY, aBtn[i])) {
				if (aBtn[i].uFrameID == aBtn[i].uActionID * 2 + 1) {
					switch (i) {
					case 0:
						LiteJob_2.NEWGAME = false;
						initStoryBtn();// 改变按钮状态，并将其加入与菜单按钮一起与新的图层进行排序
						// Reverses the four depths, e.g. 15,16,17,18 become 18,17,16,15, while
						// buttons stack behind button 0; moveStoryBtn reverses them back when the
						// panel closes.
						for (int m = 0; m < 4; m++) {
							aBtnDepths[m] = aBtn[m].uDepths;
						}
						for (int n = 0; n < 4; n++) {
							aBtn[n].uDepths = aBtnDepths[3 - n];// Depths图层逆序完成
						}
						lm.sortLayer();
						nChooseState = 0;
						uMoveBegin = 0;
						uMoveDirection = 1 - uMoveDirection;// 上移或者恢复原位
						break;
					case 1:
						nChooseState = 1;
						break;
					case 2:
						if(nChooseState == -1){
							initOptionsBtn();
							uSoundSign = aOptionsBtn[0].uFrameID;
							uVibrate = LiteJob_2.VIBRATE;
							nChooseState = 2;
							uMoveBegin = 2;
							uMoveDirection = 1 - uMoveDirection;// 上移或者恢复原位
						}
						break;
					case 3:
						if(nChooseState == -1){
							sAboutMe.show();
							nChooseState = 3;
							uMoveBegin = 3;
							uMoveDirection = 1 - uMoveDirection;// 上移或者恢复原位
						}
						break;
					}
				}
			}
			aBtn[i].setFrame(aBtn[i].uActionID * 2 + 0);
		}
	}

	/**
	 * Story slide, 8 px per frame. Opening moves buttons 1 to 3 up and clamps them at button 0;
	 * button 3 needs 20 frames (372 to 213). Closing returns each one to its home Y in the same 20
	 * frames.
	 */
	public void moveStoryBtn(int uDirection) {
		if(uMoveBegin == 0){
			if (uDirection == 1) {
				for (int i = 1; i < 4; i++) {
					aBtn[i].nY -= 8;
					if (aBtn[i].nY <= aBtn[0].nY) {
						aBtn[i].nY = aBtn[0].nY;
						if (i == 3){
							uMoveBegin = -1;
						}
					}
				}
				aConfirmBtn[0].nY -= 8;
				aConfirmBtn[1].nY -= 8;
				// Confirm buttons rise from the bottom (533) toward button 3's home row while the
				// panel is open.
				if (aConfirmBtn[0].nY <= aBtnPosition[3]) {
					aConfirmBtn[0].nY = aBtnPosition[3];
					aConfirmBtn[2].nY = aBtnPosition[3];
				}
			} else {
				for (int i = 1; i < 4; i++) {
					aBtn[i].nY += 8;
					if (aBtn[i].nY >= aBtnPosition[i]) {
						aBtn[i].nY = aBtnPosition[i];
						if (i == 3) {
							uMoveBegin = -1;
							nChooseState = -1;
							aStoryBtn[0].hide();
							aStoryBtn[1].hide();
							for (int m = 0; m < 4; m++) {
								aBtnDepths[m] = aBtn[m].uDepths;
							}
							for (int n = 0; n < 4; n++) {
								aBtn[n].uDepths = aBtnDepths[3 - n];// Depths图层逆序完成
							}
							lm.sortLayer();
							// When entering the game, nChooseState is set back to 0 after the
							// reset above so judgeFade picks the story branch once the fade-out
							// ends.
							if(bEnterGame){
								LiteJob_2.nFade = 1;
								nChooseState = 0;
							}
						}
					}
				}
				aConfirmBtn[0].nY += 8;
				aConfirmBtn[1].nY += 8;
				if (aConfirmBtn[0].nY >= 533) {
					aConfirmBtn[0].nY = 533;
					aConfirmBtn[2].nY = 533;
				}
			}
		}
	}

	/**
	 * Options slide: buttons 1 and 2 rise 8 px per frame and stack behind button 0; it ends when
	 * button 2 arrives after 14 frames (319 to 213).
	 */
	public void moveOptionsBtn(int uDirection) {
		if(uMoveBegin == 2){
			if (uDirection == 1) {
				for (int i = 1; i < 3; i++) {
					aBtn[i].nY -= 8;
					// Inside the two-step loop, button 3 moves 16 px per frame, away from the
					// panel: 372 + 14 × 16 = 596. It is never clamped, so it gets back to 372 only
					// because closing also takes exactly 14 frames.
					aBtn[3].nY += 8;
					if (aBtn[i].nY <= aBtn[0].nY) {
						aBtn[i].nY = aBtn[0].nY;
						if (i == 2){
							uMoveBegin = -1;
						}
					}
				}

				// Confirm and cancel move 12 px per frame and clamp at button 3's home row.
				aConfirmBtn[0].nY -= 12;
				aConfirmBtn[1].nY -= 12;
				if (aConfirmBtn[0].nY <= aBtnPosition[3]) {
					aConfirmBtn[0].nY = aBtnPosition[3];
					aConfirmBtn[1].nY = aBtnPosition[3];
				}

			} else {
				for (int i = 1; i < 3; i++) {
					aBtn[i].nY += 8;
					aBtn[3].nY -= 8;
					if (aBtn[i].nY >= aBtnPosition[i]) {
						aBtn[i].nY = aBtnPosition[i];
						if (i == 2) {
							uMoveBegin = -1;
							nChooseState = -1;
							sOptionsWord.bVisible = false;
							for (int j = 0; j < 8; j++) {
								aOptionsBtn[j].bVisible = false;
							}
							// After a language change, depths are reversed and the
							// language-dependent sprites updated; then the swap slide (uMoveBegin
							// 4) starts downward.
							if (bLanguageChanged) {
								for (int m = 0; m < 4; m++) {
									aBtnDepths[m] = aBtn[m].uDepths;
								}
								for (int n = 0; n < 4; n++) {
									aBtn[n].uDepths = aBtnDepths[3 - n];// Depths图层逆序完成
								}
								lm.sortLayer();
								sCoverWarning.setFrame(uLanguage);

								aStoryBtn[0].changeAction(uLanguage);
								aStoryBtn[1].changeAction(uLanguage);
								sAd.setFrame(uLanguage);
								aConfirmBtn[2].setFrame(LiteJob_2.LANGUAGE * 2);
								nChooseState = -1;
								uMoveBegin = 4;
								uMoveDirection = 1;
								break;
							}
						}
					}
				}
				aConfirmBtn[0].nY += 12;
				aConfirmBtn[1].nY += 12;
				if (aConfirmBtn[0].nY >= 533) {
					aConfirmBtn[0].nY = 533;
					aConfirmBtn[1].nY = 533;
				}
			}
		}
	}
	
	public void moveAboutMeBtn(int uDirection) {
		if(uMoveBegin == 3){
			if (uDirection == 1) {
				for (int i = 1; i < 4; i++) {
					aBtn[i].nY -= 8;
					if (aBtn[i].nY <= aBtn[0].nY) {
						aBtn[i].nY = aBtn[0].nY;
						if (i == 3){
							uMoveBegin = -1;
						}
					}
				}
				aConfirmBtn[0].nY -= 8;
				aConfirmBtn[2].nY -= 8;
				if (aConfirmBtn[0].nY <= aBtnPosition[3]) {
					aConfirmBtn[0].nY = aBtnPosition[3];
					aConfirmBtn[2].nY = aBtnPosition[3];
				}
			} else {
				for (int i = 1; i < 4; i++) {
					aBtn[i].nY += 8;
					if (aBtn[i].nY >= aBtnPosition[i]) {
						aBtn[i].nY = aBtnPosition[i];
						if (i == 3) {
							uMoveBegin = -1;
							nChooseState = -1;
							sAboutMe.hide();
						}
					}
				}
				aConfirmBtn[0].nY += 8;
				aConfirmBtn[2].nY += 8;
				if (aConfirmBtn[0].nY >= 533) {
					aConfirmBtn[0].nY = 533;
					aConfirmBtn[2].nY = 533;
				}
			}
		}
	}

	/**
	 * Language swap: buttons cascade down, with each one pushed once the one above reaches it.
	 * When button 3 reaches 533 all four switch action, then they rise 8 px per frame to their
	 * home rows. The slide ends when button 0, the highest target, arrives, restoring the depth
	 * order.
	 */
	public void changeLanguageBtn(int uDirection) {
		if (uMoveBegin == 4) {
			if (uDirection == 1) {
				aBtn[0].nY += 8;
				if (aBtn[0].nY >= aBtn[1].nY) {
					aBtn[1].nY += 8;
				}
				if (aBtn[1].nY >= aBtn[2].nY) {
					aBtn[2].nY += 8;
				}
				if (aBtn[2].nY >= aBtn[3].nY) {
					aBtn[3].nY += 8;
				}
				if (aBtn[3].nY >= 533) {
					uMoveDirection = 0;
					for (int i = 0; i < 4; i++) {
						aBtn[i].changeAction(1 - aBtn[i].uActionID);
					}
				}
			} else {
				for (int i = 0; i < 4; i++) {
					aBtn[i].nY -= 8;
					if (aBtn[i].nY <= aBtnPosition[i]) {
						aBtn[i].nY = aBtnPosition[i];
						// Button 0 arrives last because all four start the rise together and its
						// home row is the highest, so stopping here leaves the others already
						// clamped home.
						if (i == 0) {
							uMoveBegin = -1;
							nChooseState = -1;
							for (int m = 0; m < 4; m++) {
								aBtnDepths[m] = aBtn[m].uDepths;
							}
							for (int n = 0; n < 4; n++) {
								aBtn[n].uDepths = aBtnDepths[3 - n];// Depths图层逆序完成
							}
							lm.sortLayer();
							break;
						}
					}
				}
			}
			
		}
	}

	/**
	 * Shifts the background and main buttons sideways by the given speed, in step with FreeMode's
	 * own allMove, only while bAllMove is set.
	 */
	public void allMove(int uAllMoveSpeed) {
		if (bAllMove) {
			LiteJob_2.fmFreeMode.allMove(uAllMoveSpeed);
			sBg.nX += uAllMoveSpeed;
			for (int i = 0; i < 4; i++) {
				aBtn[i].nX += uAllMoveSpeed;
			}
		}
	}

	/**
	 * Writes the three settings under the keys loadSaveData reads.
	 */
	public void saveData(){
		LiteJob_2.mySaveFile.updateData("volume", uVolume);
		LiteJob_2.mySaveFile.updateData("language", uLanguage);
		LiteJob_2.mySaveFile.updateData("vibrate", uVibrate);
	}
	
	/**
	 * Reads each setting by key, passing the current field value along.
	 */
	public void loadSaveData(){
		uLanguage = LiteJob_2.mySaveFile.getData("language",uLanguage);
		uVolume = LiteJob_2.mySaveFile.getData("volume",uVolume);
		uVibrate = LiteJob_2.mySaveFile.getData("vibrate",uVibrate);
	}
	
	/**
	 * After this lm is null, so paint must not run on this instance again; judgeFade changes
	 * GAMESTATE right after calling it.
	 */
	public void releaseResource(){
		lm.destory();
		lm = null;
		LiteJob_2.giGameInterface = null;
		System.gc();System.gc();System.gc();System.gc();System.gc();System.gc();System.gc();System.gc();System.gc();System.gc();
	}
}
