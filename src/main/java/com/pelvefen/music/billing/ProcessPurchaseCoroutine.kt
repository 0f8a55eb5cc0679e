package com.pelvefen.music.billing

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

/**
 * The caller's value of mixed counts as a consumable already seen; a true result routes the
 * purchase to consumption.
 */
internal suspend fun BillingDataSource.processPurchase(purchase: Purchase, mixed: Ref.BooleanRef) {
    // Purchases of consumable SKUs are consumed, all other purchases are acknowledged
    for (sku in purchase.skus) {

        if (consumableSkus.contains(sku)) {
            mixed.element =true
        } else {
            // A non-consumable SKU after a consumable one clears the flag and stops the scan, so
            // the purchase is acknowledged instead.
            if (mixed.element) {
                Log.e("TrivialDrive:BillingDataSource", "Purchase cannot contain a mixture of consumable"+ "and non-consumable items: "+ purchase.skus)
                mixed.element = false
                break
            }
        }
    }

    if (mixed.element) {
        consumePurchase(purchase)
        purchaseEvents.tryEmit(purchase.skus)
    } else {
        // A missing "acknowledged" field counts as acknowledged, so such purchases are skipped and
        // no event is emitted.
        if (!purchase.isAcknowledged) {
            val purchaseToken = purchase.purchaseToken
                ?: throw IllegalArgumentException("Purchase token must be set")
            val oo = AcknowledgePurchaseParams.newBuilder()
            oo.setPurchaseToken(purchaseToken)

            // Acknowledge through the billing client and wait for the listener's result
            val deferred = CompletableDeferred<BillingResult>()
            val listener = AcknowledgePurchaseResponseListener { deferred.complete(it) }
            // The client answers each failed precondition through the listener at once, so the
            // wait below does not hang on it.
            billingClient.acknowledgePurchase(oo.build(), listener)
            val result = deferred.await()

            // On a nonzero code, SKU states are left unchanged, but the purchase event below is
            // still emitted.
            if (result.responseCode != 0) {
                Log.e("TrivialDrive:BillingDataSource", "Error acknowledging purchase: ${purchase.skus}")
            } else {
                // Purchase acknowledged
                for (sku in purchase.skus) {
                    setSkuState(sku, BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                }
            }
            purchaseEvents.tryEmit(purchase.skus)
        }
    }
}
