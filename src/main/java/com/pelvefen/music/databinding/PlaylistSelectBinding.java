/*
 * Holds the five views of the playlist selection dialog layout (container, title, list, empty text
 * and divider) as public final fields for callers to use directly. Both inflate methods end in
 * inflateInternal with the dialog_select_playlist layout, no parent and no attach, so the caller
 * adds the returned root wherever it is needed.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public abstract class PlaylistSelectBinding extends ViewDataBinding  {

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ListView playlistList;
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final android.view.View divider;

    /**
     * Only stores the views it is given; the concrete subclass finds them in the layout and passes
     * them in.
     */
    protected PlaylistSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container, android.widget.TextView titleView, android.widget.ListView playlistList, android.widget.TextView emptyView
        , android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.playlistList = playlistList;
        this.emptyView = emptyView;
        this.divider = divider;
    }
    @NonNull
    @Deprecated
    public static PlaylistSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attach false returns a detached root, so layout parameters from a
        // parent do not apply until it is added.
        return ViewDataBinding.<PlaylistSelectBinding>inflateInternal(inflater, R.layout.dialog_select_playlist, null, false, component);
        
    }

    @NonNull
    public static PlaylistSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default component that DataBindingUtil keeps.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
