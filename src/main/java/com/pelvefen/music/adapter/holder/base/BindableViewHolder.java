package com.pelvefen.music.adapter.holder.base;

import com.bumptech.glide.RequestManager;

/** A row that binds its item with the list's Glide requests. */
public interface BindableViewHolder<T> {
    void bindWithGlide(T item, RequestManager requestManager);
}
