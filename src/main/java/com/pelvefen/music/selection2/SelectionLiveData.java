/*
 * Keeps an insertion-ordered set of selected items inside a ViewModel and republishes that same
 * set object through LiveData when its contents change. Single-item changes are wrapped in a
 * one-element set and routed through updateSelection. Both it and clearSelection call setValue
 * only when something was actually added or removed, so observers see no no-op updates.
 */
package com.pelvefen.music.selection2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.LinkedHashSet;
import java.util.Objects;

/**
 * Holds the set of selected items and publishes every change of it.
 */
public final class SelectionLiveData<T> extends ViewModel {
    /**
     * Starting with an empty set keeps getValue non-null, which getSelectedItems and the update
     * methods rely on.
     */
    private final MutableLiveData<LinkedHashSet<T>> selection = new MutableLiveData<>(new LinkedHashSet<>());

    private <I> LinkedHashSet<I> singletonSet(I item) {
        // Capacity 1 with load factor 1.0 sizes the set for exactly one element.
        LinkedHashSet<I> set = new LinkedHashSet<>(1, 1.0F);
        set.add(item);
        return set;
    }

    public LinkedHashSet<T> getSelectedItems() {
        return Objects.requireNonNull(selection.getValue());
    }

    public LiveData<LinkedHashSet<T>> getSelectionLiveData() {
        return selection;
    }

    public void updateSelection(LinkedHashSet<T> items, boolean select) {
        LinkedHashSet<T> selectedItems = selection.getValue();
        // Objects.equals compares contents, so with selection {a,b}, passing {b,a} and
        // select=false clears everything, while select=true changes nothing.
        if (Objects.equals(selectedItems, items)) {
            // the whole selection was passed: deselecting it clears everything
            if (!select && !selectedItems.isEmpty()) {
                selectedItems.clear();
                // The same mutated set is passed back; setValue still notifies observers and must
                // run on the main thread.
                selection.setValue(selectedItems);
            }
            return;
        }
        boolean hasChanged = false;
        for (T item : items) {
            // keep OR-ing so we know whether any item's state changed
            hasChanged |= select ? selectedItems.add(item) : selectedItems.remove(item);
        }
        if (hasChanged) {
            selection.setValue(selectedItems);
        }
    }

    public void clearSelection() {
        LinkedHashSet<T> selectedItems = selection.getValue();
        // Returning early on an empty selection avoids notifying observers of an unchanged set.
        if (selectedItems.isEmpty()) {
            return;
        }
        selectedItems.clear();
        selection.setValue(selectedItems);
    }

    public void updateItem(T item, boolean select) {
        updateSelection(singletonSet(item), select);
    }
}
