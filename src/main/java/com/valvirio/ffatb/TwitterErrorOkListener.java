/*
 * OK button of the Twitter error dialog: dismisses it, finishes the login activity and reports 0.
 * dismiss() avoids the cancel listener, which would repeat the finish and the 0 report.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

/**
 * Twitter入力エラーダイアログ表示のOKクリック用リスナークラス
 *
 */
class TwitterErrorOkListener implements DialogInterface.OnClickListener {

    /** Twitter入力エラーダイアログ表示のためのクラス */
    final TwitterErrorDialogTask task;

    /**
     * Twitter入力エラーダイアログ表示のOKクリック用リスナークラスのコンストラクタ
     *
     * @param task Twitter入力エラーダイアログ表示のためのクラス
     */
    TwitterErrorOkListener(TwitterErrorDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.task.task.activity.finish();
        JniUtil.appBridgeDialogCallback(0);
    }
}
