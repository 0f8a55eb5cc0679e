package unnamed

/**
 * The owner producers of a fragment's view-model lazy (the compiled form of viewModels()), by kind:
 * 26 gives the fragment itself, 27 calls the wrapped producer.
 */
class ProducerLambda<T>(private val kind: Int, private val target: Any) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        26 -> target as T
        27 -> (target as () -> T).invoke()
        else -> throw IllegalStateException("ProducerLambda kind $kind")
    }
}
