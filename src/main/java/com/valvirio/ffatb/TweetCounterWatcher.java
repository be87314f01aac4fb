/*
 * Keeps the tweet dialog's remaining-character counter and its send button in step with the text.
 * Only onTextChanged does any work. It displays CNT_LIMIT minus the current length and enables the
 * dialog's negative button, which TweetDialogTask labels as the Twitter send button, only for 1 to
 * 111 characters.
 */
package com.valvirio.ffatb;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

/**
 * カウンター表示のためのクラス(TextWatcherの実装)
 *
 */
class TweetCounterWatcher implements TextWatcher {

    final TweetDialogTask task;

    /** ダイアログ内の文字数カウンター */
    private final TextView counterView;

    /** Twitter投稿用ダイアログ */
    private final AlertDialog dialog;

    /**
     * カウンター表示のためのクラスのコンストラクタ(TextWatcherの実装)
     *
     * @param task ツイート入力ダイアログ表示のためのクラス
     * @param counterView Twitter入力ダイアログ用文字数カウンター
     * @param dialog Twitter投稿用ダイアログ
     */
    TweetCounterWatcher(TweetDialogTask task, TextView counterView, AlertDialog dialog) {
        this.task = task;
        this.counterView = counterView;
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The dialog must already be shown, because AlertDialog.getButton returns a button only after
     * show().
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 残り文字数を計算
        int remainCount = CNT_LIMIT - s.length();

        //入力フォームの文字数下部カウンター表示
        this.counterView.setText(String.valueOf(remainCount));

        // 未入力でなく、制限を超えていないか判定
        boolean isEnabled = (0 <= remainCount) && (remainCount < CNT_LIMIT);

        // 投稿ボタンのenabled/disabledを切り替える
        Button button = this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Traced: empty text gives 111 and a disabled button, 111 characters give 0 and an enabled
        // button, 112 characters give -1 and a disabled button.
        button.setEnabled(isEnabled);
    }

    /** ツイートの文字数制限 */
    private static final int CNT_LIMIT = 111;

}
