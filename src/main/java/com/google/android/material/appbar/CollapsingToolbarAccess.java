package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

/**
 * Reaches CollapsingToolbarLayout's package-private last insets for the app's copy of its insets
 * listener (unnamed.TypedHolder.onApplyWindowInsets).
 */
public final class CollapsingToolbarAccess {
    private CollapsingToolbarAccess() {
    }

    public static WindowInsetsCompat lastInsets(CollapsingToolbarLayout layout) {
        return layout.lastInsets;
    }

    public static void setLastInsets(CollapsingToolbarLayout layout, WindowInsetsCompat insets) {
        layout.lastInsets = insets;
    }
}
