/*
 * Base for list adapters built on the header adapter. It keeps one Glide request manager and uses
 * it to load images into each bound holder before the subclass binds the item.
 */
package com.pelvefen.music.activities.list;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.adapter.HeaderAdapter;
import com.pelvefen.music.adapter.holder.base.BindableViewHolder;

import java.util.List;

public abstract class BaseListAdapter<T> extends HeaderAdapter<T> {

    private final RequestManager requestManager;
    public BaseListAdapter(RequestManager requestManager, ItemClickListener<T> mListener, int anim, int gridCount) {
        super(mListener, gridCount, anim);
        this.requestManager = requestManager;
        // RecyclerView accepts this only before the adapter has observers, so it is set in the
        // constructor.
        setHasStableIds(true);
    }

    @Override
    public void setItems(List<? extends T> files) {
        resetPreloader();
        super.setItems(files);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position, List<Object> payloads) {
        ((BindableViewHolder) holder).bindWithGlide(item, requestManager);
        onBindItem(holder, item);
    }
}
