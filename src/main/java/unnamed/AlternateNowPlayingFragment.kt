package unnamed

/** The now-playing page of the themes with no page of their own (blur, gradient blur): the default page's player and controls. */
class AlternateNowPlayingFragment : DefaultNowPlayingFragment()
