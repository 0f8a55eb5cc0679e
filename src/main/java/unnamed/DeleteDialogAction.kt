package unnamed

import android.widget.Toast
import com.pelvefen.music.R

/**
 * What the delete dialog does with its view model's news, by kind: 0 the songs are deleted (a
 * toast, and the dialog closes), 1 a status (buttons off while deleting; a failure is told and
 * the dialog closes).
 */
class DeleteDialogAction(private val dialog: SongDeleteDialog, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val context = dialog.context ?: return
        when (kind) {
            0 -> {
                val count = value as Int
                Toast.makeText(context, context.resources.getQuantityString(R.plurals.songs_deleted, count, count), Toast.LENGTH_SHORT).show()
                dialog.dismissAllowingStateLoss()
            }
            1 -> when (value) {
                DeleteResultCallbacks.Running -> dialog.setButtonsEnabled(false)
                is DeleteResultCallbacks.Failed -> {
                    Toast.makeText(context, R.string.songs_delete_failed, Toast.LENGTH_SHORT).show()
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
