/*
 * An immutable value pairing a sort option with a direction. equals and hashCode both combine the
 * option and the ascending flag, so two wrappers built from the same option and direction compare
 * equal and hash alike.
 */
package com.pelvefen.music.sort;

import kotlin.jvm.internal.Intrinsics;

public final class SortWrapper<T extends SortOptions.SortOption> {

    private final boolean isAscending;
    private final T sortOption;

    public SortWrapper(T sortOption, boolean isAscending) {
        Intrinsics.checkNotNullParameter(sortOption, "sortOption");
        this.sortOption = sortOption;
        this.isAscending = isAscending;
    }

    public final boolean isAscending() {
        return this.isAscending;
    }

    public final T getSortOption() {
        return this.sortOption;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SortWrapper) {
                SortWrapper sortWrapper = (SortWrapper) obj;
                // Options are compared with equals, so two wrappers with the same enum constant
                // but opposite direction are unequal.
                if (!Intrinsics.areEqual(this.sortOption, sortWrapper.sortOption) || this.isAscending != sortWrapper.isAscending) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        T option = this.sortOption;
        // hash = option.hashCode() * 31, plus 1 when ascending. The constructor rejects a null
        // option, so the 0 branch is not taken for objects built through it.
        int hashCode = (option != null ? option.hashCode() : 0) * 31;
        boolean ascending = this.isAscending;
        if (ascending) {
            ascending = true;
        }
        return hashCode + (ascending ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SortWrapper(sortOption=" + this.sortOption + ", isAscending=" + this.isAscending + ")";
    }
}
