package com.pelvefen.music.billing

import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.O00o000o00
import com.android.billingclient.api.O0o00OOoo0
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref
import unnamed.O00o0OO000
import unnamed.d32
import unnamed.d72
import unnamed.h7
import unnamed.i2
import unnamed.o0OO0oOOOo
import unnamed.so2

/**
 * The caller's value of mixed counts as a consumable already seen; a true result routes the
 * purchase to consumption.
 */
internal suspend fun BillingDataSource.processPurchase(purchase: Purchase, mixed: Ref.BooleanRef) {
    // Purchases of consumable SKUs are consumed, all other purchases are acknowledged
    for (sku in purchase.O0o00OOoo0()) {

        if (consumableSkus.contains(sku)) {
            mixed.element =true
        } else {
            // A non-consumable SKU after a consumable one clears the flag and stops the scan, so
            // the purchase is acknowledged instead.
            if (mixed.element) {
                Log.e("TrivialDrive:BillingDataSource", "Purchase cannot contain a mixture of consumable"+ "and non-consumable items: "+ purchase.O0o00OOoo0())
                mixed.element = false
                break
            }
        }
    }

    if (mixed.element) {
        consumePurchase(purchase)
        purchaseEvents.O00o000o00(purchase.O0o00OOoo0())
    } else {
        // A missing "acknowledged" field counts as acknowledged, so such purchases are skipped and
        // no event is emitted.
        if (!purchase.O0o00OOoo0.optBoolean("acknowledged", true)) {
            val purchaseToken = purchase.o0O0o00000()
                ?: throw IllegalArgumentException("Purchase token must be set")
            val oo = o0OO0oOOOo()
            oo.OOOo0oOOOo = purchaseToken

            // Acknowledge through the billing client and wait for the listener's result
            val deferred = i2.OOOo0oOOOo()
            val listener = O00o0OO000(deferred)
            // Each failed precondition completes the listener at once, so the wait below does not
            // hang on it.
            if (!billingClient.o0OO0oOo00()) {
                listener.OOOo0oOOOo(O00o000o00.oOOOo0OoOO)
            } else if (TextUtils.isEmpty(oo.OOOo0oOOOo)) {
                d72.oOooOOOOOO("BillingClient", "Please provide a valid purchase token.")
                listener.OOOo0oOOOo(O00o000o00.oOo00O0o0o)
            } else if (!billingClient.oo0ooOoo0O) {
                listener.OOOo0oOOOo(O00o000o00.o0O0o00000)
            } else if (billingClient.OO0OOOO0o0(so2(billingClient, oo, listener, 1), 30000L, d32(listener, 0),
                    billingClient.oOo00O0o0o()) == null) {
                listener.OOOo0oOOOo(billingClient.oo0ooOoo0O())
            }
            val result = (deferred as h7).OoO0oO0OOO() as O0o00OOoo0

            // On a nonzero code, SKU states are left unchanged, but the purchase event below is
            // still emitted.
            if (result.OOOo0oOOOo != 0) {
                Log.e("TrivialDrive:BillingDataSource", "Error acknowledging purchase: ${purchase.O0o00OOoo0()}")
            } else {
                // Purchase acknowledged
                for (sku in purchase.O0o00OOoo0()) {
                    setSkuState(sku, BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                }
            }
            purchaseEvents.O00o000o00(purchase.O0o00OOoo0())
        }
    }
}
