package com.pelvefen.music.selection;

import android.view.MenuItem;
import android.view.View;

/** A contextual toolbar shown during selection; its menu clicks go to the attached item. */
public interface ContextualToolbarCallback {
    void setNavigationClickListener(View.OnClickListener listener);

    void setSelectionCount(int count, boolean animate);

    void dismiss();

    void show(int menuResId, ContextualToolbarCallbackItem callback);

    boolean isVisible();

    interface ContextualToolbarCallbackItem {
        void onAttach(ContextualToolbarCallback toolbar);

        void onDetach(ContextualToolbarCallback toolbar);

        boolean onMenuItemClick(ContextualToolbarCallback toolbar, MenuItem item);
    }
}
