package com.pelvefen.music.fragments.main.home

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.helpers.ListHelper

/** The older form of HomeListAdapter: a home row whose items a ListHelper's differ holds. */
abstract class BaseHomeAdapter<T>(private val requestManager: RequestManager) :
    RecyclerView.Adapter<BaseHomeAdapter.BaseItemViewHolder<T>>() {

    /** Built on first use, as createHelper is a subclass method. */
    val helper: ListHelper<T> by lazy { createHelper() }

    var items: List<T>? = null
        private set

    open fun getDiffCallback(): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem
    }

    open fun createHelper(): ListHelper<T> = ListHelper(getDiffCallback(), this)

    fun updateItems(items: List<T>) {
        this.items = items
        helper.mHelper.submitList(items)
    }

    final override fun onBindViewHolder(holder: BaseItemViewHolder<T>, position: Int) = onBindViewHolder(holder)

    open fun onBindViewHolder(holder: BaseItemViewHolder<T>) {
        holder.bind(requestManager, helper.mHelper.currentList[holder.layoutPosition])
    }

    override fun getItemCount(): Int = helper.mHelper.currentList.size

    /** The holders of the two row versions bind under two names: bind, or bindItem through it. */
    abstract class BaseItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(requestManager: RequestManager, item: T) = bindItem(requestManager, item)

        open fun bindItem(requestManager: RequestManager, item: T) {}
    }
}
