package unnamed

/** Formats a slider's value for its label, by kind: 22 a position in milliseconds as a time. */
class ChangeListenerAdapter(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        22 -> MusicUtils.formatDuration((value as Number).toInt())
        else -> null
    }
}
