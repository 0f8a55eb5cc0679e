/*
 * Binds the about card layout, which has no variables or observed fields. The root card in slot 0
 * is kept here, and the four id-bearing text views in slots 1 to 4 go to the base class. A bind
 * pass only clears the single dirty bit, so its one effect is that hasPendingBindings turns false.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelvefen.music.R;

public class FragmentAboutBinding extends ItemActionsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.donate, 1);
    sViewsWithIds.put(R.id.feedback, 2);
    sViewsWithIds.put(R.id.rate, 3);
    sViewsWithIds.put(R.id.licences, 4);
  }

  private long mDirtyFlags = -1L;

  private final MaterialCardView aboutCard;

  public FragmentAboutBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentAboutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base order is donate, feedback, licences, rate, so slot 4 comes before slot 3; a local
    // field count of 0 matches onFieldChange always returning false.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
    this.aboutCard = (MaterialCardView) bindings[0];
    this.aboutCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the starting -1 with one bit, keeping hasPendingBindings true until the first
        // pass.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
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
