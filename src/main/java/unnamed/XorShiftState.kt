package unnamed

import kotlin.random.Random

/**
 * Marsaglia's xorwow generator (as kotlin.random's): state0, state1, state3, state4 and state2
 * are the five xorshift words x, y, z, w and v, and state5 the Weyl addend. AudioCompatUtils
 * seeds it.
 */
class XorShiftState : Random() {
    @JvmField var state0 = 0
    @JvmField var state1 = 0
    @JvmField var state2 = 0
    @JvmField var state3 = 0
    @JvmField var state4 = 0
    @JvmField var state5 = 0

    /** The next 32 random bits. */
    fun next(): Int = nextInt()

    override fun nextInt(): Int {
        var t = state0
        t = t xor (t ushr 2)
        state0 = state1
        state1 = state3
        state3 = state4
        val v0 = state2
        state4 = v0
        t = (t xor (t shl 1)) xor v0 xor (v0 shl 4)
        state2 = t
        state5 += 362437
        return t + state5
    }

    override fun nextBits(bitCount: Int): Int =
        if (bitCount == 0) 0 else (nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
