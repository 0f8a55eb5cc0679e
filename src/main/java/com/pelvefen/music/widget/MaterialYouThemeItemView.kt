/*
 * Draws a round theme swatch made of a secondary-color lower half, a primary-color upper half and
 * a centered accent-color disc. The three colors are resolved once at construction from theme
 * attributes, and ThemeHelpers.isDarkTheme decides which attribute supplies each one. onDraw only
 * reuses these colors with one shared Paint.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.pelvefen.music.R
import unnamed.ThemeHelpers
import unnamed.ViewHelpers

class MaterialYouThemeItemView(
    context: Context,
    set: AttributeSet?) : View(context, set, 0, 0) {
    val accentColor: Int
    val inset: Float
    val paint: Paint
    val primaryColor: Int
    val secondaryColor: Int

    override fun onDraw(canvas: Canvas) {
        paint.color = secondaryColor
        val width = width.toFloat()
        val height = height.toFloat()
        // The wedge runs from -10 to 190 degrees, 10 past each end of the lower half, and the
        // primary wedge drawn next covers that overlap.
        canvas.drawArc(0.0f, 0.0f, width, height, -10.0f, 200.0f, true, paint)
        paint.color = primaryColor
        canvas.drawArc(0.0f, 0.0f, width, height, 180.0f, 180.0f, true, paint)
        // The height is halved with integer division. For example, height 100 with an inset of 24
        // px gives radius 26, leaving a 24 px ring of the two halves showing.
        val radius = (this.height / 2) - inset
        canvas.drawCircle(
            width / 2.0f,
            height / 2.0f,
            radius,
            paint.apply {
                color = accentColor
            })
    }

    init {
        val isDarkTheme = ThemeHelpers.isDarkTheme(context)
        // Each obtainStyledAttributes call gets a single attribute, so the color is read at index
        // 0 and the array is recycled straight after.
        val primaryAttributes: TypedArray =
            if (isDarkTheme) context.theme.obtainStyledAttributes(
                intArrayOf(
                    R.attr.hr
                )
            ) else context.theme.obtainStyledAttributes(
                intArrayOf(
                    R.attr.colorPrimary
                )
            )
        // A missing or unresolvable value falls back to black instead of failing construction.
        primaryColor = try {
            primaryAttributes.getColor(0, Color.BLACK)
        } catch (e: Exception) {
            Color.BLACK
        }
        primaryAttributes.recycle()
        val secondaryAttributes: TypedArray
        secondaryAttributes = if (isDarkTheme) {
            context.theme.obtainStyledAttributes(intArrayOf(2130968961))
        } else {
            context.theme.obtainStyledAttributes(
                intArrayOf(
                    R.attr.ie
                )
            )
        }
        secondaryColor = try {
            secondaryAttributes.getColor(0, Color.BLACK)
        } catch (e: Exception) {
            Color.BLACK
        }
        secondaryAttributes.recycle()
        val accentAttributes: TypedArray =
            if (isDarkTheme) context.theme.obtainStyledAttributes(
                intArrayOf(
                    R.attr.colorPrimary
                )
            ) else context.theme.obtainStyledAttributes(
                intArrayOf(
                    R.attr.h_
                )
            )
        accentColor = try {
            accentAttributes.getColor(0, Color.BLACK)
        } catch (e: Exception) {
            Color.BLACK
        }
        accentAttributes.recycle()
        inset = ViewHelpers.dpToPixels(12.0f, context)
        paint = Paint().apply {
            style = Paint.Style.FILL
        }
    }
}
