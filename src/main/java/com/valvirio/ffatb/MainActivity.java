package com.valvirio.ffatb;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.NativeActivity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.valvirio.android_googleplay.ffatb.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jp.bravevo.atb48.DebugMenu;
import jp.bravevo.atb48.DebugSceneSelector;
import jp.bravevo.atb48.DeviceInfo;
import jp.bravevo.atb48.JniUtil;
import jp.bravevo.crypto.StringCrypto;

import twitter4j.TwitterException;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.media.ImageUpload;
import twitter4j.media.ImageUploadFactory;

/**
 * Activity that hosts the native game. Methods that build or change views post a task with
 * runOnUiThread rather than touching views directly, so they can be called from a thread other
 * than the UI thread.
 */
public class MainActivity extends NativeActivity {
    /* Global constants */
	/** List of Facebook permissions we want. */
	private static final List facebookPermissions = Arrays.asList("publish_actions");
	/** Twitter consumer key. */
	private static final String twitterConsumerKey = StringCrypto.decryptString("zoKXRzYwYsBSi6cP24MZiIOi/McXPXGeBkn0u1MNpNw=");
	/** Twitter consumer secret. */
	private static final String twitterConsumerSecret = StringCrypto.decryptString("2y5hWpx5DPpYlAojjfX8f6Wgf3qinej4mjfubsFQFd0AazwvmKdDQQL00mLLWuaC");
	/** Permission for the user to launch. */
	protected static boolean launchAllowed  = false;

	//--------------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------------

	/** Text kept while the Twitter login is in progress. */
    private String pendingText;
    /** Image kept while the Twitter login is in progress. */
    private byte[] pendingImage;
    /** Second text kept while the Twitter login is in progress. */
    private String pendingSource;

    /** Flag to key off SNS login responses and not open a dialog twice. */
    boolean facebookWindowOpen;

    /** Whether this activity currently holds the audio focus. */
    private boolean audioFocusHeld;
    /** Audio service used to request and abandon the audio focus. */
    private AudioManager audioManager;
    /** Listener that the audio focus is requested and abandoned with. */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /** Receives notifications based on the user's state. */
    private BroadcastReceiver userPresentReceiver;

    /** Dialog held by the activity. */
    AlertDialog primaryDialog;
    /** Dialog shown again when the activity resumes. */
    AlertDialog resumeDialog;

    public MainActivity() {
    	// The receiver is created once per instance so the same object is registered in onResume
    	// and unregistered in onPause. Likewise the audio focus is abandoned with the listener it
    	// was requested with.
    	userPresentReceiver  = new UserPresentReceiver(this);
    	audioFocusListener = new RequestFocusListener(this);
    }

    //--------------------------------------------------------------------
    // Methods and classes
    //--------------------------------------------------------------------

