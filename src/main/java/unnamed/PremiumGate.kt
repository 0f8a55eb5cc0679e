package unnamed

import com.pelvefen.music.billing.BillingDataSource

/**
 * The premium check the screens call. Premium is unlocked only while the billing source holds the
 * premium product as bought and acknowledged; the callers pass the settings store they read, which
 * plays no part. The four names are one check under the names its callers use; each answers true
 * only when premium is unlocked.
 */
object PremiumGate {
    @JvmStatic
    fun isUnlocked(settings: Any?): Boolean =
        BillingDataSource.instance?.isPurchased(BillingDataSource.SKU_PREMIUM) == true

    @JvmStatic
    fun isGated(settings: Any?): Boolean = isUnlocked(settings)

    @JvmStatic
    fun isLocked(settings: Any?): Boolean = isUnlocked(settings)

    @JvmStatic
    fun check(settings: Any?): Boolean = isUnlocked(settings)
}

/** True once the app made its billing source, so that the premium check has a state to read. */
fun isTrialActive(): Boolean = BillingDataSource.instance != null
