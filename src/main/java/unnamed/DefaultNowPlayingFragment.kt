package unnamed

import androidx.fragment.app.Fragment
import com.pelvefen.music.R
import com.pelvefen.music.fragments.player.mainplayer.controls.PlayerControlsFragment

/** The default now-playing page: the full player with the standard controls. */
open class DefaultNowPlayingFragment : BaseNowPlayingFragment<FragmentPlayerBinding>(R.layout.c3) {
    override fun createControls(): Fragment = PlayerControlsFragment()
}
