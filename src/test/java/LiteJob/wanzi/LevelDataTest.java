/*
 * Checks every level of MapData by reflection, with no game running. The play area lies between
 * the first cell holding 10 and the last cell holding 13. Each cell whose map and answer differ
 * must sum to 7, and column 0 of rows 0 to 11 must answer 1. A depth-first search must find a
 * single road inside the area that passes every differing cell within the level's fuel from
 * GamePlay.
 */
package LiteJob.wanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LiteJob.wanzi.MapData.MapData;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every level keeps the rules that the marker, the small map and the judging rest on. */
@RunWith(RobolectricTestRunner.class)
public class LevelDataTest {
	int[][] map, answer;
	boolean[][] visited = new boolean[15][10];
	int top, left, bottom, right, toFlip;

	/**
	 * Cells holding 1 or 14 are never entered, and a cell holding 3 or 4 only where its answer
	 * differs.
	 */
	boolean drivable(int i, int j) {
		return i >= top && i <= bottom && j >= left && j <= right && !visited[i][j]
				&& map[i][j] != 1 && map[i][j] != 14 && (map[i][j] != 3 && map[i][j] != 4 || answer[i][j] != map[i][j]);
	}

	/** A road of single steps from (i, j) that flips every tile that must flip, within the fuel. */
	boolean road(int i, int j, int fuel, int flipped) {
		// Marked on the way in and cleared on the way out, so other branches may use the cell
		// again.
		visited[i][j] = true;
		flipped += map[i][j] != answer[i][j] ? 1 : 0;
		boolean found = flipped == toFlip;
		int[][] steps = {{0, -1}, {-1, 0}, {0, 1}, {1, 0}};
		// Each step costs one fuel; the starting cell costs none, so fuel 0 still counts the
		// start.
		for (int k = 0; k < 4 && !found && fuel > 0; k++) {
			int m = i + steps[k][0], n = j + steps[k][1];
			found = drivable(m, n) && road(m, n, fuel - 1, flipped);
		}
		visited[i][j] = false;
		return found;
	}

	@Test
	public void everyLevelCanBeWonWithinItsFuel() throws Exception {
		int[] fuel = new GamePlay(RuntimeEnvironment.getApplication()).aOil;
		MapData data = new MapData();
		for (int level = 1; level <= 10; level++) {
			map = (int[][]) field(data, "aMap" + level);
			answer = (int[][]) field(data, "aAnswer" + level);
			top = -1;
			toFlip = 0;
			for (int i = 0; i < 15; i++) {
				for (int j = 0; j < 10; j++) {
					if (map[i][j] == 10 && top < 0) {
						top = i;
						left = j;
					}
					if (map[i][j] == 13) {
						bottom = i;
						right = j;
					}
					if (map[i][j] != answer[i][j]) {
						assertEquals("level " + level, 7, map[i][j] + answer[i][j]);
						toFlip++;
					}
					if (i < 12 && j == 0) {
						assertEquals("level " + level, 1, answer[i][j]);
					}
				}
			}
			assertTrue("level " + level, top >= 0 && top <= 5 && left <= 4 && bottom >= 5 && right >= 4);
			boolean winnable = false;
			for (int i = top; i <= bottom && !winnable; i++) {
				for (int j = left; j <= right && !winnable; j++) {
					winnable = drivable(i, j) && road(i, j, fuel[level - 1], 0);
				}
			}
			assertTrue("level " + level, toFlip > 0 && winnable);
		}
	}

	/**
	 * getField finds only public fields, so the aMap and aAnswer arrays must be public.
	 */
	Object field(Object data, String name) throws Exception {
		Field field = MapData.class.getField(name);
		return field.get(data);
	}
}
