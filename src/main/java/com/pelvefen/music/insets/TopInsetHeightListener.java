/*
 * A single shared insets listener sets the view's layout height to the top system-window inset and
 * returns the insets unchanged for further dispatch.
 */
package com.pelvefen.music.insets;

import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.internal.Intrinsics;

public final class TopInsetHeightListener implements View.OnApplyWindowInsetsListener {
    public static final TopInsetHeightListener INSTANCE = new TopInsetHeightListener();

    private TopInsetHeightListener() {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        Intrinsics.checkParameterIsNotNull(insets, "insets");
        int height = insets.getSystemWindowInsetTop();
        // Assigning and relayouting only on a change means repeated identical insets trigger no
        // layout pass; the view must already have layout params.
        if (v.getLayoutParams().height != height) {
            v.getLayoutParams().height = height;
            v.requestLayout();
        }
        return insets;
    }
}
