package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.pelvefen.music.activities.base.MusicServiceViewModel
import com.pelvefen.music.activities.main.MainActivityViewModel

/**
 * The playing song's title, artist and album under the Material 3 player's cover. The album line
 * follows the song info setting.
 */
class SongInfoController(
    viewModel: MusicServiceViewModel,
    mainViewModel: MainActivityViewModel,
    owner: LifecycleOwner,
    settings: AppSettings,
    private val titleView: TextView,
    private val artistView: TextView,
    private val albumView: TextView,
) {
    init {
        viewModel.currentSong.observe(owner) { song ->
            titleView.text = song.title
            artistView.text = song.displayArtistName
            albumView.text = song.albumName
        }
        settings.songInfoVisible().observe(owner) { visible ->
            albumView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
