package unnamed

import android.view.View
import androidx.lifecycle.ViewModelProvider

/** The delete dialog's buttons, by kind: 0 cancels, 1 deletes the songs. */
class DeleteDialogClickListener(private val dialog: SongDeleteDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> {
                val songs = dialog.songs ?: return
                val deleter = ViewModelProvider(dialog)[SongDeleteViewModel::class.java].deleter
                deleter.state.post(DeleteResultCallbacks.DEFAULT)
                BackgroundExecutor.instance.execute(DeleterRunnable(deleter, 9, DeleteRequest(songs, null)))
            }
        }
    }
}
