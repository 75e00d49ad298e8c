// Stand-in for Play Billing product details: the sku id and a title made from it.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /** "cam1992_premium_pack" gives "cam1992 premium pack". */
    public String getTitle() {
        return sku.replace('_', ' ');
    }
}
