package unnamed

/**
 * Reads bits from a NAL unit in bytes[start until end], most significant bit first, skipping the
 * emulation prevention byte 3 of each 00 00 03 sequence. position is the current byte and
 * bitOffset the bit in it.
 */
class BitReader {
    @JvmField var bytes = ByteArray(0)
    @JvmField var position = 0
    @JvmField var start = 0
    @JvmField var end = 0
    @JvmField var bitOffset = 0

    /** Goes back to the first bit, skipping an emulation prevention byte there. */
    fun reset() {
        position = start
        bitOffset = 0
        if (isEscape(position)) position++
    }

    fun alignToByte() {
        if (bitOffset > 0) skipBits(8 - bitOffset)
    }

    fun readBit(): Boolean = readBits(1) == 1

    fun readBits(count: Int): Int {
        var result = 0
        repeat(count) {
            val bit = (bytes[position].toInt() shr (7 - bitOffset)) and 1
            result = (result shl 1) or bit
            advance()
        }
        return result
    }

    fun skipBits(count: Int) {
        repeat(count) { advance() }
    }

    private fun advance() {
        bitOffset++
        if (bitOffset == 8) {
            bitOffset = 0
            position++
            if (isEscape(position)) position++
        }
    }

    private fun isEscape(index: Int): Boolean =
        index - 2 >= start && index < end && bytes[index].toInt() == 3 &&
            bytes[index - 2].toInt() == 0 && bytes[index - 1].toInt() == 0
}

/** The HEVC general profile spaces as codec strings name them. */
object HevcProfiles {
    @JvmField val names = arrayOf("", "A", "B", "C")
}

/** A source of items with its configuration. */
interface Source {
    fun config(): SourceConfig
}

/** How a source delivers: isSingle when it gives its items as one. */
interface SourceConfig {
    val isSingle: Boolean
}

/** Presents a source that delivers in parts as a single-config source over the same items. */
class ItemSourceWrapper(@JvmField val source: Source) : Source {
    override fun config(): SourceConfig = object : SourceConfig {
        override val isSingle: Boolean = true
    }
}
