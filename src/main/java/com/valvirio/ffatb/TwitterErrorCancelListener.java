/*
 * When the Twitter error dialog is cancelled, finishes the login activity reached through the
 * RequestTokenTask and then reports 0 to native code, the same as the OK button.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

/**
 * Twitter入力エラーダイアログ表示のキャンセル用リスナークラス
 *
 */
class TwitterErrorCancelListener implements DialogInterface.OnCancelListener {

    /** Twitter入力エラーダイアログ表示のためのクラス */
    final TwitterErrorDialogTask task;

    /**
     * Twitter入力エラーダイアログ表示のキャンセル用リスナークラスのコンストラクタ
     *
     * @param task  Twitter入力エラーダイアログ表示のためのクラス
     */
    TwitterErrorCancelListener(TwitterErrorDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.task.task.activity.finish();
        JniUtil.appBridgeDialogCallback(0);
    }
}
