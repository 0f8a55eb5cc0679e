package unnamed

// Shared string joins.
object MessageFormatter {
    @JvmStatic fun concat(vararg parts: Any?): String = parts.joinToString("")

    // Appends the parts to the builder and returns its whole text.
    @JvmStatic fun concat(builder: StringBuilder, vararg parts: Any?): String {
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    @JvmStatic fun format(first: Any?, separator: String, second: Any?): String = "$first$separator$second"

    // prefix followed by the value, e.g. (3, "Invalid end icon mode: ").
    @JvmStatic fun format(value: Any?, prefix: String): String = prefix + value

    // A listener was registered where none is expected.
    @JvmStatic fun createException(iterator: Iterator<*>): IllegalStateException =
        IllegalStateException("Unexpected listener: " + iterator.next())
}
