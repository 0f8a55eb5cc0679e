/*
 * Small View helpers for visibility, sizing, margins, padding, simple animations and window
 * insets. doOnApplyWindowInsets is the main insets path: it records the view's padding and margins
 * once, installs a listener that passes those values to the caller's block on every inset
 * dispatch, and then uses requestApplyInsetsWhenAttached so that a dispatch happens even if the
 * view is not yet attached. The remaining functions stand alone and share no state.
 */
@file:JvmName("ViewExtensionsKt")

package com.pelvefen.music.insets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.pelvefen.music.widget.AnimationInterpolators
import android.animation.AnimatorListenerAdapter
import com.google.android.material.animation.AnimationUtils

public fun View.setVisible() {
    setVisibility(View.VISIBLE)
}

public fun View.setGone() {
    setVisibility(View.GONE)
}

/**
 * Delegates to setVisible or setGone, which both call the Int overload of setVisibility, so the
 * two overloads never recurse into each other.
 */
public fun View.setVisibility(visible: Boolean) {
    (if (visible)  { setVisible() }  else    { setGone() })
}

public fun View.setInvisible() {
    setVisibility(View.INVISIBLE)
}

public fun View.setVisibleOrInvisible(visible: Boolean) {
    (if (visible)  { setVisible() }
            else    { setInvisible() })
}

/**
 * Null whenever the background is absent or is any drawable other than a plain ColorDrawable, such
 * as a gradient or an image.
 */
public val View.backgroundColor: Int?
    get() = (getBackground() as? ColorDrawable)?.getColor()

/**
 * A null res hides the view. A non-null res sets the text but leaves the visibility as it is, so a
 * view hidden by an earlier null call stays hidden.
 */
public fun TextView.setTextResource(@StringRes res: Int?) {
    res?.let({ setText(getResources().getString(it)) })
        ?: setGone()
}

// Sets the height of a view
public fun View.updateHeight(newHeight: Int) {
    // Requires layout params to be set already. The layout pass is requested only when the height
    // actually changes, which avoids redundant passes.
    if (getLayoutParams().height != newHeight) {
        getLayoutParams().height = newHeight
        // Re-apply layout so our view heights are correct
        requestLayout()
    }
}

/**
 * Returns a rect whose position is independent of any parents it belongs to.
 * This will normally differ from a calculation using view.getX(), when it still has parents.
 */
public fun getLocalRect(view: View, depth: Int): Rect =
    Rect(
        0,
        0,
        view.getWidth(),
        view.getHeight()
    )

/**
 * Fades from opaque to transparent in 150 ms and then plays once in reverse, so the view blinks
 * out and back in over 300 ms in total.
 */
public fun createFadeAnimation(): Animation =
    AlphaAnimation(1.0f, 0.0f).apply {
        setDuration(150L)
        setRepeatCount(1)
        setRepeatMode(AlphaAnimation.REVERSE)
        setInterpolator(AnimationInterpolators.fadeInterpolator())
    }

// Returns the view's bounds within its parent, shifted down by yOffset.
public fun getOffsetBounds(view: View, yOffset: Int): Rect =
    Rect(
        view.getLeft(),
        view.getTop() + yOffset,
        view.getRight(),
        view.getBottom() + yOffset
    )

/**
 * Positions the view directly without going through layout, so the next layout pass of the parent
 * can overwrite these bounds.
 */
public fun View.setBoundsFromRect(rect: Rect) {
    setLeft(rect.left)
    setTop(rect.top)
    setRight(rect.right)
    setBottom(rect.bottom)
}

/**
 * Each default reads the current margin, so only the arguments that are named change. The cast
 * throws ClassCastException if the layout params are not MarginLayoutParams, and reassigning
 * layoutParams triggers a new layout.
 */
public fun View.setMargin(
    start: Int = marginStart,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    end: Int = marginEnd,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(start, top, end, bottom)
    }.let { layoutParams = it }
}

/**
 * Display.getDefaultDisplay and Display.getSize are deprecated, which is why the warning is
 * suppressed.
 */
@Suppress("DEPRECATION")
public fun getScreenHeight(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.getDefaultDisplay()
    val size = Point()
    display.getSize(size)
    return size.y
}

/**
 * Scales by the display density. For example, 16 dp at a density of 2.0 gives 32.0 px.
 */
public fun dpToPx(dp: Float, context: Context): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.getResources().getDisplayMetrics()
    )

/**
 * Returns a list of the direct children of the given view, or an empty list if it isn't a ViewGroup.
 */
public fun getChildViews(view: View?): ArrayList<View> =
    (view as? ViewGroup)?.children?.toList()
        ?.let { ArrayList(it) }
        ?: arrayListOf()

