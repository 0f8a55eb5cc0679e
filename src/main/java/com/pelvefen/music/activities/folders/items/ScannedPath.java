/*
 * Immutable value pairing a path string with two ints, index and size. Equality and hashing cover
 * all three fields together.
 */
package com.pelvefen.music.activities.folders.items;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScannedPath {
    @NotNull
    private final String path;
    private final int index;
    private final int size;

    public ScannedPath(@NotNull String path, int index, int size) {
        this.path = path;
        this.index = index;
        this.size = size;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ScannedPath) {
                ScannedPath that = (ScannedPath) other;
                return Intrinsics.areEqual(this.path, that.path) && this.index == that.index && this.size == that.size;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The hash is built with the usual 31-multiplier chain. For example, a path hashing to h
        // with index 2 and size 5 gives (h*31+2)*31+5 = 961h+67. A null path contributes 0.
        return ((this.path != null ? this.path.hashCode() : 0) * 31 + this.index) * 31 + this.size;
    }

    @NotNull
    public String toString() {
        return "ScannedPath(path=" + this.path + ", index=" + this.index + ", size=" + this.size + ')';
    }
}
