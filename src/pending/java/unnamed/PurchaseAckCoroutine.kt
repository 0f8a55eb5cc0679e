/*
 * Settles one billing purchase and provides small coroutine helpers for flows, lifecycles,
 * deferred results and table tracking. PurchaseAckCoroutine.acknowledge first sorts the purchase's
 * SKUs using the shared SearchState flag. It then either consumes the purchase or acknowledges it
 * through the billing client, and in both cases announces the SKUs on the database's
 * newPurchaseFlow. The lifecycle helpers restart collection each time the owner reaches STARTED.
 * syncTableTriggers works out tracking changes under one lock and applies them in a transaction
 * while holding another.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import com.pelvefen.music.activities.main.MainActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.concurrent.withLock

class PurchaseAckCoroutine(private val database: AppDatabase, private val purchase: Purchase, private val state: SearchState){
    suspend fun acknowledge() {
        // A consumable SKU sets the flag. A non-consumable SKU seen after a consumable one clears
        // the flag and stops the scan, so the purchase is handled as non-consumable. For example,
        // skus [coins, premium] with only coins consumable end with the flag false.
        for(sku: String in purchase.skus) {
            if(database.consumableSkus.contains(sku)){
                state.value = true
            } else if(state.value){
                Log.e(AppDatabase.TAG, "Purchase cannot contain a mixture of consumableand non-consumable items: ${purchase.skus}")
                state.value = false
                break
            }
        }

        when {
            state.value -> {
                database.consume(purchase)
                database.newPurchaseFlow.tryEmit(purchase.skus)
            }
            // A non-consumable purchase that is already acknowledged returns here without emitting
            // anything to newPurchaseFlow.
            purchase.isAcknowledged -> return
            else -> {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                val billingResult = database.billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                // On failure the SKU states stay unchanged, but the SKUs are still emitted below.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.e(AppDatabase.TAG, "Error acknowledging purchase: ${purchase.skus}")
                } else {
                    for (sku in purchase.skus) {
                        database.setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                    }
                }
                database.newPurchaseFlow.tryEmit(purchase.skus)
            }
        }
    }
}

/** Emits everything [source] produces in this scope into [collector]. */
suspend fun <T> CoroutineScope.emitProduced(collector: FlowCollector<T>, source: ChannelSource<T>) {
    collector.emitAll(source.produceIn(this))
}

/** Lets [flow] deliver its values to [collector] within this scope. */
suspend fun <T> CoroutineScope.collectScoped(flow: ScopedFlow<T>, collector: FlowCollector<T>) {
    flow.collectIn(this, collector)
}

/** Collects [source] into [handler] whenever the activity is at least started. */
suspend fun MainActivity.collectWhileStarted(source: ObservableState, handler: MainStateCollector) {
    // The collection is cancelled when the activity drops below STARTED and starts again when it
    // returns, so this call suspends until the lifecycle is destroyed.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        source.collect(handler)
    }
}

/** Completes [deferred] with the outcome of [block], whether a value or a failure. */
suspend fun <T> CoroutineScope.completeFrom(deferred: CompletableDeferred<T>, block: suspend CoroutineScope.() -> T) {
    // A failure from block is caught and passed to the deferred instead of being thrown to the
    // caller.
    val result = runCatching { block() }
    deferred.completeWith(result)
}

/** Brings the tracked tables in line with their observers, unless a transaction is already open. */
suspend fun DatabaseConnection.syncTableTriggers(tracker: TableTracker) {
    // Returns early while a transaction is open. needsSync stays set, so a later call still
    // applies the pending changes.
    if (inTransaction()) {
        return
    }
    val states = tracker.tableStates
    states.syncLock.withLock {
        // syncing is true only while syncLock is held, and the finally below clears it even if
        // applying the operations throws.
        states.syncing = true
        // Work out which tables must start or stop being tracked; null when nothing changed.
        val operations: Array<TableOperation>? = states.lock.withLock {
            if (states.needsSync) {
                states.needsSync = false
                var changed = false
                // Each table whose observer count crossed zero flips its tracked state. For
                // example, counts [2, 0] with tracked [false, true] give [ADD, REMOVE], and
                // tracked becomes [true, false].
                val result = Array(states.observerCounts.size) { i ->
                    val observed = states.observerCounts[i] > 0L
                    val tracked = states.trackedStates
                    if (observed != tracked[i]) {
                        tracked[i] = observed
                        changed = true
                        if (observed) TableOperation.ADD else TableOperation.REMOVE
                    } else {
                        TableOperation.NO_OP
                    }
                }
                // needsSync was already cleared, so a request that changes nothing is still used
                // up.
                if (changed) result else null
            } else {
                null
            }
        }
        try {
            if (operations != null && operations.isNotEmpty()) {
                // All operations are applied together inside a single transaction.
                withTransaction(TransactionType.IMMEDIATE) {
                    tracker.applyOperations(this@syncTableTriggers, operations)
                }
            }
        } finally {
            states.syncing = false
        }
    }
}

/** Collects [source] into [handler] whenever the owner's lifecycle is at least started. */
suspend fun LifecycleOwner.collectOnLifecycle(source: ObservableState, handler: StateCollector) {
    // Same restart-on-STARTED collection as collectWhileStarted, but for any LifecycleOwner.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        source.collect(handler)
    }
}
