package com.valvirio.ffatb;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import jp.bravevo.atb48.JniUtil;

/** Provides a {@link android.widget.CompoundButton.OnCheckedChangeListener}
 * to disable the sound option whenever notifications aren't wanted. */
class NotificationCheckedListener implements CompoundButton.OnCheckedChangeListener {
	/** Task that built the settings dialog. */
	final SettingsDialogRunnable settings;
	/** Dialog element where sound adjustments are made. */
	private final CheckBox soundBox;

	NotificationCheckedListener(final SettingsDialogRunnable settings, final CheckBox soundElement) {
		this.settings = settings;
		this.soundBox = soundElement;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		JniUtil.setUseNotification(isChecked);
		// The sound option is greyed out while notifications are off, but its stored value is
		// kept.
		soundBox.setEnabled(isChecked);
	}
}
