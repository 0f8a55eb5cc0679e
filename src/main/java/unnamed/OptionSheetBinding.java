package unnamed;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

// Binding for layout option_sheet: the column OptionSheetFragment fills with one row per option.
public final class OptionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout subtitle;

  public OptionSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
