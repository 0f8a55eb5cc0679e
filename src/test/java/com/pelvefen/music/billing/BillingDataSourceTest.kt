package com.pelvefen.music.billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BillingStatus
import unnamed.PremiumGate
import unnamed.SingletonComponentImpl

/** Billing without a store answers unpaid; only a store's acknowledged purchase unlocks premium. */
@RunWith(RobolectricTestRunner::class)
class BillingDataSourceTest {
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun withoutAStoreNothingCanBeBoughtAndPremiumStaysLocked() {
        val app = RuntimeEnvironment.getApplication()
        val billing = SingletonComponentImpl(app).donateHelperProvider.get().source
        idle()
        val results = mutableListOf<PurchaseResult>()
        scope.launch { billing.purchaseResults.collect { results += it } }
        idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        billing.launchBillingFlow(activity, BillingDataSource.SKU_PREMIUM)
        idle()

        assertFalse(billing.billingClient.isReady)
        assertNull(billing.productMap.getValue(BillingDataSource.SKU_PREMIUM).value)
        assertEquals(listOf(PurchaseResult(BillingDataSource.SKU_PREMIUM, BillingStatus.ERROR)), results)
        assertFalse(PremiumGate.isUnlocked(null))
    }

    @Test
    fun anUnacknowledgedPurchaseIsAcknowledgedAndUnlocksPremium() {
        val store = StoreBillingClient()
        val billing = BillingDataSource(
            RuntimeEnvironment.getApplication(), scope,
            listOf(BillingDataSource.SKU_PREMIUM, "coffee"), setOf("coffee")
        ) { store }
        assertFalse(PremiumGate.isUnlocked(null))

        val purchase = StoreBillingClient.purchase(BillingDataSource.SKU_PREMIUM, "token-premium", false)
        billing.onPurchasesUpdated(ok(), mutableListOf(purchase))
        idle()

        assertEquals(listOf("token-premium"), store.acknowledged)
        assertEquals(
            BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED,
            billing.skuStateMap.getValue(BillingDataSource.SKU_PREMIUM).value
        )
        assertTrue(PremiumGate.isUnlocked(null))
    }

    @Test
    fun aDonationIsConsumedSoItCanBeBoughtAgain() {
        val store = StoreBillingClient()
        val billing = BillingDataSource(
            RuntimeEnvironment.getApplication(), scope,
            listOf(BillingDataSource.SKU_PREMIUM, "coffee"), setOf("coffee")
        ) { store }
        val results = mutableListOf<PurchaseResult>()
        scope.launch { billing.purchaseResults.collect { results += it } }
        idle()

        billing.onPurchasesUpdated(ok(), mutableListOf(StoreBillingClient.purchase("coffee", "token-coffee", false)))
        idle()

        assertEquals(listOf("token-coffee"), store.consumed)
        assertTrue(store.acknowledged.isEmpty())
        assertEquals(BillingDataSource.SkuState.SKU_STATE_UNPURCHASED, billing.skuStateMap.getValue("coffee").value)
        assertEquals(listOf(PurchaseResult("coffee", BillingStatus.SUCCESS)), results)
        assertFalse(PremiumGate.isUnlocked(null))
    }

    private fun ok(): BillingResult =
        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
}
