/*
 * Builds a message bar from any view in a layout and hands it to a shared manager for display.
 * show first climbs the parents of the given view to pick a container. It then reads two theme
 * attributes to choose between two layouts, and fills in the message, duration, optional action
 * and optional callback on an fv0 built over that layout. The last step runs while holding the
 * manager's lock object, so its record updates do not interleave with other code that locks the
 * same object.
 */
package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import java.util.ArrayList;

import unnamed.ev0;
import unnamed.fv0;
import unnamed.gv0;

public class SnackbarUtils {
    public static void show(View view, String message, int duration, String actionText, View.OnClickListener onClickListener, BaseTransientBottomBar.OooOO0<fv0> baseCallback) {
        int[] themeAttrs = fv0.OooOo0;
        ViewGroup viewGroup = null;
        View current = view;
        // Walk up the hierarchy looking for a CoordinatorLayout or the content FrameLayout
        do {
            if (current instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) current;
                break;
            } else {
                // A FrameLayout that is not the content view is only a fallback: the walk
                // continues, and each later FrameLayout overwrites it, so the highest one found is
                // kept.
                if (current instanceof FrameLayout) {
                    if (current.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup) current;
                        break;
                    }
                    viewGroup = (ViewGroup) current;
                }
                if (current != null) {
                    ViewParent parent = current.getParent();
                    current = parent instanceof View ? (View) parent : null;
                } else {
                    current = null;
                }
            }
        } while (current != null);
        // Reached only when neither the view nor any ancestor is a CoordinatorLayout or a
        // FrameLayout.
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(fv0.OooOo0);
        // getResourceId returns -1 for an attribute the theme does not set; indexes 0 and 1 follow
        // the order of the attribute array.
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
        obtainStyledAttributes.recycle();
        // Use the Material layout only when both theme attributes are present
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate((resourceId != -1 && resourceId2 != -1) ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);
        fv0 snackbar = new fv0(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
        ((SnackbarContentLayout) snackbar.OooO0OO.getChildAt(0)).getMessageView().setText(message);
        snackbar.OooO0o0 = duration;
        // When actionText or onClickListener is null, the action view is left as inflated. An
        // empty actionText hides it (8 is View.GONE) and clears its listener, while non-empty text
        // shows it (0 is View.VISIBLE) and wraps the listener with the snackbar in an ev0.
        if (actionText != null && onClickListener != null) {
            TextView actionView = ((SnackbarContentLayout) snackbar.OooO0OO.getChildAt(0)).getActionView();
            if (TextUtils.isEmpty(actionText)) {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.OooOo00 = false;
            } else {
                snackbar.OooOo00 = true;
                actionView.setVisibility(0);
                actionView.setText(actionText);
                actionView.setOnClickListener(new ev0(snackbar, onClickListener));
            }
        }
        if (baseCallback != null) {
            // The callback list is created on first use.
            if (snackbar.OooOOO0 == null) {
                snackbar.OooOOO0 = new ArrayList<>();
            }
            snackbar.OooOOO0.add(baseCallback);
        }
        // Hand the snackbar over to the manager that schedules its display
        gv0 manager = gv0.OooO0O0();
        // The manager gets the value from snackbar.OooO(), not the raw duration argument stored
        // above.
        int managerDuration = snackbar.OooO();
        gv0.OooO0O0 managerCallback = snackbar.OooOOOO;
        synchronized (manager.OooO00o) {
            // If the manager's current record matches this callback, its duration is updated, the
            // handler's pending messages for that record are dropped, and OooO0oO runs on it.
            // Otherwise the next record is updated, or replaced with a new one for this callback.
            if (manager.OooO0OO(managerCallback)) {
                gv0.OooO0OO currentRecord = manager.OooO0OO;
                currentRecord.OooO0O0 = managerDuration;
                manager.OooO0O0.removeCallbacksAndMessages(currentRecord);
                manager.OooO0oO(manager.OooO0OO);
            } else {
                if (manager.OooO0Oo(managerCallback)) {
                    manager.OooO0Oo.OooO0O0 = managerDuration;
                } else {
                    manager.OooO0Oo = new gv0.OooO0OO(managerDuration, managerCallback);
                }
                gv0.OooO0OO currentRecord2 = manager.OooO0OO;
                // The current record is cleared and OooO0oo is called when there is none, or when
                // OooO00o(current, 4) returns false.
                if (currentRecord2 == null || !manager.OooO00o(currentRecord2, 4)) {
                    manager.OooO0OO = null;
                    manager.OooO0oo();
                }
            }
        }
    }
}