    /** Generates an intent for use with the notification scheduler and
     * displayer.
     * @param tag Identifying string.
     * @param title Not used.
     * @param message Body of the notification.
     * @param action Callback argument.
     * @return Intent to trigger a notification at a specified time. */
    private PendingIntent createNotificationIntent(final String tag,
			final String title, final String message, final String action) {
		// "fever" maps to id 2 and every other tag to 1. These are the same two ids that
		// cancelNotifications passes to NotificationManager.cancel.
		final int type = "fever".equals(tag) ? 2 : 1;
		final Intent intent = new Intent(getApplicationContext(),
				NotificationReceiver.class);
		intent.putExtra("id", type);
		// When the sound setting is off, the intent carries no "sound" extra at all.
		if (JniUtil.useNotificationSound()) {
			intent.putExtra("sound", "android.resource://"
					+ getPackageName() + "/" + R.raw.notification_sound);
		}
		intent.putExtra("body", message);
		intent.putExtra("action", action);
		// The tag is set as the MIME type so that the "fever" and "fullmember" intents differ
		// under Intent.filterEquals. Extras are ignored in that match, so with request code 0 both
		// would otherwise resolve to one PendingIntent.
		intent.setType(tag);
		// FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, so scheduling again
		// with a new message updates the body.
		return PendingIntent.getBroadcast(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

    /** Generates the set of Twitter user settings and credentials. */
	private Configuration buildTwitterConfiguration(String token, String secret) {
		final ConfigurationBuilder cb = new ConfigurationBuilder();
		cb.setOAuthConsumerKey(MainActivity.twitterConsumerKey)
				.setOAuthConsumerSecret(MainActivity.twitterConsumerSecret)
				.setOAuthAccessToken(token).setOAuthAccessTokenSecret(secret)
				.setMediaProvider("TWITTER");
		return cb.build();
	}

	/** Relinquishes control of the audio handler. */
	final void abandonAudioFocus() {
		// The flag stays true when abandoning fails, so a later call tries again.
		if (audioFocusHeld) {
			if (audioManager == null) {
				// The manager is fetched lazily because onCreate resets it to null.
				final Context context = this.getApplicationContext();
				audioManager = (AudioManager) context
						.getSystemService(Context.AUDIO_SERVICE);
			}
			final int result = audioManager.abandonAudioFocus(audioFocusListener);
			if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
				audioFocusHeld = false;
				Log.i("audioFocus", "success abandon");
			} else {
				Log.e("audioFocus", "failed abandon");
			}
		}
	}

	/** Opens the Twitter window, logging the player in first if no token is
	 * stored yet.
	 * @param text First text argument for the Twitter window.
	 * @param caption Text shown in the Twitter window.
	 * @param image Image data to go with the tweet. */
	final void loginTwitter(String text, String caption, byte[] image) {
		// Both token and secret must be stored. If either is missing, the login activity starts
		// and the arguments wait in the pending fields. A second call before the result overwrites
		// them.
		final SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
		final String token = preferences.getString("PRE_TW_ACCESS_TOKEN", null);
		final String secret = preferences.getString("PRE_TW_ACCESS_SECRET", null);
		if (token == null || secret == null) {
        	pendingText = text;
        	pendingSource = caption;
        	pendingImage = image;
    		Intent intent = new Intent(this, TwitterLoginActivity.class);
    		intent.putExtra("callback", "http://www.publisher.example/");
    		intent.putExtra("consumer_key", twitterConsumerKey);
    		intent.putExtra("consumer_secret", twitterConsumerSecret);
    		// This request code must match the case handled in onActivityResult.
    		startActivityForResult(intent, 0x6f);
        } else {
        	openTwitterWindow(text, caption, image);
        }
	}

	/** Uploads the given image to Twitter with the stored credentials.
	 * @param caption Message sent with the image.
	 * @param image Image data to upload.
	 * @return Whether it was correctly transferred. */
    boolean doTweet(final String caption, final byte[] image) {
		// Only a TwitterException turns into a false result; any other exception propagates. A
		// null image fails at the ByteArrayInputStream constructor, and missing credentials reach
		// the configuration as null.
		boolean failure = true;
		final InputStream media = new ByteArrayInputStream(image);
		final SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
		final String token = preferences.getString("PRE_TW_ACCESS_TOKEN", null);
		final String secret = preferences.getString("PRE_TW_ACCESS_SECRET", null);
		final Configuration config = buildTwitterConfiguration(token, secret);
		final ImageUploadFactory factory = new ImageUploadFactory(config);
		final ImageUpload upload = factory.getInstance();
		try {
			upload.upload("test", media, caption);
			failure = false;
		} catch (final TwitterException exception) {
		}
		return !failure;
	}

	/** Takes control of the audio handler for music playback. */
	private void requestAudioFocus() {
		// This is called from both onStart and onResume. The held flag keeps it to a single
		// request while focus is held.
		if (!audioFocusHeld) {
			if (audioManager == null) {
				final Context context = this.getApplicationContext();
				audioManager = (AudioManager) context
						.getSystemService(Context.AUDIO_SERVICE);
			}
			final int result = audioManager.requestAudioFocus(audioFocusListener,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN);
			if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
				audioFocusHeld = true;
				Log.i("audioFocus", "success request");
			} else {
				Log.e("audioFocus", "failed request");
			}
		}
	}

	/** Starts up a Facebook session, creating one if necessary. */
	private Session ensureFacebookSession() {
		Session session = Session.getActiveSession();
        // A closed session cannot be reopened, so a new one replaces it as the active session.
        if (session == null || session.isClosed()) {
        	session = new Session.Builder(this)
    			.setApplicationId(getText(R.string.app_id).toString())
    			.build();
            Session.setActiveSession(session);
        }
        return session;
	}

    public void cancelNotifications() {
		// Because intent matching ignores extras, intents built with null text still match the
		// scheduled ones. Pending alarms are cancelled first, then notifications already posted
		// under ids 2 and 1.
		final AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
		PendingIntent notify;
		notify = createNotificationIntent("fever", null, null, null);
		alarm.cancel(notify);
		notify = createNotificationIntent("fullmember", null, null, null);
		alarm.cancel(notify);
		final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.cancel(2);
		manager.cancel(1);
	}

    /** Eliminates a product request. Does nothing here. */
    public void cancelProductRequest() {
	}

    /** Has the window manager keep the screen from shutting off. */
    public void disableIdleTimer() {
		runOnUiThread(new SetKeepScreenOnTask(this));
	}

