/*
 * Runs one of ten suspendable bodies as a state machine chosen by mode. Mode 0 hands a
 * context-bound signal to a request's handler, 1 produces into a channel scope, and 2 keeps a
 * listener on the main dispatcher until it fails. Mode 3 awaits and completes a signal, 4, 6 and 9
 * collect flows, 5 and 7 invoke a function, and 8 loads a set with a finally action. invoke gets a
 * fresh instance from create and starts it; each resume re-enters invokeSuspend, where label
 * records progress and state carries values across suspensions.
 */
package unnamed

import com.pelvefen.music.service.MusicService

// One class carries several coroutine bodies; mode picks the one that runs.
class ResumableTask : SuspendBlock, TwoArgFunction<Any?, Any?, Any?> {
    /**
     * Label 0 means not yet started and 1 means resumed after the first suspension; only mode 2
     * goes further, up to 4, and any other value makes invokeSuspend throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    val mode: Int

    @JvmField
    val target: Any?

    @JvmField
    var state: Any? = null

    /**
     * The 2 passed up matches the two arguments invoke takes; this form leaves state null for
     * modes whose create copies its value argument in afterwards.
     */
    constructor(mode: Int, completion: SuspendContinuation?, target: Any?) : super(2, completion) {
        this.mode = mode
        this.target = target
    }

    /**
     * Used by modes 4, 8 and 9, whose state is fixed at construction and carried over by create
     * instead of taken from create's value.
     */
    constructor(mode: Int, completion: SuspendContinuation?, state: Any?, target: Any?) : super(2, completion) {
        this.mode = mode
        this.state = state
        this.target = target
    }

    /**
     * The function goes into state and the payload into target, the slots mode 5 reads back in
     * create and invokeSuspend.
     */
    constructor(function: TwoArgFunction<Any?, Any?, Any?>?, payload: Payload?, completion: SuspendContinuation?) : super(2, completion) {
        mode = 5
        state = function as SuspendBlock?
        target = payload
    }

    /**
     * Mode 3 keeps in state the value the signal is later completed with.
     */
    constructor(signal: ContextBoundSignal?, value: Any?, completion: SuspendContinuation?) : super(2, completion) {
        mode = 3
        target = signal
        state = value
    }

    constructor(source: FlowSource?, completion: SuspendContinuation?, collectTarget: CollectTarget?) : super(2, completion) {
        mode = 6
        state = source
        target = collectTarget
    }

