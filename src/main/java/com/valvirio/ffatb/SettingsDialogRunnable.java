/*
 * Builds and shows a settings dialog with check boxes for notifications, notification sound and
 * fullscreen; MainActivity posts it to the UI thread. Each box starts from the value JniUtil
 * reports, and its listener writes any change back through JniUtil. The close button dismisses the
 * dialog and reports 1 to native code, while cancelling reports 0.
 */
package com.valvirio.ffatb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valvirio.android_googleplay.ffatb.R;

import jp.bravevo.atb48.JniUtil;

/** Thread that displays the settings dialog. */
class SettingsDialogRunnable implements Runnable {
	//--------------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------------

	/** Activity that shows the settings. */
	final MainActivity activity;

	//--------------------------------------------------------------------
	// Methods and classes
	//--------------------------------------------------------------------

	/** Encapsulates the matching callback into the global context.
	 * @param spawningActivity Non-mutable. */
	SettingsDialogRunnable(final MainActivity spawningActivity) {
		this.activity = spawningActivity;
	}

	@Override
	public void run() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.settings_title));
		builder.setPositiveButton(activity
				.getString(R.string.dialog_close), new SettingsCloseListener(this));
		builder.setOnCancelListener(new SettingsCancelListener(this));

		final Context context = activity.getApplicationContext();
		final LayoutInflater inflater = (LayoutInflater) context.
				getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final View template = inflater.inflate(R.layout.settings,
				(ViewGroup) activity.findViewById(R.id.vgp_main_frame));

		// The sound box is looked up first because the notification box's listener needs it in
		// order to enable or disable it.
		final CheckBox soundBox = (CheckBox) template
				.findViewById(R.id.chk_notification_sound);
		soundBox.setOnCheckedChangeListener(new SoundCheckedListener(this));
		soundBox.setChecked(JniUtil.useNotificationSound());
		// Set here because if the notification box is already unchecked, setChecked(false) fires
		// no change, so its listener would never disable this box.
		soundBox.setEnabled(JniUtil.useNotification());

		final CheckBox notificationBox = (CheckBox) template
				.findViewById(R.id.chk_notification);
		// The listener is attached before setChecked, so a true setting fires it, writing the same
		// value back and enabling the sound box.
		notificationBox
		.setOnCheckedChangeListener(new NotificationCheckedListener(this,
				soundBox));
		notificationBox.setChecked(JniUtil.useNotification());

		final CheckBox fullscreenBox = (CheckBox) template
				.findViewById(R.id.chk_fullscreen);
		fullscreenBox
		.setOnCheckedChangeListener(new FullscreenCheckedListener(this));
		fullscreenBox.setChecked(JniUtil.useFullscreen());

		builder.setView(template);
		builder.show();
	}

}
