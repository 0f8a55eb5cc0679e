package com.pelvefen.music.fragments.base;

/** Hears a row's menu button. */
public interface ItemClickListener<T> {
    void onMenuClick(T item);
}
