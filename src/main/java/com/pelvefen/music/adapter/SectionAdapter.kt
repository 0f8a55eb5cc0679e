package com.pelvefen.music.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A detail list: the content rows the subclass binds by position, then its expandable text rows
 * (getQueryCount of them). Song rows report taps through the HeaderListener.
 */
abstract class SectionAdapter<T>(protected val listener: HeaderListener<T>) : HeaderFooterRecyclerAdapter() {

    interface HeaderListener<T> {
        fun onSongClick(items: ArrayList<T>, position: Int, holder: RecyclerView.ViewHolder)
    }

    abstract fun getContentItemCount(): Int
    abstract fun getQueryCount(): Int
    abstract fun createContentHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun createExpandableTextHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun bindContentHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>)
    abstract fun bindExpandableText(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>)
    abstract fun bindItem(holder: RecyclerView.ViewHolder, item: T, position: Int, payloads: List<Any>)
    abstract fun createDiffCallback(): DiffUtil.ItemCallback<T>

    override fun getItemCount(): Int = getHeaderCount() + getContentItemCount() + getQueryCount()

    override fun getItemViewType(position: Int): Int =
        if (position < getContentItemCount()) 0 else VIEW_TYPE_TEXT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_TEXT) createExpandableTextHolder(parent, viewType)
        else createContentHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (position < getContentItemCount()) bindContentHolder(holder, position, payloads)
        else bindExpandableText(holder, position, payloads)
    }

    companion object {
        const val VIEW_TYPE_TEXT = -1
    }
}
