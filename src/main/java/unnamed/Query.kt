package unnamed

import com.pelvefen.music.activities.base.MusicServiceViewModel

/**
 * Listeners of a view model, chosen by kind. 1: follows the service binding into the view model's
 * connection status.
 */
class Query(private val kind: Int, private val viewModel: MusicServiceViewModel) : ListenerRegistration.Listener {
    override fun onServiceConnected() {
        when (kind) {
            1 -> viewModel.connectionStatus.update(true)
        }
    }

    override fun onServiceDisconnected() {
        when (kind) {
            1 -> viewModel.connectionStatus.update(false)
        }
    }
}
