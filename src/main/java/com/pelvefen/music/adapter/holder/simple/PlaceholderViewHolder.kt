package com.pelvefen.music.adapter.holder.simple

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row that only shows its inflated view. */
class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
