/*
 * Handles the scene-select Run button. It maps the checked radio button to a scene number, passes
 * that number to native code, dismisses the dialog and then tells native code the menu has closed.
 */
package jp.bravevo.atb48;

import android.view.View;
import android.widget.RadioGroup;

import com.valvirio.android_googleplay.ffatb.R;

class RunButtonListener implements View.OnClickListener
{
	final SceneSelectRunnable owner;
	private final View view;
	RunButtonListener( SceneSelectRunnable runnable, View view )
	{
		owner = runnable;
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		// Stays 0, the same value as the logo scene, when no button or an unlisted one is checked.
		int sceneId = 0;
		RadioGroup    rgp = (RadioGroup)view.findViewById(R.id.rgp_scene);
		// Matches on resource ids, so checking rdo_map, for example, gives sceneId 6.
		switch( rgp.getCheckedRadioButtonId() )
		{
		case R.id.rdo_logo:			sceneId = 0; break;
		case R.id.rdo_plorogue:		sceneId = 1; break;
		case R.id.rdo_tutorial:		sceneId = 2; break;
		case R.id.rdo_title:		sceneId = 3; break;
		case R.id.rdo_opening:		sceneId = 4; break;
		case R.id.rdo_ending:		sceneId = 5; break;
		case R.id.rdo_map:			sceneId = 6; break;
		case R.id.rdo_battle:		sceneId = 7; break;
		case R.id.rdo_itemlist:		sceneId = 8; break;
		case R.id.rdo_debugbattle:	sceneId = 9; break;
		}

		JniUtil.setSceneID( sceneId );
		// owner.owner is the DebugSceneSelector whose dialog field run() filled in.
		owner.owner.dialog.dismiss();
		JniUtil.closeSceneSelectMenu( );
	}
}
