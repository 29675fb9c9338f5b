package com.meldevik.ramadan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;


/**
 * Plays a looping background track and drum hits; a hidden hotspot image decides which touches
 * count as hits.
 */
public class DrumMan extends Activity implements View.OnTouchListener {
	private MediaPlayer otherMP;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       

        setContentView(R.layout.main);
        ImageView iv = (ImageView) findViewById(R.id.image);

        if(iv!=null)
        iv.setOnTouchListener(this);
        
        // The background loop plays while the screen is shown: onStop pauses it, onRestart resumes it.
		otherMP = MediaPlayer.create(this, R.raw.yanayemmix);
		otherMP.start();
		otherMP.setLooping(true);
    }

    private MediaPlayer mp;
    private Boolean isFinished = false;
  private Boolean isFirstTime = true;
    
  
    public boolean onTouch(View v, MotionEvent event) {
        
    			boolean handledHere = false;
    			int action = event.getAction();
			
		        int evX = (int) event.getX();
		        int evY = (int) event.getY();
		        // Stays -1 for any action but ACTION_DOWN, so only a press changes the image.
		        int nextImage = -1; // resource of next image to display
		        
		        // get a reference to the ImageView from the main.xml file
		        ImageView drum = (ImageView) v.findViewById(R.id.image);
		     
		       
        
		  if( drum==null)
			  return false;
        
        
        
        
        // the image currently displayed, taken from the view's tag
        Integer tagNum = (Integer) drum.getTag();
        // The tag holds the resource last shown; an untagged view counts as showing the default
        // image.
        int currentResource = (tagNum == null) ? R.drawable.p2_ship_default : tagNum;
            
        switch (action) {
        
        case MotionEvent.ACTION_DOWN:
            
		        mp = MediaPlayer.create(this, R.raw.drumsmall);
        	// The color is read from the same x and y as the touch on the drum image, so
        	// image_areas must line up with it pixel for pixel.
        	int touchColor = getHotspotColor(R.id.image_areas, evX, evY);
                // compare touchColor to the hotspot color using a
                // color tool object as a convenience for comparing colors
                   
        	// compare with a tolerance of 25
        	ColorTool ct = new ColorTool();
        	int tolerance = 25;
        	nextImage = R.drawable.p2_ship_default;
      
        	 // Only blue hotspot pixels within a tolerance of 25 play the drum and vibrate for 100
        	 // ms.
        	 if (ct.closeMatch(Color.BLUE, touchColor, tolerance))
                 {
                 	    //Normal Click
                 	    mp.start();
                 	    
                 		// Get instance of Vibrator from current Context 
                 		Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                 		 
                 		// Vibrate for 100 milliseconds 
                 		v1.vibrate(100);
                 }
                 
                 if (currentResource == nextImage)
                 {
                     nextImage = R.drawable.p2_ship_default;
                 }
               
                // ACTION_DOWN must return true, otherwise the later ACTION_UP for this gesture is
                // not delivered here.
                handledHere = true;
                break;
                 
                
            case MotionEvent.ACTION_UP:
            	
                mp.stop();
                mp.release();
                break;
            default:
                handledHere = false;
                break;    
            }
            
            // change the image if the event was handled and an image was chosen
            if (handledHere && (nextImage > 0))
            {
            	 drum.setImageResource(nextImage);
                 drum.setTag(nextImage);
            }
           
          return handledHere;    
        }
        
    /** This method returns the color of the image at coordinate (xPos, yPos)
     * The color comes from a separate image whose colors encode the location
     * of drum images on the screen.
     *
     */
    
    public int getHotspotColor (int hotspotId, int xPos, int yPos) {
        ImageView img = (ImageView) findViewById (hotspotId);
        if (img == null)
        {
           Log.d ("DrumMan", "Hot spot image not found");
           return 0;
        }
        else
        { 
           img.setDrawingCacheEnabled(true);
           // The copy must be taken before the cache is disabled, since disabling it destroys the
           // cached bitmap.
           Bitmap hotspots = Bitmap.createBitmap(img.getDrawingCache());
           if (hotspots == null)
           {
              Log.d ("DrumMan", "Hot spot bitmap was not created");
              return 0;
           }
           else
           { 
              img.setDrawingCacheEnabled(false);
              return hotspots.getPixel(xPos, yPos);
           }
        }
    }


    @Override
	protected void onStop() {
		super.onStop();
		otherMP.pause();
	}

    @Override
	protected void onRestart() {
		super.onRestart();
		otherMP.start();
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
		otherMP.release();
	}
    
}
