/*
 * The host's part of the start, for Robolectric: binds the billing store stand-in, starts the
 * launcher activity, lets its advertising-id task end, follows the intent it starts into the game
 * activity, brings that up, lets the main looper run, and prints what shows. It is not a test; the
 * README's start command runs it.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.valvirio.android_googleplay.ffatb.FFATB48;
import com.valvirio.ffatb.PermissionActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Start {
	/** The billing store stand-in bound by the last open(). */
	public static BillingStore store;

	/** Runs the main looper until the condition holds; background tasks may take a minute. */
	public static void until(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 120_000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the app as the launcher does and returns the game activity, resumed. */
	public static ActivityController<FFATB48> open() {
		store = BillingStore.install(RuntimeEnvironment.getApplication());
		PermissionActivity launcher = Robolectric.buildActivity(PermissionActivity.class).setup().get();
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
		ActivityController<FFATB48> game = Robolectric.buildActivity(FFATB48.class, next[0]).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	@Test
	public void start() {
		FFATB48 game = open().get();
		System.out.println("activity: " + game.getClass().getName() + (game.isFinishing() ? " (finishing)" : ""));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog) {
			ShadowAlertDialog shown = shadowOf((AlertDialog) dialog);
			System.out.println("dialog: " + shown.getTitle() + " / " + shown.getMessage());
		}
		System.out.println("engine: " + ShadowJniUtil.reported);
	}
}
