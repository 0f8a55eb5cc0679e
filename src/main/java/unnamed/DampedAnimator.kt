package unnamed

/** The springy variant of a lyric line's vertical move: critically damped, as the view retunes it. */
class DampedAnimator : SpringAnimator()
