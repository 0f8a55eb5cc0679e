package unnamed

import android.content.DialogInterface

/** A dialog opened with nothing to show closes as soon as it shows. */
class EmptyDialogShowListener(private val dialog: SongDeleteDialog) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        dialog.dismissAllowingStateLoss()
    }
}
