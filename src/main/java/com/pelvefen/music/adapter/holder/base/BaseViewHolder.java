package com.pelvefen.music.adapter.holder.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.List;

/** A list row that binds one item; the selection, divider and file-list hooks do nothing unless a row shows them. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
  public BaseViewHolder(View itemView) {
    super(itemView);
  }

  public abstract void bind(T item, RequestManager requestManager);

  public void setActivated(boolean activated) {
  }

  public void setSelectionMode(boolean isSelectionMode) {
  }

  public void setDividerVisible(boolean hidden) {
  }

  public void updateFiles(List<T> files) {
  }

  public void updateDividerVisibility(List<T> files) {
  }
}
