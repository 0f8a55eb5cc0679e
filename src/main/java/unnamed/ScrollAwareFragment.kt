/*
 * Dialog base that supplies a themed background and scroll listeners. createBackground tints a
 * drawable with the theme's surface color, composited for elevation, and wraps it in a
 * BalloonBackground. attachScrollListeners looks up optional views by id and attaches a listener
 * only to the scrolling views that are present.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.ListView
import android.widget.ScrollView
import androidx.annotation.ColorInt
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.pelvefen.music.dialogs.BaseDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import app.codec.NPFog
import com.google.android.material.elevation.ElevationOverlayProvider

abstract class ScrollAwareFragment : BaseDialogFragment() {
    fun createBackground(): BalloonBackground {
        @ColorInt var color = Color.BLACK
        // When the drawable is missing, the tint step is skipped and a null drawable is assigned
        // to the background.
        val drawable = requireContext().getDrawable(NPFog.d(2131232258))
        if (drawable != null) {
            val context = requireContext()
            val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.i4))
            try {
                // If the attribute is missing or getColor throws, opaque black is kept.
                color = array.getColor(0, Color.BLACK)
            } catch (ignored: Exception) {
            } finally {
                array.recycle()
            }
            val dimension = context.resources.getDimension(R.dimen.ad5)
            drawable.setTint(ElevationOverlayProvider(context).compositeOverlayIfNeeded(color, dimension))
        }
        val background = BalloonBackground(
            requireContext(),
            R.style.pq
        )
        background.drawable = drawable
        return background
    }

    fun attachScrollListeners(view: View) {
        // The same list id is tried as NestedScrollView, RecyclerView and ListView. Because the
        // casts are safe, only the matching type is non-null, so at most one of those three gets a
        // listener.
        val scrollView = view.findViewById<ScrollView>(NPFog.d(R.id.checkbox_card))
        val listId = NPFog.d(2131363729)
        val nestedScrollView = view.findViewById<View?>(listId) as? NestedScrollView
        val recyclerView = view.findViewById<View?>(listId) as? RecyclerView
        val listView = view.findViewById<View?>(listId) as? ListView
        val root = view.findViewById<View?>(NPFog.d(R.id.fragment_root))
        val postLayout = view.findViewById<View?>(NPFog.d(R.id.postLayout))
        scrollView?.viewTreeObserver?.addOnScrollChangedListener(
            ScrollEdgeListener(postLayout, scrollView, root, 0)
        )
        nestedScrollView?.viewTreeObserver?.addOnScrollChangedListener(
            ScrollEdgeListener(postLayout, nestedScrollView, root, 1)
        )
        recyclerView?.addOnScrollListener(
            RecyclerScrollListener(root, postLayout)
        )
        listView?.setOnScrollListener(ListScrollListener(root, this, listView))
    }
}
