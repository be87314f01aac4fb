package com.valvirio.ffatb;

import android.media.AudioManager;
import android.util.Log;

/** Listener passed when {@link MainActivity} gives up the audio focus. */
class AbandonFocusListener implements AudioManager.OnAudioFocusChangeListener {
	//--------------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------------

	/** Activity that gave up the audio focus. */
	final MainActivity activity;

	//--------------------------------------------------------------------
	// Methods and classes
	//--------------------------------------------------------------------

	/** Encapsulates the matching callback into the global context.
	 * @param activity Non-mutable. */
	AbandonFocusListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAudioFocusChange(final int focusChange) {
		// This only logs. Whether focus is held is tracked by MainActivity through its
		// audioFocusHeld flag.
		Log.i("sound focus", "abandonAudioFocus");

	}

}
