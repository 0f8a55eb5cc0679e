package com.pelvefen.music.dialogs.bottomsheet.donate

import android.os.Looper
import android.view.View
import com.pelvefen.music.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.pelvefen.music.billing.BillingDataSource
import com.pelvefen.music.billing.StoreBillingClient
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The donate sheet (in a plain activity and application that hand it the app's component,
 * until App and MainActivity build): it shows its tiers, and with no store a tap ends in the "billing unavailable" toast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentHostApp::class)
class DonateDialogTest {

    @Test
    fun theTiersShowAndATapWithoutAStoreCannotBuy() {
        val activity = Robolectric.buildActivity(ComponentHostActivity::class.java).setup().get()
        val dialog = DonateDialog()
        dialog.show(activity.supportFragmentManager, "donate")
        shadowOf(Looper.getMainLooper()).idle()

        val support = dialog.binding.support
        assertEquals(listOf("Love", "Meal", "Movie", "Pizza"),
            listOf(support.cardLove, support.cardMeal, support.cardMovie, support.cardPizza).map { it.title.text.toString() })
        assertEquals(activity.getString(R.string.fv, activity.getString(R.string.zh)), support.heroWordmark.text.toString())
        assertFalse(BillingDataSource.instance!!.billingClient.isReady)

        support.cardPizza.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.zs), ShadowToast.getTextOfLatestToast())
        // The thank-you page stays hidden: nothing was bought.
        assertEquals(View.GONE, dialog.binding.success.root.visibility)
    }

    @Test
    fun aPurchaseTheStoreReportsShowsTheThankYouPage() {
        val activity = Robolectric.buildActivity(ComponentHostActivity::class.java).setup().get()
        val dialog = DonateDialog()
        dialog.show(activity.supportFragmentManager, "donate")
        shadowOf(Looper.getMainLooper()).idle()

        // The purchase is set by the test alone, as the store would report it.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        BillingDataSource.instance!!.onPurchasesUpdated(ok, mutableListOf(StoreBillingClient.purchase("meal", "token-meal", false)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.VISIBLE, dialog.binding.success.root.visibility)
        assertEquals(View.GONE, dialog.binding.support.root.visibility)
    }
}
