/*
 * Combines a floating action button and a circular progress indicator in one frame. The init block
 * inflates the layout, wires the click listeners, tints the button from theme colors and starts it
 * invisible. animateVisibility shows or hides the button, deferring the change until layout when
 * needed. onTouchEvent ignores touches while the button is not visible.
 */
package com.pelvefen.music.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pelvefen.music.R
import app.codec.NPFog
import unnamed.AppSettings
import unnamed.ButtonState
import androidx.core.graphics.ColorUtils
import unnamed.PlayClickListener
import unnamed.PlayLongClickListener
import unnamed.TintUtils
import com.google.android.material.color.MaterialColors

class PlayButtonParent
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    val fab: FloatingActionButton
    val progressIndicator: CircularProgressIndicator

    val progress: CircularProgressIndicator
        get() = progressIndicator

    /** The button that shows the state's icon. */
    val icon: FloatingActionButton
        get() = fab

    var state: ButtonState = ButtonState.PLAY

    val accentColor: Int
    val surfaceColor: Int

    var animator: ValueAnimator? = null
    // Holds the last requested visibility while the button is not laid out; null means nothing is
    // pending.
    var pendingVisible: Boolean? = null

    init {
        LayoutInflater.from(context).inflate(NPFog.d(2131559645), this, true)

        accentColor = MaterialColors.getColor(context, R.attr.colorPrimary, Color.BLACK)
        surfaceColor = context.getColor(NPFog.d(2131103102))

        fab = findViewById<FloatingActionButton>(NPFog.d(R.id.axis_mid))
        progressIndicator = findViewById<CircularProgressIndicator>(NPFog.d(R.id.btn_forward_30))

        state = ButtonState.PLAY
        fab.setImageResource(state.iconRes)
        fab.setOnClickListener(PlayClickListener(3, this))
        fab.setOnLongClickListener(PlayLongClickListener(1, this))

        // With amoledTheme2 on and a non-night theme, the icon tint starts from R.attr.ie;
        // otherwise it starts from R.attr.hm.
        val colorToLighten = if (AppSettings.get(context).amoledTheme2 && !TintUtils.isNightMode(context)) R.attr.ie else R.attr.hm
        @ColorInt val lightenColor = context.theme.obtainStyledAttributes(intArrayOf(colorToLighten)).let {
            try { it.getColor(0, Color.BLACK) } catch (e: Exception) { Color.BLACK } finally { it.recycle() }
        }

        val baseColor = MaterialColors.getColor(context, R.attr.colorPrimary, Color.BLACK)
        // TintUtils.lighten is used when the primary color's luminance is above 0.5, otherwise
        // TintUtils.darken, each given the resolved attribute color and the primary.
        val tintColor = if (ColorUtils.calculateLuminance(baseColor) > 0.5) TintUtils.lighten(lightenColor, baseColor) else TintUtils.darken(lightenColor, baseColor)

        val tintColorState = ColorStateList.valueOf(tintColor)
        fab.setSupportImageTintList(tintColorState)

        fab.backgroundTintList = ColorStateList.valueOf(accentColor)

        // Starting invisible makes onTouchEvent reject touches until the button is shown.
        fab.visibility = INVISIBLE

    }

    fun animateVisibility(show: Boolean) {
        if (fab.isLaidOut) {
            if (show) {
                fab.show()
            } else {
                fab.hide()
            }
        } else {
            // Only the first deferred call adds the layout listener; later calls just overwrite
            // pendingVisible, so the listener applies the most recent request.
            val isFirst = pendingVisible == null
            pendingVisible = show

            if (isFirst) {
                if (fab.isLaidOut && !fab.isLayoutRequested) {
                    if (pendingVisible == true) {
                        fab.show()
                    } else {
                        fab.hide()
                    }
                    pendingVisible = null
                    return
                }

                fab.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    val pending = pendingVisible ?: return@addOnLayoutChangeListener
                    if (pending) {
                        fab.show()
                    } else {
                        fab.hide()
                    }
                    pendingVisible = null
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while the button is not VISIBLE leaves the touch unconsumed.
        if (fab.visibility != VISIBLE) return false
        return super.onTouchEvent(event)
    }
}
