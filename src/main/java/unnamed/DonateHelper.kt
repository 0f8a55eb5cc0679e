package unnamed

import android.content.Context
import com.pelvefen.music.billing.BillingDataSource
import kotlinx.coroutines.MainScope

/**
 * The app's billing, as the donate and premium sheets are handed it: the billing source and the
 * premium product's id. App holds it from the start, so the client connects once per process.
 */
class DonateHelper(val source: BillingDataSource, val key: String) {
    /** The billing source, as the donate sheet reads it. */
    fun get(): BillingDataSource = source

    companion object {
        /** The billing over the app's products: premium, and the donations, which are consumed. */
        @JvmStatic
        fun create(context: Context): DonateHelper {
            val donations = DonateOptions.options.map { it.id }
            val source = BillingDataSource(
                context.applicationContext, MainScope(),
                listOf(BillingDataSource.SKU_PREMIUM) + donations, donations.toSet()
            )
            return DonateHelper(source, BillingDataSource.SKU_PREMIUM)
        }
    }
}
