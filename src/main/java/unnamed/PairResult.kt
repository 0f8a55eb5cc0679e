package unnamed

/** A widget's play and pause icons (drawable ids): first while paused, second while playing. */
typealias PairResult = Pair<Int, Int>
