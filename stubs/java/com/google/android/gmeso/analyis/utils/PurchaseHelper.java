// Stand-in for the in-app billing service, which is not rebuilt here. It answers unpaid: every
// purchase flow ends in a failure result unless a test's own call to setPaying(true) lets it pay.
// The inventory comes back later on the main thread, as the service answers that query.
// A paid purchase stays in the inventory until it is consumed; consuming what is not owned fails.
package com.google.android.gmeso.analyis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class PurchaseHelper {
    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    private final Map<String, Purchase> owned = new HashMap<>();
    private boolean paying = false;

    public PurchaseHelper(Context context, String publicKey) {
    }

    /** For tests only: whether the user pays in the purchase flows that follow. */
    void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void startSetup(SetupListener listener) {
        listener.onSetupFinished(new BillingResult(BillingResult.OK, "setup finished"));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseFinishedListener listener, String payload) {
        if (!paying) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "not paid"), null);
            return;
        }
        Purchase purchase = new Purchase(sku);
        owned.put(sku, purchase);
        listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "purchased " + sku), purchase);
    }

    /** No purchase flow waits for an activity result here, so none is handled. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void queryInventory(InventoryListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onQueryInventoryFinished(
                new BillingResult(BillingResult.OK, "inventory"), new Inventory(new HashMap<>(owned))));
    }

    public void consume(Purchase purchase, ConsumeFinishedListener listener) {
        if (purchase == null || owned.remove(purchase.getSku()) == null) {
            listener.onConsumeFinished(purchase, new BillingResult(BillingResult.ITEM_NOT_OWNED, "not owned"));
        } else {
            listener.onConsumeFinished(purchase, new BillingResult(BillingResult.OK, "consumed"));
        }
    }

    public void dispose() {
        owned.clear();
    }
}
