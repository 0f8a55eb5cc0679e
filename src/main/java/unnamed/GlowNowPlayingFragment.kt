package unnamed

/** The now-playing page of the GLOW theme (premium): the default page's player and controls. */
class GlowNowPlayingFragment : DefaultNowPlayingFragment()
