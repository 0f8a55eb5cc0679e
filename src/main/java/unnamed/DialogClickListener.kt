package unnamed

import android.view.View
import com.pelvefen.music.dialogs.bottomsheet.premium.PremiumDialog

/** The premium sheet's buttons: case 0 buys premium, case 1 restores earlier purchases. */
class DialogClickListener(private val dialog: PremiumDialog, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val config = dialog.billingConfig
        when (caseId) {
            0 -> {
                // Confetti greets the purchase this tap starts.
                dialog.playConfetti = true
                config.source.launchBillingFlow(dialog.requireActivity(), config.key)
            }
            else -> config.source.refreshPurchases()
        }
    }
}
