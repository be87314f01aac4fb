/*
 * Reruns the license check off the UI thread behind a progress dialog. doInBackground calls
 * checkAccess with this task as the callback, then polls processingID each second until a callback
 * sets it. onPostExecute maps the result: allowed marks the manager licensed, denied shows the
 * retry dialog again, and an error shows the error dialog. It relies on manager.checker already
 * having been built by checkLicense.
 */
package com.valvirio.ffatb.license;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.valvirio.android_googleplay.ffatb.R;

class RetryLicenseCheckTask extends AsyncTask<Void, Void, Void> implements LicenseCheckerCallback {

	final LicenseManager manager;

	private static final int ID_PROCESSING = 0;
	private static final int ID_ALLOW = 1;
	private static final int ID_DONOT = 2;
	private static final int ID_ERROR = 3;
	/**
	 * Written by the callback methods and read by the polling loop. ID_PROCESSING (0) means no
	 * answer has arrived yet.
	 */
	int processingID = 0;
	Activity act;
	ProgressDialog dialog;
	int responseCode = 0;

	public RetryLicenseCheckTask(LicenseManager manager, Activity currentActivity) {
		this.manager = manager;
		this.act = currentActivity;
	}
	@Override
	protected void onPreExecute() {
		manager.logStep("onPreExecute RetryLicenseCheck");
		if(dialog == null) {
			dialog = new ProgressDialog(act);
			dialog.setMessage(act.getString(R.string.iab_mk_getting_info));
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		//ライセンスチェック
		manager.logStep("doInBackground RetryLicenseCheck");
		processingID = ID_PROCESSING;
		manager.checker.checkAccess(this);
		// The loop ends only on an answer or an interrupted sleep. If a callback returns early
		// because the activity is finishing, polling continues.
		while(processingID == ID_PROCESSING){
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				break;
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		manager.logStep("onProgressUpdate RetryLicenseCheck");
	}

	@Override
	protected void onPostExecute(Void result) {
		manager.logStep("onPostExecute RetryLicenseCheck");
		if( dialog != null ){
			dialog.dismiss();
		}
		// If polling ended without an answer, processingID is still 0 and no case matches, so only
		// the dismissal happens.
		switch(processingID){
		case ID_ALLOW:
			manager.setLicensed(true);
			break;
		case ID_DONOT:
			manager.showRetryDialog(act);
			break;
		case ID_ERROR:
			manager.showErrorDialog(act, responseCode);
			break;
		}
	    // Dropping the references lets the activity and dialog be collected once the task ends.
	    act = null;
		dialog = null;
	}

	@Override
	public void allow(int reason) {
		// Answers that arrive after the activity has started finishing are dropped.
		if (act.isFinishing()) {
			return;
		}
		responseCode = reason;
        processingID = ID_ALLOW;
	}

	@Override
	public void dontAllow(int reason) {
		if (act.isFinishing()) {
			return;
		}
		responseCode = reason;
        processingID = ID_DONOT;
	}

	@Override
	public void applicationError(int errorCode) {
		if (act.isFinishing()) {
			return;
		}
		responseCode = errorCode;
        processingID = ID_ERROR;
	}

}
