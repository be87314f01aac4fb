/*
 * Click handler for one debug checkbox. It reads the checkbox state after the click and passes it
 * to the JniUtil setter that matches the SwitchId given at construction.
 */
package jp.bravevo.atb48;

import android.view.View;
import android.widget.CheckBox;

class SwitchClickListener implements View.OnClickListener {
	
	final DebugMenu menu;
	
	private final SwitchId kind;
	
	SwitchClickListener(DebugMenu menu, SwitchId kind) {
		this.menu = menu;
		this.kind = kind;
	}

	public void onClick(View v) {
		// The cast requires this listener to be attached only to CheckBox views; any other view
		// throws ClassCastException.
		CheckBox view = (CheckBox) v;
		// By the time onClick runs the toggle has already happened, so this is the new state.
		boolean isChecked = view.isChecked();

		switch (kind) {
		
		case SWITCH_INTEGRAL_MULTIPLE:  // チェックの反転をフルスクリーン設定に渡す
			JniUtil.setUseFullscreen(!isChecked);
			break;
		
		case SWITCH_FPS:
			JniUtil.setFps(isChecked);
			break;
		case SWITCH_CONTROLLER:
			JniUtil.setController(isChecked);
			break;
		case SWITCH_PARTY:
			JniUtil.setEnemyParty(isChecked);
			break;
		case SWITCH_INVULNERABLE:
			JniUtil.setInvulnerable(isChecked);
			break;
		case SWITCH_SKIP_SCENE_SELECT:
			JniUtil.setSkipSceneSelect(isChecked);
			break;
		case SWITCH_DROP_ALWAYS:
			JniUtil.setDropAlways(isChecked);
			break;
		case SWITCH_DISPLAY_SOUND_ID:
			JniUtil.setDisplaySoundID(isChecked);
			break;
		case SWITCH_DISPLAY_PARAMETERS:
			JniUtil.setDisplayParameters(isChecked);
			break;
		case SWITCH_SKIP_PURCHASE:
			JniUtil.setSkipPurchase(isChecked);
			break;
		case SWITCH_ENEMY_DYING:
			JniUtil.setEnemyDying(isChecked);
			break;
		case SWITCH_FORCE_EXCHANGE:
			JniUtil.setForceExchange(isChecked);
			break;
		// SwitchId values with no case are ignored.
		default:
			break;
		}
	}
}
