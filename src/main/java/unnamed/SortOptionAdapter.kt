/*
 * Builds and styles the rows of a sort dialog, one row per SortOptionItem. onCreateViewHolder
 * inflates a row, hides its arrow, sets thin vertical margins and clips the row to its background
 * outline. bindViewHolder then sets the title, click handling and a shaped background each time a
 * row is bound. The row whose sort id matches the constructor's sort gets a fully rounded
 * primary-colored background and heavier, larger text. Other rows get surface-colored backgrounds
 * whose corners depend on their position and on whether a neighbor is the matching row.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import com.pelvefen.music.R
import com.pelvefen.music.dialogs.bottomsheet.sort.SortDialog
import com.pelvefen.music.sort.Sort
import app.codec.NPFog
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The sort given here is compared with each row to mark the selected one, and selectable decides
 * whether a tap reports the row's sort back to sortDialog.
 */
internal class SortOptionAdapter(
    private val sortDialog: SortDialog,
    private val sort: Sort,
    private val selectable: Boolean
) : ListItemAdapter(SortOptionItem::class.java) {
    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(NPFog.d(R.layout.item_top_chart), parent, false) as LinearLayout
        val arrow = view.findViewById<View>(NPFog.d(R.id.arrow))
        arrow.visibility = View.GONE

        // A 1dp margin above and below leaves a thin gap between stacked rows, and the params are
        // reassigned so the change takes effect.
        val marginDp = 1f
        val marginPx = dpToPixelsRounded(marginDp, view.context)
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = marginPx
        marginLayoutParams.bottomMargin = marginPx
        view.layoutParams = marginLayoutParams

        // Clipping to the background outline makes the row's content follow the rounded shape
        // drawable that bindViewHolder sets later.
        view.clipToOutline = true
        view.outlineProvider = ViewOutlineProvider.BACKGROUND

        return ArrowHeaderHolder(view)
    }

    override fun bindViewHolder(viewHolder: BaseViewHolder, obj: Any) {
        val sortOptionItem = obj as SortOptionItem
        val holder = viewHolder as ArrowHeaderHolder
        val itemView = holder.itemView
        val context = itemView.context
        val title = holder.titleView
        val sort = sortOptionItem.sort
        title.setText(sort.nameId)
        // The listener is replaced on every bind, so a recycled row reports the sort of the item
        // it now shows, and taps do nothing when selectable is false.
        itemView.setOnClickListener {
            if (selectable) sortDialog.sortSelected(sortOptionItem.sort)
        }
        
        val selected = sort.id == this.sort.id
        val position = holder.position()
        // When the adapter is not a ListAdapterItems, items is empty, and both neighbor checks
        // below are then false.
        val adapter = holder.adapter as? ListAdapterItems<*>
        val items = adapter?.items ?: listOf<Any>()
        // size prefers the item list, then falls back to itemCount and finally to 1, so the
        // last-row test always has a defined size to compare against.
        val size = items.size.takeIf { it > 0 } ?: holder.adapter?.itemCount ?: 1
        val radiusLarge = dpToPixels(20f, context)
        val radiusSmall = dpToPixels(4f, context)
        val radiusMedium = dpToPixels(16f, context)
        // The index checks keep the first and last rows from reading outside the list, and each
        // neighbor is cast to SortOptionItem, so every item in the list must be one.
        val nextSelected = position + 1 in items.indices &&
                (items[position + 1] as SortOptionItem).sort.id == this.sort.id
        val prevSelected = position - 1 in items.indices &&
                (items[position - 1] as SortOptionItem).sort.id == this.sort.id
        if (!selected) {
            val surface = themeColor(itemView, R.attr.surfaceContainerHigh)
            // Outer corners of the list are large; corners next to the selected item are medium
            val topLeftRadius = if (position == 0) radiusLarge else if (prevSelected) radiusMedium else radiusSmall
            val topRightRadius = if (position == 0) radiusLarge else if (prevSelected) radiusMedium else radiusSmall
            val bottomLeftRadius = if (position == size - 1) radiusLarge else if (nextSelected) radiusMedium else radiusSmall 
            val bottomRightRadius = if (position == size - 1) radiusLarge else if (nextSelected) radiusMedium else radiusSmall 
            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(RoundedCornerTreatment())
                .setTopLeftCornerSize(topLeftRadius.toFloat())
                .setTopRightCorner(RoundedCornerTreatment())
                .setTopRightCornerSize(topRightRadius.toFloat())
                .setBottomLeftCorner(RoundedCornerTreatment())
                .setBottomLeftCornerSize(bottomLeftRadius.toFloat())
                .setBottomRightCorner(RoundedCornerTreatment())
                .setBottomRightCornerSize(bottomRightRadius.toFloat())
                .setTopEdge(EdgeTreatment())
                .setRightEdge(EdgeTreatment())
                .setBottomEdge(EdgeTreatment())
                .setLeftEdge(EdgeTreatment())
            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel.build())
            shapeDrawable.setFillColor(ColorStateList.valueOf(surface))
            // A new drawable is built on each bind, so a recycled row never keeps the shape or
            // color of its previous item.
            itemView.background = shapeDrawable
            val tViv = themeColor(itemView, R.attr.customColorOnSurface)
            title.setTextColor(tViv)
            title.setTypeface(typeface(context, 500))
            title.textSize = 16f
        } else {
            val primary = themeColor(itemView, R.attr.colorPrimary)
            val onPrimary = themeColor(itemView, R.attr.colorOnPrimary)
            // The selected item is fully rounded and shares one corner treatment
            val corner = RoundedCornerTreatment()
            // Unlike unselected rows, the selected row ignores its position and neighbors and uses
            // 20dp on every corner.
            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(corner)
                .setTopLeftCornerSize(radiusLarge.toFloat())
                .setTopRightCorner(corner)
                .setTopRightCornerSize(radiusLarge.toFloat())
                .setBottomLeftCorner(corner)
                .setBottomLeftCornerSize(radiusLarge.toFloat())
                .setBottomRightCorner(corner)
                .setBottomRightCornerSize(radiusLarge.toFloat())
                .setTopEdge(EdgeTreatment())
                .setRightEdge(EdgeTreatment())
                .setBottomEdge(EdgeTreatment())
                .setLeftEdge(EdgeTreatment())
            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel.build())
            shapeDrawable.setFillColor(ColorStateList.valueOf(primary))
            itemView.background = shapeDrawable
            title.setTextColor(onPrimary)
            // Weight 800 at 17sp, against 500 at 16sp for other rows, sets the selected title
            // apart beyond its color.
            title.setTypeface(typeface(context, 800))
            title.textSize = 17f
        }
    }
}
