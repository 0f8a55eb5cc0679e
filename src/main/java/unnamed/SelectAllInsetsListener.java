package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Inset listeners of the selection sheet. Kind 0: the select-all row, which sits above the
 * transparent navigation bar, pads its bottom by the system bars' bottom inset.
 */
public final class SelectAllInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final SelectionSheetFragment sheet;

    public SelectAllInsetsListener(int kind, SelectionSheetFragment sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int bottom = insets.getInsets(WindowInsets.Type.systemBars()).bottom;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);
        return insets;
    }
}
