package com.valvirio.ffatb;

import android.widget.CompoundButton;

import jp.bravevo.atb48.JniUtil;

/** Provides a {@link android.widget.CompoundButton.OnCheckedChangeListener}
 * that stores the fullscreen setting. */
class FullscreenCheckedListener implements CompoundButton.OnCheckedChangeListener {
	/** Task that built the settings dialog. */
	final SettingsDialogRunnable settings;

	FullscreenCheckedListener(final SettingsDialogRunnable settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// The change is stored at once on every toggle, not when the dialog closes.
		JniUtil.setUseFullscreen(isChecked);
	}
}
