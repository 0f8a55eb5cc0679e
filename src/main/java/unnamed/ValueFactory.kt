package unnamed

import android.media.AudioAttributes

/**
 * Lazily built values, chosen by kind. 12: the audio attributes of music playback.
 */
class ValueFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            12 ->
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            else -> null
        }
}
