package unnamed

import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * Multi-role holder of three values chosen by caseId. Case 11: a detail list's play controls
 * row built by hand (primary the row, playButton the play button, tertiary the shuffle button).
 */
class MultiTypeHolder(
    @JvmField val primary: Any?,
    @JvmField val playButton: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val caseId: Int,
) : ViewBinding {
    override fun getRoot(): View = primary as View

    /**
     * Codec registry role (primary the set of registered codecs, tertiary the loudness controller
     * or null): drops the codec, and takes it off the controller only if the set held it.
     */
    fun unregisterCodec(codec: android.media.MediaCodec) {
        if ((primary as java.util.HashSet<*>).remove(codec)) {
            (tertiary as android.media.LoudnessCodecController?)?.removeMediaCodec(codec)
        }
    }
}

/** A screen's navigation arguments, read from argumentProducer's bundle on first use. */
fun <Args : NavArgs> MultiTypeHolder(navArgsClass: KClass<Args>, argumentProducer: () -> Bundle): NavArgsLazy<Args> =
    NavArgsLazy(navArgsClass, argumentProducer)
