package unnamed

import android.view.View
import android.widget.TextView

/**
 * The header of a bottom sheet (BaseBindingFragment): title, subtitle, supporting text and one
 * trailing view. The header shows once any of its texts is set.
 */
class SheetHeader(val binding: SheetHeaderBinding) {
    /** The one view set into the trailing container; null until a sheet sets it. */
    var trailingView: View? = null

    /** Inflates layoutId into the trailing container and shows it; a sheet sets one at most. */
    fun trailing(layoutId: Int): View {
        if (trailingView != null) throw IllegalStateException("trailing() can only be set once per sheet")
        val host = binding.trailingContainer
        val inflated = android.view.LayoutInflater.from(host.context).inflate(layoutId, host, false)
        host.addView(inflated)
        host.visibility = View.VISIBLE
        trailingView = inflated
        return inflated
    }

    fun setTitle(resId: Int) = show(binding.title, binding.root.context.getString(resId))

    fun setTitleRes(resId: Int) = setTitle(resId)

    fun title(resId: Int) = setTitle(resId)

    fun setSubtitle(text: CharSequence?) = show(binding.subtitle, text)

    fun setSubtitleRes(resId: Int) = setSubtitle(binding.root.context.getString(resId))

    fun subtitle(resId: Int) = setSubtitleRes(resId)

    fun supportingText(resId: Int) = show(binding.supportingText, binding.root.context.getString(resId))

    private fun show(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.root.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun title(header: SheetHeader, resId: Int) = header.setTitle(resId)
    }
}
