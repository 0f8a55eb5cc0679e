package unnamed

/** The now-playing page of the GRADIENT and SIMPLE_COLOR themes: the default page's player and controls. */
class GradientNowPlayingFragment : DefaultNowPlayingFragment()
