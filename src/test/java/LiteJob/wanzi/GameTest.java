package LiteJob.wanzi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the game as the player does: LiteJob_2 started by Robolectric, frames drawn on a 320 x 480
 * canvas, touches sent to the GameRun view at screen coordinates, keys sent to the activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	ActivityController<LiteJob_2> controller;
	LiteJob_2 activity;
	boolean destroyed;
	/**
	 * 320 x 480 matches the screen coordinates used by every tap and drag.
	 */
	final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void launch() {
		// Robolectric's MediaPlayer shadow needs media info for each data source. Every sound gets
		// a 1000 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(LiteJob_2.class).setup();
		activity = controller.get();
	}

	@After
	public void close() {
		// Tests that call destroy themselves must not be torn down a second time.
		if (!destroyed) {
			destroy();
		}
	}

	void destroy() {
		controller.pause().stop().destroy();
		destroyed = true;
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each draw is one game tick, and states, fades and timers only move inside it.
			LiteJob_2.gamerun.draw(canvas);
		}
	}

	void until(BooleanSupplier done) {
		// The cap is 3000 frames. After that the assert reports the state the game stuck in.
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			LiteJob_2.gamerun.draw(canvas);
		}
		assertTrue("state " + LiteJob_2.GAMESTATE, done.getAsBoolean());
	}

	void touch(int action, float x, float y) {
		// The event goes straight to the view, with down time 0 and meta state 0.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		LiteJob_2.gamerun.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	void key(int keyCode) {
		// Only key down is sent, with no key up.
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/** Draws until the main menu takes touches and nothing slides. */
	void toMenu() {
		// Taps sent before bKeyAble is set and the buttons stop sliding (uMoveBegin -1) are lost.
		until(() -> LiteJob_2.GAMESTATE == LiteJob_2.GAMEINTERFACE && LiteJob_2.nFade == 0
				&& LiteJob_2.giGameInterface.bKeyAble && LiteJob_2.giGameInterface.uMoveBegin == -1);
	}

	void save(String key, int value) {
		LiteJob_2.mySaveFile.updateData(key, value);
	}

	int saved(String key) {
		return LiteJob_2.mySaveFile.getData(key, 0);
	}

	/** From the main menu: Story, then the story button at x (New 96, Load 224). */
	void story(float x) {
		// This is the Story button of the main menu.
		tap(160, 239);
		toMenu();
		tap(x, 315);
	}

	/** Draws until a level is being played with no fade running. */
	void toPlay() {
		until(() -> LiteJob_2.GAMESTATE == LiteJob_2.GAMERUN && LiteJob_2.nFade == 0);
	}

	/** From the logo: the saved level through Story and Load. */
	void playSaved(int level) {
		toMenu();
		save("finishLevel", level);
		story(224);
		toPlay();
	}

	/** From the logo: level 1 through a new story, skipped; its first tick shows the first guide. */
	void playLevel1() {
		toMenu();
		story(96);
		until(() -> LiteJob_2.GAMESTATE == LiteJob_2.STORYMOVIE && LiteJob_2.nFade == 0);
		// The skip button sits at (232, 432), so this tap lands on it. The next tap, anywhere,
		// ends the movie.
		tap(272, 452);
		tap(160, 240);
		toPlay();
		frames(1);
	}

	/** Level 1 with both guides closed and the start marked under the marker. */
	void startLevel1() {
		playLevel1();
		// The first dialog is the level 1 guide, and the second opens after the start is marked.
		confirmDialog();
		pressLaunch();
		confirmDialog();
	}

	void endIn(int state) {
		until(() -> LiteJob_2.GAMESTATE == state);
	}

	void confirmDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the click handlers queued by the dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The launch button: it marks the start under the marker, or launches the tractor on a road. */
	void pressLaunch() {
		tap(280, 359);
	}

	/** One drag that moves the marker by whole cells: 48 px a column, 36 px a row. */
	void lay(int columns, int rows) {
		// The drag starts on the side opposite its direction so it stays on screen. For example,
		// lay(5, 0) runs from x 10 to 10 + 5 × 48 = 250.
		float x0 = columns < 0 ? 310 : columns > 0 ? 10 : 160;
		float y0 = rows < 0 ? 390 : rows > 0 ? 50 : 200;
		drag(x0, y0, x0 + columns * 48, y0 + rows * 36);
	}

	/** Lays straight runs towards the given cells {row, column}, starting at the current end. */
	void road(int[]... cells) {
		for (int[] cell : cells) {
			GamePlay play = LiteJob_2.gpGamePlay;
			// -1 fits no cell, so the first drag towards each cell always runs.
			int column = -1, row = -1;
			// a drag stops where the road can go no further
			while ((play.uCurrentX != cell[1] || play.uCurrentY != cell[0])
					&& (play.uCurrentX != column || play.uCurrentY != row)) {
				column = play.uCurrentX;
				row = play.uCurrentY;
				// Columns are clamped to ±5 (240 px) so one drag fits the 320 px width. The loop
				// repeats until the cell is reached or a drag makes no progress.
				lay(Math.max(-5, Math.min(5, cell[1] - column)), cell[0] - row);
			}
		}
	}

	/** Level 1 won by its intended road, the win screen taking touches. */
	void winLevel1() {
		startLevel1();
		// From the start at (5, 4) the road goes right to column 6, down to row 7, then left to
		// column 3.
		road(new int[] {5, 6}, new int[] {7, 6}, new int[] {7, 3});
		pressLaunch();
		endIn(LiteJob_2.GAMEWIN);
		until(() -> LiteJob_2.gwGameWin.bKeyAble);
	}

	/** From a marked start, a road that leaves tiles on the wrong face, the lose screen taking touches. */
	void loseLevel1() {
		road(new int[] {5, 6});
		pressLaunch();
		endIn(LiteJob_2.GAMELOSE);
		until(() -> LiteJob_2.glGameLose.bKeyAble);
	}
}
