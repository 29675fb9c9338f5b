/*
 * Shows a time picker as soon as the screen is created, preset to the current hour and minute and
 * to the device's 12- or 24-hour setting. Choosing a time builds the next moment that matches it,
 * at second zero, and asks AlarmManager to wake the device then and broadcast to AlarmReceiver.
 * Dismissing the dialog finishes the activity, so the screen lives only as long as the picker.
 */
package com.meldevik.ramadan;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

/** Asks for a wake-up time and schedules AlarmReceiver for its next occurrence. */
public class AndroidTimeActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Calendar now = Calendar.getInstance();
		TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Now is read again when the time is chosen, not taken from onCreate, so the
				// past-or-future test uses the moment of confirming; at 10:30:15, choosing 10:30
				// gives 10:30:00, which is not after now, so the alarm moves to tomorrow.
				Calendar now = Calendar.getInstance();
				Calendar alarm = (Calendar) now.clone();
				alarm.set(Calendar.HOUR_OF_DAY, hourOfDay);
				alarm.set(Calendar.MINUTE, minute);
				alarm.set(Calendar.SECOND, 0);
				alarm.set(Calendar.MILLISECOND, 0);
				// A time already past today rings tomorrow.
				if (!alarm.after(now))
					alarm.add(Calendar.DAY_OF_MONTH, 1);
				
				Intent intent = new Intent();
				intent.setClass(AndroidTimeActivity.this, AlarmReceiver.class);
				AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				// RTC_WAKEUP takes wall-clock milliseconds and wakes a sleeping device when the
				// time comes.
				am.set(AlarmManager.RTC_WAKEUP, alarm.getTimeInMillis(),
						PendingIntent.getBroadcast(AndroidTimeActivity.this, 0, intent, 0));
			}
		}, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), DateFormat.is24HourFormat(this));
		
		// The screen closes with the dialog, whether a time was set or not.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			public void onDismiss(DialogInterface d) {
				finish();
			}
		});
		dialog.show();
	}

}
