/*
 * Shows a dialog containing only the inflated twitter_dialog layout. Unlike TweetDialogTask, it
 * adds no buttons, listeners, counter watcher or initial text and keeps no reference to the
 * dialog, so nothing in this class reports to native code.
 */
package com.valvirio.ffatb;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvirio.android_googleplay.ffatb.R;

/**
 * Twitter入力ダイアログ表示クラス
 *
 */
class TwitterDialogShower implements Runnable {
    /** アクティビティ */
    final MainActivity activity;

    /**
     * Twitter入力ダイアログの表示を行うクラス
     *
     * @param activity アクティビティ
     */
    TwitterDialogShower(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        LayoutInflater factory = (LayoutInflater) this.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.twitter_dialog, (ViewGroup) this.activity.findViewById(R.id.mainframe));
        builder.setView(view);

        builder.show();
    }
}
