/*
 * Shows the error dialog for a failed request-token fetch; RequestTokenTask runs it on the UI
 * thread. Both OK and cancel finish the login activity and report 0, so any error ends the login
 * attempt.
 */
package com.valvirio.ffatb;

import android.app.AlertDialog;

import com.valvirio.android_googleplay.ffatb.R;

import twitter4j.TwitterException;

/**
 * Twitter入力エラーダイアログ表示クラス
 *
 */
class TwitterErrorDialogTask implements Runnable {
    /** リクエストトークンを生成するタスク */
    final RequestTokenTask task;

    /** Twitter例外 */
    private final TwitterException error;

    /**
     * Twitter入力エラー用ダイアログ表示のためのコンストラクタ
     *
     * @param task リクエストトークンを生成するタスク
     * @param error Twitter例外
     */
    TwitterErrorDialogTask(RequestTokenTask task, TwitterException error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.task.activity);
        builder.setTitle(this.task.activity.getString(R.string.twitter_error_title));

        // An error code of -1 means the exception carries no Twitter API error code, so a fixed
        // unknown-error string is shown instead of the exception's own message.
        if (this.error.getErrorCode() == -1) {
            // エラーコードなし
            builder.setMessage(this.task.activity.getString(R.string.twitter_unknown_error));
        } else {
            // それ以外
            builder.setMessage(this.error.getLocalizedMessage());
        }

        builder.setPositiveButton(this.task.activity.getString(R.string.dialog_ok), new TwitterErrorOkListener(this));
        builder.setOnCancelListener(new TwitterErrorCancelListener(this));
        builder.show();
    }
}
