package unnamed

/** The sheet header as the blacklist and sleep-timer sheets name it. */
typealias SheetBuilder = SheetHeader
