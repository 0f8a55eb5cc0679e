package com.pelvefen.music.activities.list;

import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The song list's base: BaseListAdapter with the album grid's anim and count as defaults, its diff named createHeaderHolder. */
public abstract class BaseSongAdapter<T> extends BaseListAdapter<T> {
    // The form a Kotlin default-argument call compiles to: bits 4 and 8 of the mask leave anim and gridCount unset.
    public BaseSongAdapter(RequestManager requestManager, ItemClickListener<T> listener, int anim, int gridCount, int mask, DefaultConstructorMarker marker) {
        super(requestManager, listener, (mask & 4) != 0 ? R.anim.a6 : anim, (mask & 8) != 0 ? 60 : gridCount);
    }

    public abstract DiffUtil.ItemCallback<T> createHeaderHolder();

    @Override
    public DiffUtil.ItemCallback<T> createEmptyView() {
        return createHeaderHolder();
    }
}
