package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/** View lookups of hand-written bindings, as plain Views for the caller to cast. */
object ViewBindingUtils {
    /** The first view with [id] among rootView's children and their descendants (not rootView itself). */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
