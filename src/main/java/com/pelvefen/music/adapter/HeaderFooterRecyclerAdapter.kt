package com.pelvefen.music.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose first rows are headers; the grid spacing counts positions after them.
 */
abstract class HeaderFooterRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun getHeaderCount(): Int
}
