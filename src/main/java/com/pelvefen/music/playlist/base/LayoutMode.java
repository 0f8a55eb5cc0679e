/*
 * Two layout modes, each carrying a fixed int used as a RecyclerView item view type.
 */
package com.pelvefen.music.playlist.base;

public enum LayoutMode {
    LIST(111),
    GRID(222);
    
    private final int value;

    LayoutMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
