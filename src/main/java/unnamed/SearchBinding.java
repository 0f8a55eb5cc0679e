package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.pelvefen.music.R;

/**
 * Binds fragment_search (R.layout.cc): the filter chips, the result list and the stub of the
 * suggestions panel. It has no variables.
 */
public class SearchBinding extends ViewDataBinding {
  /** The row of filter chips above the results. */
  public static final class ChipRow {
    @NonNull
    public final View root;

    @NonNull
    public final ChipGroup chips;

    ChipRow(@NonNull View root) {
      this.root = root;
      this.chips = root.findViewById(R.id.search_chips);
    }
  }

  @NonNull
  public final ChipRow searchBar;

  @NonNull
  public final RecyclerView results;

  @NonNull
  public final ViewStubHolder suggestionsStub;

  public SearchBinding(@NonNull View root) {
    super(null, root, 0);
    this.searchBar = new ChipRow(root.findViewById(R.id.search_chip_row));
    this.results = root.findViewById(R.id.results);
    this.suggestionsStub = new ViewStubHolder((ViewStub) root.findViewById(R.id.suggestions_stub));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static SearchBinding bind(@NonNull View root) {
    return new SearchBinding(root);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SearchBinding(root);
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
