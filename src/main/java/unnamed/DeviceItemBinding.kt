package unnamed

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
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
}
