/*
 * Reports 0 to native code when the SNS dialog is cancelled, either by Back or by its cancel
 * button, whose listener calls cancel().
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

class SnsDialogCancelListener
implements DialogInterface.OnCancelListener {

    final SnsDialogTask task;

    /**
     * SNS投稿ダイアログのキャンセル用リスナークラス
     *
     * @param task SNS投稿ダイアログ表示のためのクラス
     */
    SnsDialogCancelListener(SnsDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        JniUtil.appBridgeDialogCallback(0);
    }
}
