package com.pelvefen.music.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BillingStatus

/**
 * The app's Play Billing state: the known products, their store details and the state of each as
 * the store reports it. With no store the client never connects, so no details arrive and every
 * product stays unpurchased.
 */
class BillingDataSource(
    context: Context,
    private val defaultScope: CoroutineScope,
    knownSkus: List<String>,
    val consumableSkus: Set<String>,
    clientFactory: (PurchasesUpdatedListener) -> BillingClient = { listener ->
        BillingClient.newBuilder(context).setListener(listener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }
) : PurchasesUpdatedListener, BillingClientStateListener {

    enum class SkuState {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    val billingClient: BillingClient = clientFactory(this)

    /** The state of each known product. */
    val skuStateMap: Map<String, MutableStateFlow<SkuState>> =
        knownSkus.associateWith { MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED) }

    /** The store details of each known product; null until the store answers. */
    val productMap: Map<String, MutableStateFlow<ProductDetails?>> =
        knownSkus.associateWith { MutableStateFlow<ProductDetails?>(null) }

    /** The products of each purchase once it is consumed or acknowledged. */
    val purchaseEvents = MutableSharedFlow<List<String>>(extraBufferCapacity = 8)

    /** The outcome of each purchase flow, by product. */
    val purchaseResults = MutableSharedFlow<PurchaseResult>(extraBufferCapacity = 8)

    /** The product of the purchase flow last launched, for results that name none. */
    private var launchedSku: String? = null

    init {
        instance = this
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails()
            refreshPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "Billing service disconnected")
    }

    private fun queryProductDetails() {
        val products = productMap.keys.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { result, detailsList ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                Log.e(TAG, "Product details: ${result.responseCode} ${result.debugMessage}")
                return@queryProductDetailsAsync
            }
            for (details in detailsList) {
                productMap[details.productId]?.value = details
            }
        }
    }

    /** Asks the store for the purchases it holds and brings the product states in line. */
    fun refreshPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                processPurchaseList(purchases)
            } else {
                Log.e(TAG, "Purchases: ${result.responseCode} ${result.debugMessage}")
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> if (purchases != null) {
                processPurchaseList(purchases)
                for (purchase in purchases) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        purchase.skus.forEach { purchaseResults.tryEmit(PurchaseResult(it, BillingStatus.SUCCESS)) }
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED ->
                launchedSku?.let { purchaseResults.tryEmit(PurchaseResult(it, BillingStatus.USER_CANCELED)) }
            else -> {
                Log.e(TAG, "Purchase: ${billingResult.responseCode} ${billingResult.debugMessage}")
                launchedSku?.let { purchaseResults.tryEmit(PurchaseResult(it, BillingStatus.ERROR)) }
            }
        }
    }

    private fun processPurchaseList(purchases: List<Purchase>) {
        for (purchase in purchases) {
            val state = when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED ->
                    if (purchase.isAcknowledged) SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED else SkuState.SKU_STATE_PURCHASED
                Purchase.PurchaseState.PENDING -> SkuState.SKU_STATE_PENDING
                else -> SkuState.SKU_STATE_UNPURCHASED
            }
            purchase.skus.forEach { setSkuState(it, state) }
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                defaultScope.launch { processPurchase(purchase, Ref.BooleanRef()) }
            }
        }
    }

    fun setSkuState(sku: String, state: SkuState) {
        val flow = skuStateMap[sku]
        if (flow == null) {
            Log.e(TAG, "Unknown product: $sku")
        } else {
            flow.value = state
        }
    }

    /** Consumes a donation so it can be bought again. */
    suspend fun consumePurchase(purchase: Purchase) {
        val deferred = CompletableDeferred<BillingResult>()
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.consumeAsync(params) { result, _ -> deferred.complete(result) }
        val result = deferred.await()
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            purchase.skus.forEach { setSkuState(it, SkuState.SKU_STATE_UNPURCHASED) }
        } else {
            Log.e(TAG, "Error consuming purchase: ${result.responseCode} ${result.debugMessage}")
        }
    }

    /**
     * Starts the store's purchase flow for the product. Without a ready client or the product's
     * details the purchase cannot start, and an ERROR result is sent.
     */
    fun launchBillingFlow(activity: Activity, sku: String) {
        launchedSku = sku
        val details = productMap[sku]?.value
        if (!billingClient.isReady || details == null) {
            Log.e(TAG, "Billing unavailable for $sku")
            purchaseResults.tryEmit(PurchaseResult(sku, BillingStatus.ERROR))
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
            )
            .build()
        val result = billingClient.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Billing flow: ${result.responseCode} ${result.debugMessage}")
            purchaseResults.tryEmit(PurchaseResult(sku, BillingStatus.ERROR))
        }
    }

    /** True when the product is bought and acknowledged. */
    fun isPurchased(sku: String): Boolean =
        skuStateMap[sku]?.value == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED

    companion object {
        const val TAG = "TrivialDrive:BillingDataSource"

        /** The premium product. */
        const val SKU_PREMIUM = "premium"

        /** The billing source the app made, once it exists. */
        @JvmStatic
        @Volatile
        var instance: BillingDataSource? = null
            private set
    }
}
