/*
 * Exercises the Twitter and Facebook sharing flows of the game activity and of
 * TwitterLoginActivity. With neither service reachable, every network step ends in its failure
 * path, so the tests cover the login, dialog and failure handling that report back to the engine.
 * Results arrive as dialog callbacks read through BridgeTest.callbacks(), where every cancel or
 * failure here gives 0. Tests that need a logged-in user either store Twitter tokens in
 * preferences or open a Facebook session from a test token first.
 */
package com.valvirio.ffatb;

import static com.valvirio.ffatb.BridgeTest.callbacks;
import static com.valvirio.ffatb.BridgeTest.click;
import static com.valvirio.ffatb.BridgeTest.idle;
import static com.valvirio.ffatb.BridgeTest.latest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.facebook.Settings;
import com.valvirio.android_googleplay.ffatb.FFATB48;
import com.valvirio.android_googleplay.ffatb.R;

import host.ShadowJniUtil;
import host.Start;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Twitter through twitter4j and Facebook through its SDK. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	private ActivityController<FFATB48> game;
	/**
	 * Held as MainActivity, which FFATB48 extends, so tests can reach its facebookWindowOpen
	 * field.
	 */
	private MainActivity activity;

	@Before
	public void open() {
		// Twitter's and Facebook's servers are not here: both are pointed at this machine.
		System.setProperty("twitter4j.oauth.requestTokenURL", "http://127.0.0.1:9/oauth/request_token");
		Settings.setFacebookDomain("localhost");
		// Clears any Facebook session a previous test made active, so each test starts logged out.
		Session.setActiveSession(null);
		game = Start.open();
		activity = game.get();
		ShadowJniUtil.reported.clear();
	}

	@After
	public void close() {
		game.pause().stop().destroy();
	}

	private static Intent loginIntent() {
		// Supplies the callback URL, consumer key and consumer secret that TwitterLoginActivity
		// needs to ask for a request token.
		return new Intent().putExtra("callback", "http://www.publisher.example/").putExtra("consumer_key", "key")
				.putExtra("consumer_secret", "secret");
	}

	private static boolean errorShown() {
		AlertDialog dialog = latest();
		// Matches the Twitter error dialog by title and only while it is showing, so an earlier,
		// dismissed error does not count.
		return dialog != null && dialog.isShowing() && RuntimeEnvironment.getApplication()
				.getString(R.string.twitter_error_title).equals(String.valueOf(shadowOf(dialog).getTitle()));
	}

	@Test
	public void twitterLoginWithoutKeysFinishesAndReportsZero() {
		// Without stored tokens the call starts the login screen, and here its intent carries no
		// consumer key.
		activity.loginTwitter("text", "caption", new byte[] { 1 });
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(TwitterLoginActivity.class.getName(), login.getComponent().getClassName());
		assertNull(login.getStringExtra("consumer_key"));
		TwitterLoginActivity loginActivity = Robolectric.buildActivity(TwitterLoginActivity.class, login).create().get();
		// The missing key makes the login screen finish at once with RESULT_CANCELED.
		assertTrue(loginActivity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(loginActivity).getResultCode());
		// Handing the cancelled result back to the game is what reports 0 to the engine.
		shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("0"), callbacks());
	}

	@Test
	public void failedRequestTokenShowsTheErrorDialogWhoseOkAndCancelFinish() {
		TwitterLoginActivity login = Robolectric.buildActivity(TwitterLoginActivity.class, loginIntent()).setup().get();
		// The request-token fetch does not finish within the call, so the test polls until the
		// error dialog appears.
		Start.until(SocialTest::errorShown);
		assertEquals(login.getString(R.string.twitter_unknown_error), shadowOf(latest()).getMessage().toString());
		click(latest().getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(login.isFinishing());
		// The first error dialog is kept so the wait below can tell the second activity's dialog
		// from it.
		AlertDialog first = latest();
		TwitterLoginActivity again = Robolectric.buildActivity(TwitterLoginActivity.class, loginIntent()).setup().get();
		Start.until(() -> errorShown() && latest() != first);
		// Cancelling the dialog instead of pressing OK finishes the activity too; each of the two
		// failures reports 0.
		latest().cancel();
		idle();
		assertTrue(again.isFinishing());
		assertEquals(Arrays.asList("0", "0"), callbacks());
	}

	@Test
	public void oauthCallbackIsCaughtAndHandedToTheAccessTokenTask() {
		TwitterLoginActivity login = Robolectric.buildActivity(TwitterLoginActivity.class, loginIntent()).setup().get();
		// login.webView is read directly to get the WebViewClient installed on it.
		WebViewClient client = shadowOf(login.webView).getWebViewClient();
		// A URL off the callback address loads normally.
		assertFalse(client.shouldOverrideUrlLoading(login.webView, "http://other.example/"));
		// A callback URL carrying denied is taken over and handed to the access-token task, which
		// ends the login as cancelled.
		assertTrue(client.shouldOverrideUrlLoading(login.webView, "http://www.publisher.example/?denied=token"));
		Start.until(login::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
	}

	@Test
	public void tweetDialogCountsAndEnablesSendWhileStoredTokensLast() {
		// Stored tokens make loginTwitter skip the login screen and open the tweet dialog.
		activity.getPreferences(Context.MODE_PRIVATE).edit().putString("PRE_TW_ACCESS_TOKEN", "t")
				.putString("PRE_TW_ACCESS_SECRET", "s").commit();
		activity.loginTwitter("text", "hello", new byte[] { 1 });
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		AlertDialog dialog = latest();
		TextView counter = (TextView) dialog.findViewById(R.id.lbl_cnt);
		EditText tweet = (EditText) dialog.findViewById(R.id.txt_tweet);
		// The counter shows characters left out of 111: "hello" leaves 106, empty text leaves 111,
		// and 112 characters give −1. The negative button is on for "hello" and off both when
		// empty and when over the limit.
		assertEquals("106", counter.getText().toString());
		assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());
		tweet.setText("");
		assertEquals("111", counter.getText().toString());
		assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());
		tweet.setText(new String(new char[112]).replace('\0', 'a'));
		assertEquals("-1", counter.getText().toString());
		assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());
		// The positive button closes the dialog and reports 0; the negative one is the button
		// gated on the text.
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(Arrays.asList("0"), callbacks());
		// Logging out removes both the token and the secret.
		activity.logoutTwitter();
		assertNull(activity.getPreferences(Context.MODE_PRIVATE).getString("PRE_TW_ACCESS_TOKEN", null));
		assertNull(activity.getPreferences(Context.MODE_PRIVATE).getString("PRE_TW_ACCESS_SECRET", null));
	}

	@Test
	public void openDialogShowsTheTwitterLayout() {
		// openDialog shows the tweet dialog's layout.
		activity.openDialog();
		idle();
		assertNotNull(latest().findViewById(R.id.txt_tweet));
	}

	@Test
	public void facebookLoginStartsTheSdkLoginScreen() {
		// With no open session the SDK login screen is started, and the active session carries the
		// app id from resources.
		activity.loginFacebook("text", "caption", new byte[] { 1 });
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.facebook.LoginActivity", login.getComponent().getClassName());
		assertEquals(activity.getString(R.string.app_id), Session.getActiveSession().getApplicationId());
	}

	static Session openSession(Activity activity) {
		// Opens the session from an existing token granting publish_actions, then makes it active
		// so the activity sees a logged-in Facebook user.
		Session session = new Session.Builder(activity).setApplicationId(activity.getString(R.string.app_id)).build();
		session.open(AccessToken.createFromExistingAccessToken("test-token", null, null, AccessTokenSource.TEST_USER,
				Arrays.asList("publish_actions")), null);
		Session.setActiveSession(session);
		return session;
	}

	@Test
	public void shareDialogEnablesSendByTextAndCancelReportsZero() {
		Session session = openSession(activity);
		// Set by hand so the test can show that closing the share dialog clears it.
		activity.facebookWindowOpen = true;
		activity.loginFacebook("text", "my post", new byte[] { 1 });
		idle();
		AlertDialog dialog = latest();
		EditText post = (EditText) dialog.findViewById(R.id.txt_tweet);
		// The text box is prefilled with the caption, and the negative button follows whether it
		// is empty.
		assertEquals("my post", post.getText().toString());
		assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());
		post.setText("");
		assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(activity.facebookWindowOpen);
		assertEquals(Arrays.asList("0"), callbacks());
		activity.logoutFacebook();
		assertTrue(session.isClosed());
	}

	@Test
	public void uploadWithoutTheServerEndsInTheFailurePath() {
		openSession(activity);
		activity.openFacebookWindow("text", "my post", new byte[] { 1 });
		idle();
		// The negative button uploads; with no server the upload fails, reports 0 and shows the
		// failed toast, and the wait is needed because that result arrives later.
		click(latest().getButton(AlertDialog.BUTTON_NEGATIVE));
		Start.until(() -> !callbacks().isEmpty());
		assertEquals(Arrays.asList("0"), callbacks());
		assertEquals(activity.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
	}
}
