package unnamed

import androidx.annotation.DrawableRes
import com.pelvefen.music.R

/** What the activity's action button does for the screen on top, and the icon it shows for it. */
enum class PlaybackState(@DrawableRes val iconRes: Int) {
    PLAY(R.drawable.ic_player_play),
    SAVE(R.drawable.ic_track_check),
}
