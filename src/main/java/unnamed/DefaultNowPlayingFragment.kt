package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.fragments.player.mainplayer.controls.PlayerControlsFragment

/** The default now-playing page: the full player with the standard controls. */
open class DefaultNowPlayingFragment : BaseNowPlayingFragment<FragmentPlayerBinding>(R.layout.c3), ActivityViewHolder {
    override val viewModel = activityViewModels<MainActivityViewModel>()

    override fun createControls(): Fragment = PlayerControlsFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lyrics stub: its page themes the lyrics view and hands it the player's lyrics and
        // position; "tap to edit" opens the lyrics editor.
        binding.stubProxy7.viewStub?.inflate()
        NowPlayingPage(view.findViewById(R.id.pager), view, playerViewModel(), viewLifecycleOwner, viewLifecycleOwnerLiveData,
            DispatchProvider(7, this), binding.stubProxy7, false, ThemePrefs.getNowPlayingTheme())
    }
}
