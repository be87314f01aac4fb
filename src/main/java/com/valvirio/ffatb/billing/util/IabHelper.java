/*
 * Wraps the store's billing service for in-app items. startSetup binds the service, and
 * onServiceConnected sets service, checks support and reports to the setup listener; every later
 * call needs service set. A purchase takes two steps: launchPurchaseFlow starts the buy intent and
 * keeps the request code and listener, and handleActivityResult parses the result and checks its
 * signature. Inventory reads and consumes block, so their async forms run them on worker threads
 * and hand results back through handler.
 */
package com.valvirio.ffatb.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Talks to version 3 of the Play Store's in-app billing service for in-app (managed) items. A
 * purchase is taken only when its signature checks against the app's public key.
 */
public class IabHelper implements ServiceConnection {

	/**
	 * Passed to every service call; onServiceConnected asks whether the store supports this
	 * version for in-app items.
	 */
	static final int	API_VERSION					= 3;
	static final String	ITEM_TYPE_INAPP				= "inapp";

	public static final int	BILLING_RESPONSE_RESULT_OK				= 0;
	public static final int	BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE	= 3;
	/**
	 * The negative codes come only from this helper, for local failures such as a RemoteException
	 * or a bad bundle; 0 and 3 are store codes.
	 */
	public static final int	IABHELPER_REMOTE_EXCEPTION				= -1001;
	public static final int	IABHELPER_BAD_RESPONSE					= -1002;
	public static final int	IABHELPER_VERIFICATION_FAILED			= -1003;
	public static final int	IABHELPER_SEND_INTENT_FAILED			= -1004;
	public static final int	IABHELPER_USER_CANCELLED				= -1005;
	public static final int	IABHELPER_UNKNOWN_PURCHASE_RESPONSE		= -1006;
	public static final int	IABHELPER_MISSING_TOKEN					= -1007;
	public static final int	IABHELPER_UNKNOWN_ERROR					= -1008;

	/**
	 * Application context, so the helper holds no activity; used to bind the service and to get
	 * the package name.
	 */
	Context							context;
	String							signatureBase64;
	boolean							debugLog		= false;
	/**
	 * Set by startSetup and never cleared, not even by dispose, so each helper can be set up only
	 * once.
	 */
	boolean							setupStarted	= false;
	/**
	 * True only when bindService reported success; dispose unbinds only in that case.
	 */
	boolean							bound			= false;
	/**
	 * Null until onServiceConnected runs, and null again after a disconnect or dispose.
	 */
	IInAppBillingService			service;
	OnIabSetupFinishedListener		setupListener;

	/** The request code of the purchase in progress; no activity result uses -1. */
	int								requestCode		= -1;
	OnIabPurchaseFinishedListener	purchaseListener;

	/**
	 * Tied to the main looper, so listener callbacks posted from worker threads run on the main
	 * thread.
	 */
	final Handler					handler			= new Handler(Looper.getMainLooper());

