package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.ObjectRef

/** A latest-value transform (transformLatest): each value of flow runs transform into the collector. */
class ActionSource(@JvmField val flow: Flow<Any?>, @JvmField val transform: suspend (FlowCollector<Any?>, Any?) -> Unit)

/** Each emission cancels the transform still running for the value before, then starts its own. */
class SuspendCollector(
    private val jobs: ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val source: ActionSource,
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        jobs.element?.let { it.cancel(); it.join() }
        jobs.element = scope.launch(start = CoroutineStart.UNDISPATCHED) { source.runTransform(collector, value) }
    }
}
