/*
 * Exercises the drawing engine apart from the game, on the Robolectric application context: a
 * Sprite stepping through one row of a SpriteData table, CollideManager's touch and overlap tests
 * at their exact edges, and LayerManager ordering sprites by depth.
 */
package LiteJob.wanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import LiteJob.wanzi.engine.CollideManager;
import LiteJob.wanzi.engine.LayerManager;
import LiteJob.wanzi.engine.Sprite;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	Context context = RuntimeEnvironment.getApplication();
	SpriteData data = new SpriteData();

	/**
	 * A 20-frame sprite driven by the tile table at speed 1; only its position differs between
	 * calls.
	 */
	Sprite tile(int x, int y) {
		return new Sprite(context, R.drawable.g0, 20, x, y, 1, data.ss);
	}

	@Test
	public void spriteStepsOnceEverySpeedCallsAndLoopsItsAction() {
		// Row 3 of sOil is {1, 2, 3}, so the action starts at frame 1. At speed 2 every second
		// call steps once, and after frame 2 it loops back to frame 1; once stopped, further calls
		// leave the frame alone.
		Sprite oil = new Sprite(context, R.drawable.oil00, 3, 0, 0, 2, data.sOil);
		oil.changeAction(3);
		assertEquals(1, oil.uFrameID);
		oil.FrameProc();
		assertEquals(1, oil.uFrameID);
		oil.FrameProc();
		assertEquals(2, oil.uFrameID);
		oil.FrameProc();
		oil.FrameProc();
		assertEquals(1, oil.uFrameID);
		oil.stop();
		oil.FrameProc();
		oil.FrameProc();
		assertEquals(1, oil.uFrameID);
	}

	@Test
	public void touchAndCollisionEdgesCountAndBlocksInset() {
		CollideManager collide = new CollideManager();
		Sprite launch = new Sprite(context, R.drawable.launch1, 4, 244, 323, 3, data.sLaunchBtn);
		launch.setBlock(10, 10, 10, 10);
		// With 10 cut from each side, the test expects the corners 254,333 and 306,385 to count,
		// and one pixel beyond either not to.
		assertTrue(collide.judgeTouch(254, 333, launch));
		assertTrue(collide.judgeTouch(306, 385, launch));
		assertFalse(collide.judgeTouch(253, 333, launch));
		assertFalse(collide.judgeTouch(306, 386, launch));
		// Sprites 32 pixels apart still collide; 33 apart they do not.
		assertTrue(collide.judgeCollide(tile(0, 40), tile(32, 40)));
		assertFalse(collide.judgeCollide(tile(0, 40), tile(33, 40)));
	}

	@Test
	public void layersSortByDepth() {
		LayerManager layers = new LayerManager();
		Sprite deep = tile(0, 0), low = tile(0, 0), middle = tile(0, 0), top = tile(0, 0);
		layers.append(deep, 3);
		layers.append(low, 1);
		layers.append(middle, 2);
		layers.sortLayer();
		assertSame(low, layers.getLayerAt(0));
		assertSame(middle, layers.getLayerAt(1));
		assertSame(deep, layers.getLayerAt(2));
		layers.append(top, 0);
		layers.quickSort(0, layers.getSize() - 1);
		assertSame(top, layers.getLayerAt(0));
		assertSame(deep, layers.getLayerAt(3));
	}
}
