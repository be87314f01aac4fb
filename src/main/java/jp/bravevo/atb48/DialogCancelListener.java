/*
 * Button click handler that cancels the dialog passed to its constructor, so that dialog's cancel
 * handling runs.
 */
package jp.bravevo.atb48;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	
	final DebugMenu menu;
	
	private final Dialog dialog;
	
	DialogCancelListener(DebugMenu menu, Dialog dialog) {
		this.menu = menu;
        this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
