package unnamed

internal suspend fun ActionSource.runTransform(flow: ValueCollector, value: Any?) {
    transform(flow, value)
}

internal suspend fun ActionSource.collectFlow(flow: ValueCollector, result: TaskScope) {
    val jobs = ResultHolder()
    // One collector, built with a fresh ResultHolder, receives every emission.
    this@collectFlow.flow.collect(SuspendCollector(jobs, result, this@collectFlow, flow))
}
