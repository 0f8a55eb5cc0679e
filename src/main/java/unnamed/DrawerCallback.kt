package unnamed

import androidx.lifecycle.Observer
import com.pelvefen.music.R

/**
 * The drawer's observers. Kind 0: the queue, whose length badges the playing-queue item. Kind 1:
 * a message from the music service, shown in a snackbar. Kind 2: a settings change that moves the
 * header, so its margins are applied again.
 */
class DrawerCallback(private val controller: DrawerMenuController, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val binding = controller.itemViews[R.id.playing_queue] ?: return
                controller.setBadgeCount(binding, (value as? Collection<*>)?.size ?: 0)
            }
            1 -> {
                val messageRes = value as? Int ?: return
                val activity = controller.activity
                activity.showMessage(SnackbarMessage(null, activity.getString(messageRes), 3000, 0))
            }
            2 -> controller.applyTopMargins()
        }
    }
}
