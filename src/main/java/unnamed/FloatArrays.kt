package unnamed

/** Helpers for float arrays. */
object FloatArrays {
    @JvmStatic
    fun fillZero(array: FloatArray) {
        array.fill(0f)
    }
}
