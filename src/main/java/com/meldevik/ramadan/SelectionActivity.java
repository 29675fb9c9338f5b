/*
 * Menu screen whose four buttons in the selectionview layout each start one of the app's screens
 * through an explicit intent, wired up by open.
 */
package com.meldevik.ramadan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SelectionActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectionview);
		
		open(R.id.btn1, Cannon.class);
		open(R.id.btn2, Lamp.class);
		open(R.id.btn3, DrumMan.class);
		open(R.id.btn4, AndroidTimeActivity.class);
	}
	
	/**
	 * The id must exist in selectionview, because a missing view comes back null and the listener
	 * call on it would throw.
	 */
	private void open(int btnId, final Class<?> screen){
		Button btn = (Button)findViewById(btnId);
		btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SelectionActivity.this, screen);
				startActivity(intent);
			}
		});
	}

}
