/*
 * Shows a menu as a list of mixed entries on top of BaseMenuAdapter. Rows whose holder is a
 * MenuItemViewHolder get a click listener that reports the menuId of the MenuItem2 at that row.
 * Binding fills the icon and title only for rows of view type 2.
 */
package com.pelvefen.music.menu

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class MenuAdapter(
    private val menuItems: Array<Any?>,
    private val listener: MenuItemClickListener
) : BaseMenuAdapter(menuItems) {
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (holder is MenuItemViewHolder) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The position is read at click time rather than when the holder is created,
                    // because holders are recycled across rows. This assumes every
                    // MenuItemViewHolder row holds a MenuItem2.
                    listener.onMenuItemClick((menuItems[holder.adapterPosition] as MenuItem2).menuId)
                }
            })
        }
        return holder
    }

    override fun getItemCount(): Int = menuItems.size
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only view type 2 is bound here; rows of other types get nothing from this method.
        when (getItemViewType(position)) {
            2 -> {
                holder as MenuItemViewHolder
                val context = holder.itemView.context
                val res = context.resources
                val menuItem = menuItems[position] as MenuItem2
                holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, menuItem.iconId))
                holder.title.setText(res.getString(menuItem.menuItemTitleId))
            }
        }
    }
    
    interface MenuItemClickListener {
        fun onMenuItemClick(itemId: Int)
    }
}
