package com.pelvefen.music.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A detail list: the data rows the subclass binds by position, then its footer text rows
 * (getFooterCount of them). Song rows report taps through the HeaderListener.
 */
abstract class BaseListAdapter<T>(protected val listener: HeaderListener<T>) : HeaderFooterRecyclerAdapter() {

    interface HeaderListener<T> {
        fun onSongClick(items: ArrayList<T>, position: Int, holder: RecyclerView.ViewHolder)
    }

    abstract fun getDataItemCount(): Int
    abstract fun getFooterCount(): Int
    abstract fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun createDescriptionHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun bindContentHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>)
    abstract fun bindTextHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>)
    abstract fun bindEmptyHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>)
    abstract fun bindItem(holder: RecyclerView.ViewHolder, item: T, position: Int, payloads: List<Any>)
    abstract fun createDiffCallback(): DiffUtil.ItemCallback<T>

    override fun getItemCount(): Int = getHeaderCount() + getDataItemCount() + getFooterCount()

    override fun getItemViewType(position: Int): Int =
        if (position < getDataItemCount()) 0 else VIEW_TYPE_TEXT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_TEXT) createDescriptionHolder(parent, viewType)
        else createItemHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (position < getDataItemCount()) bindContentHolder(holder, position, payloads)
        else bindTextHolder(holder, position, payloads)
    }

    companion object {
        const val VIEW_TYPE_TEXT = -1
    }
}
