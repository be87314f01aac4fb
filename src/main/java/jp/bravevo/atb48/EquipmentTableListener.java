package jp.bravevo.atb48;

import android.view.View;

/**
 * Opens the equipment switch table in the owning debug menu on click.
 */
class EquipmentTableListener implements View.OnClickListener
{
	final DebugMenu table;

	EquipmentTableListener( DebugMenu menu )
	{
		table = menu;
	}

	@Override
	public void onClick(View v)
	{
		table.openSwitchTable("装備図鑑", SwitchTable.SWITCHTABLE_EQUIPMENT);
	}
}