	/** Has the window manager allow the screen to shut off automatically. */
    public void enableIdleTimer() {
		runOnUiThread(new ClearKeepScreenOnTask(this));
	}

	/** Reports the advertising ID for this player.
	 * @return The advertising identifier. */
    public String getAdvertisingID() {
		return PermissionActivity.loadAdvertisingId(getApplicationContext());
	}

    /** Reports the memory this process has allocated. */
    public long getAllocatedMemory() {
		return DeviceInfo.getNativeHeapAllocated(this);
    }

    /** Reports the memory still available. */
    public long getFreeMemory() {
		return DeviceInfo.getAvailableMemory(this);
	}

    /** Feeds in the device's identifier. */
    public String getIMEI() {
		return DeviceInfo.getDeviceId2(this);
	}

    /** Feeds in the application's private directory.
     * @return POSIX path to the package-based location for local data. */
    public String getInternalDataPath() {
		return getFilesDir().getPath();
	}

    public String getLanguage() {
		return DeviceInfo.getLanguageCode(this);
	}

    public long getMaxMemory() {
		return DeviceInfo.getMemoryClassMb(this);
	}

    /** Reports a placeholder description for the given product.
     * @param index Identifier for the product.
     * @return Fixed placeholder text. */
    public String getProductDescription(int index) {
		return "no Description...";
	}

    /** Reports a placeholder price for the given product.
     * @param index Identifier for the product.
     * @return Fixed placeholder price. */
    public String getProductPrice(int index) {
		return "\u00a50";
	}

	/** Reports a placeholder title for the given product.
	 * @param index Identifier for the product.
	 * @return Fixed placeholder text. */
	public String getProductTitle(int index) {
		return "no Title...";
	}

	/** Reads the stored random seed.
	 * @return The seed saved with {@link #setUniqueDeviceRandomSeed(int)},
	 * or 0 if none was saved. */
	public int getUniqueDeviceRandomSeed() {
		// A stored seed of 0 cannot be told apart from no seed at all.
		final SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
		return preferences.getInt("PRE_RANDOM_SEED", 0);
	}

	public String getVersionNumber() {
		return DeviceInfo.getVersionInfo(this);
	}

	/** Reports whether in-app billing is busy.
	 * @return Always false. */
    public boolean isBusyIAB() {
		return false;
	}

	/** Reports whether a product request failed.
	 * @return Always false. */
    public boolean isProductRequestFailed() {
		return false;
	}

    /** Reports whether restoring purchases failed.
     * @return Always false. */
    public boolean isRestorationFailed() {
		return false;
	}

	/** Fetches the stored user info, or null if there is none or it cannot
	 * be decoded. */
	public byte[] loadUserInfoFromPreference() {
		final SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
		final String userInfoStr = preferences.getString("PRE_USER_INFO", null);
		byte[] userInfo = null;
		// A malformed stored string yields null instead of throwing.
		if (userInfoStr != null) {
			try {
				userInfo = Base64.decode(userInfoStr, Base64.DEFAULT);
			} catch (final Exception exception) {
			}
		}
		return userInfo;
	}

	/** Logs the player into Facebook and opens the post window.
	 * @param text First text argument for the Facebook window.
	 * @param caption Text shown in the Facebook window.
	 * @param image Image data to go with the post. */
    public void loginFacebook(String text, String caption, byte[] image) {
    	// An already open session goes straight to the window. Otherwise the callback stays
    	// attached and fires on every later state change; the facebookWindowOpen flag keeps it
    	// from opening the window twice.
    	final Session session = ensureFacebookSession();
    	if (session.isOpened()) {
    		openFacebookWindow(text, caption, image);
        } else {
        	final Session.StatusCallback callback = new FacebookSessionCallback(this, text, caption, image);
            session.addCallback(callback);
            final Session.OpenRequest openRequest = new Session.OpenRequest(this);
            openRequest.setPermissions(MainActivity.facebookPermissions);
            // SUPPRESS_SSO makes the login run in a web dialog rather than through an installed
            // Facebook app.
            openRequest.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
            session.openForPublish(openRequest);
        }
    }

    /** Releases the local session on Facebook. */
	public void logoutFacebook() {
		final Session session = Session.getActiveSession();
		if (session != null) {
			// The cached token is cleared too, so the next login asks the user again.
			session.closeAndClearTokenInformation();
		}
	}

