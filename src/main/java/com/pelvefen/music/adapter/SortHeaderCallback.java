package com.pelvefen.music.adapter;

/** A sort header list: the label a fast scroller shows for an adapter position (or null), and the header's default option. */
public interface SortHeaderCallback {
    String getSectionTitle(int position);

    Object createDefaultOption();
}
