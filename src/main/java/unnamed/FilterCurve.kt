package unnamed

/** One filter's response in dB at each point of the curve, and the colour it is filled with. */
class FilterCurve(val response: FloatArray, val color: Int)
