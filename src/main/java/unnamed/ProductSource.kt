package unnamed

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow over a product's store details. Kind 1 gives the details once the store sent them. */
class ProductSource(private val kind: Int, private val details: Flow<ProductDetails?>) : Flow<ProductDetails> {
    override suspend fun collect(collector: FlowCollector<ProductDetails>) {
        details.collect { product ->
            if (kind == 1 && product != null) {
                collector.emit(product)
            }
        }
    }
}
