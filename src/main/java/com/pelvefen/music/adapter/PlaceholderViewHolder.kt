package com.pelvefen.music.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row that only shows its inflated view. */
class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
