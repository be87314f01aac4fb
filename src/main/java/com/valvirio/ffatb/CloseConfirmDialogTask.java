/*
 * Builds and shows the exit-confirmation dialog for MainActivity, with the app name formatted into
 * the message. The positive button carries the cancel label and the negative button carries the OK
 * label. Cancelling, by button or Back, reports 0 through CloseConfirmCancelListener. OK reports 1
 * and finishes the activity.
 */
package com.valvirio.ffatb;

import android.app.AlertDialog;

import com.valvirio.android_googleplay.ffatb.R;

/**
 * アプリ終了の確認ダイアログ
 *
 */
class CloseConfirmDialogTask implements Runnable {
    /** アクティビティ */
    final MainActivity activity;

    /**
     * アプリ終了の確認ダイアログを表示するタスク
     *
     * @param activity UI操作を行うアクティビティ
     */
    CloseConfirmDialogTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(R.string.confirm_close_title));
        builder.setMessage(String.format(
                this.activity.getString(R.string.confirm_close_message),
                this.activity.getString(R.string.app_name)));
        builder.setPositiveButton(this.activity.getString(R.string.dialog_cancel), new CloseConfirmPositiveListener(this));
        builder.setNegativeButton(this.activity.getString(R.string.dialog_ok), new CloseConfirmOkListener(this));
        builder.setOnCancelListener(new CloseConfirmCancelListener(this));
        builder.show();
    }
}
