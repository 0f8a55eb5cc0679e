/*
 * Single-method callback through which a billing-library Purchase is handed to its implementer.
 */
package com.pelvefen.music.activities.donate;

import com.android.billingclient.api.Purchase;

public interface PurchaseCallback {
    void onPurchase(Purchase purchase);
}
