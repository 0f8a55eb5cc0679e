package unnamed

// State kept by a view while it is scrolled or animated; the kind says which view holds it.
class ScrollState(@JvmField val kind: Int) {
    @JvmField var offset: Float = 0.0f
}
