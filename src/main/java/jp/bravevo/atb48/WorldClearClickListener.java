/*
 * Click handler that opens the switch table for cleared worlds; checkboxes in that table update
 * menu.clearedStages.
 */
package jp.bravevo.atb48;

import android.view.View;

class WorldClearClickListener implements View.OnClickListener {
	
	final DebugMenu menu;
	
	WorldClearClickListener(DebugMenu menu) {
		this.menu = menu;
	}
	
	public void onClick(View v) {
		menu.openSwitchTable("ワールドクリア",
				SwitchTable.SWITCHTABLE_WORLD_CLEAR);
	}
	
}