    /**
     * Modes 0, 1, 2 and 7 bind create's value into the new instance's state; the others ignore it
     * and copy their own state and target, so every new instance starts at label 0 with the same
     * inputs.
     */
    override fun create(value: Any?, completion: SuspendContinuation?): SuspendContinuation {
        return when (mode) {
            0 -> {
                val task = ResumableTask(0, completion, target)
                task.state = value
                task
            }
            1 -> {
                val task = ResumableTask(1, completion, target)
                task.state = value
                task
            }
            2 -> {
                val task = ResumableTask(2, completion, target)
                task.state = value
                task
            }
            3 -> ResumableTask(target as ContextBoundSignal?, state, completion)
            4 -> ResumableTask(4, completion, state, target)
            5 -> ResumableTask((state as SuspendBlock?) as TwoArgFunction<Any?, Any?, Any?>?, target as Payload?, completion)
            6 -> ResumableTask(state as FlowSource?, completion, target as CollectTarget?)
            7 -> {
                val task = ResumableTask(7, completion, target)
                task.state = value
                task
            }
            // Any mode not listed above comes out as mode 9, matching the last branch of
            // invokeSuspend.
            8 -> ResumableTask(8, completion, state, target)
            else -> ResumableTask(9, completion, state, target)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The body always runs on the new instance from create, entered at label 0 with Unit as
        // its first result, never on this instance.
        return (create(p1, p2 as SuspendContinuation?) as ResumableTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        when (mode) {
            0 -> {
                val request = target as ScopedRequest
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val scope = state as TaskScope
                    // The signal given to the handler is bound to the context of the scope that
                    // create stored in state.
                    val boundSignal = ContextBoundSignal(request.signal as SignalChannel, scope.scopeContext())
                    val handler = request.handler as SuspendHandler
                    label = 1
                    // onDone runs only after the handler returns normally, here or on a resume at
                    // label 1; an exception from the handler or a failed resume skips it.
                    if (handler.invoke(boundSignal, this) === suspended) {
                        return suspended
                    }
                }
                (request.onDone as CompletionAction).invoke()
                return outcome
            }
            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val channelScope = state as ChannelScope
                    val source = target as ChannelSource
                    label = 1
                    // Returns Unit once production ends without suspending, or the suspension
                    // marker so the caller waits for the resume at label 1.
                    if (source.produceInto(channelScope, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                val host = target as ListenerHost
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val step = label
                val listener: Listener
                // 1: register, 2: wait until cancelled, 3: unreachable end
                val stage: Int
                // Labels 1 to 3 re-enter the shared try block below at the stage where they
                // stopped; label 4 is the resume after cleanup.
                when (step) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val channelScope = state as ChannelScope
                        listener = ScopeListener(0, channelScope)
                        val defaultDispatcher = DispatcherHolder.defaultDispatcher
                        val context = MainDispatcher.current.immediate
                        // Both ListenerTask steps and the cleanup run on the immediate main
                        // dispatcher. A failure in this first step, or in the result check at
                        // label 1, happens outside the try below and skips the cleanup.
                        val task = ListenerTask(host, listener, null, 1)
                        // The listener is saved in state before each suspension so that a resumed
                        // call can recover it.
                        state = listener
                        label = 1
                        if (CoroutineUtils.runWithContext(context, task, this) === suspended) {
                            return suspended
                        }
                        stage = 1
                    }
                    1 -> {
                        listener = state as Listener
                        CoroutineUtils.throwOnFailure(result)
                        stage = 1
                    }
                    2 -> {
                        listener = state as Listener
                        stage = 2
                    }
                    3 -> {
                        listener = state as Listener
                        stage = 3
                    }
                    4 -> {
                        val error = state as Throwable
                        CoroutineUtils.throwOnFailure(result)
                        throw error
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This block can end only by throwing: if waiting ever returns, UnreachableError
                // is thrown, so cancellation and every later failure land in the catch and lead to
                // cleanup.
                val failure: Throwable = try {
                    if (stage == 1) {
                        val defaultDispatcher = DispatcherHolder.defaultDispatcher
                        val context = MainDispatcher.current.immediate
                        val task = ListenerTask(host, listener, null, 2)
                        state = listener
                        label = 2
                        if (CoroutineUtils.runWithContext(context, task, this) === suspended) {
                            return suspended
                        }
                    } else if (stage == 2) {
                        CoroutineUtils.throwOnFailure(result)
                    }
                    if (stage != 3) {
                        state = listener
                        label = 3
                        if (Suspensions.awaitForever(this) === suspended) {
                            return suspended
                        }
                    } else {
                        CoroutineUtils.throwOnFailure(result)
                    }
                    throw UnreachableError('\u0000')
                } catch (e: Throwable) {
                    e
                }
                val defaultDispatcher = DispatcherHolder.defaultDispatcher
                val cleanupContext = MainDispatcher.current.immediate.plus(NonCancellableContext.instance)
                val cleanup = CleanupTask(7, null, host, listener)
                // The caught failure is kept in state for label 4, so it is rethrown whether the
                // cleanup finishes at once or after a resume; a failed resume result is thrown in
                // its place.
                state = failure
                label = 4
                if (CoroutineUtils.runWithContext(cleanupContext, cleanup, this) !== suspended) {
                    throw failure
                }
                return suspended
            }
            3 -> {
                val boundSignal = target as ContextBoundSignal
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val signal = boundSignal.signal
                    label = 1
                    // The signal is completed with the value from state only after awaiting it
                    // returns, here or at label 1.
                    if (signal.await(this) === suspended) {
                        return suspended
                    }
                }
                boundSignal.signal.complete(state)
                return outcome
            }
            4 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val items = (state as ItemSource).itemsFlow()
                    val collector = ItemCollector(target as MusicService, 0)
                    label = 1
                    // If collection into the MusicService-bound collector ever returns, here or
                    // after a resume, UnreachableError is thrown.
                    if (items.source.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                throw UnreachableError('\u0000')
            }
            5 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val step = label
                var value = result
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val function = state as SuspendBlock
                    val payload = target as Payload
                    label = 1
                    // Unlike the other modes, this one returns the function's own result, or on a
                    // resume at label 1 the value it was resumed with.
                    value = (function as TwoArgFunction<Any?, Any?, Any?>).invoke(payload, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            6 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val source = state as FlowSource
                    // This mode and the last branch differ only in the ForwardingCollector mode, 3
                    // here and 4 there, and in the target type it wraps.
                    val collector = ForwardingCollector(3, target as CollectTarget)
                    label = 1
                    if (source.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            7 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val scope = state as TaskScope
                    val function = target as TwoArgFunction<Any?, Any?, Any?>
                    label = 1
                    // The function receives the scope stored by create; its result is dropped and
                    // Unit is returned unless it suspends.
                    if (function.invoke(scope, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            8 -> {
                // Once the load has started, onFinish runs exactly once: after a successful load,
                // a throwing load, a failed resume at label 1 or a failed cast. A failed first
                // result at label 0 throws before any of these.
                val onFinish = target as FinallyAction
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val step = label
                var loaded: Any? = result
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        CoroutineUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        onFinish.invoke()
                        throw e
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    try {
                        val loader = state as SetLoader
                        label = 1
                        loaded = SetLoader.load(loader, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        onFinish.invoke()
                        throw e
                    }
                }
                try {
                    // The loaded value is only checked to be a Set and then discarded; the body
                    // returns Unit.
                    loaded as Set<*>
                } catch (e: Throwable) {
                    onFinish.invoke()
                    throw e
                }
                onFinish.invoke()
                return outcome
            }
            else -> {
                // Mode 9 and any other unlisted mode run here.
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val source = state as FlowSource
                    val collector = ForwardingCollector(4, target as UpdateTarget)
                    label = 1
                    if (source.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
