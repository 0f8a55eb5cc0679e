package com.pelvefen.music.dialogs.bottomsheet.donate

import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.billing.BillingDataSource
import com.pelvefen.music.billing.StoreBillingClient
import com.pelvefen.music.start.MainScreen
import java.time.Duration
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.PremiumGate

/**
 * Donate from the drawer shows its tiers, and with no store a tap ends in the "billing
 * unavailable" toast; a purchase set by the test alone, as a store would report it, unlocks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DonateDialogTest {

    private fun openDonate(): DonateDialog {
        val activity = MainScreen.launch().get()
        MainScreen.chooseInDrawer(activity, R.id.donate)
        assertEquals(R.id.donate, activity.navController.currentDestination!!.id)
        return MainScreen.shown(activity, DonateDialog::class.java)
    }

    @Test
    fun theTiersShowAndATapWithoutAStoreCannotBuy() {
        val dialog = openDonate()
        val support = dialog.binding.support
        assertEquals(listOf("Love", "Meal", "Movie", "Pizza"),
            listOf(support.cardLove, support.cardMeal, support.cardMovie, support.cardPizza).map { it.title.text.toString() })
        assertFalse(BillingDataSource.instance!!.billingClient.isReady)

        support.cardPizza.root.performClick()
        MainScreen.idle()

        assertEquals(dialog.getString(R.string.zs), ShadowToast.getTextOfLatestToast())
        // The thank-you page stays hidden: nothing was bought, and premium stays locked.
        assertEquals(View.GONE, dialog.binding.success.root.visibility)
        assertFalse(PremiumGate.isUnlocked(null))
    }

    @Test
    fun aPurchaseTheStoreReportsShowsTheThankYouPageAndUnlocksPremium() {
        val dialog = openDonate()

        // The purchases are set by the test alone, as the store would report them.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        BillingDataSource.instance!!.onPurchasesUpdated(ok, mutableListOf(
            StoreBillingClient.purchase("meal", "token-meal", false),
            StoreBillingClient.purchase(BillingDataSource.SKU_PREMIUM, "token-premium", true)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.VISIBLE, dialog.binding.success.root.visibility)
        assertEquals(View.GONE, dialog.binding.support.root.visibility)
        assertTrue(PremiumGate.isUnlocked(null))
    }
}
