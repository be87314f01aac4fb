/*
 * Answers the two-button dialog with 1. It dismisses rather than cancels, so the cancel listener
 * does not also report 0, and then passes 1 to JniUtil.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

class ConfirmChoiceNegativeListener
implements DialogInterface.OnClickListener {

    final ConfirmChoiceDialogTask task;

    /**
     * ボタンが２つあるダイアログ表示Negativeボタンクリック用リスナークラス
     *
     * @param task ダイアログ表示のためのクラス
     */
    ConfirmChoiceNegativeListener(ConfirmChoiceDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        JniUtil.appBridgeDialogCallback(1);
    }
}
