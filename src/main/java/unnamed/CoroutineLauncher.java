package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The coroutine and Result helpers the code calls in their compiled form. A block is a suspend
 * lambda: a Function2 taking the receiver and the continuation.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * Launches the block in the scope. Bit 1 of the mask leaves the context out and bit 2 the start
     * mode, as the compiler's default-argument mask does.
     */
    @SuppressWarnings("unchecked")
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        return BuildersKt.launch(
                scope,
                (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start,
                (Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?>) block);
    }

    public static Job launchJob(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    public static Job launchTask(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    /** Collects the flow in the scope (launchIn). */
    public static Job collect(Flow<?> flow, CoroutineScope scope) {
        return FlowKt.launchIn(flow, scope);
    }

    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    /** A channel with the given capacity; the mask is the compiled default-argument mask. */
    @SuppressWarnings("unchecked")
    public static <E> Channel<E> createChannel(int capacity, int mask, Function1<? super E, kotlin.Unit> onUndeliveredElement) {
        return ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, onUndeliveredElement);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope createScope(CoroutineContext context, CoroutineContext dispatcher) {
        return CoroutineScopeKt.CoroutineScope(context.plus(dispatcher));
    }

    public static Job newJob() {
        return JobKt.Job((Job) null);
    }

    /** Flow of the block's result for each value, cancelling the previous block on a new value. */
    @SuppressWarnings("unchecked")
    public static <T, R> Flow<R> mapLatest(Flow<? extends T> flow, Object block) {
        return FlowKt.mapLatest(flow, (Function2<? super T, ? super kotlin.coroutines.Continuation<? super R>, ?>) block);
    }

    public static <T, R> Flow<R> launchFor(Flow<? extends T> flow, Object block) {
        return mapLatest(flow, block);
    }

    public static <T> Flow<T> distinct(Flow<? extends T> flow) {
        return FlowKt.distinctUntilChanged(flow);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object unwrap(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
