package unnamed

import com.pelvefen.music.billing.BillingDataSource

/** The premium licence: held by the billing source, which hasLicense says is there to ask. */
object LicenseManager {
    @JvmStatic
    fun hasLicense(): Boolean = BillingDataSource.instance != null

    /** The product whose purchase is the licence. */
    @JvmStatic
    fun licenseKey(): String = BillingDataSource.SKU_PREMIUM
}

/** Checks a licence: valid only while its product is bought and acknowledged. */
object LicenseVerifier {
    @JvmStatic
    fun verify(key: String): Boolean = BillingDataSource.instance?.isPurchased(key) == true
}
