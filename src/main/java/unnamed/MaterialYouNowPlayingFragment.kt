package unnamed

import androidx.fragment.app.Fragment
import com.pelvefen.music.fragments.player.mainplayer.controls.PlayerControlsMD3Fragment

/** The now-playing page of the MATERIAL_YOU theme (premium): the player with the Material 3 controls. */
class MaterialYouNowPlayingFragment : DefaultNowPlayingFragment() {
    override fun createControls(): Fragment = PlayerControlsMD3Fragment()
}
