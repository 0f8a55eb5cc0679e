package com.pelvefen.music.adapter.base.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row that only shows its inflated view. */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
