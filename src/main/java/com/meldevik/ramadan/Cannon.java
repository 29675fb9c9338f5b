/*
 * Shows a cannon screen. Each tap on the button swaps in the firing picture, vibrates for half a
 * second and plays a bomb sound.
 */
package com.meldevik.ramadan;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class Cannon extends Activity{
	ImageView cannonImg;
	ImageView cannonBtn;
	Button cannonResetBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cannon);
		
		cannonBtn = (ImageView)findViewById(R.id.cannonBtn);
		cannonImg = (ImageView)findViewById(R.id.cannonImg);
		
		cannonBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// The picture stays on the firing image after the tap.
				cannonImg.setImageDrawable(getResources().getDrawable(R.drawable.cannonbomb));
				
				Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

				 // The duration is in milliseconds, so 500 gives half a second.
				 v1.vibrate(500);
				// Each tap makes a new player, so quick taps play overlapping sounds rather than
				// restarting one.
				MediaPlayer mp = MediaPlayer.create(getBaseContext(), R.raw.bomb);
				// Each player is released once its sound has played.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer player) {
						player.release();
					}
				});
				mp.start();
			}
		});
	}

}
