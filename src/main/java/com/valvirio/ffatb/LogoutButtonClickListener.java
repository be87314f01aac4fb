/*
 * Logout button in the SNS dialog: calls MainActivity.snsAllLogout through the owning
 * SnsDialogTask and leaves the dialog open.
 */
package com.valvirio.ffatb;

import android.view.View;

class LogoutButtonClickListener implements View.OnClickListener {

    final SnsDialogTask task;

    /**
     * 「ログアウトボタン」の処理
     */
    LogoutButtonClickListener(SnsDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
    	this.task.activity.snsAllLogout();
    }
}
