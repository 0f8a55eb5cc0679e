/*
 * Binds a layout whose root is a fixed-aspect-ratio frame holding one image view. mapBindings
 * fills a 2-slot array, with the root in slot 0 and the image in slot 1 by id. The layout has no
 * variables and no observed fields, so executeBindings only clears the dirty flag.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.widget.FixedAspectRatioFrameLayout;

public class AspectRatioImageBinding extends AspectRatioImageBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The image has only an id and no binding expression, so it is located through this table.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image, 1);
  }

  private final FixedAspectRatioFrameLayout aspectFrame;

  private long mDirtyFlags = -1L;

  public AspectRatioImageBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private AspectRatioImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        );
    this.aspectFrame = (FixedAspectRatioFrameLayout) bindings[0];
    this.aspectFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and executeBindings just resets it to zero.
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
    // There are no observable local fields, so every change report returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
