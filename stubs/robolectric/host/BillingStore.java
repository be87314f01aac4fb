/*
 * Host stand-in for the Play Store's in-app billing service (version 3), which is not on this
 * machine. It answers unpaid: in-app billing is supported, each asked id gets details made from the
 * id, nothing is owned, a buy answers that the user cancelled, and consuming an unknown token answers
 * not owned. Only a test's own call to own() adds an owned purchase; a buy of an owned id then
 * answers already owned. install() binds it for the store's intent through Robolectric.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingStore extends IInAppBillingService.Stub {
	static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

	/** Owned ids and their purchase tokens. */
	private final Map<String, String> owned = Collections.synchronizedMap(new LinkedHashMap<String, String>());

	/** Registers a new store for the billing service's intent and returns it. */
	public static BillingStore install(Application application) {
		BillingStore store = new BillingStore();
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		ComponentName component = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = component.getPackageName();
		info.serviceInfo.name = component.getClassName();
		shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, info);
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, component, store);
		return store;
	}

	/** A test's own call: the id is owned from now on. */
	public void own(String sku) {
		owned.put(sku, "token-" + sku);
	}

	private static Bundle response(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt(RESPONSE_CODE, code);
		return bundle;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		// A subscription type answers unavailable here, though the store also bills subscriptions.
		return (apiVersion == 3 && "inapp".equals(type)) ? OK : BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		try {
			for (String id : skusBundle.getStringArrayList(ITEM_ID_LIST)) {
				// Details carry only id, type, title, description and price, without the store's
				// price_amount_micros and price_currency_code. The price comes from the id's
				// length, so "gem" gives "$3.99".
				details.add(new JSONObject().put("productId", id).put("type", type).put("title", "Title of " + id)
						.put("description", "Description of " + id + " (" + packageName + ")")
						.put("price", "$" + id.length() + ".99").toString());
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Bundle bundle = response(OK);
		bundle.putStringArrayList(DETAILS_LIST, details);
		return bundle;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		return response(owned.containsKey(sku) ? ITEM_ALREADY_OWNED : USER_CANCELED);
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> items = new ArrayList<String>(), data = new ArrayList<String>(), signatures = new ArrayList<String>();
		synchronized (owned) {
			try {
				for (Map.Entry<String, String> entry : owned.entrySet()) {
					items.add(entry.getKey());
					data.add(new JSONObject().put("packageName", packageName).put("productId", entry.getKey())
							.put("purchaseState", 0).put("purchaseToken", entry.getValue()).toString());
					// The store's signing key is not here, so its purchases carry no signature.
					signatures.add("");
				}
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		Bundle bundle = response(OK);
		bundle.putStringArrayList(INAPP_PURCHASE_ITEM_LIST, items);
		bundle.putStringArrayList(INAPP_PURCHASE_DATA_LIST, data);
		bundle.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, signatures);
		return bundle;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.values().remove(purchaseToken) ? OK : ITEM_NOT_OWNED;
	}
}
