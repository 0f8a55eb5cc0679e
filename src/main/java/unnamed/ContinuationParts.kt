package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Marks a context whose coroutine was started undispatched, so its frames may hold a
 * ContinuationProbe to restore (ViewHelpers.probeContinuation).
 */
class UndispatchedMarker : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = KEY

    companion object {
        @JvmField val KEY = object : CoroutineContext.Key<UndispatchedMarker> {}
    }
}

/** A stack frame at which the walk for a ContinuationProbe stops. */
interface ProbeMarker3 : CoroutineStackFrame

/**
 * A frame that saved thread-context state for an undispatched coroutine: resume hands it the
 * context and the value to put back, which it keeps until read.
 */
interface ContinuationProbe : CoroutineStackFrame {
    fun resume(context: CoroutineContext, value: Any?)
}

/** Wraps a continuation whose context is the empty context. */
class EmptyContextContinuation(private val completion: Continuation<Any?>) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) = completion.resumeWith(result)
}

/** Wraps a continuation with the context it runs in. */
class ContextContinuation(private val completion: Continuation<Any?>, override val context: CoroutineContext) : Continuation<Any?> {
    override fun resumeWith(result: Result<Any?>) = completion.resumeWith(result)
}
