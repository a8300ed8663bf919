/*
 * Checks the first start: the logo gives way to the main menu, whose GameInterface exists, and the
 * latest toast shows the help_word1 text.
 */
package LiteJob.wanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTest {
	@Test
	public void logoGivesWayToMainMenuWithHelpToast() {
		assertEquals(LiteJob_2.LOGO, LiteJob_2.GAMESTATE);
		toMenu();
		assertEquals(LiteJob_2.GAMEINTERFACE, LiteJob_2.GAMESTATE);
		assertNotNull(LiteJob_2.giGameInterface);
		assertEquals(activity.getString(R.string.help_word1), ShadowToast.getTextOfLatestToast());
	}
}
