/*
 * Binds a layout whose root FrameLayout holds a square cover container and a shaped image view.
 * mapBindings fills a 3-slot array: the root is in slot 0, the square layout in slot 1 and the
 * image in slot 2, all found by id. Nothing is observed, so executeBindings only clears the dirty
 * flag.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class SquareCoverBinding extends SquareCoverBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.square, 1);
    sViewsWithIds.put(R.id.image, 2);
  }

  private final FrameLayout frameLayout;

  private long mDirtyFlags = -1L;

  public SquareCoverBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SquareCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the image first and then the square layout, which is the reverse of
    // their slot order (2, then 1).
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (com.pelvefen.music.widget.player.SquareCoverLayout) bindings[1]
        );
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the tag used to locate the root, so it does not stay on the view.
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single flag, and hasPendingBindings reports it until executeBindings clears
        // it.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field change is handled and the result is always false.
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
