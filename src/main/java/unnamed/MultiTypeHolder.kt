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
}

/** A screen's navigation arguments, read from argumentProducer's bundle on first use. */
fun <Args : NavArgs> MultiTypeHolder(navArgsClass: KClass<Args>, argumentProducer: () -> Bundle): NavArgsLazy<Args> =
    NavArgsLazy(navArgsClass, argumentProducer)
