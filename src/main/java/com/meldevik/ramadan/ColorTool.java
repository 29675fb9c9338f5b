/*
 * Holds no state, so one instance serves any number of comparisons; alpha never takes part in the
 * test.
 */
package com.meldevik.ramadan;

import android.graphics.Color;

public class ColorTool {
	/** True when the red, green and blue parts of the two colours each differ by tolerance at most. */
	public boolean closeMatch(int color1, int color2, int tolerance) {
		return Math.abs(Color.red(color1) - Color.red(color2)) <= tolerance
				&& Math.abs(Color.green(color1) - Color.green(color2)) <= tolerance
				&& Math.abs(Color.blue(color1) - Color.blue(color2)) <= tolerance;
	}

}
