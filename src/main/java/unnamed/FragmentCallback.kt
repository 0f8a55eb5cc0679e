package unnamed

import com.pelvefen.music.dialogs.bottomsheet.colorpicker.ColorPickerDialog
import com.pelvefen.music.fragments.player.miniplayer.MiniPlayerFragment
import com.pelvefen.music.models.QueueSong

/**
 * Fragment callbacks by kind. Kind 1: the mini player's pages become the new queue, at the playing song.
 * Kind 4: the stored option's row is marked in the single-choice dialog (AutoDownloadMetadataDialog).
 * Kind 8: the colour picked goes to the screen that opened the colour picker (the activity view
 * model's events), and the picker closes.
 */
class FragmentCallback(private val kind: Int, private val fragment: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 1) {
            val miniPlayer = fragment as MiniPlayerFragment
            @Suppress("UNCHECKED_CAST")
            (miniPlayer.binding.viewPager.adapter as MiniPlayerAdapter).submit(value as List<QueueSong>)
            miniPlayer.showQueuePosition(EqualizerState.service?.queueState?.position ?: -1)
        } else if (kind == 4) {
            (fragment as SelectionDialog<*>).setSelectedPosition((value as Enum<*>).ordinal)
        } else if (kind == 8) {
            val picker = fragment as ColorPickerDialog
            picker.viewModel.events.value = value
            picker.dismiss()
        }
    }
}
