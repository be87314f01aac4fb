/*
 * Check listener that sets every checkbox in menu.checkBoxes to the state just chosen.
 */
package jp.bravevo.atb48;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final DebugMenu menu;
	
	SelectAllCheckListener(DebugMenu menu) {
		this.menu = menu;
	}
	
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// setChecked fires the change listener of each box whose state actually changes, such as
		// SwitchTableCheckListener, so one toggle updates the whole table's list.
		for (CheckBox checkBox: menu.checkBoxes) {
			checkBox.setChecked(isChecked); 
		}
	}
	
}
