package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The fast scroller's popup: the label of the first visible item, shown beside the thumb on a
 * rounded bubble in the theme's primary colours. It starts transparent, like the thumb.
 */
class ArrowConfig(context: Context) : AppCompatTextView(context) {
    init {
        val margin = ViewHelpers.dpToPixels(16.0f, context).toInt()
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(margin, 0, margin, 0)
        }
        val size = ViewHelpers.dpToPixels(64.0f, context).toInt()
        minWidth = size
        minHeight = size
        gravity = Gravity.CENTER
        includeFontPadding = false
        setSingleLine()
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f)
        setTextColor(MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnPrimary, 0))
        val padding = ViewHelpers.dpToPixels(12.0f, context).toInt()
        setPadding(padding, 0, padding, 0)
        background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCornerSizes(size / 2.0f).build()
        ).apply {
            fillColor = android.content.res.ColorStateList.valueOf(
                MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, 0)
            )
        }
        alpha = 0f
    }

    /** Whether the popup's arrow background points the other way: set from the layout direction. */
    @JvmField
    var mirrored = false

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        mirrored = layoutDirection == LAYOUT_DIRECTION_RTL
    }

    companion object {
        @JvmField
        val stable = 0
    }
}
