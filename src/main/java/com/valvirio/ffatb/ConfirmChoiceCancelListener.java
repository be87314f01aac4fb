/*
 * Reports 0 to native code when the two-button dialog is cancelled. This happens for Back and for
 * the positive button, whose listener calls cancel().
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

class ConfirmChoiceCancelListener
implements DialogInterface.OnCancelListener {

    final ConfirmChoiceDialogTask task;

    /**
     * ボタンが２つあるダイアログ表示キャンセル用リスナークラス
     *
     * @param task ダイアログ表示のためのクラス
     */
    ConfirmChoiceCancelListener(ConfirmChoiceDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        JniUtil.appBridgeDialogCallback(0);
    }
}
