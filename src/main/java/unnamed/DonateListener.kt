package unnamed

import com.pelvefen.music.widget.DonateCardView

/** Told when a donate card is tapped. */
interface DonateListener {
    fun onDonateClick(card: DonateCardView)
}
