package unnamed

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.android.billingclient.api.ProductDetails
import com.pelvefen.music.billing.BillingDataSource
import com.pelvefen.music.billing.PurchaseResult
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The donate sheet's state: the store details of each donation product as they arrive, and the
 * events the sheet acts on. A tier whose details never came (no store) cannot be bought: its tap
 * gives an ERROR result, which the sheet shows.
 */
class DonateViewModel(application: Application) : AndroidViewModel(application) {
    private val products = mutableMapOf<String, ProductDetails>()
    private val events = MutableSharedFlow<DonateEvent>(extraBufferCapacity = 4)

    /** Events for the sheet; none is replayed to a later observer. */
    val eventFlow: LiveData<DonateEvent> = events.asLiveData()

    fun updateOptionCard(option: DonateOption, product: ProductDetails) {
        products[option.id] = product
    }

    fun onOptionClick(option: DonateOption) {
        if (products[option.id] == null) {
            BillingDataSource.instance?.purchaseResults?.tryEmit(PurchaseResult(option.id, BillingStatus.ERROR))
            return
        }
        events.tryEmit(DonateEvent.Buy(option.id))
    }

    fun onFeaturedTierClick() {
        onOptionClick(DonateOptions.options.first { it.id == DonateOptions.FEATURED })
    }

    /** Opens the app's store page; afterwards the sheet thanks the user and closes. */
    fun onRateBannerClick(fromSuccess: Boolean) {
        val app = getApplication<Application>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            app.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            app.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        events.tryEmit(DonateEvent.RateComplete)
    }

    /** Opens the store's order history, where the receipt of the donation is. */
    fun onEmailReceiptClick() {
        val app = getApplication<Application>()
        app.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/orderhistory"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
