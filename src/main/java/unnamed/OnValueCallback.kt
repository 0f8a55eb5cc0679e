package unnamed

/** What a slider or pill row hands a value to (a formatter or a listener); it may answer. */
typealias OnValueCallback = (Any?) -> Any?
