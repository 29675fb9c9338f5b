/*
 * Base for the tests that inspect the app's sounds. Before each test it records every MediaPlayer
 * that Robolectric creates and gives every source some media to play. player and state then look
 * those players up by raw resource id.
 */
package com.meldevik.ramadan;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Lets MediaPlayer.create succeed and keeps every player the app creates. */
abstract class PlayerTest {
	final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void recordPlayers() {
		// Each source gets a 500 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** The last player created for the raw resource resId, or null. */
	MediaPlayer player(int resId) {
		MediaPlayer found = null;
		for (MediaPlayer player : players)
			if (shadowOf(player).getSourceResId() == resId)
				found = player;
		return found;
	}

	ShadowMediaPlayer.State state(int resId) {
		return shadowOf(player(resId)).getState();
	}
}
