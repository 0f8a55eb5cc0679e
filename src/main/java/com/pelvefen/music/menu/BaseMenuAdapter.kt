package com.pelvefen.music.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R

/** Rows of the older bottom-sheet menu: a DividerItem is type 1, a menu item type 2. */
abstract class BaseMenuAdapter(private val items: Array<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int = if (items[position] is DividerItem) 1 else 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = if (viewType == 1) R.layout.menu_divider_row else R.layout.menu_item_row
        val view = inflater.inflate(layout, parent, false)
        return if (viewType == 1) object : RecyclerView.ViewHolder(view) {} else MenuItemViewHolder(view)
    }
}

class MenuItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.icon)
    val title: TextView = view.findViewById(R.id.title)
}
