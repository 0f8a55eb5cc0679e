/*
 * Binds a list item laid out in a constraint layout, holding two shapeable image views, a label
 * and an AutoGoneTextView subtext. The root ConstraintLayout at slot 0 is kept in a private field
 * here while the base class receives the other four views; there are no variables or observed
 * fields, so binding passes only clear the dirty flag.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class FavoriteItemBinding extends FavoriteItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 follow the ids; slot 0 stays for the root, hence the count 5 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.fav_icon, 2);
    sViewsWithIds.put(R.id.label, 3);
    sViewsWithIds.put(R.id.subtext, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;
  // dirty flag
  private  long mDirtyFlags = -1L;
  public FavoriteItemBinding(@NonNull androidx.databinding.DataBindingComponent bindings,
       @NonNull View root) {
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
  }
  private FavoriteItemBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingArrays) {
    // The image views go to the base class as slot 2 (fav_icon) first, then slot 1 (icon).
    super(bindings, root, 0
      , (com.google.android.material.imageview.ShapeableImageView) bindingArrays[2]
      , (com.google.android.material.imageview.ShapeableImageView) bindingArrays[1]
      , (android.widget.TextView) bindingArrays[3]
      , (com.pelvefen.music.widget.AutoGoneTextView) bindingArrays[4]
      );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindingArrays[0];
    this.root.setTag(null);
    // Here root names the constructor's View parameter, which shadows the ConstraintLayout field
    // of the same name.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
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
    return false;
  }



  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
