/*
 * OK handler for TitledDialogTask. dismiss() closes the dialog without triggering the cancel
 * listener, so only this method's 1 reaches native code.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

class TitledDialogOkListener
implements DialogInterface.OnClickListener {

    final TitledDialogTask task;

    /**
     * タイトルの付いたダイアログ表示OKクリック用リスナークラス
     *
     * @param task ダイアログ表示のためのクラス
     */
    TitledDialogOkListener(TitledDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        JniUtil.appBridgeDialogCallback(1);
    }
}
