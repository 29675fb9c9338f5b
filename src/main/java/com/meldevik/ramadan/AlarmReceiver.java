/*
 * When a broadcast arrives, plays the bundled sound once and brings AndroidTimeActivity to the
 * front. The player releases itself when playback ends.
 */
package com.meldevik.ramadan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public class AlarmReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		MediaPlayer mp = MediaPlayer.create(context, R.raw.yanayemmix);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
		
		Intent intent1 = new Intent();
		intent1.setClass(context, AndroidTimeActivity.class);
		// A receiver's context is not an activity, so starting one from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent1);
	}

}
