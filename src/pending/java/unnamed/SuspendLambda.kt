/*
 * Holds five suspend bodies in one class, chosen by kind. Kind 0 runs an action on a raw database
 * connection. Kinds 1 and 2 apply a state update or an update to a receiver. Kind 3 binds a scope
 * to its lifecycle. Kind 4 runs a block on the caller's dispatcher and blocks until it finishes.
 * Each constructor fixes kind and captured; create makes a fresh copy for a call, and invoke runs
 * that copy's invokeSuspend once with a unit result.
 */
package unnamed

class SuspendTask : SuspendBlock, Callable2 {
    @JvmField
    val kind: Int

    @JvmField
    val captured: Any

    @JvmField
    var input: Any? = null

    constructor(block: Callable2, completion: Resumable?) : super(2, completion) {
        kind = 4
        captured = block as SuspendBlock
    }

    constructor(receiver: UpdateReceiver, update: Update, completion: Resumable?, kind: Int) : super(2, completion) {
        this.kind = kind
        input = receiver
        captured = update
    }

    constructor(completion: Resumable?, action: Callable1) : super(2, completion) {
        kind = 0
        captured = action
    }

    constructor(scope: LifecycleBoundScope, completion: Resumable?) : super(2, completion) {
        kind = 3
        captured = scope
    }

    /**
     * Kinds 0, 3 and 4 store value as the new task's input. Kinds 1 and 2 keep the receiver held
     * in input and ignore value.
     */
    override fun create(value: Any?, completion: Resumable?): Resumable {
        when (kind) {
            0 -> {
                val task = SuspendTask(completion, captured as Callable1)
                task.input = value
                return task
            }
            1 -> return SuspendTask(input as UpdateReceiver, captured as StateUpdate, completion, 1)
            2 -> return SuspendTask(input as UpdateReceiver, captured as Update, completion, 2)
            3 -> {
                val task = SuspendTask(captured as LifecycleBoundScope, completion)
                task.input = value
                return task
            }
            else -> {
                val task = SuspendTask((captured as SuspendBlock) as Callable2, completion)
                task.input = value
                return task
            }
        }
    }

    /**
     * Kinds 0 and 4 return whatever the body returns. Kinds 1 to 3 discard it and return unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return (create(p1 as DbConnection, p2 as Resumable) as SuspendTask).invokeSuspend(UnitResult.INSTANCE)
            1 -> {
                val task = create(p1 as TaskScope, p2 as Resumable) as SuspendTask
                val unit = UnitResult.INSTANCE
                task.invokeSuspend(unit)
                return unit
            }
            2 -> {
                val task = create(p1 as TaskScope, p2 as Resumable) as SuspendTask
                val unit = UnitResult.INSTANCE
                task.invokeSuspend(unit)
                return unit
            }
            3 -> {
                val task = create(p1 as TaskScope, p2 as Resumable) as SuspendTask
                val unit = UnitResult.INSTANCE
                task.invokeSuspend(unit)
                return unit
            }
            else -> return (create(p1 as TaskScope, p2 as Resumable) as SuspendTask).invokeSuspend(UnitResult.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitResult.INSTANCE
        when (kind) {
            0 -> {
                CoroutineSupport.throwOnFailure(result)
                val connection = input as DbConnection?
                val rawConnection = (connection as ConnectionAccessor).getRawConnection()
                return (captured as Callable1).invoke(rawConnection)
            }
            1 -> {
                CoroutineSupport.throwOnFailure(result)
                (input as UpdateReceiver).applyStateUpdate(captured as StateUpdate)
                return unit
            }
            2 -> {
                CoroutineSupport.throwOnFailure(result)
                (input as UpdateReceiver).applyUpdate(captured as Update)
                return unit
            }
            3 -> {
                CoroutineSupport.throwOnFailure(result)
                val scope = input as TaskScope
                val boundScope = captured as LifecycleBoundScope
                val lifecycle: ObservableLifecycle = boundScope.lifecycle
                // A lifecycle at INITIALIZED or later gets the scope as an observer. An earlier
                // state instead cancels the job in the scope's context, if it has one.
                if ((lifecycle as LifecycleStateHolder).state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycle.addObserver(boundScope)
                } else {
                    val job = scope.getContext().get(JobKey.KEY) as JobHandle?
                    job?.cancel(null)
                }
                return unit
            }
            else -> {
                CoroutineSupport.throwOnFailure(result)
                // The scope's context must carry an interceptor that is a TaskDispatcher. A
                // missing element fails the !!, and any other element type fails the cast.
                val element = (input as TaskScope).getContext().get(InterceptorKey.KEY)!!
                val dispatcher = element as TaskDispatcher
                val deferred = ResultFactory.newCompletable()
                val startMode = StartMode.UNDISPATCHED
                val block = CompletingBlock(deferred, (captured as SuspendBlock) as Callable2, null)
                // Started undispatched, so the block begins on the current thread before the loop
                // below waits on the dispatcher for deferred to complete.
                CoroutineSupport.startCoroutine(DetachedScope.INSTANCE, dispatcher, startMode, block)
                // Keep blocking until the result is complete, retrying after interrupts.
                while (JobStates.STATE_UPDATER.get(deferred) is IncompleteState) {
                    try {
                        return CoroutineSupport.blockOn(dispatcher, AwaitBlock(14, null, deferred))
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
                // Reached once deferred is no longer incomplete; its stored value becomes the
                // result.
                return deferred.completedValue()
            }
        }
    }
}
