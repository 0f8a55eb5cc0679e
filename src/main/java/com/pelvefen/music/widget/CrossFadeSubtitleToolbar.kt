/*
 * Changes the toolbar subtitle through an alpha animation on Toolbar's internal subtitle text view
 * instead of swapping it at once. setSubtitle stores the new text in pendingSubtitle and starts
 * the animator, whose listener gets every update and lifecycle event. getSubtitle reports the
 * pending text first, so a repeat of the same text during a fade is ignored.
 */
package com.pelvefen.music.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import unnamed.Interpolators
import unnamed.SubtitleFadeListener

class CrossFadeSubtitleToolbar(context: Context, attrs: AttributeSet) :
    Toolbar(context, attrs, 0) {
    @JvmField
    val animator = ObjectAnimator.ofFloat(null, View.ALPHA, 1f, 0f, 1f)
        .apply {
            // The alpha goes 1 to 0 to 1 over twice the platform's short animation time.
            duration = (resources.getInteger(android.R.integer.config_shortAnimTime) * 2L)
            interpolator = Interpolators.fade
            val listener = SubtitleFadeListener(this@CrossFadeSubtitleToolbar)
            addUpdateListener(listener)
            addListener(listener)
        }
    @JvmField
    var pendingSubtitle: CharSequence? = null

    companion object {
        // Sets the subtitle right away, skipping the cross-fade.
        @JvmStatic
        fun setSubtitleWithoutFade(toolbar: CrossFadeSubtitleToolbar, subtitle: CharSequence?) {
            toolbar.superSetSubtitle(subtitle)
        }
    }

    override fun getSubtitle() = pendingSubtitle ?: super.getSubtitle()

    override fun setSubtitle(subtitle: CharSequence?) {
        if (TextUtils.equals(getSubtitle(), subtitle)) return
        pendingSubtitle = subtitle
        // The text view is fetched by reflection only until a target is set. A lookup failure or a
        // null field leaves the target empty.
        if (this.animator.target == null) {
            (try {
                Toolbar::class.java
                    .getDeclaredField("mSubtitleTextView")
                    .also { it.isAccessible = true }
                    .get(this)
                    .let { it as TextView? }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
                null
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                null
            })?.let { this.animator.setTarget(it) }
        }
        // With no target there is nothing to animate, so the pending text is cleared and the
        // subtitle is set directly. A call made while the fade runs only replaces the pending
        // text.
        if (this.animator.target == null) {
            pendingSubtitle = null
            super.setSubtitle(subtitle)
        } else if (!this.animator.isRunning) {
            this.animator.start()
        }
    }

    /**
     * Lets the companion reach the Toolbar implementation, bypassing the pending text and the
     * animation.
     */
    private fun superSetSubtitle(subtitle: CharSequence?) {
        super.setSubtitle(subtitle)
    }
}
