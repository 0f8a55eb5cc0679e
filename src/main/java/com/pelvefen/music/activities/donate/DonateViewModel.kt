package com.pelvefen.music.activities.donate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.android.billingclient.api.ProductDetails
import com.pelvefen.music.async.Resource
import com.pelvefen.music.billing.BillingDataSource
import com.pelvefen.music.widget.DonateCardView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import unnamed.BillingStatus
import unnamed.DonateHelper
import unnamed.DonateListener
import unnamed.DonateOptions

/**
 * The older donate screen's state over the app's billing: the donation products' store details,
 * the product a tapped card asks to buy, and the results of donation purchases.
 */
class DonateViewModel(application: Application) : AndroidViewModel(application), DonateListener {
    val billing: BillingDataSource = BillingDataSource.instance ?: DonateHelper.create(application).get()
    private val donations = DonateOptions.options.map { it.id }
    private val clicks = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The product to start the purchase flow for, one per card tap. */
    val billingFlowParams: LiveData<String> = clicks.asLiveData()

    /** The details the store gave for the donation products; nothing until it answers. */
    val donateItems: LiveData<Resource<List<ProductDetails>>> =
        combine(donations.mapNotNull { billing.productMap[it] }) { it.filterNotNull() }
            .filter { it.isNotEmpty() }.map { Resource.Success(it) }.asLiveData()

    /** Each donation purchase: Success with its product, or Error with its status. */
    val purchaseResult: LiveData<Resource<String>> = billing.purchaseResults.filter { it.productId in donations }
        .map { if (it.status == BillingStatus.SUCCESS) Resource.Success(it.productId) else Resource.Error(IllegalStateException(it.status.name)) }
        .asLiveData()

    /** A card's tag is its product. */
    override fun onDonateClick(card: DonateCardView) {
        clicks.tryEmit(card.tag as String)
    }
}
