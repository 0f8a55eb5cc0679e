package unnamed

import com.pelvefen.music.dialogs.bottomsheet.premium.PremiumDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The premium sheet's loads, run in its lifecycle scope. Kind 22 shows the product's price as it
 * arrives; kind 23 follows whether premium is bought.
 */
class LoadProductJob(
    private val owner: PremiumDialog,
    private val source: Flow<Any?>,
    completion: Continuation<*>?,
    private val dialog: PremiumDialog,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect(PremiumConfettiCallback(dialog, if (kind == 22) 0 else 1))
    }
}
