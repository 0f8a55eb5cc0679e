package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.Chip;
import com.pelvefen.music.R;

// Binding for layout item_filter_chip: one filter chip of the AutoEq picker's chip strip; the chip
// is the whole layout.
public final class ItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip itemFilter;

  private ItemBinding(@NonNull Chip rootView, @NonNull Chip itemFilter) {
    this.rootView = rootView;
    this.itemFilter = itemFilter;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    Chip itemFilter = (Chip) rootView;
    return new ItemBinding(itemFilter, itemFilter);
  }
}
