/*
 * A BottomNavigationView that allows six items and re-reads the item horizontal translation flag
 * and minHeight from the BottomNavigationView styleable. It installs window-inset handling through
 * JobKey(14) and fills its background with a themed surface colour plus any elevation overlay. The
 * GradientDrawable rounds only its top corners, but the radius comes from 0dp, so the corners stay
 * square.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.pelvefen.music.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.ThemeEnforcement
import com.google.android.material.internal.ViewUtils
import com.google.android.material.elevation.ElevationOverlayProvider
import unnamed.JobKey
import androidx.appcompat.widget.TintTypedArray as TypedArrayHolder
import unnamed.ViewHelpers

class OtoBottomNavigationView(context: Context, attrs: AttributeSet) :
    BottomNavigationView(context, attrs) {

    /**
     * Raises the item limit above the library's default of five.
     */
    override fun getMaxItemCount(): Int = 6

    init {
        val holder: TypedArrayHolder = ThemeEnforcement.obtainTintedStyledAttributes(
            context, attrs, R.styleable.BottomNavigationView, R.attr.d7, R.style.Widget_Design_BottomNavigationView, *intArrayOf()
        )
        val ta = holder.wrappedTypeArray as TypedArray
        // Defaults to enabled when the attribute is absent.
        setItemHorizontalTranslationEnabled(ta.getBoolean(R.styleable.BottomNavigationView_itemHorizontalTranslationEnabled, true))
        // minimumHeight is only overridden when the layout or style sets android:minHeight.
        if (ta.hasValue(R.styleable.BottomNavigationView_android_minHeight)) minimumHeight = ta.getDimensionPixelSize(R.styleable.BottomNavigationView_android_minHeight, 0)
        holder.recycle()
        ViewUtils.doOnApplyWindowInsets(this, JobKey(14))

        val bgDrawable = GradientDrawable().apply {
            val r = ViewHelpers.dpToPixels(0f, context)
            // cornerRadii takes x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top two get r.
            cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            val surfaceAttrs = context.theme.obtainStyledAttributes(intArrayOf(R.attr.a3t))
            // The finally block recycles the TypedArray on both the success and the fallback path.
            val surfaceColor = try { surfaceAttrs.getColor(0, Color.BLACK) } catch (_: Exception) { Color.BLACK } finally { surfaceAttrs.recycle() }
            val ovl = context.resources.getDimension(R.dimen.ad6)
            setColor(ColorStateList.valueOf(ElevationOverlayProvider(context).compositeOverlayIfNeeded(surfaceColor, ovl)))
        }
        background = bgDrawable
    }
}
