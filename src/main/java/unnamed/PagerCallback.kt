package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Page changes of the mini player's pager. Kind 1: a page the user swipes to becomes the playing
 * queue entry (pages the code turns to follow the queue and change nothing).
 */
class PagerCallback(private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    private var dragged = false

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) dragged = true
    }

    override fun onPageSelected(position: Int) {
        if (kind == 1 && dragged) {
            dragged = false
            val service = EqualizerState.service ?: return
            if (position != service.queueState.position) service.openQueuePosition(position, true)
        }
    }
}
