/*
 * Immutable set of four integer offsets, one per side, fixed in the constructor and read through
 * getters; NONE is a shared value with every side zero.
 */
package com.pelvefen.music.util;

public final class EdgeInsets {
    /** No insets on any side. */
    public static final EdgeInsets NONE = new EdgeInsets(0, 0, 0, 0);

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getBottom() {
        return this.bottom;
    }

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