// Flip animation to swap between two different views: the outView rotates and fades out while
// the inView rotates and fades in. Nothing happens if the inView is already VISIBLE and the
// outView already GONE.
public fun animateFlip(outView: View, inView: View, rightToLeft: Boolean) {
    val duration: Long = 300
    // Skips the animation only when the flip has already finished. Any other combination of
    // visibilities runs it again.
    if (inView.getVisibility() != View.VISIBLE || outView.getVisibility() != View.GONE) {
        val direction = if (rightToLeft) 1 else -1
        // Both views pivot on their top-centre point, so the rotation swings them around their top
        // edge.
        inView.setPivotX(inView.getWidth() / 2.0f)
        outView.setPivotX(outView.getWidth() / 2.0f)
        outView.setPivotY(0.0f)
        inView.setPivotY(0.0f)
        ValueAnimator.ofFloat(0.0f, 1.0f).also {
            it.setInterpolator(AnimationInterpolators.flipInterpolator())
            it.setDuration(duration)
            it.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                    val degrees: Float = 30.0f
                    val endRatio: Float = 0.35f
                    // lerp holds its start value before the start fraction and its end value after
                    // the end fraction. The out view therefore rotates and fades only during the
                    // first 35% of the animation. At fraction 0.175 it is turned 15 degrees times
                    // direction and its alpha is 0.5.
                    outView.setRotation(
                        AnimationUtils.lerp(
                            0.0f,
                            direction.toFloat() * degrees,
                            0.0f,
                            endRatio,
                            valueAnimator.getAnimatedValue() as Float
                        )
                    )
                    outView.setAlpha(
                        AnimationUtils.lerp(
                            1.0f,
                            0.0f,
                            0.0f,
                            endRatio,
                            valueAnimator.getAnimatedValue() as Float
                        )
                    )
                    // The in view moves only from fraction 0.35 to 1.0 and starts tilted the
                    // opposite way. At fraction 0.675, (0.675 − 0.35) / 0.65 = 0.5, so its
                    // rotation is −15 degrees times direction and its alpha is 0.5.
                    val startRatio: Float = 0.35f
                    inView.setRotation(
                        AnimationUtils.lerp(
                            -direction.toFloat() * degrees,
                            0.0f,
                            startRatio,
                            1.0f,
                            valueAnimator.getAnimatedValue() as Float
                        )
                    )
                    inView.setAlpha(
                        AnimationUtils.lerp(
                            0.0f,
                            1.0f,
                            startRatio,
                            1.0f,
                            valueAnimator.getAnimatedValue() as Float
                        )
                    )
                }
            })
            it.addListener(object : AnimatorListenerAdapter() {
                override public fun onAnimationStart(animator: Animator) {
                    // Making the in view visible at the start lets it take part in the animation
                    // while its alpha is still 0. Hiding the out view only at the end keeps it
                    // drawn during its fade.
                    inView.setVisible()
                }
                override public fun onAnimationEnd(animator: Animator) {
                    outView.setGone()
                }
            })
        }.start()
    }
}

public fun View.doOnApplyWindowInsets(block: (View, WindowInsets, PaddingInsets, InsetValues) -> Unit) {
    // Create a snapshot of the view's original padding
    val padding = getPaddingInsets(this)
    // Throws IllegalArgumentException unless the view has MarginLayoutParams, so this function
    // requires them.
    val margin = getMarginInsets(this)

    setOnApplyWindowInsetsListener(
        object : View.OnApplyWindowInsetsListener {
            override public fun onApplyWindowInsets(
                view: View,
                windowInsets: WindowInsets
            ): WindowInsets {
                block(view, windowInsets, padding, margin)
                // The insets are returned unconsumed, so they continue on to children as usual.
                return windowInsets
            }
        }
    )
    requestApplyInsetsWhenAttached()
}
@Suppress("DEPRECATION")
@JvmName("setImmersiveSystemUi")
public fun View.applySystemUiVisibilityFlags(on: Boolean) {
    // Assigns the flags rather than OR-ing them in, so any other system UI flags set earlier are
    // cleared. Content is laid out behind the status and navigation bars, with stable insets.
    systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

public fun View.updatePadding(
    left: Int = paddingStart,
    top: Int = paddingTop,
    right: Int = paddingEnd,
    bottom: Int = paddingBottom
) {
    // The values are applied as relative padding, so in right-to-left layouts "left" becomes the
    // visual right. The defaults are likewise the start and end padding.
    ViewCompat.setPaddingRelative(this, left, top, right, bottom)
}

/**
 * Reads absolute left and right padding, unlike updatePadding, which works in start and end terms.
 */
private fun getPaddingInsets(view: View): PaddingInsets =
    PaddingInsets(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom
    )

private fun getMarginInsets(view: View): InsetValues =
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        InsetValues(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin)
    } ?: throw IllegalArgumentException("Invalid view layout params")
public fun View.requestApplyInsetsWhenAttached() {
    // Requesting insets only makes sense once the view is attached. Otherwise the request is
    // deferred until attach.
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = v.let {
                    // The listener removes itself first, so the deferred request runs on the first
                    // attach only.
                    it.removeOnAttachStateChangeListener(this)
                    it.requestApplyInsets()
                }
                override fun onViewDetachedFromWindow(v: View) = Unit
            }
        )
    }
}
