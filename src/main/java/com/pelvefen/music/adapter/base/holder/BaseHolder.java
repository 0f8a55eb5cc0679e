package com.pelvefen.music.adapter.base.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.List;

/**
 * A list row of a BaseSongAdapter: binds its item, shows its selection and divider state, and is
 * lifted while dragged (the drag callback's onDragStarted/onDragFinished).
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, RequestManager requestManager);

    public abstract void liftItem();

    public abstract void resetItemElevation();

    public abstract void setItemActivated(boolean activated);

    public abstract void setDividerVisible(boolean visible);

    public abstract void updateDivider(List<? extends T> files);

    public abstract void clearState();

    public void onDragStarted() {
        liftItem();
    }

    public void onDragFinished() {
        resetItemElevation();
    }
}
