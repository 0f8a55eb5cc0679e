package unnamed

import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference

/** Runs an action on a pager once posted, unless the pager has gone meanwhile. Kind 3. */
class PagerPostRunnable(
    private val pager: WeakReference<ViewPager2>,
    private val kind: Int,
    private val action: PagerAction,
) : Runnable {
    override fun run() {
        pager.get()?.let { action.run(it) }
    }
}
