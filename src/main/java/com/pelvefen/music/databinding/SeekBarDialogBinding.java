/*
 * Binds a seek bar dialog layout that has no bound variables. The constructor finds the views by
 * id, hands them to the base class and schedules one rebind. mDirtyFlags records whether a rebind
 * is pending: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the object's lock.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class SeekBarDialogBinding extends SeekBarDialogBaseBinding {
  /**
   * The layout has no included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  // view ids mapped to their slot in the bindings array
  static {
    // Slot 0 is reserved for the root LinearLayout, so the ids here start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.seekbar_with_tags, 1);
    sViewsWithIds.put(R.id.value_with_tags, 2);
    sViewsWithIds.put(R.id.seekbar_without_tags, 3);
    sViewsWithIds.put(R.id.value_without_tags, 4);
    sViewsWithIds.put(R.id.negative_button, 5);
    sViewsWithIds.put(R.id.positive_button, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // runtime flag
  private long mDirtyFlags = -1l;

  /**
   * The array holds 7 slots: the root at 0 plus the six ids mapped above.
   */
  public SeekBarDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SeekBarDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are passed in the base constructor's order (buttons 5 and 6, seek bars 1 and 3,
    // value texts 2 and 4), and the local field count is 0 because nothing is observed.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[1]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag on the root view, and setRootTag then records this binding on that view so it
    // can be looked up from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, and 1 marks the single full rebind.
        mDirtyFlags = 0x1l;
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
    // No observable fields are registered, so no field change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
