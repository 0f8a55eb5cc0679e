package unnamed

/**
 * The activity component as an activity asks it for its view-model factory: the keys of the
 * view models the component makes, and the builder of their component.
 */
interface ComponentEntryPointImpl {
    fun viewModelFactoryParts(): Parts

    class Parts(@JvmField val keySet: Any, @JvmField val componentBuilder: Any)
}
