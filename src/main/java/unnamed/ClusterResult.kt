package unnamed

/** The outcome of k-means: the centroids, each sample's cluster, and the total squared distance. */
class ClusterResult(
    @JvmField val centroids: Array<FloatArray>,
    @JvmField val assignments: IntArray,
    @JvmField val inertia: Double,
)
