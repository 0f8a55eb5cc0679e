package com.pelvefen.music.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.databinding.ExpandableTextItemBinding

/** The text row of a detail list. */
class ExpandableTextHolder(val binding: ExpandableTextItemBinding) : RecyclerView.ViewHolder(binding.root)
