// Stand-in for the Google Play Billing 3 client: it connects at once and answers unpaid. Sku queries
// list each requested sku; a purchase flow ends with the user cancelling. Only a test's call to
// completePurchaseForTest makes it report a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    /** The last client that connected and has not ended its connection. */
    private static BillingClient connected;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /** Pending purchases never occur in the stand-in. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without the library's checks; its build() throws when no listener is set or
         * enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connected = this;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        if (connected == this) connected = null;
    }

    /**
     * Calls the listener before returning, where the library answers asynchronously.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) found.add(new SkuDetails(sku));
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** Starts the flow; the user's cancel reaches the listener later, from the main looper. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Always OK and before returning, whatever the token; the library answers asynchronously.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    /** Test hook: the connected client reports a purchased, unacknowledged sku to its listener. */
    public static void completePurchaseForTest(String sku) {
        if (connected == null) throw new IllegalStateException("no connected BillingClient");
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(new Purchase(sku, UUID.randomUUID().toString()));
        connected.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
    }
}
