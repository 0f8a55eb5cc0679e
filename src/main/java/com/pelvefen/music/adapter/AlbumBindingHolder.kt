package com.pelvefen.music.adapter

import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.databinding.ExpandableTextItemBinding

/** The expandable text row of a detail list. */
class AlbumBindingHolder(val binding: ExpandableTextItemBinding) : RecyclerView.ViewHolder(binding.root)
