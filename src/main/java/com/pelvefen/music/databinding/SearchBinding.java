/*
 * Binds a search screen whose coordinator root holds a recycler view and an app bar, with an
 * included chip-row layout nested in the app bar. The included binding is observed as local field
 * 0: a change from it sets dirty bit 0x1, while invalidateAll sets bit 0x2 and also invalidates
 * the chip row. executeBindings takes and clears the flags under the lock, applies window-inset
 * padding to the recycler view on full passes, and always flushes the chip row's own bindings
 * last.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class SearchBinding extends SearchBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: 0 coordinator, 1 recycler view, 2 app bar, 3 the binding of the layout included
    // in slot 2 under the name search_chip_layout, 4 placeholder, 5 empty state.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(2, new String[] {"search_chip_layout"}, new int[] {3}, new int[] {R.layout.g_});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.placeholder, 4);
    sViewsWithIds.put(R.id.empty_state, 5);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
  @NonNull
  private final com.google.android.material.appbar.AppBarLayout appBar;
  // set once the first binding pass has run
  private boolean chipsBound;
  // dirty flag
  private  long mDirtyFlags = -1L;
  public SearchBinding(@NonNull androidx.databinding.DataBindingComponent bindings,
       @NonNull View root) {
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
  }
  private SearchBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingArrays) {
    super(bindings, root, 1
      , (com.pelvefen.music.databinding.FilterChipsBinding) bindingArrays[3]
      , (com.pelvefen.music.widget.EmptyStateView) bindingArrays[5]
      , (androidx.recyclerview.widget.RecyclerView) bindingArrays[1]
      , (android.widget.ImageView) bindingArrays[4]
      );
    this.recyclerView.setTag(null);
    this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindingArrays[0];
    this.coordinator.setTag(null);
    this.appBar = (com.google.android.material.appbar.AppBarLayout) bindingArrays[2];
    this.appBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    chipRow.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (chipRow.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Only field id 0 marks bit 0x1 and reports the change as handled; other ids leave the flags
   * alone and return false.
   */
  private boolean onSearchChipChanged(FilterChipsBinding SearchChip, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSearchChipChanged((FilterChipsBinding) object, fieldId);
    }
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // chipsBound is still false on the first full pass, so that call gets false in that
      // position; the next lines set it, and every later invalidateAll pass gets true.
      com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.recyclerView, false, false, false, chipsBound, false, false, false, true);
    }
      if ((dirtyFlags & 0x2L) != 0) {
        this.chipsBound = true;
      }
    ViewDataBinding.executeBindingsOn(chipRow);
  }

}
