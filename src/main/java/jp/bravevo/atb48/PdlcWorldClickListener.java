/*
 * Click handler that opens the menu's switch table for PDLC worlds; checkboxes in that table
 * update menu.pdlcWorlds.
 */
package jp.bravevo.atb48;

import android.view.View;

class PdlcWorldClickListener implements View.OnClickListener {
	
	final DebugMenu menu;
	
	PdlcWorldClickListener(DebugMenu menu) {
		this.menu = menu;
	}

	public void onClick(View v) {
		menu.openSwitchTable("PDLCワールド",
				SwitchTable.SWITCHTABLE_PDLC_WORLD);
	}
	
}
