/*
 * Declares the two views of the item_more_albums layout, a RecyclerView of albums and a title
 * TextView, together with static inflate helpers. The class is abstract, so inflate returns an
 * instance of a concrete subclass. The three-argument inflate passes DataBindingUtil's default
 * component to the four-argument one, which inflates R.layout.item_more_albums through
 * ViewDataBinding.inflateInternal.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.R;

public abstract class ItemMoreAlbumsBinding extends ViewDataBinding {

    protected ItemMoreAlbumsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView albumsList
        , TextView titleView
        ) {
        // The local field count goes to ViewDataBinding, which sizes its tracking of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.albumsList = albumsList;
        this.titleView = titleView;
    }
    @NonNull
    public final RecyclerView albumsList;
    @NonNull
    public final TextView titleView;

    @NonNull
    public static ItemMoreAlbumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers that have no component of their own
        // share the same path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMoreAlbumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemMoreAlbumsBinding>inflateInternal(inflater, R.layout.item_more_albums, root, attachToRoot, bindingComponent);
    }

}
