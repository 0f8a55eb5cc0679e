package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

/** Binding for R.layout.sort_header_item, the sort header row: its label, direction arrow, count and delete, shuffle and grid buttons. */
public class SortHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView sortLabel;
  @NonNull
  public final FrameLayout sortArrow;
  public final TextView count;
  public final FrameLayout deleteButton;
  public final FrameLayout shuffleButton;
  public final FrameLayout gridButton;

  public SortHeaderItemBinding(View root) {
    super(null, root, 0);
    this.sortLabel = root.findViewById(R.id.sort_label);
    this.sortArrow = root.findViewById(R.id.sort_arrow);
    this.count = root.findViewById(R.id.count);
    this.deleteButton = root.findViewById(R.id.delete_button);
    this.shuffleButton = root.findViewById(R.id.shuffle_button);
    this.gridButton = root.findViewById(R.id.grid_button);
  }

  public static SortHeaderItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new SortHeaderItemBinding(inflater.inflate(R.layout.sort_header_item, root, attachToRoot));
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
