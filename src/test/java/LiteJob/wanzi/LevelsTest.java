/*
 * Plays level 1 through drags and checks where the road ends and how much fuel is left.
 */
package LiteJob.wanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelsTest extends GameTest {
	void assertEnd(int row, int column, int fuel) {
		GamePlay play = LiteJob_2.gpGamePlay;
		assertEquals(row, play.uCurrentY);
		assertEquals(column, play.uCurrentX);
		assertEquals(fuel, play.uOilNum);
	}

	@Test
	public void intendedRoadWinsLevel1() {
		winLevel1();
		assertEquals(2, saved("finishLevel"));
	}

	@Test
	public void wrongRoadLosesAndLoseScreenTriesAgainOrExits() {
		startLevel1();
		loseLevel1();
		assertEquals(0, saved("finishLevel"));
		tap(80, 430);
		assertEquals(LiteJob_2.GAMERUN, LiteJob_2.GAMESTATE);
		assertEquals(20, LiteJob_2.gpGamePlay.uOilNum);
		pressLaunch();
		loseLevel1();
		tap(239, 430);
		toMenu();
	}

	@Test
	public void dragStopsAtObstacleVisitedCellAndEndOfFuel() {
		startLevel1();
		// From 20 fuel the first runs end at 3,2 with 6 left, and the run towards 3,5 stops after
		// one step. Cell 7,3 lies on the earlier row-7 run, so the next run stops at 6,3 with 2
		// left, and the last two steps use the fuel up at 6,5.
		road(new int[] {5, 7}, new int[] {7, 7}, new int[] {7, 2}, new int[] {3, 2});
		assertEnd(3, 2, 6);
		road(new int[] {3, 5});
		assertEnd(3, 3, 5);
		road(new int[] {7, 3});
		assertEnd(6, 3, 2);
		road(new int[] {6, 6});
		assertEnd(6, 5, 0);
	}

	@Test
	public void dragBackStepsBackAndCancelClearsTheRoad() {
		startLevel1();
		road(new int[] {5, 6});
		assertEnd(5, 6, 18);
		// Dragging one column back over the road's end undoes that step and gives its fuel back.
		lay(-1, 0);
		assertEnd(5, 5, 19);
		tap(221, 436);
		GamePlay play = LiteJob_2.gpGamePlay;
		assertNull(play.sStartGrid);
		assertEquals(20, play.uOilNum);
		assertTrue(play.sRemind.bVisible);
		assertEquals(128, play.sRemind.nX);
		assertEquals(160, play.sRemind.nY);
	}
}
