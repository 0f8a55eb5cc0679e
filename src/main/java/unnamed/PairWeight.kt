package unnamed

/**
 * Sums the weights of one song pair while co-occurrences are counted.
 */
class PairWeight(weight: Float) {
    var weightSum: Float = weight
    var count: Int = 1
}
