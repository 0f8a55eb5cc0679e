package unnamed

import kotlinx.coroutines.CopyableThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The folds of ViewHelpers.mergeContexts. Kind 1 tells whether a context holds a copyable
 * thread-context element; kinds 2 and 3 rebuild a context, giving the left side's copyable elements
 * a copy for the child (2) and taking the right side's as they are (3).
 */
class ContextFold(private val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? = when (kind) {
        1 -> (acc as Boolean) || element is CopyableThreadContextElement<*>
        2 -> (acc as CoroutineContext) + if (element is CopyableThreadContextElement<*>) element.copyForChild() else element
        else -> (acc as CoroutineContext) + element
    }
}
