/*
 * Click handler that opens the character table; checkboxes in that table update
 * menu.registeredJobs.
 */
package jp.bravevo.atb48;

import android.view.View;

class ZukanClickListener implements View.OnClickListener {
	
	final DebugMenu menu;
	
	ZukanClickListener(DebugMenu menu) {
		this.menu = menu;
	}
	
	public void onClick(View v) {
		menu.openSwitchTable("キャラクター図鑑", SwitchTable.SWITCHTABLE_ZUKAN);
	}
	
}
