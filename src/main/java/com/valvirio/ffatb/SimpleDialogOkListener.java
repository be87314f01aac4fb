/*
 * OK handler for SimpleDialogTask: dismisses the dialog and reports 0, the same value as
 * cancelling, so native code cannot tell the two apart.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

class SimpleDialogOkListener
implements DialogInterface.OnClickListener {

    final SimpleDialogTask task;

    /**
     * ダイアログ表示OKクリック用リスナークラス
     *
     * @param task ダイアログ表示のためのクラス
     */
    SimpleDialogOkListener(SimpleDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        JniUtil.appBridgeDialogCallback(0);
    }
}
