/*
 * Closes the two-button dialog with cancel(), which triggers ConfirmChoiceCancelListener and so
 * produces a 0 report. This listener reports nothing itself.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

class ConfirmChoicePositiveListener
implements DialogInterface.OnClickListener {

    final ConfirmChoiceDialogTask task;

    /**
     * ボタンが２つあるダイアログ表示Positiveボタンクリック用リスナークラス
     *
     * @param task ダイアログ表示のためのクラス
     */
    ConfirmChoicePositiveListener(ConfirmChoiceDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
