/*
 * Tests Lamp's button, which swaps the lamp picture and, when the device reports a camera flash,
 * opens the camera in torch mode with preview running. Turning the lamp off or stopping the
 * activity releases the camera and pauses the looping music. Without the flash feature, or when
 * Camera.open throws, the picture still toggles and no camera is kept. The private field cam is
 * read through reflection to see what Lamp holds.
 */
package com.meldevik.ramadan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class LampTest extends PlayerTest {
	@Test
	public void lampAndTorchToggleAndGoOutOnStop() throws Exception {
		// The flash feature is declared before the activity is built; the second test shows that
		// without it no camera opens.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		ActivityController<Lamp> controller = Robolectric.buildActivity(Lamp.class).setup();
		Lamp lamp = controller.get();
		assertEquals(State.STARTED, state(R.raw.lampmusic));
		assertTrue(player(R.raw.lampmusic).isLooping());
		View btn = lamp.findViewById(R.id.lampBtn);
		ImageView img = lamp.findViewById(R.id.lampImg);

		btn.performClick();
		assertEquals(R.drawable.lampon, shadowOf(img.getDrawable()).getCreatedFromResId());
		Camera cam = camera(lamp);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, cam.getParameters().getFlashMode());
		assertTrue(shadowOf(cam).isPreviewing());
		btn.performClick();
		assertEquals(R.drawable.lampoff, shadowOf(img.getDrawable()).getCreatedFromResId());
		assertTrue(shadowOf(cam).isReleased());

		// Turning the lamp on again opens a new camera, read before pausing so the test can check
		// that stopping alone releases it.
		btn.performClick();
		cam = camera(lamp);
		controller.pause().stop();
		assertTrue(shadowOf(cam).isReleased());
		assertEquals(State.PAUSED, state(R.raw.lampmusic));
	}

	@Test
	public void withoutFlashNoCameraOpens() throws Exception {
		Lamp lamp = Robolectric.buildActivity(Lamp.class).setup().get();
		lamp.findViewById(R.id.lampBtn).performClick();
		assertNull(camera(lamp));
	}

	/**
	 * Replaces Camera.open so that every call throws, as when the camera is in use; it applies
	 * only through the Config on the third test.
	 */
	@Implements(Camera.class)
	public static class BusyCamera {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("camera in use");
		}
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void busyCameraStillTogglesTheLamp() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		Lamp lamp = Robolectric.buildActivity(Lamp.class).setup().get();
		lamp.findViewById(R.id.lampBtn).performClick();
		assertEquals(R.drawable.lampon, shadowOf(((ImageView) lamp.findViewById(R.id.lampImg)).getDrawable()).getCreatedFromResId());
		assertNull(camera(lamp));
	}

	private static Camera camera(Lamp lamp) throws Exception {
		// getDeclaredField throws NoSuchFieldException if Lamp has no field named cam, failing the
		// test instead of returning null.
		Field cam = Lamp.class.getDeclaredField("cam");
		cam.setAccessible(true);
		return (Camera) cam.get(lamp);
	}
}
