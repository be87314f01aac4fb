package com.valvirio.ffatb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valvirio.android_googleplay.ffatb.R;

/** Thread that shows a dialog for entering and sending a Facebook post. */
class FacebookShareDialogRunnable implements Runnable {
	//--------------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------------

	/** Activity showing the dialog. */
	final MainActivity activity;
	/** Initial text of the post. */
	private final String message;
	/** Image data to go with {@link #message}. */
	private final byte[] image;

	//--------------------------------------------------------------------
	// Methods and classes
	//--------------------------------------------------------------------

	/** Passes the incoming parameters to the global context.
	 * @param activity Non-mutable.
	 * @param message Non-mutable.
	 * @param image Non-mutable. */
	FacebookShareDialogRunnable(final MainActivity activity,
			final String message, final byte[] image) {
		this.activity = activity;
		this.message = message;
		this.image = image;
	}

	@Override
	public void run() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final Context context = activity.getApplicationContext();
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The post field is looked up by its id in this layout, so the two must stay in step.
		final View template = inflater.inflate(R.layout.facebook_dialog,
				(ViewGroup) activity.findViewById(R.id.mainframe));

		builder.setView(template);

		final EditText editText = (EditText) template
				.findViewById(R.id.txt_tweet);

		// The positive button cancels and the negative one sends; the roles only affect where each
		// button is placed.
		builder.setPositiveButton(activity.getText(R.string.cancel),
				new ShareCancelClickListener(this));

		builder.setNegativeButton(activity
				.getText(R.string.send_facebook), new ShareSendClickListener(this, editText, image));

		builder.setOnCancelListener(new ShareDialogCancelListener(this));

		// The shown dialog is kept so the watcher below can act on it.
		final AlertDialog dialog = builder.show();

		// The watcher is added before the text is set, so it also sees the initial text.
		editText.addTextChangedListener(new PostTextWatcher(this, dialog));

		editText.setText(message);
	}

}
