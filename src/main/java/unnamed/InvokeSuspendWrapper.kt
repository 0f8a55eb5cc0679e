package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Combine step: emits the transform of the five latest values.
fun emitTransformed(
    transform: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
): suspend FlowCollector<Any?>.(Array<Any?>) -> Unit = { args ->
    emit(transform(args[0], args[1], args[2], args[3], args[4]))
}

// Combine step: emits the transform of the two latest values.
fun emitTransformed(
    transform: suspend (Any?, Any?) -> Any?
): suspend FlowCollector<Any?>.(Array<Any?>) -> Unit = { args ->
    emit(transform(args[0], args[1]))
}
