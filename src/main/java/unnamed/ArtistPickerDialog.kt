package unnamed

import androidx.core.os.bundleOf
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity

/** Lets the user choose among the artists that share a name (the select-artist dialog). */
object ArtistPickerDialog {
    @JvmStatic
    fun show(activity: MainActivity, artistName: String) {
        activity.navController.navigate(R.id.action_to_selectArtistDialog, bundleOf("artistName" to artistName))
    }
}
