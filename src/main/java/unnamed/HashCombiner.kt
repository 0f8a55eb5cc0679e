package unnamed

object HashCombiner {
    // Folds a float into a running hash: (hash + value's hash) * multiplier.
    @JvmStatic fun combine(hash: Int, value: Float, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
