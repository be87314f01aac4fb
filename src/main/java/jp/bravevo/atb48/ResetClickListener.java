/*
 * Click handler that passes a reset or save-data action to native code, with the ResetType fixed
 * at construction choosing which JniUtil method runs.
 */
package jp.bravevo.atb48;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	
	final DebugMenu menu;
	
	private final ResetType kind;
	
	ResetClickListener(DebugMenu menu, ResetType kind) {
		this.menu = menu;
		this.kind = kind;
	}

	public void onClick(View view) {
		// No confirmation is asked, so the native call runs on every click; ResetType values
		// without a case do nothing.
		switch (kind) {
		case RESET_SCENE:
			JniUtil.onClickResetScene();
			break;
		case RESET_USERINFO:
			JniUtil.onClickResetUserInfo();
			break;
		case RESET_LOAD_SAVEDATA:
			JniUtil.onClickLoadSaveData();
			break;
		case RESET_SAVE_SAVEDATA:
			JniUtil.onClickResetSaveData();
			break;
		case RESET_REMOVE_SAVEDATA:
			JniUtil.onClickResetRemovesSaveData();
			break;
		default:
			break;
		}
	}
}
