package LiteJob.wanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelsTest extends GameTest {
	void startLevel1() {
		playLevel1();
		markStart();
		confirmDialog();
	}

	void assertEnd(int row, int column, int fuel) {
		GamePlay play = LiteJob_2.gpGamePlay;
		assertEquals(row, play.uCurrentY);
		assertEquals(column, play.uCurrentX);
		assertEquals(fuel, play.uOilNum);
	}

	@Test
	public void intendedRoadWinsLevel1() {
		startLevel1();
		road(new int[] {5, 6}, new int[] {7, 6}, new int[] {7, 3});
		launchTractor();
		until(() -> LiteJob_2.GAMESTATE == LiteJob_2.GAMEWIN);
		assertEquals(2, saved("finishLevel"));
	}

	@Test
	public void roadLeavingATileOnTheWrongFaceLoses() {
		startLevel1();
		road(new int[] {5, 6});
		launchTractor();
		until(() -> LiteJob_2.GAMESTATE == LiteJob_2.GAMELOSE);
		assertEquals(0, saved("finishLevel"));
	}

	@Test
	public void dragStopsAtObstacleVisitedCellAndEndOfFuel() {
		startLevel1();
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
