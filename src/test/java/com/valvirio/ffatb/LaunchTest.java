/*
 * Checks the launch path. PermissionActivity records an advertising id and starts the game
 * activity, and the game then waits behind a licence dialog whose buttons exit or retry. Tests
 * that go through Start.open keep the controller in game so close() can tear it down, while tests
 * that build the launcher alone leave it null. shownDialog() looks only at the latest alert that
 * is actually on screen, so a test can wait for a real prompt.
 */
package com.valvirio.ffatb;

import static com.valvirio.ffatb.BridgeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.valvirio.android_googleplay.ffatb.FFATB48;
import com.valvirio.android_googleplay.ffatb.R;

import host.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The launch, and the game start behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private ActivityController<FFATB48> game;

	@After
	public void close() {
		// Only tests that went through Start.open have a game to tear down.
		if (game != null) game.pause().stop().destroy();
	}

	private static AlertDialog shownDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog is a subclass of AlertDialog, so without this check a loading spinner
		// would count as the prompt.
		return (dialog instanceof ProgressDialog || dialog == null || !dialog.isShowing()) ? null : dialog;
	}

	@Test
	public void firstLaunchStoresTheAdIdAndOpensTheGameBehindTheLicenceDialog() {
		game = Start.open();
		Context context = RuntimeEnvironment.getApplication();
		// A first launch has no stored id, so one is fetched and stored before the game opens.
		assertNotNull(PermissionActivity.loadAdvertisingId(context));
		assertFalse(game.get().isFinishing());
		AlertDialog dialog = shownDialog();
		// The game opens unlicensed here and shows the retry message instead of finishing.
		assertEquals(context.getString(R.string.iab_gp_licensed_retry), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void launchWithAStoredIdOpensTheGameAtOnce() {
		Context context = RuntimeEnvironment.getApplication();
		// Seeding the launcher's preference file with an id takes the stored-id path, which starts
		// the game at once and finishes the launcher.
		context.getSharedPreferences("com.valvirio.ffatb.PermissionActivity", Context.MODE_PRIVATE).edit()
				.putString("PRE_ADV_ID", "stored-id").commit();
		PermissionActivity launcher = Robolectric.buildActivity(PermissionActivity.class).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(FFATB48.class.getName(), next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		// The stored id is kept as it was, not fetched again.
		assertEquals("stored-id", PermissionActivity.loadAdvertisingId(context));
	}

	@Test
	public void launchWithoutTheStartupEntryFinishesWithoutStartingAnything() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		// Without the startup meta-data entry the launcher has no activity to start, so it
		// finishes with no intent.
		info.applicationInfo.metaData.remove("startup");
		context.getSharedPreferences("com.valvirio.ffatb.PermissionActivity", Context.MODE_PRIVATE).edit()
				.putString("PRE_ADV_ID", "stored-id").commit();
		PermissionActivity launcher = Robolectric.buildActivity(PermissionActivity.class).setup().get();
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void exitOnTheLicenceDialogFinishesTheGame() {
		game = Start.open();
		// On the licence dialog the positive button is exit.
		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void retryIsRefusedAgainAndTheDialogShowsAgain() {
		game = Start.open();
		AlertDialog first = shownDialog();
		// The negative button retries; the check is refused again, so a new dialog replaces the
		// first.
		first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Waits for a dialog other than the first, since the first may still be the latest one
		// while the retry runs.
		Start.until(() -> shownDialog() != null && shownDialog() != first);
		assertNotSame(first, shownDialog());
		assertEquals(game.get().getString(R.string.iab_gp_licensed_retry), shadowOf(shownDialog()).getMessage().toString());
		assertFalse(game.get().isFinishing());
	}

	@Test
	public void anApplicationErrorShowsTheErrorDialogWhoseButtonFinishes() {
		game = Start.open();
		game.get().applicationError(3);
		idle();
		AlertDialog dialog = shownDialog();
		// The code follows a space and a newline: applicationError(3) gives the unknown-error text
		// plus " \nError code: 3".
		assertEquals(game.get().getString(R.string.iab_gp_errer_unknown) + " \nError code: 3", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void mainActivityStartedAloneFinishesAtOnce() {
		// With launching disallowed, MainActivity finishes itself during onCreate.
		MainActivity.launchAllowed = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		assertTrue(main.isFinishing());
		// Activity.onCreate ran: without it the framework throws SuperNotCalledException.
		assertTrue((Boolean) ReflectionHelpers.getField(main, "mCalled"));
	}
}
