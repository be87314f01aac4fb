package com.valvirio.ffatb;

import android.widget.CompoundButton;

import jp.bravevo.atb48.JniUtil;

/** Provides a {@link android.widget.CompoundButton.OnCheckedChangeListener}
 * that stores the notification sound setting. */
class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
	/** Task that built the settings dialog. */
	final SettingsDialogRunnable settings;

	SoundCheckedListener(final SettingsDialogRunnable settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// The change is stored at once, not on close, and createNotificationIntent reads it for
		// notifications built later.
		JniUtil.setUseNotificationSound(isChecked);
	}
}
