/*
 * Enables the dialog's send button while the watched text has at least one character and disables
 * it when the text is empty. Only onTextChanged acts; the other two callbacks are empty.
 */
package com.valvirio.ffatb;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the send button of the Facebook share dialog enabled only while the post is not empty. */
class PostTextWatcher implements TextWatcher {
	/** Task that built the share dialog. */
	final FacebookShareDialogRunnable shareDialog;
	/** Share dialog whose send button is switched. */
	private final AlertDialog dialog;

	PostTextWatcher(final FacebookShareDialogRunnable shareDialog, final AlertDialog dialog) {
		this.shareDialog = shareDialog;
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	/**
	 * Runs on every edit. Deleting the last character (length 0) disables sending at once, and
	 * typing one character enables it again.
	 */
	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// The send button sits in the negative slot. A post has no length limit.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(s.length() > 0);
	}
}
