package com.pelvefen.music.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import com.pelvefen.music.sort.SortOptions

/** Rows of the older sort sheet: one per option; the current one shows its direction, a tap hands the option on. */
class PlaylistDetailViewModel(
    private val options: List<SortOptions.SortOption>,
    private val listener: OnSortSelectedListener,
    private val sortedBy: SortOptions.SortOption,
    private val ascending: Boolean
) : RecyclerView.Adapter<MenuItemViewHolder>() {

    interface OnSortSelectedListener {
        fun onSortSelected(pickedSortOption: SortOptions.SortOption)
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MenuItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menu_item_row, parent, false))

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val option = options[position]
        holder.title.setText(option.titleRes)
        holder.icon.setImageResource(
            if (option.id != sortedBy.id) 0 else if (ascending) R.drawable.sort_ascending else R.drawable.sort_descending
        )
        holder.itemView.setOnClickListener { listener.onSortSelected(option) }
    }
}
