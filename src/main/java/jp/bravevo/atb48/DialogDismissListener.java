/*
 * Click handler that dismisses whatever dialog the menu's dialog field holds at the moment of the
 * click.
 */
package jp.bravevo.atb48;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	
	final DebugMenu menu;
	
	DialogDismissListener(DebugMenu menu) {
		this.menu = menu;
	}
	
	public void onClick(View v) {
		menu.dialog.dismiss();
	}
	
}
