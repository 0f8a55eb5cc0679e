package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelvefen.music.R
import com.pelvefen.music.dialogs.bottomsheet.menu.MediaItemMenuDialog

/** Makes the action rows of the item menu; a tap hands the row to the menu. */
class MenuActionDelegate(private val dialog: MediaItemMenuDialog) : ListItemAdapter(PinItem::class.java) {
    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menu_action_row, parent, false))

    override fun bindViewHolder(viewHolder: BaseViewHolder, obj: Any) {
        val row = obj as PinItem
        val view = viewHolder.itemView
        view.findViewById<ImageView>(R.id.icon).setImageResource(row.iconRes)
        // The pin row reads "Unpin" once its song is known to be pinned.
        view.findViewById<TextView>(R.id.title).setText(if (row.pinned == true) R.string.menu_unpin else row.titleRes)
        view.setOnClickListener { dialog.onMenuAction(row) }
    }
}
