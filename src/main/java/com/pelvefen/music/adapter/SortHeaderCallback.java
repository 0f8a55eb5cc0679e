package com.pelvefen.music.adapter;

/** The label a fast scroller shows for an adapter position, or null for none. */
public interface SortHeaderCallback {
    String getSectionTitle(int position);
}
