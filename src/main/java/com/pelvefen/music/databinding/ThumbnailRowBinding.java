/*
 * Holds the thumbnail image, its containing row and an icon for a small layout that other bindings
 * include, such as TagEditorBinding's header. The base class manages the root view and the binding
 * state.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailRowBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final LinearLayout row;
    public final ImageView icon;

    protected ThumbnailRowBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final ImageView thumbnail, final LinearLayout row,
            final ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.row = row;
        this.icon = icon;
    }
}
