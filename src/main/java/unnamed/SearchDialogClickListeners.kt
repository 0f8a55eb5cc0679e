package unnamed

import android.view.View
import com.pelvefen.music.dialogs.lyrics.SetTitleAndArtistToSearchDialog

/**
 * The title-and-artist dialog's buttons. Kind 0 (search): the typed title and artist, with the
 * song's duration, go to the screen that opened the dialog (the activity view model's events) as
 * a LyricsQuery. Kind 1: closes the dialog.
 */
class SearchDialogClickListeners(private val dialog: SetTitleAndArtistToSearchDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val binding = dialog.binding
            dialog.activityViewModel.events.value = LyricsQuery(binding.titleInput.text.toString(),
                binding.artistInput.text.toString(), dialog.viewModel.searchInfo.duration)
        }
        dialog.dismiss()
    }
}
