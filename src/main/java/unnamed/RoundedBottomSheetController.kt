/*
 * Builds and drives a rounded, hideable bottom sheet around a ClippableRoundedCornerLayout. The
 * constructor reads the styled attributes, folds the layout's elevation into its background
 * colour, and attaches a BottomSheetBehavior that starts in state 5 with a zero peek height.
 * ensureScrimView adds a full-size scrim behind the sheet the first time it is called and, on
 * every call, shows it only outside states 4 and 5. onLayoutChanged and applyCornerRadius rebuild
 * the layout's clip path, so its top corners shrink as progress rises.
 */
package unnamed

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pelvefen.music.R
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.widget.opensearchview.ClippableRoundedCornerLayout
import app.codec.NPFog
import com.google.android.material.elevation.ElevationOverlayProvider
import com.google.android.material.animation.AnimationUtils

class RoundedBottomSheetController(attributeSet: AttributeSet?, @JvmField val cornerLayout: ClippableRoundedCornerLayout) {
    @JvmField
    var scrimView: View? = null

    @JvmField
    val cornerRadii: FloatArray

    @JvmField
    val bottomSheetBehavior: BottomSheetBehavior<View>

    @JvmField
    val cornerBounds: RectF

    @JvmField
    var scrimEnabled: Boolean

    @JvmField
    var cornersEnabled: Boolean

    @JvmField
    var cornerRadius: Float

    @JvmField
    val minSheetHeight: Int

    @JvmField
    val scrimColor: Int

    init {
        val callback = RoundedBottomSheetCallback(this)
        // The eight values are an x and y radius for each corner in Path.addRoundRect order; only
        // the first four, the top-left and top-right pairs, are ever written, so the bottom
        // corners stay square.
        cornerRadii = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
        bottomSheetBehavior = BottomSheetBehavior(cornerLayout.context, attributeSet)
        cornerBounds = RectF()
        scrimEnabled = true
        cornersEnabled = true
        cornerRadius = cornerLayout.context.resources.getDimension(R.dimen.wc)
        val attributes = cornerLayout.context.obtainStyledAttributes(attributeSet, StyleableArrays.bottomDrawer)
        cornerRadius = attributes.getDimension(4, 0.0f)
        minSheetHeight = attributes.getDimensionPixelSize(3, 0)
        scrimColor = attributes.getColor(5, cornerLayout.context.getColor(NPFog.d(2131100842)))
        scrimEnabled = attributes.getBoolean(6, true)
        val context = cornerLayout.context
        val themeAttributes = context.theme.obtainStyledAttributes(intArrayOf(R.attr.a3t))
        // Falls back to black when the theme colour cannot be read
        var themeColor = Color.BLACK
        try {
            themeColor = themeAttributes.getColor(0, Color.BLACK)
        } catch (e: Exception) {
        }
        themeAttributes.recycle()
        val dimension = context.resources.getDimension(R.dimen.ad6)
        val contentColor = attributes.getColor(2, ElevationOverlayProvider(context).compositeOverlayIfNeeded(themeColor, dimension))
        // The elevation is read before it is zeroed, so its overlay is kept in the background
        // colour while the layout itself ends up with elevation 0.
        val elevation = cornerLayout.elevation
        val backgroundColor = ElevationOverlayProvider(cornerLayout.context).compositeOverlayIfNeeded(contentColor, elevation)
        cornerLayout.elevation = 0.0f
        cornerLayout.setBackgroundColor(backgroundColor)
        attributes.recycle()
        bottomSheetBehavior.setPeekHeight(0)
        bottomSheetBehavior.skipCollapsed = false
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.setState(5)
        // The callback is registered only after peek height, hideability and the initial state are
        // set.
        bottomSheetBehavior.addBottomSheetCallback(callback)
    }

    /** The scrim lies in the coordinator that holds the sheet; a sheet shown as a page (the Queue tab) has none. */
    fun ensureScrimView() {
        if (scrimEnabled && cornerLayout.parent is CoordinatorLayout) {
            if (scrimView == null) {
                val layout = cornerLayout
                val view = View(layout.context)
                view.id = R.id.og_botom_drawer_scrim
                view.contentDescription = null
                view.setBackgroundColor(scrimColor)
                view.fitsSystemWindows = true
                // Because init zeroes the layout's elevation, this copies 0 unless the elevation
                // has been set again since.
                view.elevation = layout.elevation
                scrimView = view
                val parent = layout.parent as ViewGroup
                // Inserting at the layout's own index puts the scrim just before the sheet among
                // the coordinator's children, so it draws underneath it; -1, -1 is MATCH_PARENT in
                // both directions.
                parent.addView(scrimView, (layout.parent as ViewGroup).indexOfChild(layout), CoordinatorLayout.LayoutParams(-1, -1))
            }
            val state = bottomSheetBehavior.state
            val view = scrimView
            if (view != null) {
                if (state != 4 && state != 5) {
                    view.visibility = View.VISIBLE
                    return
                }
                // Hiding also resets alpha to 0, so the scrim's alpha starts from zero the next
                // time it is shown.
                view.visibility = View.GONE
                view.alpha = 0.0f
            }
        }
    }

    fun onLayoutChanged(left: Int, top: Int, right: Int, bottom: Int) {
        // Bounds are in the layout's own coordinates: left 0, top 800, right 1080 and bottom 2000
        // give a 1080 by 1200 rectangle at the origin.
        cornerBounds.set(0.0f, 0.0f, (right - left).toFloat(), (bottom - top).toFloat())
        if (!cornersEnabled) {
            applyCornerRadius(0.0f)
            return
        }
        when (bottomSheetBehavior.state) {
            3 -> applyCornerRadius(1.0f)
            4, 5 -> applyCornerRadius(0.0f)
        }
    }

    fun applyCornerRadius(progress: Float) {
        // Progress 0 keeps the full corner radius and progress 1 gives 0; with a 24 px radius,
        // progress 0.5 yields 12 px, so state 3 squares the top corners and states 4 and 5 round
        // them fully.
        val radius = AnimationUtils.lerp(cornerRadius, 0.0f, progress)
        val radii = cornerRadii
        radii[3] = radius
        radii[2] = radius
        radii[1] = radius
        radii[0] = radius
        val layout = cornerLayout
        // The layout's existing Path is reused and reset when present, so repeated calls allocate
        // no new one.
        val clipPath = layout.path ?: Path()
        layout.path = clipPath
        clipPath.reset()
        clipPath.addRoundRect(cornerBounds, radii, Path.Direction.CW)
        clipPath.close()
        layout.invalidate()
    }
}
