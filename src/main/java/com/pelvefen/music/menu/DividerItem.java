/*
 * Immutable value holding one int divider type, with equality, hashing and text form all based on
 * that single field.
 */
package com.pelvefen.music.menu;

public final class DividerItem {
    private final int dividerType;

    public DividerItem(int dividerType) {
        this.dividerType = dividerType;
    }

    public final int getDividerType() {
        return dividerType;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DividerItem) {
                DividerItem other = (DividerItem) o;
                if (dividerType == other.dividerType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The type itself serves as the hash, which stays consistent with equals because equals
        // compares only dividerType.
        return dividerType;
    }

    @Override
    public String toString() {
        return "DividerItem(dividerType=" + dividerType + ")";
    }

}
