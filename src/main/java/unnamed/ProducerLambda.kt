package unnamed

/**
 * The owner producers of a fragment's view-model lazy (the compiled form of viewModels()), by kind:
 * 26 gives the fragment itself, 27 calls the wrapped producer.
 */
class ProducerLambda(private val kind: Int, private val target: Any) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        26 -> target
        27 -> (target as () -> Any).invoke()
        else -> throw IllegalStateException("ProducerLambda kind $kind")
    }
}
