package unnamed

import android.view.View
import android.view.WindowInsets

/** A view's padding before any insets were applied. */
class InitialPadding(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

/** A view's margins before any insets were applied. */
class InitialMargins(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

/** Applies window insets to a view, given its padding and margins from before any insets. */
fun interface InsetsCallback {
    fun onApply(view: View, insets: WindowInsets, padding: InitialPadding, margins: InitialMargins): WindowInsets
}

/** Hands each insets dispatch to callback with the view's first padding and margins. */
class InitialInsetsListener(
    private val callback: InsetsCallback,
    private val padding: InitialPadding,
    private val margins: InitialMargins,
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets =
        callback.onApply(view, insets, padding, margins)
}

/** Kind 1: once the view is attached, asks for the insets again and stops listening. */
class SimpleViewAttachListener(private val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        if (kind == 1) {
            view.removeOnAttachStateChangeListener(this)
            view.requestApplyInsets()
        }
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
