package unnamed

/** The state of a background load a screen waits on. */
sealed class LoadState

/** The load is running. */
object LoadingState : LoadState()

/** The load finished with nothing to show. */
object LoadEmpty : LoadState()

/** The load finished with its result. */
class LoadSuccess(@JvmField val data: Any?) : LoadState()

/** The load failed. */
class LoadError(@JvmField val error: Throwable) : LoadState()
