/*
 * Immutable value describing one menu entry by menu id, icon id and title id plus a selected flag.
 * Equality, hashing and text form cover all four fields.
 */
package com.pelvefen.music.menu;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MenuItem2 {
    private final int menuId;
    private final int iconId;
    private final int menuItemTitleId;
    private final boolean selected;

    public MenuItem2(int menuId, int iconId, int menuItemTitleId, boolean selected) {
        this.menuId = menuId;
        this.iconId = iconId;
        this.menuItemTitleId = menuItemTitleId;
        this.selected = selected;
    }

    /**
     * Kotlin default-argument constructor: bit value 8 in mask marks selected as omitted, so it
     * becomes false. For example, mask 8 with selected true still yields false, while mask 0 keeps
     * the passed value.
     */
    public MenuItem2(int menuId, int iconId, int menuItemTitleId, boolean selected, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(menuId, iconId, menuItemTitleId, (mask & 8) != 0 ? false : selected);
    }

    public final int getMenuId() {
        return this.menuId;
    }

    public final int getMenuItemTitleId() {
        return this.menuItemTitleId;
    }

    public final int getIconId() {
        return this.iconId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MenuItem2) {
                MenuItem2 other = (MenuItem2) o;
                if (menuId == other.menuId
                        && iconId == other.iconId
                        && menuItemTitleId == other.menuItemTitleId
                        && selected == other.selected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier, and int overflow simply wraps. For
        // example, ids 1, 2, 3 give ((1*31+2)*31+3)*31 = 31806, plus 1 if selected.
        int result = ((menuId * 31 + iconId) * 31 + menuItemTitleId) * 31;
        return result + (selected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "MenuItem(menuId=" + menuId + ", iconId=" + iconId
                + ", menuItemTitleId=" + menuItemTitleId + ", selected=" + selected + ")";
    }
}
