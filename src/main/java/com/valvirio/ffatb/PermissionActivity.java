/*
 * Acts as a launch step that needs an advertising ID stored in SharedPreferences before the game
 * opens. With a stored ID it opens the game at once; without one it starts an AdvertisingIdTask.
 * openGame reads a class name from the manifest metadata key "startup", starts that activity and
 * finishes this one. saveAdvertisingId and loadAdvertisingId share one preferences file and key.
 */
package com.valvirio.ffatb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class PermissionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.i("PermissionActivity", "onCreate");
		super.onCreate(savedInstanceState);

		//各種IDを事前に取得（広告ID）
		final String advertisingId = loadAdvertisingId(this);
		// A null means no ID was saved yet; on that path this method does not open the game
		// itself.
		if (advertisingId == null) {
			AdvertisingIdTask task = new AdvertisingIdTask(this);
			task.execute();
		} else {
			openGame();
		}
	}
	
	@Override
	protected void onRestart() 
	{
		Log.i("PermissionActivity", "onRestart");
		super.onRestart();
	}	

	public void saveAdvertisingId(String  advertisingId)
	{
		Log.i("PermissionActivity", "saveAdvertisingIDToPreference : " + ((advertisingId != null) ? (advertisingId) : "null"));

		// A null ID is not written, so any value saved earlier stays.
		if( advertisingId != null )
		{
			SharedPreferences preference = getSharedPreferences("com.valvirio.ffatb.PermissionActivity", MODE_PRIVATE);
			// commit writes synchronously, so a later loadAdvertisingId sees the value.
			preference.edit().putString("PRE_ADV_ID", advertisingId).commit();
		}
	}

	/**
	 * Static so any Context can read the ID; the file name and key must stay the same as in
	 * saveAdvertisingId.
	 */
	public static String loadAdvertisingId(Context context)
	{
		SharedPreferences preference = context.getSharedPreferences("com.valvirio.ffatb.PermissionActivity", Context.MODE_PRIVATE);
		String advertisingId = preference.getString("PRE_ADV_ID", null);

		Log.i("PermissionActivity", "loadAdvertisingIDFromPreference : " + ((advertisingId != null) ? (advertisingId) : "null"));

		return advertisingId;
	}


	final void openGame()
	{
		Log.i("PermissionActivity", "openGame");

		Class<?> cls = null;
		try
		{
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Missing metadata or an unknown class name throws, and the catch below finishes this
			// activity without launching anything.
			cls = Class.forName(info.metaData.getString("startup"));
		}
		catch( Exception e )
		{
			Log.i("PermissionActivity", "openGame Exception : " + e);
			finish();
			return;
		}

		Log.i("PermissionActivity", "openGame 2");

		startActivity( new Intent( this, cls ) );

		Log.i("PermissionActivity", "openGame 3");

		// Finishing removes this step from the back stack, so Back from the game does not return
		// here.
		finish();
	}
}
