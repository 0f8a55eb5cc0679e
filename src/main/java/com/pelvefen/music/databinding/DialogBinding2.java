/*
 * Binds a dialog layout with a title, a description, a content text and negative and positive
 * buttons, mapping them into a six-slot array with the root at slot 0 and passing each, cast, to
 * the base class. It has no variables or observed fields, so its dirty flag only records that
 * invalidateAll has asked for a pass that executeBindings has not yet run.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class DialogBinding2 extends DialogBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.description, 2);
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.negative_button, 4);
    sViewsWithIds.put(R.id.positive_button, 5);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  public DialogBinding2(@NonNull androidx.databinding.DataBindingComponent bindings,
       @NonNull View root) {
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogBinding2(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingArrays) {
    // The base class takes the root first, then content (slot 3), description (slot 2), the
    // negative and positive buttons (slots 4 and 5) and the title (slot 1) last.
    super(bindings, root, 0
      , (android.widget.LinearLayout) bindingArrays[0]
      , (android.widget.TextView) bindingArrays[3]
      , (android.widget.TextView) bindingArrays[2]
      , (android.widget.Button) bindingArrays[4]
      , (android.widget.Button) bindingArrays[5]
      , (android.widget.TextView) bindingArrays[1]
      );
    this.dialogRoot.setTag(null);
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
