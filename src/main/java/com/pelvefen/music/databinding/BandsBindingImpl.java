/*
 * Binds a six-band layout in which each band has a container, a top label, a vertical seek bar and
 * a bottom label. mapBindings walks the inflated tree into a 25-slot array, and the private
 * constructor casts each slot and hands it to the base class. With no variables or observed
 * fields, binding tracks only one dirty bit: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class BandsBindingImpl extends BandsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots are grouped four per band in the order container, top text, seek bar, bottom text, so
    // band n starts at slot 4n-3; for example band_3 takes slots 9 to 12, and slot 0 is left for
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.band_1, 1);
    sViewsWithIds.put(R.id.top_text_1, 2);
    sViewsWithIds.put(R.id.seekbar_1, 3);
    sViewsWithIds.put(R.id.bottom_text_1, 4);
    sViewsWithIds.put(R.id.band_2, 5);
    sViewsWithIds.put(R.id.top_text_2, 6);
    sViewsWithIds.put(R.id.seekbar_2, 7);
    sViewsWithIds.put(R.id.bottom_text_2, 8);
    sViewsWithIds.put(R.id.band_3, 9);
    sViewsWithIds.put(R.id.top_text_3, 10);
    sViewsWithIds.put(R.id.seekbar_3, 11);
    sViewsWithIds.put(R.id.bottom_text_3, 12);
    sViewsWithIds.put(R.id.band_4, 13);
    sViewsWithIds.put(R.id.top_text_4, 14);
    sViewsWithIds.put(R.id.seekbar_4, 15);
    sViewsWithIds.put(R.id.bottom_text_4, 16);
    sViewsWithIds.put(R.id.band_5, 17);
    sViewsWithIds.put(R.id.top_text_5, 18);
    sViewsWithIds.put(R.id.seekbar_5, 19);
    sViewsWithIds.put(R.id.bottom_text_5, 20);
    sViewsWithIds.put(R.id.band_6, 21);
    sViewsWithIds.put(R.id.top_text_6, 22);
    sViewsWithIds.put(R.id.seekbar_6, 23);
    sViewsWithIds.put(R.id.bottom_text_6, 24);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  public BandsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindings,
       @NonNull View root) {
    // The count 25 covers the root at slot 0 plus the 24 ids mapped above.
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 25, sIncludes, sViewsWithIds));
  }
  private BandsBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingArrays) {
    // The base class receives the views grouped by kind rather than by band: the six containers,
    // then the six bottom texts, then the root at slot 0, then the six seek bars, then the six top
    // texts; the 0 is the count of observed fields.
    super(bindings, root, 0
      , (android.widget.LinearLayout) bindingArrays[1]
      , (android.widget.LinearLayout) bindingArrays[5]
      , (android.widget.LinearLayout) bindingArrays[9]
      , (android.widget.LinearLayout) bindingArrays[13]
      , (android.widget.LinearLayout) bindingArrays[17]
      , (android.widget.LinearLayout) bindingArrays[21]
      , (android.widget.TextView) bindingArrays[4]
      , (android.widget.TextView) bindingArrays[8]
      , (android.widget.TextView) bindingArrays[12]
      , (android.widget.TextView) bindingArrays[16]
      , (android.widget.TextView) bindingArrays[20]
      , (android.widget.TextView) bindingArrays[24]
      , (android.widget.LinearLayout) bindingArrays[0]
      , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindingArrays[3]
      , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindingArrays[7]
      , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindingArrays[11]
      , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindingArrays[15]
      , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindingArrays[19]
      , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindingArrays[23]
      , (android.widget.TextView) bindingArrays[2]
      , (android.widget.TextView) bindingArrays[6]
      , (android.widget.TextView) bindingArrays[10]
      , (android.widget.TextView) bindingArrays[14]
      , (android.widget.TextView) bindingArrays[18]
      , (android.widget.TextView) bindingArrays[22]
      );
    this.bandsRoot.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so hasPendingBindings stays true until executeBindings has run.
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
