package unnamed

/**
 * Follows the settings of the session's custom actions: 0 the primary, 1 the secondary one.
 */
class MediaSessionLambda(private val helper: MediaSessionHelper, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> helper.primaryAction = value
            1 -> helper.secondaryAction = value
        }
        helper.updatePlaybackState()
    }
}
