package LiteJob.wanzi;

import LiteJob.wanzi.engine.CollideManager;
import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.Sprite;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Story before a new game: story_01 to story_15 one after another, then the help word. A release
 * on the help word ends the movie, and level 1 starts behind the fade.
 */
public class StoryMovie {
	Context context;
	LayerManager lm;
	Sprite sStory;
	Sprite sHelpWord;
	Sprite sSkip;
	CollideManager cmCollideManager = new CollideManager();
	SpriteData sData = new SpriteData();

	int uTimeCount = 0;
	/**
	 * The story sprite has 15 pictures, so at 40 frames each the help word comes after 15 × 40 =
	 * 600 counted frames.
	 */
	int uPictureTime = 40;//每张图片显示的帧数
	boolean bViewScoreNum = false;
	boolean bHelpMode = false;
	boolean bMovieOver = false;

	public StoryMovie(Context context) {
		this.context = context;
		initView();
	}

	public void initView() {
		lm = new LayerManager();
		sStory = new Sprite(context, R.drawable.story_01, 15, 0, 0, 5, sData.ss);
		sHelpWord = new Sprite(context, R.drawable.story_helpword01, 2, 0, 0, 5, sData.ss);
		// The help word has two frames, one per language, so LANGUAGE must be 0 or 1.
		sHelpWord.setFrame(LiteJob_2.LANGUAGE);
		sHelpWord.hide();
		sSkip = new Sprite(context, R.drawable.skip, 1, 232, 432, 5, sData.aBtn);
		lm.append(sStory, 1);
		lm.append(sHelpWord, 2);
		lm.append(sSkip, 3);
	}

	public void paint(Canvas canvas) {
		// The pictures move on only while the story itself is shown, not under pause or exit.
		if (LiteJob_2.GAMESTATE == LiteJob_2.STORYMOVIE && LiteJob_2.nFade == 0 && !bHelpMode) {
			uTimeCount++;
			if (uTimeCount >= uPictureTime) {
				uTimeCount = 0;
				// The last picture (index 14) stays as it is and the help word replaces it.
				// StoryTest relies on uFrameID still being 14 in help mode.
				if (sStory.uFrameID == sStory.uTotalFrameNum - 1) {
					showHelpWord();
				} else {
					sStory.nextFrame();
				}
			}
		}
		lm.paint(canvas);
		judgeFade();
	}

	public void showHelpWord() {
		sStory.hide();
		sSkip.hide();
		sHelpWord.show();
		bHelpMode = true;
	}

	public void control(int uDirection, float fTempX, float fTempY) {
		switch (uDirection) {
		case 7:
			// While the help word shows, a touch anywhere ends the movie. Before that, only the
			// skip button counts.
			if (bHelpMode) {
				LiteJob_2.sfSfxManager.play(1, 0);
				bViewScoreNum = true;
				bMovieOver = true;
				// This only starts the cover. judgeFade switches state once bFadeOutOver is set.
				LiteJob_2.nFade = 1;
			} else if (cmCollideManager.judgeTouch(fTempX, fTempY, sSkip)) {
				LiteJob_2.sfSfxManager.play(1, 0);
				showHelpWord();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Once the cover is down: the ended movie goes on to the first level, and an exit confirmed
	 * from the exit screen goes back to the main menu.
	 */
	public void judgeFade() {
		if (LiteJob_2.bFadeOutOver && LiteJob_2.nFade == 1) {
			// lm becomes null here, so GAMESTATE changes in this same call and this object must
			// not be painted again.
			releaseResource();
			if (bMovieOver) {
				LiteJob_2.GAMESTATE = LiteJob_2.GAMESTART;
			} else {
				LiteJob_2.giGameInterface = new GameInterface(context);
				LiteJob_2.GAMESTATE = LiteJob_2.GAMEINTERFACE;
				// Only the way back to the menu sets -1. The ended movie leaves nFade at 1 for the
				// level start.
				LiteJob_2.nFade = -1;
			}
		} else if (LiteJob_2.bFadeInOver && LiteJob_2.nFade == -1) {
			LiteJob_2.bFadeInOver = false;
		}
	}

	public void releaseResource() {
		lm.destory();
		lm = null;
		// Dropping the shared reference keeps the activity from drawing or reusing a released
		// movie.
		LiteJob_2.smStoryMovie = null;
		System.gc();
		System.gc();
		System.gc();
	}
}
