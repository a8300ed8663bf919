/*
 * Plays the story before a new game: skipped, watched to the end over saved progress, and left
 * through the exit screen.
 */
package LiteJob.wanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

public class StoryTest extends GameTest {
	void toStory() {
		until(() -> LiteJob_2.GAMESTATE == LiteJob_2.STORYMOVIE && LiteJob_2.nFade == 0);
	}

	@Test
	public void newStorySkippedLeadsToLevel1() {
		toMenu();
		story(96);
		toStory();
		tap(272, 452);
		assertTrue(LiteJob_2.smStoryMovie.bHelpMode);
		tap(160, 240);
		toPlay();
		assertEquals(1, LiteJob_2.gpGamePlay.uLevel);
	}

	@Test
	public void newStoryOverSavedProgressWarnsThenStartsAgain() {
		toMenu();
		save("finishLevel", 3);
		story(96);
		// Saved progress brings a cover warning first; its confirm button resets finishLevel to 1.
		assertTrue(LiteJob_2.giGameInterface.sCoverWarning.bVisible);
		tap(239, 398);
		assertEquals(1, saved("finishLevel"));
		toStory();
		// Watching through reaches the fifteenth picture, frame 14, before the help word; back
		// from there still leads on to level 1.
		until(() -> LiteJob_2.smStoryMovie.bHelpMode);
		assertEquals(14, LiteJob_2.smStoryMovie.sStory.uFrameID);
		key(KeyEvent.KEYCODE_BACK);
		toPlay();
		assertEquals(1, LiteJob_2.gpGamePlay.uLevel);
	}

	@Test
	public void exitConfirmedDuringStoryReturnsToMenu() {
		toMenu();
		story(96);
		toStory();
		// Back during the pictures opens the exit screen, whose right button returns to the menu.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(LiteJob_2.EXITCHOOSEMODE, LiteJob_2.GAMESTATE);
		until(() -> LiteJob_2.ecExitChoose.bKeyAble);
		tap(239, 268);
		toMenu();
		assertNotNull(LiteJob_2.giGameInterface);
	}
}
