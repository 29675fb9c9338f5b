/*
 * Tests DrumMan with native graphics, so the picture is laid out and drawn and a touch point maps
 * to real pixels. A press on the drum starts the drumsmall sound and a 100 ms vibration, and
 * lifting the finger releases that player. The looping background tune pauses when the activity
 * stops, and a press elsewhere does nothing. ColorTool's tolerance is checked at its edge in each
 * colour part.
 */
package com.meldevik.ramadan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrumManTest extends PlayerTest {
	@Test
	public void hotspotPressPlaysDrumAndReleaseStopsIt() {
		ActivityController<DrumMan> controller = Robolectric.buildActivity(DrumMan.class).setup();
		DrumMan drum = controller.get();
		assertEquals(State.STARTED, state(R.raw.yanayemmix));
		assertTrue(player(R.raw.yanayemmix).isLooping());
		View image = drum.findViewById(R.id.image);

		// The drum stands in the middle of the picture.
		touch(image, MotionEvent.ACTION_DOWN, image.getWidth() / 2, image.getHeight() / 2);
		MediaPlayer hit = player(R.raw.drumsmall);
		assertEquals(State.STARTED, shadowOf(hit).getState());
		assertEquals(100, vibratedFor(drum));
		// Lifting at the same point must end the hit player, released rather than merely paused.
		touch(image, MotionEvent.ACTION_UP, image.getWidth() / 2, image.getHeight() / 2);
		assertEquals(State.END, shadowOf(hit).getState());

		// pause then stop is where the looping tune is expected to pause, not be released.
		controller.pause().stop();
		assertEquals(State.PAUSED, state(R.raw.yanayemmix));
	}

	@Test
	public void pressOffTheHotspotDoesNothing() {
		DrumMan drum = Robolectric.buildActivity(DrumMan.class).setup().get();
		View image = drum.findViewById(R.id.image);
		// Inside the picture, which spans the width, but left of the drum.
		touch(image, MotionEvent.ACTION_DOWN, 10, image.getHeight() / 2);
		assertNotEquals(State.STARTED, state(R.raw.drumsmall));
		assertEquals(0, vibratedFor(drum));
	}

	@Test
	public void closeMatchAllowsTheToleranceInEachPart() {
		ColorTool ct = new ColorTool();
		// Blue is 0, 0, 255; 25, 25, 230 is off by exactly 25 in each part and passes, while each
		// colour below reaches 26 in a single part and fails.
		assertTrue(ct.closeMatch(Color.BLUE, Color.rgb(25, 25, 230), 25));
		assertFalse(ct.closeMatch(Color.BLUE, Color.rgb(26, 0, 255), 25));
		assertFalse(ct.closeMatch(Color.BLUE, Color.rgb(0, 26, 255), 25));
		assertFalse(ct.closeMatch(Color.BLUE, Color.rgb(0, 0, 229), 25));
	}

	private static void touch(View view, int action, int x, int y) {
		// Down time, event time and meta state are 0, and the event goes straight to the view
		// without passing through the window.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static long vibratedFor(Context context) {
		return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}
}
