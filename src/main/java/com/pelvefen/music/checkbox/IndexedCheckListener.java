package com.pelvefen.music.checkbox;

import android.widget.CompoundButton;

public final class IndexedCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CheckCallback callback;

    /**
     * Fixed at construction, so a listener kept after the list reorders still reports its old
     * position.
     */
    final int index;

    /**
     * Creates a {@link CompoundButton.OnCheckedChangeListener} that emits a index change through a callback.
     *
     * @param callback the callback to forward checked state to
     * @param index    the position in the list to act upon
     */
    public IndexedCheckListener(CheckCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Android also fires this for programmatic setChecked calls, so rebinding a row with
        // setChecked reaches the callback too.
        callback.onItemChecked(index, buttonView, isChecked);
    }

    public interface CheckCallback {
        void onItemChecked(int index, CompoundButton buttonView, boolean checked);
    }
}
