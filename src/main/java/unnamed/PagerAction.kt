package unnamed

import androidx.viewpager2.widget.ViewPager2

/** Work done on a pager after a post. Kind 13: its page transforms are applied again. */
class PagerAction(private val kind: Int) {
    fun run(pager: ViewPager2) {
        if (kind == 13) pager.requestTransform()
    }
}
