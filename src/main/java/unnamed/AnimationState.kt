package unnamed

/** The delay between the steps of a repeating animation; DeferredTaskRunnable (kind 7) shortens it each step. */
class AnimationState(@JvmField var duration: Long)
