/*
 * Bottom-sheet dialog that adjusts window insets for a SelectionSheetFragment when it attaches to
 * the window. In portrait it reads a boolean theme attribute that decides whether the navigation
 * bar turns transparent. It then takes over inset handling for the select_all and selection_type
 * views. Finally it gives the selection_type view to the fragment and makes the sheet size itself
 * to its content. All of this runs in onAttachedToWindow, so the dialog's content must already be
 * set by then.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelvefen.music.R;

import app.codec.NPFog;

public final class ExpandedBottomSheetDialog extends BottomSheetDialog {
    public final SelectionSheetFragment fragment;

    public ExpandedBottomSheetDialog(SelectionSheetFragment selectionSheetFragment, Context context, int theme) {
        super(context, theme);
        this.fragment = selectionSheetFragment;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        SelectionSheetFragment sheet = this.fragment;
        // Starts as true so that landscape skips the theme lookup entirely.
        boolean hasCutout = true;
        if (!isLandscape) {
            TypedArray arr = sheet.requireContext().getTheme().obtainStyledAttributes(new int[]{R.attr.te});
            try {
                // A missing attribute or a read failure leaves the default true in place.
                hasCutout = arr.getBoolean(0, true);
            } catch (java.lang.Exception ignored) {
            } finally {
                // The TypedArray is recycled in finally so it is released even if the read throws.
                arr.recycle();
            }
        }
        // In landscape the navigation bar is always made transparent.
        if (hasCutout) {
            Dialog dialog = sheet.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Color 0 is ARGB fully transparent.
                    window.setNavigationBarColor(0);
                }
            }
        }

        View selectAll = this.findViewById(NPFog.d(R.id.select_all));
        // Each view is optional. If the layout lacks it, its inset setup is skipped.
        if (selectAll != null) {
            selectAll.setFitsSystemWindows(false);
            selectAll.setOnApplyWindowInsetsListener(new SelectAllInsetsListener(0, sheet));
        }

        View selectionType = this.findViewById(NPFog.d(R.id.selection_type));
        if (selectionType != null) {
            selectionType.setFitsSystemWindows(false);
            selectionType.setOnApplyWindowInsetsListener(InsetsListeners.CONSUME_INSETS);
            // Clears top and bottom padding but keeps the horizontal padding. The system insets no
            // longer add space here, because the listener above replaces them.
            selectionType.setPadding(selectionType.getPaddingLeft(), 0, selectionType.getPaddingRight(), 0);
        }
        // Assigned even when the lookup returned null, so the fragment's field can be null.
        sheet.selectionTypeView = selectionType;
        this.getBehavior().setFitToContents(true);
    }
}
