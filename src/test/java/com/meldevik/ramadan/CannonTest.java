/*
 * Checks Cannon's fire button. One press shows the bomb picture, vibrates for 500 ms and starts
 * the bomb sound. Two quick presses each create a player, and each is released once its clip has
 * played.
 */
package com.meldevik.ramadan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class CannonTest extends PlayerTest {
	@Test
	public void fireShowsBombVibratesAndPlays() {
		Cannon cannon = Robolectric.buildActivity(Cannon.class).setup().get();
		cannon.findViewById(R.id.cannonBtn).performClick();

		ImageView img = cannon.findViewById(R.id.cannonImg);
		assertEquals(R.drawable.cannonbomb, shadowOf(img.getDrawable()).getCreatedFromResId());
		assertEquals(500, shadowOf((Vibrator) cannon.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(State.STARTED, state(R.raw.bomb));
	}

	@Test
	public void repeatedFiresReleaseEveryPlayer() {
		Cannon cannon = Robolectric.buildActivity(Cannon.class).setup().get();
		cannon.findViewById(R.id.cannonBtn).performClick();
		cannon.findViewById(R.id.cannonBtn).performClick();
		// One second covers the 500 ms clip length that PlayerTest gives every source, so both
		// players have completed; END means each was released, not just stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, players.size());
		for (MediaPlayer player : players)
			assertEquals(State.END, shadowOf(player).getState());
	}
}
