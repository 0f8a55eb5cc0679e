package unnamed

import androidx.fragment.app.Fragment

/** A screen listing the now-playing themes by name (UiCallbackAdapter case 24 names them). */
abstract class NowPlayingThemeFragment : Fragment()
