/*
 * Unit checks of IabHelper's static helpers and its result handling, with no store involved except
 * in the setup test, where none can be bound. JUnit makes a fresh instance for each test, so the
 * results list that the listeners fill always starts empty.
 */
package com.valvirio.ffatb.billing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules billing rests on: signature check, response parsing, purchase results. */
@RunWith(RobolectricTestRunner.class)
public class IabHelperTest {
	private final List<IabResult> results = new ArrayList<IabResult>();

	@Test
	public void withoutAKeyOrWithABadOneNoSignatureChecks() {
		String data = "{\"productId\":\"atb48_item001\"}";
		// A null key, an unusable key and an empty signature each give false instead of throwing.
		assertFalse(IabHelper.verifyPurchase(null, data, "c2lnbmF0dXJl"));
		assertFalse(IabHelper.verifyPurchase("bm90IGEga2V5", data, "c2lnbmF0dXJl"));
		assertFalse(IabHelper.verifyPurchase("bm90IGEga2V5", data, ""));
	}

	@Test
	public void responseCodesAreReadAsIntOrLongAndAnythingElseIsABadResponse() {
		Bundle bundle = new Bundle();
		// A bundle without the key counts as response 0.
		assertEquals(0, IabHelper.getResponseCodeFromBundle(bundle));
		// Each put replaces the value under the same key, so each step tests one type: a long is
		// narrowed to int, an int is taken as is, and a string is a bad response.
		bundle.putLong(IInAppBillingService.RESPONSE_CODE, 7L);
		assertEquals(7, IabHelper.getResponseCodeFromBundle(bundle));
		bundle.putInt(IInAppBillingService.RESPONSE_CODE, 8);
		assertEquals(8, IabHelper.getResponseCodeFromBundle(bundle));
		bundle.putString(IInAppBillingService.RESPONSE_CODE, "0");
		assertEquals(IabHelper.IABHELPER_BAD_RESPONSE, IabHelper.getResponseCodeFromBundle(bundle));
	}

	@Test
	public void purchaseResultsAreHandledOnlyForTheirRequestAndUncheckedOnesAreNotTaken() {
		IabHelper helper = new IabHelper(RuntimeEnvironment.getApplication(), null);
		// Until a purchase sets requestCode, a result for 10001 is not this helper's and is
		// ignored.
		assertFalse(helper.handleActivityResult(10001, Activity.RESULT_OK, new Intent()));
		helper.requestCode = 10001;
		helper.purchaseListener = (result, purchase) -> results.add(result);
		Intent paid = new Intent().putExtra(IInAppBillingService.RESPONSE_CODE, 0)
				.putExtra(IInAppBillingService.RESPONSE_INAPP_PURCHASE_DATA, "{\"productId\":\"atb48_item001\",\"purchaseToken\":\"t\"}")
				.putExtra(IInAppBillingService.RESPONSE_INAPP_SIGNATURE, "c2lnbmF0dXJl");
		// A different request code is ignored even with complete purchase data.
		assertFalse(helper.handleActivityResult(10002, Activity.RESULT_OK, paid));
		// The helper was built with a null key, so the signature cannot be checked and a paid
		// result is refused as verification failed instead of credited.
		assertTrue(helper.handleActivityResult(10001, Activity.RESULT_OK, paid));
		// A cancelled result maps to user-cancelled and a null intent to bad response; both still
		// count as handled.
		assertTrue(helper.handleActivityResult(10001, Activity.RESULT_CANCELED, new Intent()));
		assertTrue(helper.handleActivityResult(10001, Activity.RESULT_OK, null));
		assertEquals(IabHelper.IABHELPER_VERIFICATION_FAILED, results.get(0).getResponse());
		assertEquals(IabHelper.IABHELPER_USER_CANCELLED, results.get(1).getResponse());
		assertEquals(IabHelper.IABHELPER_BAD_RESPONSE, results.get(2).getResponse());
	}

	@Test
	public void setupWithoutTheStoreReportsBillingUnavailableAndASecondSetupThrows() {
		IabHelper helper = new IabHelper(RuntimeEnvironment.getApplication(), null);
		// With no billing service to bind, setup reports billing unavailable through the listener
		// instead of throwing.
		helper.startSetup(results::add);
		assertEquals(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, results.get(0).getResponse());
		try {
			// Setup may run only once per helper, even after a failed first try; the failure left
			// no service bound.
			helper.startSetup(results::add);
			throw new AssertionError("second setup accepted");
		} catch (IllegalStateException expected) {
			assertNull(helper.service);
		}
	}
}
