package unnamed

/** One cubic Bézier segment of a polygon outline: anchor 0, control 1, control 2, anchor 1. */
class CubicSegment(@JvmField val points: FloatArray)

/** Measures the length of a cubic (any monotonic measure; ViewHelpers.createPolygonMeasure). */
fun interface MeasureFn {
    fun measure(cubic: CubicSegment): Float
}

/** A run of a polygon outline made of cubics: an edge, or a rounded corner (CornerEdge). */
open class PolygonEdge(@JvmField val points: List<CubicSegment>)

/** A rounded corner of a polygon; its marker sits at its middle cubic. */
class CornerEdge(points: List<CubicSegment>) : PolygonEdge(points)

/** A polygon as the runs of its outline, in order. */
class Polygon(@JvmField val edges: List<PolygonEdge>)

/** A corner's place along the outline, as a progress in 0..1. */
class PolygonMarker(@JvmField val progress: Float, @JvmField val edge: PolygonEdge)

/**
 * A measured polygon: the cubics of its outline, each cubic boundary's progress in 0..1 along it
 * (cubics.size + 1 values), and the corners' markers.
 */
class PolygonResult(
    @JvmField val measure: MeasureFn,
    @JvmField val markers: List<Any?>,
    @JvmField val cubics: List<Any?>,
    @JvmField val progresses: FloatArrayBuilder,
)

/** A growable list of floats. */
class FloatArrayBuilder(capacity: Int) {
    private var values = FloatArray(maxOf(capacity, 1))

    var size = 0
        private set

    fun add(value: Float) {
        if (size == values.size) values = values.copyOf(size * 2)
        values[size++] = value
    }

    operator fun get(index: Int): Float {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index $index, size $size")
        return values[index]
    }
}

/** Collection sizes for presizing lists. */
object CollectionSizes {
    /** The collection's size, or default when the iterable is not a collection. */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
