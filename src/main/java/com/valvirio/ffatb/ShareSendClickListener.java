package com.valvirio.ffatb;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.Response;
import com.valvirio.android_googleplay.ffatb.R;

import jp.bravevo.atb48.JniUtil;

/** Posts the photo and the dialog text to Facebook. */
class ShareSendClickListener implements DialogInterface.OnClickListener {
	//--------------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------------

	/** Task that built the share dialog. */
	final FacebookShareDialogRunnable shareDialog;
	/** Field holding the post text. */
	private final EditText messageField;
	/** Image data to go with {@link #messageField}. */
	private final byte[] image;

	//--------------------------------------------------------------------
	// Methods and classes
	//--------------------------------------------------------------------

	/** Encapsulates the matching callback into the global context.
	 * @param shareDialog Non-mutable.
	 * @param text Non-mutable.
	 * @param img Non-mutable. */
	ShareSendClickListener(final FacebookShareDialogRunnable shareDialog,
			final EditText text, final byte[] img) {
		this.shareDialog = shareDialog;
		this.messageField = text;
		this.image = img;
	}

	/** Reports the result of the upload. */
	final void onShareResponse(final Response response) {
		// Success reports 1 and failure reports 0, each together with a short toast.
		if (response.getError() == null) {
			Toast.makeText(shareDialog.activity, shareDialog.activity
					.getText(R.string.saved), Toast.LENGTH_SHORT).show();
			JniUtil.appBridgeDialogCallback(1);
		} else {
			JniUtil.appBridgeDialogCallback(0);
			Toast.makeText(shareDialog.activity, shareDialog.activity
					.getText(R.string.failed), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// send an image and caption to Facebook server
		final ProgressDialog progressDialog = ProgressDialog
				.show(shareDialog.activity, "",
						String.format(
								shareDialog.activity.getText(R.string.saving).toString(),
								shareDialog.activity.getText(R.string.facebook)),
								true); // indeterminate

		// The share dialog is passed on so it is closed only after the upload ends.
		final FacebookPhotoUploadTask shareTask = new FacebookPhotoUploadTask(this, messageField,
				image, progressDialog, dialog);

		shareTask.execute();
		// The flag is cleared as soon as the upload starts, not when it finishes.
		shareDialog.activity.facebookWindowOpen = false;
	}
}
