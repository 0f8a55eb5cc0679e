/*
 * Holds one home screen section: its item list, its section id and a text resource. Equality and
 * hashCode use only the list and the id. Two sections that differ only in textRes therefore
 * compare equal, while toString prints all three fields.
 */
package com.pelvefen.music.fragments.main.home;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomeItem {
    private final List<?> items;
    private final HomeSections.SectionId id;

    public int getTextRes() {
        return textRes;
    }

    private final int textRes;

    public HomeItem(List<?> list, HomeSections.SectionId id, int textRes) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(id, "id");
        this.items = list;
        this.id = id;
        this.textRes = textRes;
    }

    public List<?> getItems() {
        return items;
    }

    public HomeSections.SectionId getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof HomeItem)) return false;
        // The id is compared by reference, and textRes is not compared, which matches hashCode.
        if (Intrinsics.areEqual(this.items, ((HomeItem) o).items) && ((HomeItem) o).id == this.id) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the list and id hashes with the usual 31 multiplier; textRes stays out so that
        // equal objects hash alike.
        return 31 * (this.items.hashCode()) + this.id.hashCode();
    }

    @Override
    public String toString() {
        return "HomeItem(list=" + items + ", id=" + id + ", textRes=" + textRes + ")";
    }
}
