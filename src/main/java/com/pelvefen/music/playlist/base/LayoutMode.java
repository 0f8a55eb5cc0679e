package com.pelvefen.music.playlist.base;

/**
 * getValue() is returned as the RecyclerView view type, so the two values must stay distinct.
 */
public enum LayoutMode {
    LIST(111),
    GRID(222);
    
    private final int value;

    LayoutMode(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
