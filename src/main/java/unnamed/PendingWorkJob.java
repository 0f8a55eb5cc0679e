package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine body DispatchRunnable case 16 launches: runs the scheduler's pending work. */
public final class PendingWorkJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PendingWorkScheduler scheduler;
    public final Continuation<? super Unit> completion;
    public final int caseId;

    public PendingWorkJob(PendingWorkScheduler scheduler, Continuation<? super Unit> completion, int caseId) {
        this.scheduler = scheduler;
        this.completion = completion;
        this.caseId = caseId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        scheduler.runPending();
        return Unit.INSTANCE;
    }
}
