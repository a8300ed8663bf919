/*
 * Runs a one-activity game whose screens are driven by the static GAMESTATE integer. The inner
 * GameRun view paints the screen object for the current state on each onDraw, moves a shared
 * curtain transition in fade(), and calls invalidate to ask for the next frame. Touch input goes
 * to the current screen's control method. Key presses, menu picks, pausing and dialogs in the
 * activity change GAMESTATE or flags on the shared screen objects. Screens, sounds, overlay
 * sprites and flags are all static and outlive one activity instance, so onDestroy resets them and
 * the next launch starts again at LOGO.
 */
package LiteJob.wanzi;

import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.SaveManager;
import LiteJob.wanzi.engine.SfxManager;
import LiteJob.wanzi.engine.SoundManager;
import LiteJob.wanzi.engine.Sprite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

/**
 * The activity handles lifecycle hooks, keys, the options menu and dialog creation, while the
 * inner GameRun view draws and takes touch input; both read and write the same static state.
 */
public class LiteJob_2 extends Activity implements Runnable{
	
	/**
	 * The single game view; onKeyDown calls showGuidText2 through it, and onDestroy clears it
	 * after destroying its layer manager.
	 */
	static GameRun gamerun;
	/**
	 * Alias for the activity itself, passed as the Context to the screens, sprites, sound managers
	 * and dialog builders.
	 */
	Context context = this;



	
	//右下角的选择项
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The menu is offered only after the logo and while no curtain transition runs; returning
        // false tells Android not to show it.
        if (GAMESTATE!=LOGO&&nFade==0) 
        {
	    	//按键信息
	    	super.onCreateOptionsMenu(menu);
	    	// The item ids are the same MENU_HELP and MENU_VIDEO constants that
	    	// onOptionsItemSelected switches on.
	    	menu.add(0, MENU_HELP, 0, R.string.menu_help).setIcon(R.drawable.helpicon1);
	    	menu.add(0, MENU_VIDEO, 0, R.string.menu_video).setIcon(R.drawable.helpicon2);
	    	return true;
		}
    	return false;
    }
    
    //选择按钮触发事件
    private static final int MENU_HELP = 0;
    private static final int MENU_VIDEO = 1;
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	// Uses the same gate as onCreateOptionsMenu, so a pick that arrives during the logo or a
    	// transition does nothing.
    	if (GAMESTATE!=LOGO&& nFade==0) {
    		
        switch (item.getItemId())
        {
            case MENU_HELP:
                //显示帮助
           		if(smBgSound!=null){
				// The music is silenced rather than stopped, so BACK in help (see onKeyDown) can
				// unsilence it.
				smBgSound.setSilence(true);
        		}
                // Help opens only when no help screen object exists; the current state is kept in
                // GAMEOLDSTATE3 so BACK can return to it.
                if(hmHelpMode==null)
                {
                       sfSfxManager.play(1, 0);
                    	hmHelpMode=new HelpMode(context);
                    	GAMEOLDSTATE3=GAMESTATE;
                    	GAMESTATE=HELPMODE;
                   
                }
                break;
            case MENU_VIDEO:
                //显示视频链接
            	sfSfxManager.play(1, 0);
            	 // The music is silenced before the video page is handed to another app through an
            	 // ACTION_VIEW intent.
            	 if(smBgSound!=null){
             		smBgSound.setSilence(true);
            	 }
	        	 Uri uri = Uri.parse("http://www.youtube.com/watch?v=2qI-pZmTp-A&feature=channel_page");

	        	 Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
	        	 startActivity(intent);
               break;
        }
    	}
        // Returns false whichever item was handled.
        return false;
    }

    // 音乐加载
    static SoundManager smBgSound;
    /**
     * Shared effect player; slot 1, the press sound, is played on button and key actions
     * throughout the file.
     */
    static SfxManager sfSfxManager;

	/**
	 * Creates the effect player and registers five raw resources under slots 1 to 5, which are the
	 * numbers later passed to play; initGame calls it when the GAMEINIT state is drawn.
	 */
	public void loadSfxSource() {

		sfSfxManager = new SfxManager(context );// SFX　对象初始化
		sfSfxManager.loadSfx(R.raw.press, 1); // 分别对各个音效赋值
		sfSfxManager.loadSfx(R.raw.win, 2);
		sfSfxManager.loadSfx(R.raw.lose, 3);
        sfSfxManager.loadSfx(R.raw.lunch, 4);
        sfSfxManager.loadSfx(R.raw.back, 5);

	}
	public void loadMusicSource() {

		// Builds the background music player from one raw track; smBgSound stays null until then,
		// which is why callers check it before silencing or pausing.
		smBgSound = new SoundManager(context , R.raw.bgmusic );// 背景音乐播放器初始化

	}

    // 0 初始化　　　,1 游戏主界面,2选择关卡界面,3游戏开始界面, 4游戏暂停, 5游戏胜利,6,游戏结束,7,小车跑动界面,8,查看小地图
	//9,屏幕提醒, 10自由模式选关,11游戏结束选关,
    public static final int GAMEINIT = 0;
    public static final int GAMEINTERFACE = 1;
    public static final int GAMESTART = 2;
    public static final int GAMERUN = 3;
    public static final int GAMEPAUSE = 4;
    public static final int GAMEWIN = 5;
    public static final int GAMELOSE = 6;
    public static final int RUNTRACTOR = 7;
    public static final int VIEWSMALLMAP = 8;
    public static final int SCREENREMIND = 9;
    public static final int FREEMODE = 10;
    public static final int EXITCHOOSEMODE = 11;
    /**
     * Values 12 to 15 are not in the list above; onDraw has a case for each of them.
     */
    public static final int SHOWREMINDROAD = 12;
    public static final int STORYMOVIE = 13;
    public static final int HELPMODE = 14;
    public static final int LOGO=15;
    public static final int FADEMODE=16;
    
	/**
	 * Starts at LOGO, so the first frame builds the logo screen.
	 */
	public static int GAMESTATE = LOGO;
	/**
	 * Holds the screen that was active before a pause or exit-choice overlay; onDraw paints that
	 * screen underneath the overlay.
	 */
	public static int GAMEOLDSTATE;
	public static int GAMEOLDSTATE2;
	/**
	 * Holds the state to return to when help is closed with BACK.
	 */
	public static int GAMEOLDSTATE3;
	
	/**
	 * 0 picks the first language variant of toasts, guide dialogs and buy dialogs (ids 0, 2, 4),
	 * any other value the second (ids 1, 3, 5). It is also passed straight in as a sprite frame
	 * index for the level word and help hint.
	 */
	public static int LANGUAGE = 0;
	/**
	 * Only a value of 0 lets onKeyDown unsilence the music when help is closed.
	 */
	public static int VOLUME = 0;
	public static int VIBRATE = 0;
	//各界面
	public static GameInterface giGameInterface;
	/**
	 * Screen objects, one per state, are read directly by onDraw and onTouchEvent, so each must
	 * exist before GAMESTATE moves to its state; ExitChoose, GamePause and HelpMode are built just
	 * before their switch in this file.
	 */
	public static FreeMode fmFreeMode;
	public static GamePlay gpGamePlay;
	static GamePause gpGamePause;
	static GameWin gwGameWin;
	static GameLose glGameLose;
	static ExitChoose ecExitChoose;
	static ViewSmallMap vsViewSmallMap;
	static ShowRemindRoad srShowRemindRoad;
	static StoryMovie smStoryMovie;
	static HelpMode hmHelpMode;
	static Logo logo;
	//记录
	static SaveManager mySaveFile;
	
	//手机震动
	static Vibrator vibrator;
	
	
	
	
	
	//变量
	static boolean bFirstEnter=false;
	static boolean bPressed=false;
	boolean bFirstPress=false;
	int uFirstNum=0;
	/**
	 * Ninety-nine integer slots, zeroed in onDestroy.
	 */
	static int[] aTimeRecord=new int[99];
	
	//声明全局对象
	static Sprite []aFadeBg=new Sprite[2];
    static Sprite sLoading;
    static Sprite sLevelWord;
    /**
     * Tens and units digit sprites for the level number, each with ten frames indexed by the
     * digit.
     */
    static Sprite []aLevelNum=new Sprite[2];
    static Sprite sHelpRemind;
    /**
     * Level chosen in free mode; above 0 it is what the curtain shows, otherwise the saved
     * finishLevel is used. In onKeyDown, 0 marks story play for the second guide.
     */
    static int uFreeModeLevel=0;
    /**
     * Curtain direction: 1 moves it down to cover the screen, -1 moves it back up, and 0 means no
     * transition. While it is non-zero, touches, the menu and BACK are ignored.
     */
    static int nFade=0;
    /**
     * Set once the curtain fully covers the screen, and cleared when it has fully risen again.
     */
    static boolean bFadeOutOver=false;
    /**
     * Set when the curtain has fully risen; in this file only onDestroy clears it.
     */
    static boolean bFadeInOver=false;
    static boolean b10levelOver=false;
    
    static boolean NEWGAME=false;
	/**
	 * Cleared by fade() on each frame while the curtain rises.
	 */
	static boolean bHelpOut=false;
	/**
	 * Custom view that renders the game. Each onDraw draws the current state, updates the curtain,
	 * paints the overlay sprites in lm and requests another draw.
	 */
	public class GameRun extends View{
		/**
		 * Holds the overlay sprites built in the constructor; onDestroy destroys it.
		 */
		LayerManager lm=new LayerManager();
		SpriteData sData=new SpriteData();
		public GameRun() {
			super(LiteJob_2.this.context );
			Log.i("GameRun","GameRun!!!!!!!!!!!!!!!!!!!");
			
			// The curtain is two sprites starting above the screen at y -553 and -73. fade() moves
			// both by the same amount, so they keep the 480 gap that the closed positions 0 and
			// 480 also have.
			aFadeBg[0] = new Sprite(LiteJob_2.this.context,R.drawable.fadebg01,2, 0,-553,5,sData.aBtn );
	        aFadeBg[1] = new Sprite(LiteJob_2.this.context,R.drawable.fadebg03,1, 0,-73,5,sData.aBtn );
			sLoading=new Sprite(context, R.drawable.loadingword, 1, 129, 235, 5,sData.aBtn);
			// Loading text, level word, level digits and help hint start hidden and are shown only
			// once the curtain has closed.
			sLoading.hide();
			sLevelWord=new Sprite(context, R.drawable.levelword1, 2, 95, 201, 5,sData.ss);
			aLevelNum[0]=new Sprite(context, R.drawable.levelnum00, 10, 174, 203, 5,sData.aNum);
			aLevelNum[1]=new Sprite(context, R.drawable.levelnum00, 10, 193, 203, 5,sData.aNum);
			sLevelWord.hide();
			aLevelNum[0].hide();
			aLevelNum[1].hide();
			sHelpRemind=new Sprite(context, R.drawable.helpremind01, 2, 109, 407, 5,sData.aBtn);
			sHelpRemind.hide();
			// The sprites are appended with increasing keys 10000 to 10006, in the order curtain,
			// loading text, level word, digits, help hint.
			lm.append(aFadeBg[0], 10000);
			lm.append(aFadeBg[1], 10001);
			lm.append(sLoading, 10002);
			lm.append(sLevelWord, 10003);
			lm.append(aLevelNum[0], 10004);
			lm.append(aLevelNum[1], 10005);
			lm.append(sHelpRemind, 10006);
			
		}
	 
		// 初始化背景，背景音乐，游戏状态
		public void initGame() {
			Log.i("initGame","initGame!!!!!!!!!!!!!!!!!!!");
			// Runs from the GAMEINIT case of onDraw. It clears NEWGAME, makes the view focusable
			// so it can take key and touch focus, then builds the music and effect players.
			NEWGAME=false;
			setFocusable(true); // 设置触摸点
			setFocusableInTouchMode(true);
			loadMusicSource();
			loadSfxSource();
			
		}
		public void openGoodTeam(){
			// Opens a fixed web address with an ACTION_VIEW intent, leaving the choice of app to
			// Android; openContact does the same with a market search URI.
			Uri uri = Uri.parse("http://www.developer.example");

        	Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
        	startActivity(intent);
        	
		}
		public void openContact(){
			// The market: scheme asks Android to resolve the search to an app that handles that
			// scheme.
			Uri uri2 = Uri.parse("market://search?q=pname:goodjob.wanzi");
        	Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2); 
        	startActivity(intent2);
		}
		public void showBuyRemind(){
			// LANGUAGE doubles as the dialog id, so 0 or 1 shows the matching buy reminder built
			// in onCreateDialog.
			showDialog(LANGUAGE);
		}
		public void showHelpText(){			
				// Shows a short toast with the help text in the current language.
				if(LANGUAGE==0)
				{
				Toast.makeText(context, R.string.help_word1, Toast.LENGTH_SHORT).show();
				}
				else
				Toast.makeText(context, R.string.help_word2, Toast.LENGTH_SHORT).show();
		}
		public void showGuidText1(){
			// Restores the launch button frame the same way onKeyUp does (0 while the remind
			// marker is visible, 2 otherwise) before the modal guide opens.
			if(gpGamePlay.sRemind.bVisible)
				gpGamePlay.sLaunchBtn.setFrame(0);
			else gpGamePlay.sLaunchBtn.setFrame(2);
			// Dialog 2 or 3 is the first guide in the two languages; its OK button sets bTimeAble
			// back to true.
			if(LANGUAGE==0)
		    showDialog(2);
			else showDialog(3);
				
		}
		public void showGuidText2(){
			if(gpGamePlay.sRemind.bVisible)
				gpGamePlay.sLaunchBtn.setFrame(0);
			else gpGamePlay.sLaunchBtn.setFrame(2);
			// Stops the timer while the second guide is open. The OK handler of dialog 4 or 5 sets
			// it back to true, and onPause does the same when either guide flag is set.
			gpGamePlay.bTimeAble=false;
			if(LANGUAGE==0)
		    showDialog(4);
			else showDialog(5);
		}
		public void initInterFace(){
			// Builds the main interface screen; onDraw calls it right after initGame and before
			// GAMESTATE becomes GAMEINTERFACE.
			giGameInterface=new GameInterface(context);
			
		}
		public void fade(){
			if(nFade!=0)
			{
				// The curtain moves 20 pixels per frame in the direction of nFade. Closing from
				// -553 takes 28 frames (-553 + 28*20 = 7, then clamped to 0), and opening from 0
				// also takes 28 (0 - 560 <= -553).
				int uSpeed=nFade*20;
				aFadeBg[0].setAlpha(255);
				aFadeBg[0].nY+=uSpeed;
				aFadeBg[1].nY+=uSpeed;
				// Closed: both sprites are pinned at 0 and 480, and this branch repeats every
				// frame while nFade stays 1.
				if(nFade==1&&aFadeBg[0].nY>=0)
				{
					bFadeOutOver=true;
					aFadeBg[0].nY=0;
					aFadeBg[1].nY=480;
					// Moving on from level 10 with bNextLevel shows only the loading text and help
					// hint, with no level number.
					if(gpGamePlay!=null&&gpGamePlay.uLevel==10&&gpGamePlay.bNextLevel){
						sLoading.show();
						sHelpRemind.setFrame(LANGUAGE);
						sHelpRemind.show();
					}
					else{
						sLoading.show();
						sHelpRemind.setFrame(LANGUAGE);
						sHelpRemind.show();
						// A level number is shown when a game is starting or going on to the next
						// level, or when the interface, free-mode or story screen has
						// bViewScoreNum set.
						if(GAMESTATE==GAMESTART||(GAMESTATE==GAMERUN&&gpGamePlay.bNextLevel)
								||(giGameInterface!=null&&giGameInterface.bViewScoreNum)
								||(fmFreeMode!=null&&fmFreeMode.bViewScoreNum)
								||(smStoryMovie!=null&&smStoryMovie.bViewScoreNum))
						{
							aFadeBg[0].setFrame(0);
			   				//显示数字
				   			sLevelWord.setFrame(LANGUAGE);
				   			sLevelWord.show();
				   			// The free-mode choice wins over the save; for example, level 12 shows
				   			// digit frames 1 and 2.
				   			if(uFreeModeLevel>0){
				   				aLevelNum[0].setFrame(uFreeModeLevel/10);
				   				aLevelNum[1].setFrame(uFreeModeLevel%10);
				   			}
				   			else{
				   				int uLevel=0;
				   				// Otherwise the saved finishLevel, read with 0 as the fallback, is
				   				// clamped to 1..10, so 0 shows 01 and 14 shows 10.
				   				uLevel=mySaveFile.getData("finishLevel", uLevel);
				   				if(uLevel==0)
				   					uLevel=1;
				   				else if(uLevel>10)
				   					uLevel=10;
					   			aLevelNum[0].setFrame(uLevel/10);
					   			aLevelNum[1].setFrame(uLevel%10);
				   		   }
				   			aLevelNum[0].show();
				   			aLevelNum[1].show();
						}
					}
				}
				else if(nFade==-1&&aFadeBg[0].nY>-553)
				{
					// While the curtain is still rising, every overlay sprite is hidden and
					// bHelpOut is cleared on each frame.
					aFadeBg[0].setFrame(0);
					bHelpOut=false;
					sLoading.hide();
					sHelpRemind.hide();
					sLevelWord.hide();
					aLevelNum[0].hide();
					aLevelNum[1].hide();
				}
				else if(nFade==-1&&aFadeBg[0].nY<=-553)
				{
					// Fully open: the flags flip to the opened state and nFade returns to 0, which
					// re-enables touch input, the menu and BACK.
					sLoading.hide();
					sHelpRemind.hide();
					bFadeOutOver=false;
					bFadeInOver=true;
					nFade=0;
					
				}
			}
		}
		
		// 绑定游戏界面
		protected void onDraw(Canvas canvas) {
			
				// Each case either paints one screen or builds objects and switches state, so the
				// next frame paints the new screen.
				switch (GAMESTATE) {
				//游戏初始化界面
				case GAMEINIT:
					
					// Loads the sounds and builds the main interface in one frame; painting of the
					// interface starts on the next frame.
					initGame();
					initInterFace();
					LiteJob_2.GAMESTATE = GAMEINTERFACE;
					break;
				case GAMEINTERFACE:
					giGameInterface.paint(canvas);
					break;
				case GAMESTART:
					// A new GamePlay is built on each entry to GAMESTART. Setting nFade to -1
					// starts lifting the curtain, so the level appears as it rises.
					gpGamePlay = new GamePlay(context);
					gpGamePlay.initGame();
					LiteJob_2.GAMESTATE = GAMERUN;
					nFade=-1;
					break;
				case GAMERUN:
					gpGamePlay.paint(canvas);
					break;

				case GAMEPAUSE:
					// The pause overlay is drawn over whichever screen was active when pausing; a
					// GAMEOLDSTATE not listed here gets only the overlay.
					if(GAMEOLDSTATE==GAMERUN||GAMEOLDSTATE==RUNTRACTOR){
						gpGamePlay.paint(canvas);
					}
					else if(GAMEOLDSTATE==STORYMOVIE){
						smStoryMovie.paint(canvas);
					}
					else if(GAMEOLDSTATE==FREEMODE){
						fmFreeMode.paint(canvas);
					}
					else if(GAMEOLDSTATE==VIEWSMALLMAP){
						gpGamePlay.paint(canvas);
						vsViewSmallMap.paint(canvas);
					}
					else if(GAMEOLDSTATE==SHOWREMINDROAD){
						gpGamePlay.paint(canvas);
						if(vsViewSmallMap!=null)
						   vsViewSmallMap.paint(canvas);
					}
					gpGamePause.paint(canvas);
					break;
				case GAMEWIN:
					gpGamePlay.paint(canvas);
					gwGameWin.paint(canvas);
					break;
				case GAMELOSE:
					gpGamePlay.paint(canvas);
					glGameLose.paint(canvas);
					break;
				case RUNTRACTOR:
					// In the tractor state, the tractor's animation and movement advance before
					// the board is painted.
					gpGamePlay.sTractor.FrameProc();
					gpGamePlay.runTractor();
					gpGamePlay.paint(canvas);
					break;
				case VIEWSMALLMAP:
					gpGamePlay.paint(canvas);
					vsViewSmallMap.paint(canvas);
					break;
				case SHOWREMINDROAD:
					gpGamePlay.paint(canvas);
					if(vsViewSmallMap!=null)
					   vsViewSmallMap.paint(canvas);
					break;
				// SCREENREMIND draws nothing of its own; only fade() and the overlay layer paint
				// in this state.
				case SCREENREMIND:

					break;
                case FREEMODE:
   				    fmFreeMode.paint(canvas);
					break;
                case EXITCHOOSEMODE:
                	// The exit-choice overlay is drawn over the screen it was opened from,
                	// following the same rules as the pause case.
                	switch(GAMEOLDSTATE){
                	case GAMERUN:
						gpGamePlay.paint(canvas);
						break;
					case RUNTRACTOR:
						gpGamePlay.paint(canvas);
						break;
					case VIEWSMALLMAP:
						gpGamePlay.paint(canvas);
						vsViewSmallMap.paint(canvas);
						break;
					case STORYMOVIE:
						smStoryMovie.paint(canvas);
						break;
					case SHOWREMINDROAD:
						gpGamePlay.paint(canvas);
						if(vsViewSmallMap!=null)
							 vsViewSmallMap.paint(canvas);
						break;
					}
   				    // Drawn after the underlying screen, so it lands on top.
   				    ecExitChoose.paint(canvas);
					break;
                case STORYMOVIE:
  				    smStoryMovie.paint(canvas);
					break;
                case HELPMODE:
                	hmHelpMode.paint(canvas);
					break;
                case LOGO:
                	// The logo screen is created lazily on its first frame.
                	if(logo==null)
    				{
                		logo= new Logo(context);
    					GAMESTATE=LOGO;
    				}
    				logo.paint(canvas);
					break;
				}
				//指示
				fade();
				// The overlay layer is painted last, over the screen and after fade() has moved
				// the curtain.
				lm.paint(canvas);
			// Requesting another draw from inside onDraw keeps a continuous frame loop running
			// while the view is shown.
			invalidate();
		}
		
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		}
		
		// 游戏触摸输入
		public boolean onTouchEvent(MotionEvent event) {
			// 触摸
             float fTempX=event.getX();//触摸侦测
			float fTempY=event.getY();
			// Input is dropped during a transition. States without a case here, such as LOGO,
			// RUNTRACTOR and SCREENREMIND, also ignore touches.
			if(nFade==0)
			{
				
				// Each screen's control method gets 5 for a press, 6 for a move and 7 for a
				// release, plus the raw coordinates.
				switch (LiteJob_2.GAMESTATE) {

				case GAMEINTERFACE:
		   //侦测按键的状态
					switch (event.getAction()) {
					//检测按键的情况
					case MotionEvent.ACTION_DOWN:
					        	giGameInterface.control(5, fTempX, fTempY);
		        		break;
					case MotionEvent.ACTION_UP:
						giGameInterface.control(7, fTempX, fTempY);
								break;
					case MotionEvent.ACTION_MOVE:
							giGameInterface.control(6, fTempX, fTempY);
							break;		
					}
					break;
				case GAMERUN:
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						if(nFade==0)
						{
						    gpGamePlay.control(5, fTempX, fTempY);
						}
	        				break;
					case MotionEvent.ACTION_UP:
						if(nFade==0)
						{
						   gpGamePlay.control(7, fTempX, fTempY);
						}
							break;
					case MotionEvent.ACTION_MOVE:
						if(nFade==0)
						{
							gpGamePlay.control(6, fTempX, fTempY);
						}
						break;
					}
					break;
                case GAMEPAUSE:
   				//侦测按键的状态
					switch (event.getAction()) {
					//检测按键的情况
					case MotionEvent.ACTION_DOWN:
					    gpGamePause.control(5, fTempX, fTempY);
					    break;
					case MotionEvent.ACTION_UP:
						gpGamePause.control(7, fTempX, fTempY);
						break;
					case MotionEvent.ACTION_MOVE:
						gpGamePause.control(6, fTempX, fTempY);
						break;
					}
					break;
                case GAMEWIN:
   				//侦测按键的状态
					switch (event.getAction()) {
					//检测按键的情况
					case MotionEvent.ACTION_DOWN:
					        gwGameWin.control(5, fTempX, fTempY);
	        				break;
					case MotionEvent.ACTION_UP:
					        gwGameWin.control(7, fTempX, fTempY);
							break;
					case MotionEvent.ACTION_MOVE:
							gwGameWin.control(6, fTempX, fTempY);
							break;
					}
					break;
                case GAMELOSE:
   				//侦测按键的状态
					switch (event.getAction()) {
					//检测按键的情况
					case MotionEvent.ACTION_DOWN:
					        glGameLose.control(5, fTempX, fTempY);
	        				break;
					case MotionEvent.ACTION_UP:
					        glGameLose.control(7, fTempX, fTempY);
							break;
					case MotionEvent.ACTION_MOVE:
							glGameLose.control(6, fTempX, fTempY);
							break;
					}
					break;
                case VIEWSMALLMAP:
                   	//侦测按键的状态
 					switch (event.getAction()) {
 					//检测按键的情况
 					case MotionEvent.ACTION_DOWN:
 					        vsViewSmallMap.control(5, fTempX, fTempY);
 	        				break;
 					case MotionEvent.ACTION_UP:
 						    vsViewSmallMap.control(7, fTempX, fTempY);
 							break;
 					case MotionEvent.ACTION_MOVE:
 						    vsViewSmallMap.control(6, fTempX, fTempY);
 							break;
 					}
 			       break;
 			       
	            case FREEMODE:
	                   	//侦测按键的状态
	 					switch (event.getAction()) {
	 					//检测按键的情况
	 					case MotionEvent.ACTION_DOWN:
	 					        fmFreeMode.control(5, fTempX, fTempY);
	 	        				break;
	 					case MotionEvent.ACTION_UP:
	 						    fmFreeMode.control(7, fTempX, fTempY);
	 							break;
	 					case MotionEvent.ACTION_MOVE:
	 						    fmFreeMode.control(6, fTempX, fTempY);
	 							break;
	 					}
	 			       break;
	            case EXITCHOOSEMODE:
                   	//侦测按键的状态
  					switch (event.getAction()) {
  					//检测按键的情况
  					case MotionEvent.ACTION_DOWN:
  					        ecExitChoose.control(5, fTempX, fTempY);
  	        				break;
  					case MotionEvent.ACTION_UP:
  						    ecExitChoose.control(7, fTempX, fTempY);
  							break;
  					case MotionEvent.ACTION_MOVE:
  						    ecExitChoose.control(6, fTempX, fTempY);
  							break;
  					}
                     break;
	            case STORYMOVIE:
                   	//侦测按键的状态
  					switch (event.getAction()) {
  					//检测按键的情况
  					case MotionEvent.ACTION_DOWN:
  					        smStoryMovie.control(5, fTempX, fTempY);
  	        				break;
  					case MotionEvent.ACTION_UP:
  						    smStoryMovie.control(7, fTempX, fTempY);
  							break;
  					case MotionEvent.ACTION_MOVE:
  						    smStoryMovie.control(6, fTempX, fTempY);
  							break;
  					}
                     break;
	            case SHOWREMINDROAD:
                   	//侦测按键的状态
  					switch (event.getAction()) {
  					//检测按键的情况
  					case MotionEvent.ACTION_DOWN:
  					        srShowRemindRoad.control(5, fTempX, fTempY);
  	        				break;
  					case MotionEvent.ACTION_UP:
  						    srShowRemindRoad.control(7, fTempX, fTempY);
  							break;
  					case MotionEvent.ACTION_MOVE:
  						    srShowRemindRoad.control(6, fTempX, fTempY);
  							break;
  					}
  			       break;
                case HELPMODE:
                   	//侦测按键的状态
  					switch (event.getAction()) {
  					//检测按键的情况
  					case MotionEvent.ACTION_DOWN:
  					        hmHelpMode.control(5, fTempX, fTempY);
  	        				break;
  					case MotionEvent.ACTION_UP:
  						    hmHelpMode.control(7, fTempX, fTempY);
  							break;
  					case MotionEvent.ACTION_MOVE:
  						    hmHelpMode.control(6, fTempX, fTempY);
  							break;
  					}
  			       break;
				}
			}
			// Touches are always reported as consumed, so the view keeps getting the rest of each
			// gesture.
			return true;

		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(" "," !!!!!!!!!!!!!!!!!!!");
		Log.i(" "," !!!!!!!!!!!!!!!!!!!");
		Log.i(" "," !!!!!!!!!!!!!!!!!!!");
		Log.i("enterGame","enterGame!!!!!!!!!!!!!!!!!!!");
		Log.i("beginMemory!!","beginMemory!!"+Runtime.getRuntime().totalMemory());
		super.onCreate(savedInstanceState);
		vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE); 
		// The title bar must be removed before setContentView, which the order of calls here
		// keeps.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		
		//获取记录文件
		mySaveFile=new SaveManager();
		// Save data lives in SharedPreferences named PREFS_NAME ("MySaveFile1"), private to the
		// app. The editor is created once and shared.
		mySaveFile.gameStoreData = getSharedPreferences(mySaveFile.PREFS_NAME, MODE_PRIVATE);
        // 创建编辑对象
		mySaveFile.editor = mySaveFile.gameStoreData.edit();
		// The view's first frame runs in LOGO; its fade() later reads mySaveFile, which is set up
		// above.
		gamerun = new GameRun(); // 绑定游戏界面
		setContentView(gamerun);  // 呼叫游戏界面
   
	}
	
	public void run() {

	}

	 
	@Override
	protected void onDestroy() {
		
		
		super.onDestroy();
		// The overlay layer is released first. Every static field is then reset, because statics
		// outlive the activity and a later launch in the same process would otherwise start with
		// old screens and state.
		gamerun.lm.destory();
		gamerun.lm=null;
		if (smBgSound != null) {
			smBgSound.stop();
		}
		//GC所有的对象
		GAMESTATE = LOGO;//状态
		logo=null;
		giGameInterface=null;
		fmFreeMode=null;
		gpGamePlay=null;
		gpGamePause=null;
		ecExitChoose=null;
		vsViewSmallMap=null;
		srShowRemindRoad=null;
		smStoryMovie=null;
		hmHelpMode=null;
		smBgSound=null;
		sfSfxManager=null;
	    mySaveFile=null;
		gwGameWin=null;
		glGameLose=null;
		vibrator=null;
		bFirstEnter=false;
		bPressed=false;
		GAMEOLDSTATE = 0;
		GAMEOLDSTATE2 = 0;
		GAMEOLDSTATE3 = 0;
		LANGUAGE = 0;
		VOLUME = 0;
		for(int i=0;i<99;i++){
		    aTimeRecord[i]=0;	
		}
		aFadeBg[0]=null;
    	aFadeBg[1]=null;
        sLoading=null;
        sLevelWord=null;
        aLevelNum[0]=null;
        aLevelNum[1]=null;
        sHelpRemind=null;
        uFreeModeLevel=0;
        nFade=0;
        bFadeOutOver=false;
        bFadeInOver=false;
        b10levelOver=false;
        NEWGAME=false;
		bHelpOut=false;
		gamerun=null;
					
		// Requests garbage collection repeatedly and runs finalizers, then logs free memory; these
		// calls are only hints to the VM.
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
		System.runFinalization();
		Log.i("destory","destory"+Runtime.getRuntime().freeMemory());
	}
	@Override
	protected void onPause() {
		super.onPause();
		// If either guide has been shown in GAMERUN, the timer is turned back on when the app
		// pauses.
		if(GAMESTATE==GAMERUN&&(gpGamePlay.bViewGuide||gpGamePlay.bViewGuide2))
			gpGamePlay.bTimeAble=true;
		 // Already paused: only the music is paused.
		 if(smBgSound!=null&&GAMESTATE==GAMEPAUSE){
			smBgSound.pause();
		 }
		 else if(smBgSound!=null&&GAMESTATE==GAMERUN||GAMESTATE==SHOWREMINDROAD||GAMESTATE==VIEWSMALLMAP||GAMESTATE==RUNTRACTOR||GAMESTATE==STORYMOVIE||GAMESTATE==FREEMODE){
			// In the active play states, the music is paused, a new pause screen is built, and the
			// current state is saved in GAMEOLDSTATE so onDraw keeps painting it under the pause
			// overlay.
			smBgSound.pause();
			 gpGamePause= new GamePause(context);
			 GAMEOLDSTATE=GAMESTATE;
			 GAMESTATE=GAMEPAUSE;
		 }

	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}


	
	//侦测手机按键
	//向上
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// Releasing the centre key restores the launch button frame set by onKeyDown: 0 if the
		// remind marker is visible, 2 otherwise.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
			if(nFade==0&&gpGamePlay!=null){
				if(gpGamePlay.sRemind.bVisible)
					gpGamePlay.sLaunchBtn.setFrame(0);
				else gpGamePlay.sLaunchBtn.setFrame(2);
			}
			break;
		}

		return super.onKeyUp(keyCode, msg);
	}

	//向下
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Centre and direction keys act in GAMERUN only when not in touch mode and no transition
		// runs, or in either map state. They always return true, so the system never handles them.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
			Log.i("KEYCODE_DPAD_CENTER","KEYCODE_DPAD_CENTER!!!");
			// With the remind marker visible, the centre key selects the grid cell under it and
			// the launch button shows frame 1; otherwise it launches the tractor and shows frame
			// 3.
			if(nFade==0&&GAMESTATE==GAMERUN&&!gpGamePlay.bTouchScreen){
				if(gpGamePlay.sRemind.bVisible){
					gpGamePlay.judgeTouchGrid( gpGamePlay.sRemind.nX, gpGamePlay.sRemind.nY, 1);
					gpGamePlay.sLaunchBtn.setFrame(1);
				    // The second guide appears once, on level 1 in story play (uFreeModeLevel 0);
				    // bViewGuide2 blocks repeats.
				    if(uFreeModeLevel==0&&gpGamePlay.uLevel==1&&!gpGamePlay.bViewGuide2 )
				    {
				    	
				    		gamerun.showGuidText2();
				    	    gpGamePlay.bViewGuide2=true;
				    }
				}
				else{
					gpGamePlay.lunchTractor();
				   gpGamePlay.sLaunchBtn.setFrame(3);
				}
			}else if(GAMESTATE==SHOWREMINDROAD)
			{
				// When the small map sprite's y is 387 or more, the road grid is restored from the
				// saved frame and visibility records, alpha is reset to full, and play returns to
				// GAMERUN. The same block repeats for each direction key.
				if(gpGamePlay.sSmallMap.nY>=387)
				{
					sfSfxManager.play(1, 0);
					 gpGamePlay.sBack.setFrame(0);
					for(int i=0;i<gpGamePlay.uHeight;i++){ //高
						for(int j=0;j<gpGamePlay.uWidth;j++){ //宽
							gpGamePlay.aRoadGrid[i][j].setFrame(gpGamePlay.aCurrentRoadRecord[i][j]);
							gpGamePlay.aRoadGrid[i][j].bVisible=gpGamePlay.aCurrentRoadVisibleRecord[i][j];
							gpGamePlay.aRoadGrid[i][j].setAlpha(255);
						}
					}
					srShowRemindRoad=null;
					GAMESTATE=GAMERUN;
				}
				else{
					// Otherwise the key leaves touch mode and plays every cell of the 12 by 8 map
					// grid.
					sfSfxManager.play(1, 0);
					gpGamePlay.bTouchScreen=false;
					for (int i=0;i<12;i++)
					{
						for(int j=0;j<8;j++)
						{
							vsViewSmallMap.aMapGrid[i][j].play();
						}
					}
				}
			}
			else if(GAMESTATE==VIEWSMALLMAP)
			{
				// In the small map view, any of these keys leaves touch mode and plays all 96 map
				// cells.
				sfSfxManager.play(1, 0);
				gpGamePlay.bTouchScreen=false;
				for (int i=0;i<12;i++)
				{
					for(int j=0;j<8;j++)
					{
						vsViewSmallMap.aMapGrid[i][j].play();
					}
				}
			}
			return true;
		case KeyEvent.KEYCODE_DPAD_RIGHT://向右
			Log.i("RIGHT","RIGHT"+GAMESTATE);
			if(nFade==0&&GAMESTATE==GAMERUN&&!gpGamePlay.bTouchScreen){
				// The direction cases pass 0 for left, 1 for up, 2 for right and 3 for down. After
				// the move, a hidden marker is checked again at its position.
				gpGamePlay.keyMoveViewSign(2);
				if(!gpGamePlay.sRemind.bVisible)
				   gpGamePlay.judgeTouchGrid( gpGamePlay.sRemind.nX, gpGamePlay.sRemind.nY, 1);
			}	
			else if(GAMESTATE==SHOWREMINDROAD)
			{
				if(gpGamePlay.sSmallMap.nY>=387)
				{
					sfSfxManager.play(1, 0);
					 gpGamePlay.sBack.setFrame(0);
					for(int i=0;i<gpGamePlay.uHeight;i++){ //高
						for(int j=0;j<gpGamePlay.uWidth;j++){ //宽
							gpGamePlay.aRoadGrid[i][j].setFrame(gpGamePlay.aCurrentRoadRecord[i][j]);
							gpGamePlay.aRoadGrid[i][j].bVisible=gpGamePlay.aCurrentRoadVisibleRecord[i][j];
							gpGamePlay.aRoadGrid[i][j].setAlpha(255);
						}
					}
					srShowRemindRoad=null;
					GAMESTATE=GAMERUN;
				}
				else{
					sfSfxManager.play(1, 0);
					gpGamePlay.bTouchScreen=false;
					for (int i=0;i<12;i++)
					{
						for(int j=0;j<8;j++)
						{
							vsViewSmallMap.aMapGrid[i][j].play();
						}
					}
				}
			}
			else if(GAMESTATE==VIEWSMALLMAP)
			{
				sfSfxManager.play(1, 0);
				gpGamePlay.bTouchScreen=false;
				for (int i=0;i<12;i++)
				{
					for(int j=0;j<8;j++)
					{
						vsViewSmallMap.aMapGrid[i][j].play();
					}
				}
			}
			return true;
		case KeyEvent.KEYCODE_DPAD_LEFT://向左
			if(nFade==0&&GAMESTATE==GAMERUN&&!gpGamePlay.bTouchScreen){
				gpGamePlay.keyMoveViewSign(0);
				if(!gpGamePlay.sRemind.bVisible)
					gpGamePlay.judgeTouchGrid( gpGamePlay.sRemind.nX, gpGamePlay.sRemind.nY, 1);
			}
			else if(GAMESTATE==SHOWREMINDROAD)
			{
				if(gpGamePlay.sSmallMap.nY>=387)
				{
					sfSfxManager.play(1, 0);
					 gpGamePlay.sBack.setFrame(0);
					for(int i=0;i<gpGamePlay.uHeight;i++){ //高
						for(int j=0;j<gpGamePlay.uWidth;j++){ //宽
							gpGamePlay.aRoadGrid[i][j].setFrame(gpGamePlay.aCurrentRoadRecord[i][j]);
							gpGamePlay.aRoadGrid[i][j].bVisible=gpGamePlay.aCurrentRoadVisibleRecord[i][j];
							gpGamePlay.aRoadGrid[i][j].setAlpha(255);
						}
					}
					srShowRemindRoad=null;
					GAMESTATE=GAMERUN;
				}
				else{
					sfSfxManager.play(1, 0);
					gpGamePlay.bTouchScreen=false;
					for (int i=0;i<12;i++)
					{
						for(int j=0;j<8;j++)
						{
							vsViewSmallMap.aMapGrid[i][j].play();
						}
					}
				}
			}
			else if(GAMESTATE==VIEWSMALLMAP)
			{
				sfSfxManager.play(1, 0);
				gpGamePlay.bTouchScreen=false;
				for (int i=0;i<12;i++)
				{
					for(int j=0;j<8;j++)
					{
						vsViewSmallMap.aMapGrid[i][j].play();
					}
				}
			}
			return true;
		case KeyEvent.KEYCODE_DPAD_DOWN://向下
			if(nFade==0&&GAMESTATE==GAMERUN&&!gpGamePlay.bTouchScreen){
				gpGamePlay.keyMoveViewSign(3);
				if(!gpGamePlay.sRemind.bVisible)
					gpGamePlay.judgeTouchGrid( gpGamePlay.sRemind.nX, gpGamePlay.sRemind.nY, 1);
			}
			else if(GAMESTATE==SHOWREMINDROAD)
			{
				if(gpGamePlay.sSmallMap.nY>=387)
				{
					sfSfxManager.play(1, 0);
					 gpGamePlay.sBack.setFrame(0);
					for(int i=0;i<gpGamePlay.uHeight;i++){ //高
						for(int j=0;j<gpGamePlay.uWidth;j++){ //宽
							gpGamePlay.aRoadGrid[i][j].setFrame(gpGamePlay.aCurrentRoadRecord[i][j]);
							gpGamePlay.aRoadGrid[i][j].bVisible=gpGamePlay.aCurrentRoadVisibleRecord[i][j];
							gpGamePlay.aRoadGrid[i][j].setAlpha(255);
						}
					}
					srShowRemindRoad=null;
					GAMESTATE=GAMERUN;
				}
				else{
					sfSfxManager.play(1, 0);
					gpGamePlay.bTouchScreen=false;
					for (int i=0;i<12;i++)
					{
						for(int j=0;j<8;j++)
						{
							vsViewSmallMap.aMapGrid[i][j].play();
						}
					}
				}
			}
			else if(GAMESTATE==VIEWSMALLMAP)
			{
				sfSfxManager.play(1, 0);
				gpGamePlay.bTouchScreen=false;
				for (int i=0;i<12;i++)
				{
					for(int j=0;j<8;j++)
					{
						vsViewSmallMap.aMapGrid[i][j].play();
					}
				}
			}
			return true;
		case KeyEvent.KEYCODE_DPAD_UP://向上
			if(nFade==0&&GAMESTATE==GAMERUN&&!gpGamePlay.bTouchScreen){
				gpGamePlay.keyMoveViewSign(1);
				if(!gpGamePlay.sRemind.bVisible)
					gpGamePlay.judgeTouchGrid( gpGamePlay.sRemind.nX, gpGamePlay.sRemind.nY, 1);
			}
			else if(GAMESTATE==SHOWREMINDROAD)
			{
				if(gpGamePlay.sSmallMap.nY>=387)
				{
					sfSfxManager.play(1, 0);
					 gpGamePlay.sBack.setFrame(0);
					for(int i=0;i<gpGamePlay.uHeight;i++){ //高
						for(int j=0;j<gpGamePlay.uWidth;j++){ //宽
							gpGamePlay.aRoadGrid[i][j].setFrame(gpGamePlay.aCurrentRoadRecord[i][j]);
							gpGamePlay.aRoadGrid[i][j].bVisible=gpGamePlay.aCurrentRoadVisibleRecord[i][j];
							gpGamePlay.aRoadGrid[i][j].setAlpha(255);
						}
					}
					srShowRemindRoad=null;
					GAMESTATE=GAMERUN;
				}
				else{
					sfSfxManager.play(1, 0);
					gpGamePlay.bTouchScreen=false;
					for (int i=0;i<12;i++)
					{
						for(int j=0;j<8;j++)
						{
							vsViewSmallMap.aMapGrid[i][j].play();
						}
					}
				}
			}
			else if(GAMESTATE==VIEWSMALLMAP)
			{
				sfSfxManager.play(1, 0);
				gpGamePlay.bTouchScreen=false;
				for (int i=0;i<12;i++)
				{
					for(int j=0;j<8;j++)
					{
						vsViewSmallMap.aMapGrid[i][j].play();
					}
				}
			}
			return true;
		default:
			// MENU plays the press sound and returns false, except in LOGO, where it returns false
			// silently, and in HELPMODE, where it reaches the superclass call at the end.
			if(keyCode==KeyEvent.KEYCODE_MENU){
				if(GAMESTATE!=LOGO){
					if(GAMESTATE!=HELPMODE){
						sfSfxManager.play(1, 0);
						return false;
					}
				}
				else return false;
			}
			// BACK is ignored during a transition and in the logo, overlay and result states;
			// returning here skips the superclass call, so the activity's default back handling is
			// not started.
			if(keyCode==KeyEvent.KEYCODE_BACK&&nFade!=0)
				return false;
			if (keyCode == KeyEvent.KEYCODE_BACK&&GAMESTATE==LOGO) {//退出
				return false;
			}
		    else if(keyCode==KeyEvent.KEYCODE_BACK&&(GAMESTATE==EXITCHOOSEMODE||GAMESTATE==GAMEPAUSE||GAMESTATE==GAMEWIN||GAMESTATE==GAMELOSE||GAMESTATE==SCREENREMIND)){	
				return false;	
			}
			else if(keyCode==KeyEvent.KEYCODE_BACK&&GAMESTATE==FREEMODE)
			{
				// BACK in free mode clears the pending choice and closes the curtain.
				sfSfxManager.play(1, 0);
				fmFreeMode.bOkChoose=false;
				nFade=1;
				return false;
			}
			else if ((keyCode == KeyEvent.KEYCODE_BACK&&(GAMESTATE==GAMERUN||GAMESTATE==VIEWSMALLMAP||GAMESTATE==SHOWREMINDROAD||GAMESTATE==RUNTRACTOR||GAMESTATE==STORYMOVIE))) {//退出选关
				sfSfxManager.play(1, 0);
				// BACK during the story in help mode ends the movie with the score shown and
				// closes the curtain instead of opening the exit choice.
				if(GAMESTATE==STORYMOVIE&&smStoryMovie.bHelpMode)
				{
					smStoryMovie.bViewScoreNum=true;
					smStoryMovie.bMovieOver=true;
					nFade=1;
					return false;
				}
				if(smBgSound!=null)
			        smBgSound.setSilence(true);
				
				// Otherwise the music is silenced, the current state is saved and the exit-choice
				// overlay is built before the switch, so onDraw can paint both.
				GAMEOLDSTATE=GAMESTATE;
				ecExitChoose=new ExitChoose(context);
				GAMESTATE=EXITCHOOSEMODE;
				return false;
			}
			else if(keyCode==KeyEvent.KEYCODE_BACK&&GAMESTATE==HELPMODE)
			{
				sfSfxManager.play(1, 0);
				 // The music resumes only if VOLUME is 0 and help was not opened from the
				 // exit-choice or pause screens, which keep it silent.
				 if(smBgSound!=null&&VOLUME==0&&GAMEOLDSTATE3!=EXITCHOOSEMODE&&GAMEOLDSTATE3!=GAMEPAUSE){
         			   smBgSound.setSilence(false);
         		   }	
				hmHelpMode.releaseResource();
				// Help resources are released and the state saved when help opened is restored.
				GAMESTATE=GAMEOLDSTATE3;
				return false;
			}
		}
		// 其它key不做处理，调用父类的默认按键动作
		return super.onKeyDown(keyCode, msg);
	}
	@Override
    protected Dialog onCreateDialog(int id)//弹出对话框
    {
            // Android calls this the first time each id is shown through showDialog and reuses the
            // dialog after that. Ids 0 and 1 are buy reminders, 2 to 5 are guide texts, and any
            // other id yields null.
            Dialog dialog=null;
            if(id==0)
            {
                    // It cannot be cancelled, so it closes only through its buttons. OK plays the
                    // press sound and opens a market search; Cancel only plays the sound.
                    dialog= new AlertDialog.Builder(context)
                         .setIcon(R.drawable.sure)//图标
                         .setTitle(R.string.buy_remind_title1)//标题
                         .setMessage(R.string.alert_dialog_content1)//内容
                         .setCancelable(false)
                         .setPositiveButton(R.string.alert_dialog_ok1,//确定按钮
                                         new DialogInterface.OnClickListener() 
                                                                 {
                                                                         public void onClick(DialogInterface dialog, int whichButton) 
                                                                        {                                                                     
                                                                                //添加确定按钮监听事件
                                                                        	        	    sfSfxManager.play(1, 0);
                                                                        	    {
                                                                        	 	   Uri uri = Uri.parse("market://search?q=Good Job Buddy");

                                                                 	        	   Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
                                                                 	        	   startActivity(intent);
                                                                          }
                                                                         }
                                                                 })
                         .setNegativeButton(R.string.alert_dialog_cancel1,//取消按钮
                                         new DialogInterface.OnClickListener() 
                                                                 {
                                                                         public void onClick(DialogInterface dialog, int whichButton) 
                                                                         {        
                                                                                 //添加取消按钮监听事件
                                                                        	        sfSfxManager.play(1, 0);
                                                                         }
                                                                 })
                         .create();//创建按钮 
            }
            if(id==1){
        	    // Second-language reminder with the same actions as id 0, but neither button plays
        	    // the press sound.
        	    dialog= new AlertDialog.Builder(context)
                .setIcon(R.drawable.sure)//图标
                .setTitle(R.string.buy_remind_title2)//标题
                .setMessage(R.string.alert_dialog_content2)//内容
                .setCancelable(false)
                .setPositiveButton(R.string.alert_dialog_ok2,//确定按钮
                                new DialogInterface.OnClickListener() 
                                                        {
                                                                public void onClick(DialogInterface dialog, int whichButton) 
                                                                {                                                                     
                                                                       	 Uri uri = Uri.parse("market://search?q=Good Job Buddy");

                                        	        	     Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
                                        	        	     startActivity(intent);
                                                         
                                                               }
                                                        }
                                )
                .setNegativeButton(R.string.alert_dialog_cancel2,//取消按钮
                                new DialogInterface.OnClickListener() 
                                                        {
                                                                public void onClick(DialogInterface dialog, int whichButton) 
                                                                {        
                                                                        //添加取消按钮监听事件
                                                                	        
                                                                }
                                                        })
                .create();//创建按钮    
           }
            if(id==2){
            	// Guides 2 to 5 have one button, which plays the press sound and sets the GamePlay
            	// timer flag back to true.
            	dialog= new AlertDialog.Builder(context)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.guidetitle11)
                .setMessage(R.string.guidtext11)
                .setCancelable(false)
                .setPositiveButton(R.string.guidebtn11,
                                new DialogInterface.OnClickListener() 
                                                        {
                                                                public void onClick(DialogInterface dialog, int whichButton) 
                                                                {                                                                     
                                                               	    sfSfxManager.play(1, 0);
                                                               	    gpGamePlay.bTimeAble=true;                                                   
                                                               }
                                                        }
                                )
               .create();//创建按钮   
            	
            }
            if(id==3){
            	dialog= new AlertDialog.Builder(context)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.guidetitle21)
                .setMessage(R.string.guidtext21)
                .setCancelable(false)
                .setPositiveButton(R.string.guidebtn21,
                                new DialogInterface.OnClickListener() 
                                                        {
                                                                public void onClick(DialogInterface dialog, int whichButton) 
                                                                {                                                                     
                                                               	    sfSfxManager.play(1, 0);
                                                               	    gpGamePlay.bTimeAble=true;                                                   
                                                               }
                                                        }
                                )
               .create();//创建按钮   
            	
            }
            if(id==4){
            	dialog= new AlertDialog.Builder(context)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.guidetitle12)
                .setMessage(R.string.guidtext12)
                .setCancelable(false)
                .setPositiveButton(R.string.guidebtn11,
                                new DialogInterface.OnClickListener() 
                                                        {
                                                                public void onClick(DialogInterface dialog, int whichButton) 
                                                                {                                                                     
                                                               	    sfSfxManager.play(1, 0);
                                                               	    gpGamePlay.bTimeAble=true;                                                   
                                                               }
                                                        }
                                )
               .create();//创建按钮   
            	
            }
            if(id==5){
            	dialog= new AlertDialog.Builder(context)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.guidetitle22)
                .setMessage(R.string.guidtext22)
                .setCancelable(false)
                .setPositiveButton(R.string.guidebtn21,
                                new DialogInterface.OnClickListener() 
                                                        {
                                                                public void onClick(DialogInterface dialog, int whichButton) 
                                                                {                                                                     
                                                               	    sfSfxManager.play(1, 0);
                                                               	    gpGamePlay.bTimeAble=true;                                                   
                                                               }
                                                        }
                                )
               .create();//创建按钮   
            	
            }
            return dialog;
    }
	
}
