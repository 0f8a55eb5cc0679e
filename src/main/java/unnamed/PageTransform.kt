package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Page transforms of the pagers. Kind 9 (mini player): pages fade as they slide off. */
class PageTransform(private val kind: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (kind == 9) page.alpha = 1f - abs(position).coerceAtMost(1f)
    }
}
