package com.meldevik.ramadan;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Lamp extends Activity{
	private ImageView lampImg;
	private ImageView lampBtn;
	private LinearLayout lampLayout;
	private MediaPlayer mp;
	/**
	 * Mirrors which lamp image is shown. The torch follows it only on devices with a camera flash.
	 */
	private Boolean isOn = false;
	
	private Camera cam = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lamp);
		
		lampLayout = (LinearLayout)findViewById(R.id.lampLayout);
		lampBtn = (ImageView)findViewById(R.id.lampBtn);
		lampImg = (ImageView)findViewById(R.id.lampImg);
		
	    mp = MediaPlayer.create(this, R.raw.lampmusic);
	    mp.setLooping(true);
	    mp.start();
	    
		lampBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) 
			{
				if(isOn)
				{
					lampImg.setImageDrawable(getResources().getDrawable(R.drawable.lampoff));
					isOn = false;
					if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
						
						turnOff();
					}
				}else
				{
					lampImg.setImageDrawable(getResources().getDrawable(R.drawable.lampon));
					isOn = true;
					if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
						
						turnOn();
					}
				}
				
					
			}
		});
	}
	
	/**
	 * Holds the camera open while the torch is lit. Other apps cannot use it until turnOff
	 * releases it.
	 */
	private void  turnOn(){
        try {
            cam = Camera.open();
        } catch (RuntimeException e) {
            // the camera is in use by another app: the lamp image still toggles, the torch stays dark
            return;
        }
        Camera.Parameters p = cam.getParameters();
        p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        cam.setParameters(p);
        // many devices light the torch only while a preview runs
        cam.startPreview();
}


private void turnOff(){
        // the camera may already have been released in onStop
        if (cam == null)
            return;
        cam.stopPreview();
        cam.release();
        // Clearing the field makes a second turnOff call return early.
        cam = null;
}

protected void onStop() {
	
	super.onStop();
	 
	mp.pause();
	// Leaving the screen pauses the music and turns the torch off if it was lit; onRestart brings both back.
	if(isOn)
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) 
			turnOff();
}

protected void onRestart() {
	super.onRestart();
	mp.start();
	if(isOn)
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) 
			turnOn();
}

protected void onDestroy() {
	super.onDestroy();
	mp.release();
}
	
	

}
