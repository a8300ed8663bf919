package LiteJob.wanzi;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game under Robolectric, which plays the device: draws frames until the logo has given
 * way to the main menu, saves that frame as target/screen.png and prints GAMESTATE.
 * Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	/**
	 * Native graphics mode gives the canvas real pixels, so the saved PNG shows the frame.
	 */
	@Test
	public void start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Robolectric.buildActivity(LiteJob_2.class).setup();
		Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		// The loop stops after 400 frames even if the menu never settles. It also keeps drawing
		// while bFirstEnter is still set.
		for (int frame = 0; frame < 400 && (LiteJob_2.GAMESTATE != LiteJob_2.GAMEINTERFACE || LiteJob_2.bFirstEnter); frame++) {
			LiteJob_2.gamerun.draw(canvas);
		}
		// The last drawn frame is saved whatever the state, and the printed GAMESTATE tells which
		// state it was.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("GAMESTATE " + LiteJob_2.GAMESTATE);
	}
}
