/*
 * Shows the SNS share dialog for MainActivity: a message plus the inflated sns_dialog layout with
 * Twitter and logout buttons. The message, caption and image pass unchanged to
 * TwitterButtonClickListener. That listener dismisses this dialog through
 * MainActivity.primaryDialog before starting the Twitter login, so storing the dialog there after
 * show() is what lets the button close it. The cancel button and Back report 0 through
 * SnsDialogCancelListener.
 */
package com.valvirio.ffatb;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valvirio.android_googleplay.ffatb.R;

/**
 * SNS投稿メイン
 *
 */
class SnsDialogTask implements Runnable{
    /** アクティビティ */
    final MainActivity activity;

    /** メッセージ */
    private final String message;

    /** ツイートするメッセージ*/
    private final String caption;

    /** 画像データ*/
    private final byte[] image;

    /**
     * SNS投稿表示
     *
     * @param activity  アクティビティ
     * @param message メッセージ
     * @param caption 投稿メッセージ
     * @param image 画像データ
     */
    SnsDialogTask(MainActivity activity,
                        String message,
                        String caption,
                        byte[] image) {
        this.activity = activity;
        this.message = message;
        this.caption = caption;
        this.image = image;
    }

    @Override
    public void run() {

        // AlertDialog生成とセットアップ
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(message);
        // LayoutInflaterの生成
        LayoutInflater factory = (LayoutInflater) this.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate()でsns_dialogからViewを生成
        View view = factory.inflate(R.layout.sns_dialog, (ViewGroup) this.activity.findViewById(R.id.mainframe));
        builder.setView(view);

        // ボタンのセットアップ
        Button facebookButton = (Button)view.findViewById(R.id.btn_facebook);
        // The Facebook button stays in the layout but is hidden; the Twitter and logout buttons
        // are wired below.
        facebookButton.setVisibility(View.GONE);	// Facebookボタンは非表示

        Button twitterButton = (Button)view.findViewById(R.id.btn_twitter);
        twitterButton.setOnClickListener(new TwitterButtonClickListener(this, message, caption, image));

        Button logoutButton = (Button)view.findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(new LogoutButtonClickListener(this));

        // キャンセル(全体)
        builder.setPositiveButton(this.activity.getText(R.string.cancel), new SnsDialogPositiveListener(this));
        builder.setOnCancelListener(new SnsDialogCancelListener(this));

        AlertDialog dialog = builder.show();
        // This must follow show(), because TwitterButtonClickListener dismisses whatever
        // primaryDialog holds when it is clicked.
        this.activity.primaryDialog = dialog;
    }
}
