package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.model.Playlist2;

/** Binding for R.layout.file_item: a playlist row with its name and a divider. */
public class FileItemBinding extends ViewDataBinding {
  public final View divider;
  public final TextView title;
  private Playlist2 item;
  private RequestManager requestManager;
  private boolean dirty = true;

  public FileItemBinding(View root) {
    super(null, root, 0);
    this.divider = root.findViewById(R.id.divider);
    this.title = root.findViewById(R.id.title);
  }

  public static FileItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.file_item, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new FileItemBinding(view);
  }

  public void setItem(@Nullable Playlist2 item) {
    this.item = item;
    invalidateAll();
  }

  public void setRequestManager(@Nullable RequestManager requestManager) {
    this.requestManager = requestManager;
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    if (item != null) {
      title.setText(item.getName());
    }
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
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
