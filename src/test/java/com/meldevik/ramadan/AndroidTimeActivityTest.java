/*
 * Drives AndroidTimeActivity under Robolectric. pick sets the dialog's time, presses its positive
 * button, and checks that the screen finished with exactly one alarm scheduled. One test follows
 * that alarm through to firing; the other checks that a time just past moves to the same time
 * tomorrow.
 */
package com.meldevik.ramadan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class AndroidTimeActivityTest extends PlayerTest {
	@Test
	public void timeAheadRingsTodayAndFiringPlaysAndReopens() throws Exception {
		// Two minutes ahead at second zero matches what onTimeSet builds, so triggerAtTime
		// compares exactly; near midnight both sides roll into the next day alike.
		Calendar at = minutesFromNow(2);
		ScheduledAlarm alarm = pick(at);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
		assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
		assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Sending the PendingIntent delivers the broadcast, and idling the main looper runs it;
		// afterwards the tune must be playing and AndroidTimeActivity started again with
		// FLAG_ACTIVITY_NEW_TASK.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(State.STARTED, state(R.raw.yanayemmix));
		Intent reopened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AndroidTimeActivity.class.getName(), reopened.getComponent().getClassName());
		assertTrue((reopened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void timePastRingsTomorrow() {
		Calendar at = minutesFromNow(-2);
		ScheduledAlarm alarm = pick(at);
		// Two minutes ago is not after now, so the expected time is that clock time one day later.
		at.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
	}

	private static Calendar minutesFromNow(int minutes) {
		Calendar at = Calendar.getInstance();
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		at.add(Calendar.MINUTE, minutes);
		return at;
	}

	/** Sets the picker to at's hour and minute; the screen closes and leaves one alarm. */
	private static ScheduledAlarm pick(Calendar at) {
		// setup runs onCreate through onResume, so the picker is already showing and is the latest
		// dialog.
		AndroidTimeActivity activity = Robolectric.buildActivity(AndroidTimeActivity.class).setup().get();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		return shadowOf(am).peekNextScheduledAlarm();
	}
}
