package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.pelvefen.music.R
import com.pelvefen.music.fragments.equalizer.autoeq.picker.HeadphoneThumbView

/**
 * One binding type for several layouts, after the views' order: `variant` says which layout. Variant
 * 2 is the AutoEq picker's brand header (brand, check chip, meta, model, thumb); variant 5 the
 * balloon popup (image, card, content, text, container). The fields are untyped; the named views of
 * variant 2 are cast from them.
 */
class DeviceItemBinding(
    private val rootView: View,
    @JvmField val imageView: Any,
    @JvmField val card: Any,
    @JvmField val content: Any,
    @JvmField val text: Any,
    @JvmField val container: Any,
    @JvmField val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val brand: TextView
        get() = imageView as TextView

    val checkChip: View
        get() = card as View

    val meta: TextView
        get() = content as TextView

    val model: TextView
        get() = text as TextView

    val thumb: HeadphoneThumbView
        get() = container as HeadphoneThumbView

    /** Variant 1, a home row the home-rows dialog can add: its title. */
    val title: TextView
        get() = text as TextView

    /** Variant 1: the row's icon. */
    val icon: ImageView
        get() = imageView as ImageView

    companion object {
        /** Inflates variant 1 (home_row_available) into parent without attaching it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): DeviceItemBinding {
            val view = inflater.inflate(R.layout.home_row_available, parent, false)
            var missingId = R.id.home_row_container
            val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.home_row_container)
            if (container != null) {
                missingId = R.id.home_row_icon
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.home_row_icon)
                if (icon != null) {
                    missingId = R.id.home_row_title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.home_row_title)
                    if (title != null) {
                        return DeviceItemBinding(view, icon, view, container, title, container, 1)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
