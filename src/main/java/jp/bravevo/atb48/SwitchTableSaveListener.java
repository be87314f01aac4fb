/*
 * Save button for a switch table. It turns the menu list that matches its SwitchTable into an int
 * array, passes the array to the matching JniUtil setter, then dismisses the dialog it was given.
 */
package jp.bravevo.atb48;

import android.app.Dialog;
import android.view.View;

class SwitchTableSaveListener implements View.OnClickListener {
	
	final DebugMenu menu;
	
	private final SwitchTable table;
	private final Dialog dialog;
	
	SwitchTableSaveListener(DebugMenu menu, SwitchTable table, Dialog dialog) {
		this.menu = menu;
        this.table = table;
        this.dialog = dialog;
	}

	public void onClick(View v) {
		switch (table) {
		case SWITCHTABLE_ZUKAN:
			// Each list is sent whole, so native code receives the set exactly as the checkboxes
			// left it.
			JniUtil.setRegisteredJobSet(DebugMenu.toIntArray(menu.registeredJobs));
			break;
		case SWITCHTABLE_EQUIPMENT:
			JniUtil.setEquipmentSet(DebugMenu.toIntArray(menu.equipmentSet));
			break;
		case SWITCHTABLE_MONSTER:
			JniUtil.setEnemyMultiset(DebugMenu.toIntArray(menu.enemyMultiset));
			break;
		case SWITCHTABLE_PDLC_CHAR:
			JniUtil.setPDLCCharacterSet(DebugMenu.toIntArray(menu.pdlcCharacters));
			break;
		case SWITCHTABLE_PDLC_WORLD:
			JniUtil.setPDLCWorldSet(DebugMenu.toIntArray(menu.pdlcWorlds));
			break;
		case SWITCHTABLE_WORLD_CLEAR:
			JniUtil.setClearedStageIDSet(DebugMenu.toIntArray(menu.clearedStages));
			break;
		}

		// Runs after the switch in every case, so a table with no case closes the dialog without
		// sending anything.
		dialog.dismiss();
	}
	
}
