/*
 * Shows the tweet input dialog built from the twitter_dialog layout, with a text field, a
 * remaining-character counter, a cancel button and a send button. Send hands the field and the
 * image to TweetSendListener, which posts in the background. Cancel and Back report 0 through
 * TweetDialogCancelListener. The counter watcher is attached after show() and before the initial
 * text is set.
 */
package com.valvirio.ffatb;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvirio.android_googleplay.ffatb.R;

/**
 * ツイート入力ダイアログを表示するクラス.
 *
 */
class TweetDialogTask implements Runnable {
    /** アクティビティ */
    final MainActivity activity;

    /** 初期テキスト*/
    private final String initialText;

    /** 画像データ*/
    private final byte[] image;

    /**
     * 文字制限を表示・入力するダイアログを表示するクラス
     *
     * @param activity  アクティビティ
     * @param initialText ツイートする初期テキスト
     * @param image 画像データ
     */
    TweetDialogTask(MainActivity activity,
                        String initialText,
                        byte[] image) {
        this.activity = activity;
        this.initialText = initialText;
        this.image = image;
    }

    @Override
    public void run() {
        // AlertDialog生成とセットアップ
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // LayoutInflaterの生成
        LayoutInflater factory = (LayoutInflater) this.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate()でtwitter_dialogからViewを生成
        View view = factory.inflate(R.layout.twitter_dialog, (ViewGroup) this.activity.findViewById(R.id.mainframe));
        builder.setView(view);

        // 文字数表示
        TextView counterView = (TextView) view.findViewById(R.id.lbl_cnt);
        // 投稿内容
        EditText editText = (EditText) view.findViewById(R.id.txt_tweet);

        // キャンセル(全体)
        builder.setPositiveButton(this.activity.getText(R.string.cancel), new TweetDialogPositiveListener(this));
        // TWITTERへ送信
        builder.setNegativeButton(this.activity.getText(R.string.send_twitter), new TweetSendListener(this, editText, image));
        builder.setOnCancelListener(new TweetDialogCancelListener(this));

        // The dialog must be shown before the watcher is created, because the watcher reaches the
        // send button through getButton, which has no button before show().
        AlertDialog dialog = builder.show();

        // 入力値の更新
        editText.addTextChangedListener(new TweetCounterWatcher(this, counterView, dialog));

        // The text is set last, after the watcher is attached, so the watcher runs for the initial
        // text and sets the counter and the send button's state.
        editText.setText(this.initialText);
    }
}
