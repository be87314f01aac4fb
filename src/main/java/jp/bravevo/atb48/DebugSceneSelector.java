/*
 * Builds and shows a debug scene-select dialog for an Activity, showing the level, EXP and gil
 * values read through JniUtil. show() posts a SceneSelectRunnable to the UI thread, which creates
 * the dialog, stores it in the dialog field and calls createContentView. RunButtonListener later
 * reaches that same field to dismiss the dialog.
 */
package jp.bravevo.atb48;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvirio.android_googleplay.ffatb.R;

public class DebugSceneSelector
{
	Activity	activity;
	/**
	 * Stays null until SceneSelectRunnable.run has executed on the UI thread.
	 */
	Dialog		dialog = null;

	public DebugSceneSelector( Activity act )
	{
		activity = act;
	}

	final View createContentView( )
	{
		final LayoutInflater inflater = (LayoutInflater)activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate( R.layout.debug_scene_select, (ViewGroup)(activity.findViewById(R.id.vgp_main_frame)));

		TextView txt = (TextView)contentView.findViewById(R.id.txt_level);
		txt.setText( String.valueOf( JniUtil.getLevel() ) );

		txt = (TextView)contentView.findViewById(R.id.txt_exp);
		txt.setText( String.valueOf( JniUtil.getEXP() ) );

		txt = (TextView)contentView.findViewById(R.id.txt_gil);
		txt.setText( String.valueOf( JniUtil.getGil() ) );

		return contentView;
	}

	public void show( )
	{
		// Posted to the UI thread because the dialog and its views must be created there, so show
		// can be called from another thread.
		activity.runOnUiThread( new SceneSelectRunnable(this) );
	}
}
