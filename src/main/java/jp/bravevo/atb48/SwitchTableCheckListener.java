/*
 * Keeps one of the menu's shared ID lists in step with one checkbox of a switch table: checking
 * adds a value and unchecking removes one occurrence. SwitchTableSaveListener later turns the
 * lists into arrays and sends them to native code, so nothing reaches native code until the save
 * button is clicked.
 */
package jp.bravevo.atb48;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

class SwitchTableCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final DebugMenu menu;
	
	private final SwitchTable table;         // 設定対象のテーブル
	private final CheckBox checkBox;         // 対象のCheckBox
	private final int index;                 // CheckBoxがセットするSet or 配列のID
	
	SwitchTableCheckListener(DebugMenu menu, SwitchTable table, CheckBox checkBox, int index) {
		this.menu = menu;
		this.table = table;
		this.checkBox = checkBox;
		this.index = index;
	}
	
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 対象リストにチェックを反映
		ArrayList<Integer> buffer = new ArrayList<Integer>();
		
		switch (table) {
		case SWITCHTABLE_ZUKAN:
			buffer = menu.registeredJobs;
			break;
		case SWITCHTABLE_EQUIPMENT:
			buffer = menu.equipmentSet;
			break;
		case SWITCHTABLE_MONSTER:
			buffer = menu.enemyMultiset;
			break;
		case SWITCHTABLE_PDLC_CHAR:
			buffer = menu.pdlcCharacters;
			break;
		case SWITCHTABLE_PDLC_WORLD:
			buffer = menu.pdlcWorlds;
			break;
		case SWITCHTABLE_WORLD_CLEAR:
			buffer = menu.clearedStages;
			break;
		}
		
		if (SwitchTable.SWITCHTABLE_EQUIPMENT.equals(table)) {
			// 装備はインデックスではなく装備IDを保持する
			if (checkBox.isChecked()) {
				// Equipment stores the ID at equipmentIds[index] instead of the index, so index 2
				// stores whatever value sits in slot 2.
				buffer.add(DebugMenu.equipmentIds[index]);
			} else {
				int pos = buffer.indexOf(DebugMenu.equipmentIds[index]);
				// Only the first match is removed, and a value that is not in the list is ignored.
				if (pos != -1)
					buffer.remove(pos);
			}
		} else {
			if (checkBox.isChecked()) {
				buffer.add(index);
			} else {
				// The index is found first and then removed by position, because calling remove
				// with an int argument removes by position, not by value.
				int pos = buffer.indexOf(index);
				if (pos != -1)
					buffer.remove(pos);
			}
		}
	}
	
}
