package com.android.billingclient.api;

import org.json.JSONException;

/** Test-only: records a purchase in the billing stand-in's store, or empties it again. */
public final class TestPurchases {
    private TestPurchases() {
    }

    public static void add(String productId, int purchaseState) throws JSONException {
        BillingClient.purchases.add(new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":" + purchaseState
                + ",\"purchaseToken\":\"token-" + productId + "\",\"acknowledged\":true}", "signature"));
    }

    public static void clear() {
        BillingClient.purchases.clear();
    }
}
