/*
 * Builds a sheet that lists the options passed in the fragment arguments, highlights the one whose
 * key matches "active_key", and reports a tap through the fragment result API. The header title
 * comes from "title", and the result channel is named by "request_key". Rows are inflated into the
 * binding's container in onViewCreated, so the list order is the display order. A click posts the
 * row's key under "chosen_key" and then dismisses the sheet.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import com.google.android.material.color.MaterialColors

import com.pelvefen.music.R

import app.codec.NPFog
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

class OptionSheetFragment : BaseBindingFragment<OptionSheetBinding, ViewBinding>() {

    override val themeResId: Int get() = R.style.nl
    override val shouldDismissOnOutsideTouch: Boolean get() = true

    /**
     * The layout is inflated without attaching it to the container. Its root must be a
     * LinearLayout or the cast throws, and that same view fills both binding fields.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: FrameLayout): ViewBinding {
        val view = inflater.inflate(
            NPFog.d(2131559459),
            container,
            false
        ) ?: throw NullPointerException("rootView")
        val root = view as LinearLayout

        return OptionSheetBinding(root, root)
    }

    override fun setupHeader(header: SheetHeader) {
        // A missing title shows as empty text rather than failing.
        val title = requireArguments().getString("title") ?: ""
        ((header.binding as SheetHeaderBinding).title as TextView).text = title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val container = (binding!! as OptionSheetBinding).subtitle
        val args = requireArguments()
        val requestKey = args.getString("request_key") ?: ""
        val activeKey = args.getString("active_key") ?: ""
        // If "options" is absent, the loop below adds no rows and the sheet shows only its header.
        val items = args.getParcelableArrayList<SheetOption>("options") ?: emptyList()

        // The theme colors are resolved once from the container's context and shared by every row.
        val selectedBg = MaterialColors.getColor(container, R.attr.hr)
        val selectedText = MaterialColors.getColor(container, R.attr.ha)
        val normalText = MaterialColors.getColor(container, R.attr.hi)
        val normalSubText = MaterialColors.getColor(container, R.attr.hk)
        val ripple = MaterialColors.getColor(container, android.R.attr.colorControlHighlight)

        // A 24dp radius is converted to pixels, so a density of 2.75 gives a 66px radius on each
        // corner.
        val r = container.resources.displayMetrics.density * 24f
        val edgeTop = EdgeTreatment()
        val edgeRight = EdgeTreatment()
        val edgeBottom = EdgeTreatment()
        val edgeLeft = EdgeTreatment()
        val ct = RoundedCornerTreatment()
        val sizeTopLeft = AbsoluteCornerSize(r)
        val sizeTopRight = AbsoluteCornerSize(r)
        val sizeBottomRight = AbsoluteCornerSize(r)
        val sizeBottomLeft = AbsoluteCornerSize(r)
        // This one shape model is reused, but each row gets its own MaterialShapeDrawable built
        // from it.
        val shape = ShapeAppearanceModel.builder().apply {
            setTopLeftCorner(ct); setTopRightCorner(ct); setBottomRightCorner(ct); setBottomLeftCorner(ct)
            setTopLeftCornerSize(sizeTopLeft); setTopRightCornerSize(sizeTopRight)
            setBottomRightCornerSize(sizeBottomRight); setBottomLeftCornerSize(sizeBottomLeft)
            setTopEdge(edgeTop); setRightEdge(edgeRight); setBottomEdge(edgeBottom); setLeftEdge(edgeLeft)
        }.build()

        items.forEach { item ->
            val row = layoutInflater.inflate(
                NPFog.d(2131559594),
                container,
                false
            ) as LinearLayout

            val title = row.findViewById<TextView>(NPFog.d(R.id.arrow_up))
            val arrow = row.findViewById<TextView>(NPFog.d(R.id.arrow))

            title.text = item.subtitle
            // When description is null, the second text view keeps the visibility set in its
            // layout.
            item.description?.let {
                arrow.text = it
                arrow.visibility = View.VISIBLE
            }

            // Keys are compared by equality, so every row sharing the active key is highlighted.
            if (item.key == activeKey) {
                row.background = MaterialShapeDrawable(shape).apply {
                    setFillColor(ColorStateList.valueOf(selectedBg))
                }
                // Clipping to the background outline keeps the row's children inside the rounded
                // corners.
                row.clipToOutline = true
                row.outlineProvider = ViewOutlineProvider.BACKGROUND

                title.setTextColor(selectedText)
                // The weight-based Typeface.create overload used here exists only from API 28.
                title.typeface = title.typeface.let {
                    Typeface.create(it, 800, false)
                }
                title.textSize = 17f
                arrow.setTextColor(selectedText)
            } else {
                // The content layer is null and the rounded shape is the mask, so at rest nothing
                // is drawn and the ripple is confined to the rounded bounds. The white fill only
                // supplies the mask's opacity.
                row.background = RippleDrawable(
                    ColorStateList.valueOf(ripple),
                    null,
                    MaterialShapeDrawable(shape).apply {
                        setFillColor(ColorStateList.valueOf(Color.WHITE))
                    }
                )

                title.setTextColor(normalText)
                arrow.setTextColor(normalSubText)
            }

            row.setOnClickListener {
                // The result is set before dismissing, so a listener registered for requestKey
                // receives the key even as the sheet closes.
                setFragmentResult(requestKey, bundleOf("chosen_key" to item.key))
                dismiss()
            }

            CornerStyle.applyRipple(row, null, 15)
            container.addView(row)
        }
    }
}
