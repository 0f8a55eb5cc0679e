package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.widget.opensearchview.OpenSearchView;

/**
 * Binds layout_expandable_search_view (R.layout.ew): the search view that opens over the main
 * screen, with the search fragment inside.
 */
public class LayoutExpandableSearchViewBinding extends ViewDataBinding {
  @NonNull
  public final OpenSearchView searchView;

  /** The same view, under the name the search fragment reads its field through. */
  @NonNull
  public final OpenSearchView searchBar;

  public LayoutExpandableSearchViewBinding(@NonNull View root) {
    super(null, root, 0);
    this.searchView = (OpenSearchView) root;
    this.searchBar = this.searchView;
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public boolean setVariable(int variableId, Object variable) {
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
