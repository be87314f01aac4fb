/*
 * Parses the store's purchase JSON into its SKU, state and token, and keeps the raw JSON and the
 * signature over it.
 */
package com.valvirio.ffatb.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: its purchase data JSON and the signature over it.
 */
public class Purchase {
	String	sku;
	int		purchaseState;
	String	token;
	String	originalJson;
	String	signature;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		originalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(originalJson);
		sku = o.optString("productId");
		// A missing purchaseState reads as 0.
		purchaseState = o.optInt("purchaseState");
		// Reads token first and falls back to purchaseToken; with neither field the token is
		// empty, and consume refuses it with -1007.
		token = o.optString("token", o.optString("purchaseToken"));
		this.signature = signature;
	}

	public String getSku() {
		return sku;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	public String getToken() {
		return token;
	}
}
