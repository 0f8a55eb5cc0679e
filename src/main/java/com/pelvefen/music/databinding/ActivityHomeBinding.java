/*
 * Maps fifteen view slots of the home layout, one of them an included player sheet binding, and
 * passes them cast to the base class. Bits in mDirtyFlags record pending work and are touched only
 * under this object's lock. invalidateAll and sheet change callbacks set those bits and request a
 * rebind. executeBindings takes a snapshot of the bits, clears them, runs the view adapters on a
 * full rebind and then binds the sheet.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvefen.music.R;
import com.pelvefen.music.widget.NavigationBarContentFrameLayout;

public class ActivityHomeBinding extends HomeBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
      new String[] {"include_player_sheet"},
      new int[] {4},
      new int[] {R.layout.cb});
    // Each id maps to a slot that the constructor casts by number, so a slot here must match the
    // type cast there; for example, toolbar in slot 7 is read as a Toolbar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.relative_parent, 5);
    sViewsWithIds.put(R.id.toolbar_container, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.guideline_start, 8);
    sViewsWithIds.put(R.id.guideline_end, 9);
    sViewsWithIds.put(R.id.image_parent, 10);
    sViewsWithIds.put(R.id.image, 11);
    sViewsWithIds.put(R.id.progress, 12);
    sViewsWithIds.put(R.id.title, 13);
    sViewsWithIds.put(R.id.subtitle, 14);
  }

  // false until the first full binding has run
  private boolean sheetChanged;

  // 0x1: player sheet changed, 0x2: full rebind requested
  private long mDirtyFlags = -1L;

  public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field 0 for observing the player sheet, which
    // onFieldChange checks; the slot order must follow the base constructor's parameters.
    super(bindingComponent, root, 1, null, null, null, null, (View) bindings[1], null, (Guideline) bindings[9], (Guideline) bindings[8], (ImageView) bindings[11], (FrameLayout) bindings[10], (PlayerSheetBinding) bindings[4], (RecyclerView) bindings[2], (NavigationBarContentFrameLayout) bindings[0], (FloatingActionButton) bindings[3], (FrameLayout) bindings[12], (ConstraintLayout) bindings[5], (TextView) bindings[14], (TextView) bindings[13], (Toolbar) bindings[7], (FrameLayout) bindings[6], null, null);
    this.toolbarShadow.setTag(null);
    this.recyclerView.setTag(null);
    this.rootLayout.setTag(null);
    this.fab.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The sheet is invalidated too, so hasPendingBindings and the final executeBindingsOn both see
    // it as dirty.
    playerSheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (playerSheet.hasPendingBindings()) {
        return true;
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
    switch (localFieldId) {
      case 0 :
        return onChangeSheetState((PlayerSheetBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSheetState(PlayerSheetBinding SheetState, int fieldId) {
    // Field id 0 is data binding's id for all properties; any other field change is ignored and
    // reports no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      // Taking the snapshot and clearing under the lock means bits set while the bind runs survive
      // for the next pass.
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
    // Only the full-rebind bit runs the adapters; a pass with just the sheet bit goes straight to
    // the sheet's own bindings.
    if ((dirtyFlags & 0x2L) != 0) {
        com.pelvefen.music.BindingAdapters.bindPlayerArt(this.toolbarShadow, recyclerView);
        // On the first full pass sheetChanged is still false, so false goes in that position;
        // every later full pass, such as one after another invalidateAll, passes true.
        com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.recyclerView, false, false, false, sheetChanged, false, false, false, true);
        com.pelvefen.music.util.ViewUtils.setVisible(this.rootLayout, true);
        com.pelvefen.music.BindingAdapters.bindDurationView(this.fab, recyclerView);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.sheetChanged = true;
    }
    // Runs on every pass whatever the bits, so pending work in the sheet is flushed along with
    // this binding.
    ViewDataBinding.executeBindingsOn(playerSheet);
  }
}
