/*
 * Singleton insets listener, built once in the static initializer and reached through INSTANCE,
 * while the private constructor prevents other instances.
 */
package com.pelvefen.music.util;

import android.view.View;
import android.view.WindowInsets;

/**
 * Returns the window insets unchanged.
 */
public final class PassThroughInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final PassThroughInsetsListener INSTANCE;

    private PassThroughInsetsListener() {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return insets;
    }

    static {
        INSTANCE = new PassThroughInsetsListener();
    }
}
