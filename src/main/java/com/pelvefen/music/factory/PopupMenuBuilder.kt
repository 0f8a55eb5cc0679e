package com.pelvefen.music.factory

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu

// Describes a popup menu item by item, then shows it anchored to a view.
class PopupMenuBuilder {
    class Item {
        @StringRes var titleRes: Int = 0
            private set
        @DrawableRes var iconRes: Int = 0
            private set
        var clickListener: (() -> Unit)? = null
            private set

        fun title(@StringRes res: Int) {
            titleRes = res
        }

        fun icon(@DrawableRes res: Int) {
            iconRes = res
        }

        fun onClick(listener: () -> Unit) {
            clickListener = listener
        }
    }

    val items = ArrayList<Item>()

    fun item(init: Item.() -> Unit) {
        items.add(Item().apply(init))
    }

    fun show(anchor: View): PopupMenu {
        val popup = PopupMenu(anchor.context, anchor)
        items.forEachIndexed { index, item ->
            val menuItem = popup.menu.add(0, index, index, item.titleRes)
            if (item.iconRes != 0) menuItem.setIcon(item.iconRes)
        }
        popup.setOnMenuItemClickListener { menuItem ->
            val listener = items.getOrNull(menuItem.itemId)?.clickListener ?: return@setOnMenuItemClickListener false
            listener()
            true
        }
        popup.show()
        return popup
    }
}
