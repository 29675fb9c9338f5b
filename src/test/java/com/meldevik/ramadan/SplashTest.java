/*
 * Runs on real time: the splash waits on its own thread, so the test sleeps and polls instead of
 * idling a looper. The manifest's launch intent gives the first screen, and a touch should start
 * the next one within the polling window. That intent is then built in turn to confirm it is
 * SelectionActivity with its layout.
 */
package com.meldevik.ramadan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and follows it from the splash to the selection screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void touchOpensSelectionScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = open(launch);
		assertTrue(splash instanceof Splash);

		Thread.sleep(300); // the splash thread starts waiting
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 300, 0));
		Intent next = null;
		// Well before the 4 s timeout, so it is the touch that opens the next screen.
		for (int i = 0; i < 20 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertTrue(splash.isFinishing());
		Activity selection = open(next);
		assertTrue(selection instanceof SelectionActivity);
		assertNotNull(selection.findViewById(R.id.btn4));
		System.out.println("Started " + launch.getComponent().getShortClassName() + ", reached "
				+ next.getComponent().getShortClassName());
	}

	private static Activity open(Intent intent) throws Exception {
		// The intent's class name is loaded and checked to be an Activity, so open works for
		// whatever screen the intent names.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
