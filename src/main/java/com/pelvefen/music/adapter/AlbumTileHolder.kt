package com.pelvefen.music.adapter

import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.databinding.MoreAlbumsItemBinding

/** A titled row of albums in a detail list. */
class AlbumTileHolder(val binding: MoreAlbumsItemBinding) : RecyclerView.ViewHolder(binding.root)
