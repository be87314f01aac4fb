/*
 * Two maps keyed by item ID: IabHelper fills them through the package-private add methods, and
 * listeners read them through the public getters.
 */
package com.valvirio.ffatb.billing.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product details and owned purchases, keyed by item ID, as IabHelper fills them.
 */
public class Inventory {
	Map<String, SkuDetails>	skuMap		= new HashMap<String, SkuDetails>();
	Map<String, Purchase>	purchaseMap	= new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return purchaseMap.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchaseMap.get(sku);
	}

	public boolean hasDetails(String sku) {
		return skuMap.containsKey(sku);
	}

	public SkuDetails getSkuDetails(String sku) {
		return skuMap.get(sku);
	}

	List<String> getAllOwnedSkus() {
		// Returns a new list, so querySkuDetails can add SKUs to it without touching the map.
		return new ArrayList<String>(purchaseMap.keySet());
	}

	void addPurchase(Purchase purchase) {
		// A later purchase of the same SKU replaces the earlier one.
		purchaseMap.put(purchase.getSku(), purchase);
	}

	void addSkuDetails(SkuDetails details) {
		skuMap.put(details.getSku(), details);
	}
}