	public IabHelper(Context context, String base64PublicKey) {
		this.context = context.getApplicationContext();
		signatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	void logDebug(String message) {
		if (debugLog) Log.d("IabHelper", message);
	}

	/**
	 * Binds the store's billing service and reports whether it supports in-app items. Where no
	 * service answers the store's intent, billing is unavailable.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		// A second call throws even when the first setup failed, because the flag is never reset.
		if (setupStarted) throw new IllegalStateException("IAB helper is already set up.");
		setupStarted = true;
		setupListener = listener;
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// When no service answers the intent, bindService is skipped and bound stays false.
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(serviceIntent, 0);
		if (services != null && !services.isEmpty()) {
			// True here only means the bind has started; support is checked later in
			// onServiceConnected.
			bound = context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
		}
		// Covers both no service found and a failed bind; in that case the listener is called
		// synchronously, before startSetup returns.
		if (!bound) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		logDebug("Billing service connected.");
		service = IInAppBillingService.Stub.asInterface(binder);
		IabResult result;
		try {
			// A non-zero answer is passed on as the result's code, so the listener sees the
			// store's own code, e.g. 3 for billing unavailable.
			int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				result = new IabResult(response, "Error checking for billing v3 support.");
			} else {
				result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
			}
		} catch (RemoteException e) {
			result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
		}
		// setupListener is null after dispose, so a connection that arrives later reports nothing.
		if (setupListener != null) setupListener.onIabSetupFinished(result);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		logDebug("Billing service disconnected.");
		// Stays null until onServiceConnected runs again.
		service = null;
	}

	public void dispose() {
		// Unbinds only when the bind succeeded; clearing setupListener keeps a late connection
		// from reporting.
		if (bound) context.unbindService(this);
		bound = false;
		service = null;
		setupListener = null;
		purchaseListener = null;
	}

	/**
	 * Asks the store for a buy intent and starts it for result. A response other than OK goes
	 * straight to the listener as a failure.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		try {
			// The last argument is the developer payload, sent empty.
			Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, "");
			// A bundle with no response code counts as OK (see responseCode).
			int response = getResponseCodeFromBundle(buyIntentBundle);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable(IInAppBillingService.BUY_INTENT);
			// The request code and listener are kept only once a buy intent exists, so a failed
			// request leaves the earlier ones in place.
			this.requestCode = requestCode;
			purchaseListener = listener;
			// The result comes back to the activity's onActivityResult, which must hand it to
			// handleActivityResult with this same request code.
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
		} catch (RemoteException e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
		}
	}

	/**
	 * Handles the result of the buy intent. Returns false for any other request code.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode) return false;
		OnIabPurchaseFinishedListener listener = purchaseListener;
		if (data == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
			return true;
		}
		// A missing code in the extras counts as OK, so the outcome then rests on resultCode and
		// the purchase data.
		int response = getResponseCodeFromIntent(data);
		String purchaseData = data.getStringExtra(IInAppBillingService.RESPONSE_INAPP_PURCHASE_DATA);
		String dataSignature = data.getStringExtra(IInAppBillingService.RESPONSE_INAPP_SIGNATURE);
		// Four cases: RESULT_OK with code 0 is a purchase; RESULT_OK with another code, e.g. 7,
		// fails with that code; RESULT_CANCELED gives -1005; any other resultCode gives -1006.
		if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
			if (purchaseData == null || dataSignature == null) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature"), null);
				return true;
			}
			Purchase purchase;
			try {
				// Parsed before the signature check, so a failed check can still name the SKU and
				// pass the purchase along.
				purchase = new Purchase(purchaseData, dataSignature);
			} catch (JSONException e) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
				return true;
			}
			// On a failed check the listener still receives the purchase, with code -1003, so it
			// has to test the result before crediting anything.
			if (!verifyPurchase(signatureBase64, purchaseData, dataSignature)) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
						"Signature verification failed for sku " + purchase.getSku()), purchase);
				return true;
			}
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		} else if (resultCode == Activity.RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
		}
		return true;
	}

	/**
	 * Reads the owned items and, if asked, the details of the owned items and of moreSkus.
	 */
	public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
		try {
			Inventory inventory = new Inventory();
			// Owned items are read first, because querySkuDetails builds its SKU list from the
			// inventory's owned items.
			int response = queryPurchases(inventory);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				// A non-OK code becomes an exception carrying that code, which queryInventoryAsync
				// turns back into the listener's result.
				throw new IabException(response, "Error refreshing inventory (querying owned items).");
			}
			if (querySkuDetails) {
				response = querySkuDetails(inventory, moreSkus);
				if (response != BILLING_RESPONSE_RESULT_OK) {
					throw new IabException(response, "Error refreshing inventory (querying prices of items).");
				}
			}
			return inventory;
		} catch (RemoteException e) {
			throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
		} catch (JSONException e) {
			throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
		}
	}

	/**
	 * Reads the inventory on a worker thread and reports it on the main thread.
	 */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		new Thread(new Runnable() {
			public void run() {
				IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
				Inventory inventory = null;
				try {
					// Details are requested with no extra SKUs, so only owned items get details.
					inventory = queryInventory(true, null);
				} catch (IabException e) {
					// On failure the listener gets the exception's result and a null inventory.
					result = e.getResult();
				}
				final IabResult finalResult = result;
				final Inventory finalInventory = inventory;
				// Posting to handler delivers the callback on the main thread, so listeners can
				// work with views.
				handler.post(new Runnable() {
					public void run() {
						listener.onQueryInventoryFinished(finalResult, finalInventory);
					}
				});
			}
		}).start();
	}

	/**
	 * Adds to the inventory the owned items whose signatures check. One whose signature does not
	 * check is left out.
	 */
	int queryPurchases(Inventory inventory) throws JSONException, RemoteException {
		// A null token asks for the first page. Each page's continuation token asks for the next,
		// until the store returns a null or empty token.
		String continueToken = null;
		do {
			Bundle ownedItems = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continueToken);
			int response = getResponseCodeFromBundle(ownedItems);
			// A failing page returns at once; purchases added from earlier pages stay in the
			// inventory.
			if (response != BILLING_RESPONSE_RESULT_OK) return response;
			// All three lists must be present; a page that lacks any of them gives -1002.
			if (!ownedItems.containsKey(IInAppBillingService.INAPP_PURCHASE_ITEM_LIST)
					|| !ownedItems.containsKey(IInAppBillingService.INAPP_PURCHASE_DATA_LIST)
					|| !ownedItems.containsKey(IInAppBillingService.INAPP_DATA_SIGNATURE_LIST)) {
				return IABHELPER_BAD_RESPONSE;
			}
			ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(IInAppBillingService.INAPP_PURCHASE_DATA_LIST);
			ArrayList<String> signatureList = ownedItems.getStringArrayList(IInAppBillingService.INAPP_DATA_SIGNATURE_LIST);
			// Data and signatures are paired by index: signature i belongs to purchase data i.
			for (int i = 0; i < purchaseDataList.size(); i++) {
				String purchaseData = purchaseDataList.get(i);
				String signature = signatureList.get(i);
				if (verifyPurchase(signatureBase64, purchaseData, signature)) {
					inventory.addPurchase(new Purchase(purchaseData, signature));
				} else {
					logDebug("Purchase signature verification failed. Not adding item.");
				}
			}
			continueToken = ownedItems.getString(IInAppBillingService.INAPP_CONTINUATION_TOKEN);
		} while (!TextUtils.isEmpty(continueToken));
		return BILLING_RESPONSE_RESULT_OK;
	}

	/**
	 * Adds to the inventory the details of the owned items and of moreSkus, and returns the
	 * store's response.
	 */
	public int querySkuDetails(Inventory inventory, List<String> moreSkus) throws RemoteException, JSONException {
		// Starts from the owned SKUs and adds each SKU in moreSkus that is not yet listed; e.g.
		// owned [a] with moreSkus [a, b] asks for [a, b].
		ArrayList<String> skuList = new ArrayList<String>(inventory.getAllOwnedSkus());
		if (moreSkus != null) {
			for (String sku : moreSkus) {
				if (!skuList.contains(sku)) skuList.add(sku);
			}
		}
		// With nothing to ask for, the service is not called and the result is OK.
		if (skuList.isEmpty()) return BILLING_RESPONSE_RESULT_OK;
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList(IInAppBillingService.ITEM_ID_LIST, skuList);
		Bundle skuDetails = service.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, querySkus);
		// Without a details list the store's code is returned, or -1002 when that code says OK, so
		// a missing list never counts as success.
		if (!skuDetails.containsKey(IInAppBillingService.DETAILS_LIST)) {
			int response = getResponseCodeFromBundle(skuDetails);
			return (response != BILLING_RESPONSE_RESULT_OK) ? response : IABHELPER_BAD_RESPONSE;
		}
		// addSkuDetails keys by SKU, so a repeated SKU keeps the last details.
		for (String json : skuDetails.getStringArrayList(IInAppBillingService.DETAILS_LIST)) {
			inventory.addSkuDetails(new SkuDetails(json));
		}
		return BILLING_RESPONSE_RESULT_OK;
	}

	/**
	 * Consumes a purchase, so that it can be bought again.
	 */
	public void consume(Purchase purchase) throws IabException {
		String token = purchase.getToken();
		// An empty or null token fails with -1007 before the service is called.
		if (TextUtils.isEmpty(token)) {
			throw new IabException(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + purchase.getSku());
		}
		try {
			// Any non-zero answer becomes an exception carrying the store's code.
			int response = service.consumePurchase(API_VERSION, context.getPackageName(), token);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				throw new IabException(response, "Error consuming sku " + purchase.getSku());
			}
		} catch (RemoteException e) {
			throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase.getSku(), e);
		}
	}

	/**
	 * Consumes a purchase on a worker thread and reports it on the main thread.
	 */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		new Thread(new Runnable() {
			public void run() {
				// Starts as success and is replaced by the exception's result if consume throws.
				IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
				try {
					consume(purchase);
				} catch (IabException e) {
					result = e.getResult();
				}
				final IabResult finalResult = result;
				handler.post(new Runnable() {
					public void run() {
						listener.onConsumeFinished(purchase, finalResult);
					}
				});
			}
		}).start();
	}

	/**
	 * The response code in a bundle from the store; a missing code means OK.
	 */
	static int getResponseCodeFromBundle(Bundle bundle) {
		return responseCode(bundle.get(IInAppBillingService.RESPONSE_CODE));
	}

	static int getResponseCodeFromIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		// An intent with no extras also counts as OK.
		return responseCode(extras == null ? null : extras.get(IInAppBillingService.RESPONSE_CODE));
	}

	/**
	 * The code may arrive as an Integer or a Long; e.g. Long 7 gives 7, null gives 0 (OK), and any
	 * other type gives -1002.
	 */
	private static int responseCode(Object code) {
		if (code == null) return BILLING_RESPONSE_RESULT_OK;
		if (code instanceof Integer) return ((Integer) code).intValue();
		if (code instanceof Long) return (int) ((Long) code).longValue();
		return IABHELPER_BAD_RESPONSE;
	}

	/**
	 * Checks the store's signature over the purchase data (SHA1withRSA) against the app's public
	 * key (X.509, base64). Without a key or a signature nothing checks.
	 */
	static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
		// Any empty input returns false before the key is decoded.
		if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
			return false;
		}
		try {
			byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			// The check covers the purchase JSON string exactly as the store sent it, which is why
			// the raw string, not parsed fields, is passed in.
			verifier.update(signedData.getBytes());
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e("IabHelper", "Signature verification failed.", e);
			return false;
		}
	}
}
