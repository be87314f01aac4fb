/*
 * Background watchdog started once by the LicenseManager constructor. After a one-minute sleep it
 * ends the app unless a license dialog is showing.
 */
package com.valvirio.ffatb.license;

import android.os.AsyncTask;

public class LicenseTimeoutTask extends AsyncTask<Void, Void, Void> {

	final LicenseManager manager;

	public LicenseTimeoutTask(LicenseManager manager) {
		this.manager = manager;
	}

	@Override
	protected void onPreExecute() {
	}

	// Waits one minute, then closes the activity or exits depending on the checker state
	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.sleep(1000*60);
			if(!manager.dialogShowing){
				// Short-circuit: a released checker means b() is never called on null.
				if(manager.isReleased()||manager.checker.b()){
					if(manager.activity != null){
						manager.activity.finish();
					}else{
						// With no activity recorded by checkLicense, the whole process exits.
						System.exit(0);
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
	}

	@Override
	protected void onPostExecute(Void result) {
	}

}
