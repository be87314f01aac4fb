/*
 * Twitter button in the SNS dialog: dismisses the dialog held in MainActivity.primaryDialog, which
 * SnsDialogTask.run set, then starts the Twitter login with the message, caption and image it was
 * built with.
 */
package com.valvirio.ffatb;

import android.view.View;

class TwitterButtonClickListener implements View.OnClickListener{

	final SnsDialogTask task;
	private final String message;
	private final String caption;
	private final byte[] image;

	/**
     *「Twitterボタン」の処理
     */
    TwitterButtonClickListener(SnsDialogTask task, String message, String caption, byte[] image) {
    	this.task = task;
    	this.message = message;
    	this.caption = caption;
    	this.image = image;
    }

    @Override
    public void onClick(View v) {
    	this.task.activity.primaryDialog.dismiss();
        this.task.activity.loginTwitter(this.message, this.caption, this.image);
    }
}
