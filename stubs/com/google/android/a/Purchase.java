package com.google.android.a;

/**
 * Stand-in for the in-app billing helper's purchase: the sku bought and the payload sent with it.
 */
public class Purchase {
    private final String sku;
    private final String developerPayload;

    /**
     * The sample's Purchase is parsed from purchase JSON instead.
     */
    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
