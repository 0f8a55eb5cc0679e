package unnamed

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.pelvefen.music.activities.base.MusicServiceViewModel

/**
 * Base of the player controls screens: the layout's binding, the activity's player state and
 * commands, and the app theme.
 */
abstract class PlayerControlsBaseFragment<B : ViewDataBinding>(@LayoutRes layoutId: Int) : BindingFragment<B>(layoutId) {
    val activityViewModel: MusicServiceViewModel by activityViewModels()

    val themeViewModel: ThemeViewModel by viewModels()

    /** Whether the app shows its dark theme. */
    val isDark: Boolean
        get() = themeViewModel.isDarkTheme()
}
