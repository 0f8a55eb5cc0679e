package unnamed

/** A load or write is running: the value a state holder shows until the result arrives. */
object LoadingState
