package unnamed

import android.view.View
import java.util.WeakHashMap

/** Per-view state kept beside the views themselves, held weakly. */
object ContentTagUtils {
    @JvmField val tags = WeakHashMap<View, Any?>()

    @JvmField val viewMap = WeakHashMap<View, Any?>()
}
