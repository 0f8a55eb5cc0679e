package unnamed

/**
 * Follows the speed (0), pitch (1) and pitch-lock (2) settings. Each change pushes speed and
 * pitch again, since with the lock on the pitch follows the speed.
 */
class SpeedPitchLambda(private val controller: VolumeBoostController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1, 2 -> controller.apply()
        }
    }
}
