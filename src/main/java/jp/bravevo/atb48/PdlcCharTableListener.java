package jp.bravevo.atb48;

import android.view.View;

/**
 * Opens the PDLC character switch table in the owning debug menu on click.
 */
class PdlcCharTableListener implements View.OnClickListener
{
	final DebugMenu table;

	PdlcCharTableListener( DebugMenu menu )
	{
		table = menu;
	}

	@Override
	public void onClick(View v)
	{
		table.openSwitchTable("PDLCキャラ", SwitchTable.SWITCHTABLE_PDLC_CHAR);
	}
}
