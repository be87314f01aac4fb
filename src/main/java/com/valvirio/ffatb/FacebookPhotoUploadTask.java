package com.valvirio.ffatb;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

/**
 * Sends the photo on a background thread because executeAndWait blocks. The result is handled on
 * the UI thread.
 */
class FacebookPhotoUploadTask extends AsyncTask<Void, Void, Response> {
	//--------------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------------

	/** Listener that started the upload. */
	final ShareSendClickListener sendListener;
	/** Field holding the post text. */
	private final EditText messageField;
	/** Image data to go with {@link #messageField}. */
	private final byte[] image;
	/** Window showing progress during the server communication phase. */
	private final ProgressDialog progressDialog;
	/** Share dialog to close when the upload ends. */
	private final DialogInterface dialog;

	FacebookPhotoUploadTask(final ShareSendClickListener sendListener,
			final EditText messageField, final byte[] image,
			final ProgressDialog progressDialog, final DialogInterface dialog) {
		this.sendListener = sendListener;
		this.messageField = messageField;
		this.image = image;
		this.progressDialog = progressDialog;
		this.dialog = dialog;
	}


	@Override
	protected Response doInBackground(final Void... params) {
		// send an image and caption to Facebook server
		final Bundle parameters = new Bundle();
		parameters.putString("message", messageField.getText().toString());
		// The raw image bytes go in the "source" field of the photo request.
		parameters.putByteArray("source", image);
		// gets active session
		final Session session = Session.getActiveSession();
		// Facebook photo API endpoint
		final String endpoint = "me/photos";
		// The session active at run time is used, not the one that opened the dialog.
		final Request request = new Request(session, endpoint, parameters,
				HttpMethod.POST);
		return request.executeAndWait();
	}

	@Override
	protected void onPostExecute(final Response result) {
		// Both dialogs are closed before the result is reported.
		progressDialog.dismiss();
		dialog.dismiss();
		sendListener.onShareResponse(result);
	}
}
