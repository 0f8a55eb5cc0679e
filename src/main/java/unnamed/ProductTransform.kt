package unnamed

import com.pelvefen.music.billing.BillingDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over a product's state. Kind 1 gives whether the product is bought and acknowledged.
 */
class ProductTransform(private val kind: Int, private val product: Flow<BillingDataSource.SkuState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        product.collect { state ->
            if (kind == 1) {
                collector.emit(state == BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
            }
        }
    }
}
