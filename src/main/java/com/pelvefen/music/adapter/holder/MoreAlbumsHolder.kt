package com.pelvefen.music.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.databinding.MoreAlbumsItemBinding

/** A titled row of albums in a detail list. */
class MoreAlbumsHolder(val binding: MoreAlbumsItemBinding) : RecyclerView.ViewHolder(binding.root)
