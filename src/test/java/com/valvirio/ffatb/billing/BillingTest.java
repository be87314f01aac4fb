/*
 * Runs the game's billing calls end to end: setup, product queries, purchases and restore, against
 * the store Start.open provides. storeUnavailable is a flag on the shared BillingHelper instance;
 * it is set before each test, setup through Start.open clears it, and a plain launch leaves it
 * set. open() waits until billing is no longer busy, so each test begins from an idle helper with
 * an empty report list.
 */
package com.valvirio.ffatb.billing;

import static com.valvirio.ffatb.BridgeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.valvirio.android_googleplay.ffatb.FFATB48;
import com.valvirio.android_googleplay.ffatb.R;

import host.ShadowJniUtil;
import host.Start;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Billing through FFATB48's own calls, against the store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	/**
	 * BillingHelper is a single shared instance, so its state carries over between tests;
	 * resetStore() sets the flag again each time.
	 */
	private final BillingHelper billing = BillingHelper.getInstance();
	private ActivityController<FFATB48> game;
	private FFATB48 activity;

	@Before
	public void resetStore() {
		billing.storeUnavailable = true;
	}

	@After
	public void close() {
		game.pause().stop().destroy();
	}

	private void open() {
		game = Start.open();
		activity = game.get();
		// Setup does not finish within the launch; waiting keeps its reports out of the cleared
		// list and starts each test from a helper that is not busy.
		Start.until(() -> !activity.isBusyIAB());
		ShadowJniUtil.reported.clear();
	}

	private List<String> messages() {
		// Several alert dialogs may be showing at once, so every showing one is collected instead
		// of only the latest.
		List<String> messages = new ArrayList<String>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && dialog.isShowing()) {
				messages.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
			}
		}
		return messages;
	}

	@Test
	public void setupAgainstTheStoreClearsItsUnavailability() {
		open();
		assertFalse(billing.storeUnavailable);
		assertFalse(activity.isBusyIAB());
	}

	@Test
	public void withoutTheStoreTheAppSaysItIsNotConnected() {
		// Built directly instead of through Start.open, so no store is attached and the
		// unavailable flag stays set.
		game = Robolectric.buildActivity(FFATB48.class).setup();
		activity = game.get();
		idle();
		assertTrue(messages().contains(activity.getString(R.string.iab_gp_unconnect_store)));
		assertFalse(activity.isBusyIAB());
		activity.sendProductRequest();
		idle();
		assertTrue(messages().contains(activity.getString(R.string.iab_gp_unconnect_store_please_reboot)));
		assertTrue(activity.isProductRequestFailed());
	}

	@Test
	public void productRequestsFillTitlesPricesAndDescriptions() {
		open();
		// Init marks billing busy and the product request failed until the later requests succeed.
		activity.sendProductRequestInit();
		assertTrue(activity.isBusyIAB());
		assertTrue(activity.isProductRequestFailed());
		activity.sendProductRequest();
		Start.until(() -> !activity.isBusyIAB());
		activity.sendConsumableProductRequest();
		Start.until(() -> !activity.isBusyIAB());
		assertFalse(activity.isProductRequestFailed());
		// Index i maps to the product numbered i + 1, three digits wide: 0 gives atb48_item001 and
		// 39 gives atb48_item040.
		assertEquals("Title of atb48_item001", activity.getProductTitle(0));
		assertEquals("$13.99", activity.getProductPrice(0));
		assertEquals("Description of atb48_item001", activity.getProductDescription(0));
		assertEquals("Title of atb48_item040", activity.getProductTitle(39));
		// An index with no product answers with placeholders: "---" for the title and a single
		// space for price and description.
		assertEquals("---", activity.getProductTitle(41));
		assertEquals(" ", activity.getProductPrice(41));
		assertEquals(" ", activity.getProductDescription(41));
	}

	@Test
	public void purchaseEndsUnpaidAndAnIndexPastTheLastIsDropped() {
		open();
		// Index 41 has no product, so the purchase is dropped without billing becoming busy.
		activity.purchaseProduct(41);
		assertFalse(activity.isBusyIAB());
		activity.purchaseProduct(0);
		assertTrue(activity.isBusyIAB());
		Start.until(() -> !activity.isBusyIAB());
		// The purchase ends cancelled and, being unpaid, reports nothing to the engine.
		assertTrue(messages().contains(activity.getString(R.string.iab_purchase_cancelled)));
		assertEquals(Arrays.asList(), ShadowJniUtil.reported);
	}

	@Test
	public void anOwnedItemIsCreditedThroughTheAlreadyOwnedAnswer() {
		open();
		// With item002 owned, the purchase gets the already-owned answer, which still credits
		// index 1 to the engine and shows a toast.
		Start.store.own("atb48_item002");
		activity.purchaseProduct(1);
		Start.until(() -> !activity.isBusyIAB());
		assertEquals(Arrays.asList("addProductIndex(1)"), ShadowJniUtil.reported);
		assertEquals(activity.getString(R.string.iab_already_purchased), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void restoreReportsCompletion() {
		open();
		activity.restoreCompletedTransactions();
		idle();
		assertTrue(messages().contains(activity.getString(R.string.iab_recovery_complete)));
		assertFalse(activity.isRestorationFailed());
		assertFalse(activity.isBusyIAB());
	}
}
