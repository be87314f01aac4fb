/*
 * Posts a status-bar notification each time a broadcast arrives, built from the intent extras id,
 * sound, body and action. Tapping the notification opens the app's launch activity, and the
 * notification clears itself after the tap.
 */
package com.valvirio.ffatb;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.valvirio.android_googleplay.ffatb.R;

public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive( Context context, Intent intent ) {

		NotificationManager mgr = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );

		// Defaults to id 1; a later broadcast with the same id replaces the earlier notification.
		int id = intent.getIntExtra( "id", 1 );
		String sound = intent.getStringExtra( "sound" );
		// The body extra becomes the title and the action extra the text.
		String title = intent.getStringExtra( "body" );
		String message = intent.getStringExtra( "action" );

		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();

		Intent notificationIntent = packageManager.getLaunchIntentForPackage( packageName );
		// The request code comes from the current time cut to an int, so PendingIntents made at
		// different moments get different request codes.
		PendingIntent pendingIntent = PendingIntent.getActivity( context, (int) System.currentTimeMillis(), notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK );

		NotificationCompat.Builder builder = new NotificationCompat.Builder( context );
		// API level 20 and below use the launcher icon; newer levels use the separate notification
		// drawable.
		if ( Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH )
		{
			builder.setSmallIcon( R.drawable.ic_launcher );
		}
		else
		{
			builder.setSmallIcon( R.drawable.notification );
		}
		builder.setWhen( System.currentTimeMillis() );
		builder.setContentTitle( title );
		builder.setContentText( message );
		builder.setTicker( title );
		builder.setContentIntent( pendingIntent );
		builder.setAutoCancel( true );
		Notification notification = builder.build();

		// A sound is set on the built notification only when the extra is present; otherwise none
		// is set here.
		if ( sound != null )
		{
			notification.sound = Uri.parse( sound );
		}
		mgr.notify( id, notification );
	}
}
