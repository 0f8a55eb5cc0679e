/*
 * Extension functions on View that react to window inset dispatch by adjusting margins, padding or
 * height, or by stopping the insets. The margin and padding functions take old and new per-side
 * flags and only register a callback through doOnApplyWindowInsets when the two sets differ. The
 * other functions install a plain inset listener on the view.
 */
@file:JvmName("WindowInsetsUtilsKt")

package com.pelvefen.music.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

fun View.applySystemWindowInsetsMargin(
    previousLeft: Boolean,
    previousTop: Boolean,
    previousRight: Boolean,
    previousBottom: Boolean,
    left: Boolean,
    top: Boolean,
    right: Boolean,
    bottom: Boolean,
) {
    // Nothing to do when the requested sides did not change
    if (
        previousLeft == left &&
        previousTop == top &&
        previousRight == right &&
        previousBottom == bottom
    ) {
        // Matching flags skip registration entirely, so no callback is added in that case.
        return
    }
    doOnApplyWindowInsets { view, insets, _, margin ->
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Each side adds the inset only when its flag is true, to the margin passed into the
            // callback; e.g. margin.left 16, inset 24, left true gives 40, left false gives 16.
            leftMargin = margin.left + if (left) insets.systemWindowInsetLeft else 0
            topMargin = margin.top + if (top) insets.systemWindowInsetTop else 0
            rightMargin = margin.right + if (right) insets.systemWindowInsetRight else 0
            bottomMargin = margin.bottom + if (bottom) insets.systemWindowInsetBottom else 0
        }
    }
}

fun View.applySystemWindowInsetsPadding(
    previousLeft: Boolean,
    previousTop: Boolean,
    previousRight: Boolean,
    previousBottom: Boolean,
    left: Boolean,
    top: Boolean,
    right: Boolean,
    bottom: Boolean,
) {
    // Nothing to do when the requested sides did not change
    if (
        previousLeft == left &&
        previousTop == top &&
        previousRight == right &&
        previousBottom == bottom
    ) {
        return
    }
    // Same rule for padding: padding.bottom 8, inset 48, bottom true gives 56.
    doOnApplyWindowInsets { view, insets, padding, _ ->
        view.updatePadding(
            left = padding.left + if (left) insets.systemWindowInsetLeft else 0,
            top = padding.top + if (top) insets.systemWindowInsetTop else 0,
            right = padding.right + if (right) insets.systemWindowInsetRight else 0,
            bottom = padding.bottom + if (bottom) insets.systemWindowInsetBottom else 0,
        )
    }
}

fun View.dispatchWindowInsets(enabled: Boolean) {
    // Each dispatch returns the insets with system window insets consumed.
    setOnApplyWindowInsetsListener { _, insets -> insets.consumeSystemWindowInsets() }
}

fun View.applySystemWindowInsetsHeightTop(enabled: Boolean) {
    // The height follows the top system inset, e.g. 63 px; returning the insets unchanged lets
    // dispatch continue.
    setOnApplyWindowInsetsListener { view, insets ->
        view.updateLayoutParams { height = insets.systemWindowInsetTop }
        insets
    }
}

// Stops the window insets here, so nothing inside the view receives them.
fun View.consumeWindowInsets(enabled: Boolean) {
    // When false, no listener is set, so any earlier listener remains.
    if (enabled) {
        setOnApplyWindowInsetsListener { _, _ -> android.view.WindowInsets.CONSUMED }
    }
}
