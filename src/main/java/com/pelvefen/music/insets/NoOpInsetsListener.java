/*
 * A single shared window-insets listener that ignores the view and returns the insets unchanged,
 * so attaching it makes insets pass through with no effect.
 */
package com.pelvefen.music.insets;

import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final NoOpInsetsListener INSTANCE = new NoOpInsetsListener();

    private NoOpInsetsListener() {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        Intrinsics.checkParameterIsNotNull(insets, "insets");
        return insets;
    }
}
