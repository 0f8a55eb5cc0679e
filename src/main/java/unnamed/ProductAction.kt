package unnamed

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over a product's store details. Kind 1 gives the product's formatted price once the
 * details are known.
 */
class ProductAction(private val kind: Int, private val product: Flow<ProductDetails?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        product.collect { details ->
            if (kind == 1 && details != null) {
                collector.emit(details.oneTimePurchaseOfferDetails?.formattedPrice)
            }
        }
    }
}
