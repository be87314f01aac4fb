/*
 * Parses the store's product JSON into ID, title, description and price text. A missing field
 * reads as empty instead of throwing; only malformed JSON throws.
 */
package com.valvirio.ffatb.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the store reports them in JSON.
 */
public class SkuDetails {
	String	sku;
	String	title;
	String	description;
	String	price;

	public SkuDetails(String jsonSkuDetails) throws JSONException {
		JSONObject o = new JSONObject(jsonSkuDetails);
		sku = o.optString("productId");
		title = o.optString("title");
		description = o.optString("description");
		price = o.optString("price");
	}

	public String getSku() {
		return sku;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getPrice() {
		return price;
	}
}
