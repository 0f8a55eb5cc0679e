package com.pelvefen.music.playlist.artistimage.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.List;

/** A selectable list row: binds its item; the selection and divider hooks do nothing unless a row shows them. */
public abstract class SelectableViewHolder<T> extends RecyclerView.ViewHolder {
    public SelectableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, RequestManager requestManager);

    public void setItemActivated(boolean activated) {
    }

    public void setDividerVisible(boolean hidden) {
    }

    public void setFiles(List<T> files) {
    }
}
