package unnamed

/** The order a result list is kept in; kind 10 is by title. */
class SortKeyBuilder2(@JvmField val kind: Int)
