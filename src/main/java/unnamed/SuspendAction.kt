/*
 * Suspending ActionSource helpers: runTransform passes one value to transform, and collectFlow
 * collects the source's flow through a SuspendCollector given an empty Job holder, the scope and
 * the collector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref.ObjectRef as ResultHolder

internal suspend fun ActionSource.runTransform(flow: FlowCollector<Any?>, value: Any?) {
    transform(flow, value)
}

internal suspend fun ActionSource.collectFlow(flow: FlowCollector<Any?>, result: CoroutineScope) {
    val jobs = ResultHolder<kotlinx.coroutines.Job?>()
    this@collectFlow.flow.collect(SuspendCollector(jobs, result, this@collectFlow, flow))
}
