package com.valvirio.ffatb;

import com.facebook.Session;
import com.valvirio.android_googleplay.ffatb.R;

/** Thread that opens the Facebook window or reports a login error. */
class FacebookSessionRunnable implements Runnable {
	//--------------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------------

	/** Callback that posted this task. */
	final FacebookSessionCallback callback;
	/** Session that reported its state. */
	private final Session session;
	/** First text argument for the Facebook window. */
	private final String message;
	/** Text shown in the Facebook window. */
	private final String caption;
	/** Image data to go with the post. */
	private final byte[] image;
	/** Error reported by the session, if any. */
	private final Exception exception;

	//--------------------------------------------------------------------
	// Methods and classes
	//--------------------------------------------------------------------

	/** Passes the incoming parameters to the global context.
	 * @param callback Non-mutable.
	 * @param session Non-mutable.
	 * @param message Non-mutable.
	 * @param caption Non-mutable.
	 * @param image Non-mutable.
	 * @param exception Non-mutable. */
	FacebookSessionRunnable(final FacebookSessionCallback callback,
			final Session session, final String message,
			final String caption, final byte[] image, final Exception exception) {
		this.callback = callback;
		this.session = session;
		this.message = message;
		this.caption = caption;
		this.image = image;
		this.exception = exception;
	}

	@Override
	public void run() {
		// The flag stops repeated opened-state callbacks from opening a second window. It is
		// cleared when the post is sent or the dialog is cancelled.
		if (session.isOpened() &&
				!callback.activity.facebookWindowOpen) {
			callback.activity.facebookWindowOpen = true;
			callback.activity.openFacebookWindow(message, caption, image);
		} else if (exception != null) {
			callback.activity.openErrorDialog(callback.activity.getString(R.string.facebook_error_title),
					exception.getLocalizedMessage(), callback.activity.getString(R.string.dialog_ok));
		}
	}
}
