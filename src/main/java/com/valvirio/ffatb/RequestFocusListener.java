package com.valvirio.ffatb;

import android.media.AudioManager;

/** Has {@link MainActivity} give up the audio focus once it is lost. */
class RequestFocusListener implements AudioManager.OnAudioFocusChangeListener {
	//--------------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------------

	/** Activity that requested the audio focus. */
	final MainActivity activity;

	//--------------------------------------------------------------------
	// Methods and classes
	//--------------------------------------------------------------------

	/** Encapsulates the matching callback into the global context.
	 * @param activity Non-mutable. */
	RequestFocusListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAudioFocusChange(final int focusChange) {
		// Only a permanent loss gives up focus. Transient losses, including ducking, are ignored
		// and the held flag stays true.
		if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
			activity.abandonAudioFocus();
		}
	}

}
