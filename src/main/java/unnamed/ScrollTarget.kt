package unnamed

/** A long gap between two lyric lines: from startValue to endValue (ms), after line lineIndex. */
class ScrollTarget {
    var startValue: Int = 0
    var endValue: Int = 0
    var lineIndex: Int = -1
}
