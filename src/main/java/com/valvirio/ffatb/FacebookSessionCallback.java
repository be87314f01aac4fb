package com.valvirio.ffatb;

import com.facebook.Session;
import com.facebook.SessionState;

/** Reacts to Facebook session state changes by handing the result to the
 * UI thread. */
class FacebookSessionCallback implements Session.StatusCallback {
	//--------------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------------

	/** Activity that started the login. */
	final MainActivity activity;
	/** First text argument for the Facebook window. */
	private final String message;
	/** Text shown in the Facebook window. */
	private final String caption;
	/** Image data to go with the post. */
	private final byte[] image;

	//--------------------------------------------------------------------
	// Methods and classes
	//--------------------------------------------------------------------

	/** Passes the incoming parameters to the global context.
	 * @param activity Non-mutable.
	 * @param message Non-mutable.
	 * @param caption Non-mutable.
	 * @param image Non-mutable. */
	FacebookSessionCallback(final MainActivity activity, final String message,
			final String caption, final byte[] image) {
		// The post arguments are kept until the session reports its state, since login finishes
		// asynchronously.
		this.activity = activity;
		this.message = message;
		this.caption = caption;
		this.image = image;
	}

	@Override
	public void call(final Session session, final SessionState state,
			final Exception exception) {
		// The SDK calls this for every state change, each of which posts a separate task. Handling
		// moves to the UI thread because it shows dialogs.
		activity.runOnUiThread(new FacebookSessionRunnable(this, session, message,
				caption, image, exception));
	}
}
