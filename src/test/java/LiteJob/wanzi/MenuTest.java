/*
 * Drives the menus from the main menu: options with cancel and confirm, the about page's links,
 * the free-mode boards and a free-mode win, the help pages, and closing the activity.
 */
package LiteJob.wanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import LiteJob.wanzi.engine.SoundManager;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends GameTest {
	/**
	 * The data string of the intent the activity started last, read from Robolectric's shadow.
	 */
	String nextLink() {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	void toFreeMode() {
		tap(160, 292);
		until(() -> LiteJob_2.GAMESTATE == LiteJob_2.FREEMODE && LiteJob_2.nFade == 0);
	}

	@Test
	public void optionsCancelRestoresSoundAndConfirmSavesChoices() {
		toMenu();
		tap(160, 345);
		toMenu();
		// The sound button silences at once; cancel at 80,398 must bring the sound back and leave
		// volume saved as 0.
		tap(51, 348);
		assertTrue(SoundManager.bSlience);
		tap(80, 398);
		assertFalse(SoundManager.bSlience);
		assertEquals(0, saved("volume"));
		toMenu();
		tap(160, 345);
		toMenu();
		tap(51, 348);
		// Volume, language and vibrate are each switched once, then confirmed. With language 1,
		// every menu button shows action 1, the second pair of frames in aBtn.
		tap(269, 348);
		tap(162, 348);
		tap(239, 398);
		assertEquals(1, saved("volume"));
		assertEquals(1, saved("language"));
		assertEquals(1, saved("vibrate"));
		toMenu();
		for (int i = 0; i < 4; i++) {
			assertEquals(1, LiteJob_2.giGameInterface.aBtn[i].uActionID);
		}
	}

	@Test
	public void aboutTextAndContactButtonStartTheirLinks() {
		toMenu();
		tap(160, 398);
		toMenu();
		tap(160, 317);
		assertEquals("http://www.developer.example", nextLink());
		tap(239, 398);
		assertEquals("market://search?q=pname:goodjob.wanzi", nextLink());
	}

	@Test
	public void freeModeBoardsShowMarksTimesSignsAndCancel() {
		toMenu();
		// finishLevel 4 leaves the fourth mark on the first board at frame 1 and the three before
		// it at frame 0.
		save("finishLevel", 4);
		save("levelTime1", 4000);
		toFreeMode();
		FreeMode free = LiteJob_2.fmFreeMode;
		for (int j = 0; j < 4; j++) {
			assertEquals(j < 3 ? 0 : 1, free.aPassedMark[0][j].uFrameID);
		}
		tap(147, 126);
		// levelTime1 belongs to level 2, and 4000 shows in six digits as 004000.
		assertEquals(2, free.uCurrentLevel);
		int[] shown = new int[6];
		for (int m = 0; m < 6; m++) {
			shown[m] = free.aTimeNum[m].uFrameID;
		}
		assertEquals("[0, 0, 4, 0, 0, 0]", java.util.Arrays.toString(shown));
		// The board's right edge shows the coming-soon sign, which a tap in the middle hides.
		tap(320, 126);
		assertTrue(free.sComeSoon.bVisible);
		tap(160, 200);
		assertFalse(free.sComeSoon.bVisible);
		tap(59, 215);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.buy_remind_title1), shadowOf(dialog).getTitle());
		tap(80, 398);
		toMenu();
	}

	@Test
	public void freeModeWinKeepsTheBestTime() {
		toMenu();
		save("finishLevel", 4);
		save("levelTime1", 4000);
		toFreeMode();
		tap(147, 126);
		tap(239, 398);
		toPlay();
		assertEquals(2, LiteJob_2.uFreeModeLevel);
		assertEquals(2, LiteJob_2.gpGamePlay.uLevel);
		int[][] road = {{2, 4}, {2, 5}, {7, 5}, {7, 3}};
		pressLaunch();
		road(road);
		pressLaunch();
		endIn(LiteJob_2.GAMEWIN);
		int best = saved("levelTime1");
		assertEquals(LiteJob_2.gpGamePlay.uGameTime, best);
		assertTrue(best < 4000);
		until(() -> LiteJob_2.gwGameWin.bKeyAble);
		tap(80, 268);
		// A hundred frames of waiting make the second run slower, so the saved best must stay the
		// first time.
		frames(100);
		pressLaunch();
		road(road);
		pressLaunch();
		endIn(LiteJob_2.GAMEWIN);
		assertTrue(LiteJob_2.gpGamePlay.uGameTime > best);
		assertEquals(best, saved("levelTime1"));
	}

	@Test
	public void menuHelpTurnsPagesAndClosesAndVideoStartsItsLink() {
		toMenu();
		shadowOf(activity).clickMenuItem(0);
		assertEquals(LiteJob_2.HELPMODE, LiteJob_2.GAMESTATE);
		// Each page is 320 wide: two right taps move the background to -640, and a left tap moves
		// it back to -320. A middle tap closes help and drops hmHelpMode.
		tap(300, 440);
		tap(300, 440);
		assertEquals(-640, LiteJob_2.hmHelpMode.sBg.nX);
		tap(30, 440);
		assertEquals(-320, LiteJob_2.hmHelpMode.sBg.nX);
		tap(160, 440);
		assertEquals(LiteJob_2.GAMEINTERFACE, LiteJob_2.GAMESTATE);
		assertNull(LiteJob_2.hmHelpMode);
		shadowOf(activity).clickMenuItem(1);
		assertTrue(nextLink().startsWith("http://www.youtube.com/watch"));
	}

	@Test
	public void closingPutsTheGameBackToTheLogo() {
		toMenu();
		// Destroying the activity sets GAMESTATE back to LOGO and clears the static menu and view.
		destroy();
		assertEquals(LiteJob_2.LOGO, LiteJob_2.GAMESTATE);
		assertNull(LiteJob_2.giGameInterface);
		assertNull(LiteJob_2.gamerun);
	}
}
