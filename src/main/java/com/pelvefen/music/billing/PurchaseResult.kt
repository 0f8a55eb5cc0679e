package com.pelvefen.music.billing

import unnamed.BillingStatus

/** The outcome of a purchase flow for one product. */
data class PurchaseResult(val productId: String, val status: BillingStatus)
