package com.google.android.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper's inventory: the purchases owned, by sku.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
