/*
 * Helpers that find views inside an AppCompat Toolbar by scanning its direct children. The
 * navigation button is read from child index 0 only when that child is an ImageButton. The menu
 * view is the first ActionMenuView child. getFirstMenuChild builds on findActionMenuView, while
 * hideMenuItems works on the toolbar's Menu rather than its child views.
 */
package com.pelvefen.music.insets;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarUtils {
    public static final ToolbarUtils INSTANCE = new ToolbarUtils();

    private ToolbarUtils() {
    }

    /**
     * Returns null for an empty toolbar or when child 0 is another view type; no other position is
     * checked.
     */
    public final ImageButton findNavigationButton(Toolbar toolbar) {
        Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
        if (toolbar.getChildCount() <= 0) {
            return null;
        }
        View child = toolbar.getChildAt(0);
        ImageButton imageButton = (ImageButton) (!(child instanceof ImageButton) ? null : child);
        if (imageButton != null) {
            return imageButton;
        }
        return null;
    }

    public final View getFirstMenuChild(Toolbar toolbar) {
        Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
        ViewGroup menuView = findActionMenuView(toolbar);
        // A menu view with only one child also yields null; two or more children are required.
        if (menuView == null || menuView.getChildCount() <= 1) {
            return null;
        }
        return menuView.getChildAt(0);
    }

    public final void hideMenuItems(Toolbar toolbar) {
        Intrinsics.checkParameterIsNotNull(toolbar, "$this$hideMenuItems");
        int i = 0;
        // The item count is read once before looping, and items are only made invisible, never
        // removed from the menu.
        for (int count = toolbar.getMenu().size(); i < count; i++) {
            MenuItem item = toolbar.getMenu().getItem(i);
            Intrinsics.checkExpressionValueIsNotNull(item, "menu.getItem(i)");
            item.setVisible(false);
        }
    }

    public final ActionMenuView findActionMenuView(Toolbar toolbar) {
        Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
        int count = toolbar.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ActionMenuView) {
                return (ActionMenuView) child;
            }
        }
        return null;
    }
}
