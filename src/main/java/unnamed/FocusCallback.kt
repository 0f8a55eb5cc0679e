package unnamed

import android.view.View
import android.view.ViewTreeObserver
import com.pelvefen.music.fragments.tageditor.TagEditorFragment

/** Focus moving between views of a screen, by kind: 1 scrolls the tag editor to the field taking the focus. */
class FocusCallback(private val fragment: TagEditorFragment, private val kind: Int) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        when (kind) {
            1 -> {
                val field = newFocus ?: return
                if (fragment.view == null) return
                val scrollView = fragment.binding.scrollView
                val rect = android.graphics.Rect()
                field.getDrawingRect(rect)
                // Views outside the scroll view (the action row) are left alone.
                if (!isInside(field, scrollView)) return
                scrollView.offsetDescendantRectToMyCoords(field, rect)
                val margin = DimenUtils.dpToPixelsInt(24f, field.context)
                scrollView.smoothScrollTo(0, (rect.top - margin).coerceAtLeast(0))
            }
        }
    }

    private fun isInside(view: View, ancestor: View): Boolean {
        var parent = view.parent
        while (parent is View) {
            if (parent === ancestor) return true
            parent = parent.parent
        }
        return false
    }
}
