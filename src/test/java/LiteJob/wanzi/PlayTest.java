/*
 * Plays levels end to end: loading a saved level, the win screen's next and try-again buttons, the
 * last level's win, the small map, the hint road, the sound and vibration icons, pausing, the back
 * key and level 1's guide dialog.
 */
package LiteJob.wanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import LiteJob.wanzi.engine.SoundManager;
import LiteJob.wanzi.engine.Sprite;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlayTest extends GameTest {
	@Test
	public void storyLoadContinuesTheSavedLevel() {
		// Load starts at the level held in finishLevel.
		playSaved(4);
		assertEquals(4, LiteJob_2.gpGamePlay.uLevel);
	}

	@Test
	public void nextLevelAfterAWinPlaysLevel2() {
		winLevel1();
		// The right button on the win screen plays the next level, with its reminder shown again.
		tap(239, 268);
		toPlay();
		assertEquals(2, LiteJob_2.gpGamePlay.uLevel);
		assertTrue(LiteJob_2.gpGamePlay.sRemind.bVisible);
	}

	@Test
	public void tryAgainAfterAWinReplaysTheLevel() {
		winLevel1();
		tap(80, 268);
		assertEquals(LiteJob_2.GAMERUN, LiteJob_2.GAMESTATE);
		GamePlay play = LiteJob_2.gpGamePlay;
		assertEquals(1, play.uLevel);
		assertEquals(20, play.uOilNum);
		assertTrue(play.sRemind.bVisible);
	}

	@Test
	public void winningLevel10ReturnsToMenuWithBuyReminder() {
		// Level 10 is won by a road of nine runs. Next then goes back to the menu, with the buy
		// reminder dialog showing.
		playSaved(10);
		pressLaunch();
		road(new int[] {4, 4}, new int[] {4, 1}, new int[] {1, 1}, new int[] {1, 8}, new int[] {6, 8},
				new int[] {6, 4}, new int[] {8, 4}, new int[] {8, 6}, new int[] {9, 6});
		pressLaunch();
		endIn(LiteJob_2.GAMEWIN);
		until(() -> LiteJob_2.gwGameWin.bKeyAble);
		tap(239, 268);
		toMenu();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.buy_remind_title1), shadowOf(dialog).getTitle());
	}

	@Test
	public void smallMapSlidesUpWithTargetAndCloses() {
		playSaved(2);
		tap(80, 440);
		ViewSmallMap map = LiteJob_2.vsViewSmallMap;
		// Waits until the grid stops animating and its cells are shown. The small-map button sits
		// at 300 while the map is open and at 387 after it closes.
		until(() -> map.aMapGrid[0][0].bStop && map.aMapGrid[2][2].bVisible);
		GamePlay play = LiteJob_2.gpGamePlay;
		assertEquals(300, play.sSmallMap.nY);
		for (int i = 0; i < 12; i++) {
			for (int j = 1; j < 9; j++) {
				// Grid cell [i][j - 1] mirrors board column j for rows 0 to 11 and columns 1 to 8.
				// An answer of 3 shows action 3, and an answer of 4 shows action 1.
				int target = play.mdMap.aAnswer[i][j];
				if (target == 3 || target == 4) {
					assertEquals(target == 3 ? 3 : 1, map.aMapGrid[i][j - 1].uActionID);
				}
			}
		}
		tap(160, 200);
		until(() -> LiteJob_2.GAMESTATE == LiteJob_2.GAMERUN);
		assertEquals(387, play.sSmallMap.nY);
		assertFalse(map.aMapGrid[2][2].bVisible);
	}

	@Test
	public void hintRoadShowsLastRoadTranslucentAfterRetry() {
		startLevel1();
		loseLevel1();
		tap(80, 430);
		Sprite piece = LiteJob_2.gpGamePlay.aRoadGrid[5][5];
		assertFalse(piece.bVisible);
		// The hint button shows the last failed road at alpha 150; leaving it hides the road and
		// restores 255.
		tap(289, 436);
		assertEquals(LiteJob_2.SHOWREMINDROAD, LiteJob_2.GAMESTATE);
		assertTrue(piece.bVisible);
		assertEquals(150, piece.uAlpha);
		tap(160, 200);
		assertEquals(LiteJob_2.GAMERUN, LiteJob_2.GAMESTATE);
		assertFalse(piece.bVisible);
		assertEquals(255, piece.uAlpha);
	}

	@Test
	public void soundAndVibrationIconsToggleAndSave() {
		playSaved(2);
		// The right icon toggles sound and the left one vibration, each between 0 and 1 and saved
		// at once.
		tap(296, 28);
		assertEquals(1, LiteJob_2.VOLUME);
		assertEquals(1, saved("volume"));
		assertTrue(SoundManager.bSlience);
		tap(251, 28);
		assertEquals(1, LiteJob_2.VIBRATE);
		assertEquals(1, saved("vibrate"));
		tap(296, 28);
		tap(251, 28);
		assertEquals(0, saved("volume"));
		assertEquals(0, saved("vibrate"));
		assertFalse(SoundManager.bSlience);
	}

	@Test
	public void pausingShowsPauseScreenWhoseButtonResumes() {
		playSaved(2);
		controller.pause();
		assertEquals(LiteJob_2.GAMEPAUSE, LiteJob_2.GAMESTATE);
		controller.resume();
		frames(2);
		tap(80, 264);
		assertEquals(LiteJob_2.GAMERUN, LiteJob_2.GAMESTATE);
	}

	@Test
	public void backOpensExitDialogThatCancelsOrReturnsToMenu() {
		playSaved(2);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(LiteJob_2.EXITCHOOSEMODE, LiteJob_2.GAMESTATE);
		until(() -> LiteJob_2.ecExitChoose.bKeyAble);
		// On the exit screen the left button goes back to play and the right one to the main menu.
		tap(80, 268);
		assertEquals(LiteJob_2.GAMERUN, LiteJob_2.GAMESTATE);
		key(KeyEvent.KEYCODE_BACK);
		until(() -> LiteJob_2.ecExitChoose.bKeyAble);
		tap(239, 268);
		toMenu();
	}

	@Test
	public void level1GuideStopsTheClockUntilItsButton() {
		playLevel1();
		GamePlay play = LiteJob_2.gpGamePlay;
		AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(guide.isShowing());
		assertEquals(activity.getString(R.string.guidetitle11), shadowOf(guide).getTitle());
		// While the guide shows, ten frames leave the clock at 0. After its button, ten frames
		// give 40, so the clock adds 4 each frame.
		frames(10);
		assertEquals(0, play.uGameTime);
		confirmDialog();
		assertTrue(play.bTimeAble);
		frames(10);
		assertEquals(40, play.uGameTime);
	}
}
