package com.meldevik.ramadan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.ImageView;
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
}
