package unnamed;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.loadingindicator.LoadingIndicator;
import com.pelvefen.music.widget.BoundedRecyclerView;

// Binding for the AutoEq picker sheet's body (sheet_autoeq_picker): search field, type chips,
// loading indicator, error text and the bounded headphone list. AutoEqPickerSheet looks the views up.
public final class PickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chipStrip;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView eyebrow;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LoadingIndicator loadingIndicator;

  @NonNull
  public final BoundedRecyclerView recycler;

  @NonNull
  public final ImageButton searchClear;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout sheetRoot;

  public PickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chipStrip,
      @NonNull FrameLayout contentView, @NonNull TextView errorMessage, @NonNull TextView eyebrow,
      @NonNull LoadingIndicator loadingIndicator, @NonNull BoundedRecyclerView recycler,
      @NonNull ImageButton searchClear, @NonNull EditText searchInput, @NonNull LinearLayout sheetRoot) {
    this.rootView = rootView;
    this.chipStrip = chipStrip;
    this.contentView = contentView;
    this.errorMessage = errorMessage;
    this.eyebrow = eyebrow;
    this.headerText = eyebrow;
    this.loadingIndicator = loadingIndicator;
    this.recycler = recycler;
    this.searchClear = searchClear;
    this.clearButton = searchClear;
    this.searchInput = searchInput;
    this.sheetRoot = sheetRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
