package com.pelvefen.music.fragments.player.queue;

/** A list row told when a drag or swipe picks it up, lets it go, and clears it. */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();

    void onItemUnselected();
}
