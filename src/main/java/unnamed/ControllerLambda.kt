package unnamed

/**
 * Re-applies a controller when one of its settings changes: 11 replay gain, 17 volume boost,
 * 5 fade, 4 crossfade.
 */
class ControllerLambda(private val kind: Int, private val controller: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            11 -> (controller as ReplayGainController).apply()
            17, 5, 4 -> (controller as VolumeBoostController).apply()
        }
        return Unit
    }
}
