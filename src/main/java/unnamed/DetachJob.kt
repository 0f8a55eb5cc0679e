package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/** The work a view runs while attached: one scope, whose jobs are cancelled on detach. */
object DetachJob {
    @JvmStatic
    fun create(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    @JvmStatic
    fun cancel(scope: CoroutineScope) {
        scope.coroutineContext.cancelChildren()
    }
}
