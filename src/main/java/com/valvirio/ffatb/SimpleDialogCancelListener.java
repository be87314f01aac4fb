/*
 * Reports 0 to native code when the simple dialog is cancelled, for example with Back. This
 * matches what its OK button reports.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

class SimpleDialogCancelListener
implements DialogInterface.OnCancelListener {

    final SimpleDialogTask task;

    /**
     * ダイアログ表示キャンセル用リスナークラス
     *
     * @param task ダイアログ表示のためのクラス
     */
    SimpleDialogCancelListener(SimpleDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        JniUtil.appBridgeDialogCallback(0);
    }
}
