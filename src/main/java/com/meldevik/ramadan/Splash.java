/*
 * Shows a splash layout, then opens SelectionActivity after a 4000 ms wait, or sooner if the
 * screen is touched. A background thread waits on its own monitor. onTouchEvent wakes it early
 * with notifyAll on that same object. Either way, the thread finishes this activity and starts the
 * next one.
 */
package com.meldevik.ramadan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public class Splash extends Activity {
      private Thread splashThread;
	  /**
	   * The wait is in milliseconds and is used both for the splash delay and for the thread's
	   * closing sleep.
	   */
	  protected int _splashTime = 4000;
	  @Override
      public void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.splash);
            splashThread = new Thread() {
              @Override
              public void run() {
                    try {
                      synchronized(this) {
                          // wait gives up the monitor, so a notifyAll from onTouchEvent can end it
                          // before the time runs out.
                          wait(_splashTime);
                      }               
                    } catch(InterruptedException e) {}
                    finally{
                          // The finally block runs whether the wait timed out, was woken or was
                          // interrupted.
                          finish();
                          
                          Intent intent = new Intent();
						  intent.setClass(Splash.this, SelectionActivity.class);
  						  startActivity(intent);
                        
                        // This sleep comes after startActivity, so it does not delay the change of
                        // screen.
                        try {
							sleep(_splashTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
                    }
              }
            };
            splashThread.start();
        }
        
        @Override
      public boolean onTouchEvent(MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                  // splashThread is the object the thread waits on. notifyAll needs its monitor
                  // held, or it throws IllegalMonitorStateException.
                  synchronized(splashThread){
                      splashThread.notifyAll();
                  }
            }
            // Every touch event is reported as consumed, not only ACTION_DOWN.
            return true;
        }


}
