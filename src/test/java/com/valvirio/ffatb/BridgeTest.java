/*
 * Drives the game activity through the public methods the native engine calls, and checks what
 * each one does on the Android side: dialogs, settings, notifications, preferences, device facts,
 * window flags and outgoing intents. Each test opens a fresh game through Start.open.
 * Engine-facing dialogs are posted to the main looper, so a call is followed by idle() before
 * latest() can see the dialog. Clicks go through click(), so that posted result handlers have run
 * before the assertions read ShadowJniUtil.reported.
 */
package com.valvirio.ffatb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.Session;
import com.valvirio.android_googleplay.ffatb.FFATB48;
import com.valvirio.android_googleplay.ffatb.R;

import host.ShadowJniUtil;
import host.Start;

import java.util.Arrays;
import java.util.List;

import jp.bravevo.atb48.JniUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The engine calls MainActivity's public methods on the running game. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	/**
	 * Lifecycle controller of the game under test; close() walks it to destroy so no game outlives
	 * its test.
	 */
	private ActivityController<FFATB48> game;
	private FFATB48 activity;

	@Before
	public void open() {
		game = Start.open();
		activity = game.get();
		// Launch may already report engine calls; clearing here makes each test's expected list
		// start from empty.
		ShadowJniUtil.reported.clear();
	}

	@After
	public void close() {
		// Pause, stop and destroy run in the order the framework would use for a resumed activity.
		game.pause().stop().destroy();
	}

	public static void idle() {
		// Runs every task queued on the main looper, so anything the code under test posted has
		// happened when this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(View view) {
		// Idles after the click because the dialog handlers may post their engine callback instead
		// of making it at once.
		view.performClick();
		idle();
	}

	static AlertDialog latest() {
		// The latest dialog shown anywhere in the test, not only by this activity, so tests read
		// it right after the call that opened it.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void audioFocusIsAskedOnStartAndGivenUpOnPause() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting the game asks for audio focus on the music stream.
		assertEquals(AudioManager.STREAM_MUSIC, shadowOf(audio).getLastAudioFocusRequest().streamType);
		game.pause();
		// The listener abandoned on pause must be the very one that asked for focus, or the focus
		// request would stay held.
		assertSame(shadowOf(audio).getLastAudioFocusRequest().listener, shadowOf(audio).getLastAbandonedAudioFocusListener());
		// Puts the game back into the resumed state that close() pauses from.
		game.resume();
	}

	@Test
	public void userPresentResumesTheEngineAndALockedScreenSkipsResume() {
		KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
		// Restricted input mode here means a locked screen, and resuming under it must not tell
		// the engine to resume.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		game.pause().resume();
		assertEquals(Arrays.asList(), ShadowJniUtil.reported);
		// The engine resumes once the system signals an unlocked screen with ACTION_USER_PRESENT.
		activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle();
		assertEquals(Arrays.asList("onResumeAction()"), ShadowJniUtil.reported);
		shadowOf(keyguard).setinRestrictedInputMode(false);
		// With the screen unlocked, a plain resume reports at once, adding a second entry.
		game.pause().resume();
		assertEquals(Arrays.asList("onResumeAction()", "onResumeAction()"), ShadowJniUtil.reported);
	}

	@Test
	public void engineDialogsReportTheirResults() {
		// Expected callbacks at the end, in order: OK dialog positive gives 1, error dialog
		// positive 0, Leave 1, Stay 0, close confirm positive 0 with the game left running, close
		// confirm negative 1 with the activity finishing.
		activity.openOkDialog("Title", "Message", "OK");
		idle();
		assertEquals("Title", shadowOf(latest()).getTitle());
		click(latest().getButton(AlertDialog.BUTTON_POSITIVE));
		activity.openErrorDialog("Error", "Message", "OK");
		idle();
		click(latest().getButton(AlertDialog.BUTTON_POSITIVE));
		activity.openCancelOkDialog("Choose", "Stay", "Leave");
		idle();
		// The cancel/ok dialog's buttons are found by their label, so the test does not depend on
		// which button slot each label takes.
		click(find(latest(), "Leave"));
		activity.openCancelOkDialog("Choose", "Stay", "Leave");
		idle();
		click(find(latest(), "Stay"));
		activity.openCloseConfirmDialog();
		idle();
		assertEquals(activity.getString(R.string.confirm_close_message, activity.getString(R.string.app_name)),
				shadowOf(latest()).getMessage().toString());
		// On the close confirmation the positive button keeps the game open, and the negative one
		// below finishes it.
		click(latest().getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(activity.isFinishing());
		activity.openCloseConfirmDialog();
		idle();
		click(latest().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(activity.isFinishing());
		// Both sides go through toString because the expected list holds Integers and callbacks()
		// gives Strings; each prints as [1, 0, 1, 0, 0, 1].
		assertEquals(Arrays.asList(1, 0, 1, 0, 0, 1).toString(), callbacks().toString());
	}

	/** The view in the dialog whose text is the given one. */
	public static TextView find(Dialog dialog, String text) {
		// Searching from the decor view covers the custom layout and the dialog's own buttons
		// alike.
		return find(dialog.getWindow().getDecorView(), text);
	}

	/**
	 * Depth-first, pre-order search: a matching view wins before its children are looked at, the
	 * first match among siblings wins, and null means no view in the subtree has exactly this
	 * text.
	 */
	private static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	static List<String> callbacks() {
		// Keeps only dialog callback entries and strips every non-digit, so an entry such as
		// appBridgeDialogCallback(1) becomes "1".
		return ShadowJniUtil.reported.stream().filter(s -> s.startsWith("appBridgeDialogCallback"))
				.map(s -> s.replaceAll("\\D", "")).toList();
	}

	@Test
	public void copyrightDialogShowsTheVersionAndTheAssetText() {
		activity.openCopyrightDialog();
		idle();
		AlertDialog dialog = latest();
		assertEquals("1.0", ((TextView) dialog.findViewById(R.id.txt_version)).getText().toString());
		assertEquals("FFATB\nCopyright (C) the publisher. All rights reserved.\n",
				((EditText) dialog.findViewById(R.id.editText1)).getText().toString());
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(Arrays.asList("1"), callbacks());
	}

	@Test
	public void settingsBoxesReadAndWriteTheEngineSettings() {
		// The engine settings are set before the dialog opens, so the boxes' first states show
		// that they are read from the engine.
		JniUtil.setUseNotification(true);
		JniUtil.setUseNotificationSound(true);
		JniUtil.setUseFullscreen(false);
		activity.openSettingDialog();
		idle();
		AlertDialog dialog = latest();
		CheckBox notification = (CheckBox) dialog.findViewById(R.id.chk_notification);
		CheckBox sound = (CheckBox) dialog.findViewById(R.id.chk_notification_sound);
		CheckBox fullscreen = (CheckBox) dialog.findViewById(R.id.chk_fullscreen);
		assertTrue(notification.isChecked() && sound.isChecked() && sound.isEnabled());
		assertFalse(fullscreen.isChecked());
		// Each box writes through to the engine as soon as it is clicked, before the dialog is
		// closed.
		click(fullscreen);
		assertTrue(JniUtil.useFullscreen());
		click(notification);
		assertFalse(JniUtil.useNotification());
		// Unchecking notifications greys out the sound box but leaves the sound setting true; only
		// clicking the sound box turns it off.
		assertFalse(sound.isEnabled());
		assertTrue(JniUtil.useNotificationSound());
		click(sound);
		assertFalse(JniUtil.useNotificationSound());
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(Arrays.asList("1"), callbacks());
	}

	@Test
	public void notificationsAreScheduledAsTwoAlarmsCancelledAndPosted() {
		JniUtil.setUseNotificationSound(true);
		// The sound setting is switched between the two calls and both alarms fire only
		// afterwards, so each notification's sound is fixed when it is scheduled, not when it is
		// posted.
		activity.scheduleFeverTimeNotification("title", "Fever time!", "Play", 60);
		JniUtil.setUseNotificationSound(false);
		activity.scheduleNotification("title", "Party is full", "Open", 120);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		assertEquals(2, alarms.getScheduledAlarms().size());
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			// Fires each alarm by hand, giving the receiver the exact intent its pending intent
			// carries.
			new NotificationReceiver().onReceive(activity, shadowOf(alarm.operation).getSavedIntent());
		}
		// Fever-time notifications are posted under id 2 and plain ones under id 1, so each kind
		// replaces only its own earlier notification.
		Notification fever = shadowOf(manager).getNotification(2);
		// The first argument is not what is shown: the second becomes the notification title and
		// the third its text.
		assertEquals("Fever time!", fever.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Play", fever.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("android.resource://" + activity.getPackageName() + "/" + R.raw.notification_sound, fever.sound.toString());
		Notification full = shadowOf(manager).getNotification(1);
		assertEquals("Party is full", full.extras.getString(Notification.EXTRA_TITLE));
		assertNull(full.sound);
		// Cancelling removes both pending alarms and every posted notification.
		activity.cancelNotifications();
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void snsDialogOpensTheTwitterLoginLogsOutAndCancels() {
		// Stored Twitter tokens mark the user as logged in to Twitter before the dialog opens.
		activity.getPreferences(Context.MODE_PRIVATE).edit().putString("PRE_TW_ACCESS_TOKEN", "t")
				.putString("PRE_TW_ACCESS_SECRET", "s").commit();
		activity.openSNSDialog("Share", "caption", new byte[] { 1 });
		idle();
		AlertDialog dialog = latest();
		assertEquals(View.GONE, dialog.findViewById(R.id.btn_facebook).getVisibility());
		Session facebook = SocialTest.openSession(activity);
		// Logout clears the Twitter token, closes the active Facebook session and shows a toast,
		// but leaves the dialog open.
		click(dialog.findViewById(R.id.btn_logout));
		assertNull(activity.getPreferences(Context.MODE_PRIVATE).getString("PRE_TW_ACCESS_TOKEN", null));
		assertTrue(facebook.isClosed());
		assertEquals(activity.getString(R.string.logged_out), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		// Choosing Twitter dismisses the dialog and hands over to the Twitter login screen.
		click(dialog.findViewById(R.id.btn_twitter));
		assertFalse(dialog.isShowing());
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(TwitterLoginActivity.class.getName(), login.getComponent().getClassName());
		activity.openSNSDialog("Share", "caption", new byte[] { 1 });
		idle();
		click(latest().getButton(AlertDialog.BUTTON_POSITIVE));
		// Logout and the Twitter button report nothing; only the second dialog's positive button
		// reports, with 0.
		assertEquals(Arrays.asList("0"), callbacks());
	}

	@Test
	public void userInfoAndSeedAreStoredAndReadBack() {
		activity.saveUserInfoToPreference(new byte[] { 1, 2, 3 });
		assertArrayEquals(new byte[] { 1, 2, 3 }, activity.loadUserInfoFromPreference());
		activity.getPreferences(Context.MODE_PRIVATE).edit().putString("PRE_USER_INFO", "*not base64*").commit();
		// Text that is not base64 under the user-info key reads back as null instead of throwing.
		assertNull(activity.loadUserInfoFromPreference());
		activity.setUniqueDeviceRandomSeed(12345);
		assertEquals(12345, activity.getUniqueDeviceRandomSeed());
	}

	@Test
	public void deviceFactsAreReported() {
		assertEquals(PermissionActivity.loadAdvertisingId(activity), activity.getAdvertisingID());
		assertNotNull(activity.getAdvertisingID());
		assertTrue(activity.getMaxMemory() > 0);
		// The relation fixes the units: max memory is in megabytes and allocated memory in bytes.
		// With 64 MB max and 1000 bytes allocated, free memory is 67108864 − 1000 = 67107864
		// bytes.
		assertEquals(activity.getMaxMemory() * 1024 * 1024 - activity.getAllocatedMemory(), activity.getFreeMemory());
		assertEquals(activity.getFilesDir().getPath(), activity.getInternalDataPath());
		assertEquals("en", activity.getLanguage());
		assertEquals("1.0(1)", activity.getVersionNumber());
		// The IMEI is the telephony service's device id, read here with the phone-state permission
		// granted.
		shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		assertEquals("356938035643809", activity.getIMEI());
	}

	@Test
	public void idleTimerSetsAndClearsKeepScreenOn() {
		// Disabling the idle timer keeps the screen on; the flag change is posted, hence idle()
		// before the flags are read.
		activity.disableIdleTimer();
		idle();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		activity.enableIdleTimer();
		idle();
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void storeAndSoundtrackLinksOpenInABrowser() {
		// The store link opens this app's own store page through a view intent.
		activity.openEMark();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
		activity.openEMMark();
		Intent soundtrack = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, soundtrack.getAction());
		assertEquals("http://soundtrack.publisher.example/", soundtrack.getDataString());
	}
}
