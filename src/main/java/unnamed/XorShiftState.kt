package unnamed

import kotlin.random.Random

/**
 * The xorwow generator behind AudioCompatUtils.seedXorShift: five state words (x = state0,
 * y = state1, z = state3, w = state4, v = state2) and a Weyl addend (state5). The Random
 * operations (nextFloat, nextBoolean, nextInt(bound), nextDouble) draw on next().
 */
class XorShiftState : Random() {
    @JvmField var state0 = 0
    @JvmField var state1 = 0
    @JvmField var state2 = 0
    @JvmField var state3 = 0
    @JvmField var state4 = 0
    @JvmField var state5 = 0

    /** Advances the state and returns the next 32 random bits. */
    fun next(): Int {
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

    override fun nextInt(): Int = next()

    override fun nextBits(bitCount: Int): Int =
        (next() ushr (32 - bitCount)) and (-bitCount shr 31)
}