	/** Erases the token and secret for Twitter. */
	public void logoutTwitter() {
		final SharedPreferences.Editor cfg = getPreferences(Context.MODE_PRIVATE).edit();
		// Putting null removes the key, so loginTwitter will start the login flow again.
		cfg.putString("PRE_TW_ACCESS_TOKEN", null);
		cfg.putString("PRE_TW_ACCESS_SECRET", null);
		cfg.commit();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 0x6f:
			// Any result other than RESULT_OK, including a back press in the login screen, reports
			// 0 to native code.
			if (resultCode == Activity.RESULT_OK) {
				final SharedPreferences.Editor cfg = getPreferences(Context.MODE_PRIVATE).edit();
				cfg.putString("PRE_TW_ACCESS_TOKEN", data.getStringExtra("token"));
				cfg.putString("PRE_TW_ACCESS_SECRET", data.getStringExtra("token_secret"));
				cfg.commit();
				// The stored post is replayed only when all three values are present. The values
				// are cleared afterwards so a later login does not post them again.
				if (pendingText != null && pendingSource != null && pendingImage != null) {
		        	openTwitterWindow(pendingText, pendingSource, pendingImage);
		        	pendingText = null;
		        	pendingSource = null;
		        	pendingImage = null;
		        }
			} else {
				JniUtil.appBridgeDialogCallback(0);
			}
			break;

		default:
			// Facebook login results must be passed to the session, or it never finishes opening.
			super.onActivityResult(requestCode, resultCode, data);
			final Session session = Session.getActiveSession();
			if (session != null) {
			    session.onActivityResult(this, requestCode, resultCode, data);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The flag is static and shared by all instances, so it must be set before this activity
		// is created. super.onCreate runs either way, as the framework requires.
		super.onCreate(savedInstanceState);
		if (launchAllowed) {
			setContentView(R.layout.main);
			facebookWindowOpen = false;
			audioFocusHeld = false;
			audioManager = null;
		} else {
			// Launching is not allowed; close right away.
			finish();
		}

	}

	@Override
	protected void onPause() {
		// This must pair with the registerReceiver in onResume, because unregistering a receiver
		// that is not registered throws.
		abandonAudioFocus();
		unregisterReceiver(userPresentReceiver);

		super.onPause();
	}

	@Override
	protected void onResume() {
		requestAudioFocus();
		// Only a dialog that is still showing is shown again after resuming.
		if (resumeDialog != null && resumeDialog.isShowing()) {
			resumeDialog.hide();
			resumeDialog.show();
		}
		final IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(userPresentReceiver, filter);
		// Check whether the device is locked.
		final KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		// While the screen is locked, the native resume step is skipped. The receiver registered
		// above receives ACTION_USER_PRESENT once the user unlocks.
		if (!km.inKeyguardRestrictedInputMode()) {
			JniUtil.onResumeAction();
		}

		super.onResume();
	}

	@Override
    protected void onStart() {
		// Because of the held flag, the later request from onResume does nothing while focus is
		// held.
		requestAudioFocus();
		super.onStart();
    }

    public void openCancelOkDialog(String message, String cancel, String ok) {
		// As in the close confirm dialog, the cancel text labels the positive button (0) and the
		// ok text the negative button (1).
		runOnUiThread(new ConfirmChoiceDialogTask(this, message, cancel, ok));
	}

    /** Opens a confirmation box asking the user whether to close the game. */
    public void openCloseConfirmDialog() {
		runOnUiThread(new CloseConfirmDialogTask(this));
	}

    /** Opens the copyright dialog. */
    public void openCopyrightDialog() {
		runOnUiThread(new CopyrightDialog(this));
	}

    /** Opens the test menu for developers. */
	public void openDebugMenu() {
		// The menu is built on the UI thread, like the other dialogs.
		final DebugMenu debug = new DebugMenu(this);
		debug.show();
	}

    public void openDialog() {
		runOnUiThread(new TwitterDialogShower(this));
	}

    /** Opens the soundtrack site in a browser. */
    public void openEMMark() {
		final Uri url = Uri.parse("http://soundtrack.publisher.example/");
		final Intent promo = new Intent (Intent.ACTION_VIEW, url);
		startActivity(promo);
	}

    /** Opens the apps site in a browser. */
	public void openEMark() {
		final Uri url = Uri.parse("http://ipn.publisher.example/apps/");
		final Intent intent = new Intent(Intent.ACTION_VIEW, url);
		startActivity(intent);
	}

	/** Displays an error message.
	 * @param title Name of the dialog.
	 * @param message Warning text.
	 * @param ok Button label. */
	public void openErrorDialog(final String title, final String message, final String ok) {
		runOnUiThread(new SimpleDialogTask(this, title, message, ok));
	}

	/** Opens a dialog to help the user post content on Facebook.
	 * @param text Not used here.
	 * @param url Initial text of the post field.
	 * @param image Image data to post. */
	public void openFacebookWindow(String text, String url, byte[] image) {
    	// The text argument is dropped; url becomes the initial post text.
    	runOnUiThread(new FacebookShareDialogRunnable(this, url, image));
    }

	/** Opens a message box displaying the given text and containing a
	 * single OK button with the given caption.
	 * @param title The overall name for the dialog.
	 * @param message Warning text.
	 * @param ok Caption for the OK button. */
	public void openOkDialog(final String title, final String message, final String ok) {
		runOnUiThread(new TitledDialogTask(this, title, message, ok));
	}

	/** Displays the social network sharing dialog. */
	public void openSNSDialog(final String msg, final String content, final byte[] img) {
		runOnUiThread(new SnsDialogTask(this, msg, content, img));
	}

	/** Opens the scene selection menu. */
	public void openSceneSelectMenu() {
		final DebugSceneSelector selector = new DebugSceneSelector(this);
        selector.show();
	}

	/** Opens a dialog showing the notification and fullscreen settings. */
	public void openSettingDialog() {
		runOnUiThread(new SettingsDialogRunnable(this));
	}

	/** Presents a dialog for sharing on Twitter.
	 * @param text Not used here.
	 * @param url Text passed on to the dialog.
	 * @param image Image data to share. */
	public void openTwitterWindow(String text, String url, byte[] image) {
    	runOnUiThread(new TweetDialogTask(this, url, image));
    }

    /** Purchases a product. Does nothing here.
     * @param index Identifier for the product. */
	public void purchaseProduct(int index) {
	}

    /** Restores completed purchases. Does nothing here. */
    public void restoreCompletedTransactions() {
	}

    /** Stores the user info.
     * @param user Serialized user info. */
	public void saveUserInfoToPreference(final byte[] user) {
		// Base64.DEFAULT may insert line breaks, and the DEFAULT decode in
		// loadUserInfoFromPreference accepts them.
		final String userInfoStr = Base64.encodeToString(user, Base64.DEFAULT);
		final SharedPreferences.Editor cfg = getPreferences(Context.MODE_PRIVATE).edit();
		cfg.putString("PRE_USER_INFO", userInfoStr);
		cfg.commit();
	}

    /** Schedules the fever time notification.
     * @param title Not used by the notification intent.
     * @param message Body of the notification.
     * @param action Callback argument.
     * @param delay Number of seconds this notification should delay after
     * being scheduled. */
    public void scheduleFeverTimeNotification(final String title, final String message,
			final String action, final double delay) {
		final PendingIntent notify = createNotificationIntent("fever", title, message, action);
		final Calendar calendar = Calendar.getInstance();
		// The cast truncates toward zero and saturates, so 90.9 becomes 90 s, a value above the
		// int range becomes Integer.MAX_VALUE, and NaN becomes 0.
		calendar.add(Calendar.SECOND, (int)delay);
    	final AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
    	// Setting an alarm with a matching intent cancels the earlier one, so only one fever alarm
    	// is pending at a time.
    	alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), notify);
	}

    /** Schedules the full member notification.
     * @param title Not used by the notification intent.
     * @param message Body of the notification.
     * @param action Callback argument.
     * @param delay Number of seconds this notification should delay after
     * being scheduled. */
    public void scheduleNotification(final String title, final String message, final String action, final double delay) {
		final PendingIntent notify = createNotificationIntent("fullmember", title, message, action);
    	final Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, (int) delay);
    	final AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
    	// This replaces any earlier full member alarm in the same way; it does not affect the
    	// fever alarm, whose type differs.
    	alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), notify);
	}

    /** Sends a consumable product request. Does nothing here. */
    public void sendConsumableProductRequest() {
	}

    /** Sends a product request. Does nothing here. */
    public void sendProductRequest() {
	}

	/** Initializes product requests. Does nothing here. */
    public void sendProductRequestInit() {
	}

    /** Stores the random seed.
     * @param seed Value later returned by
     * {@link #getUniqueDeviceRandomSeed()}. */
	public void setUniqueDeviceRandomSeed(int seed) {
		final SharedPreferences.Editor cfg = getPreferences(Context.MODE_PRIVATE).edit();
		cfg.putInt("PRE_RANDOM_SEED", seed);
		cfg.commit();
	}

    public void snsAllLogout() {
		// Both the stored Twitter credentials and the Facebook session are cleared before the
		// confirmation toast.
		logoutTwitter();
		logoutFacebook();
		Toast.makeText(this, getText(R.string.logged_out), Toast.LENGTH_SHORT).show();
	}
}
