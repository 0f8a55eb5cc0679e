package unnamed

/** The best cut found along one axis: its score, and its position (-1 when no cut fits). */
class CutResult(val score: Double, val position: Int)
