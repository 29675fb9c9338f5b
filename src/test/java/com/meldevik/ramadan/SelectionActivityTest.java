/*
 * Clicks each selection button in turn and checks that the next started intent names the matching
 * screen. The two arrays are paired by index, so they must keep the same order and length.
 */
package com.meldevik.ramadan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {
	@Test
	public void eachButtonOpensItsScreen() {
		SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class).setup().get();
		int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
		Class<?>[] screens = {Cannon.class, Lamp.class, DrumMan.class, AndroidTimeActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			selection.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
