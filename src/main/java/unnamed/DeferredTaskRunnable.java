/*
 * A single Runnable that carries out one of several deferred actions, chosen by taskType, using
 * two untyped object slots and one int argument. The constructors fill the same three fields in
 * different orders, and the one taking a PaletteViewBinding always selects branch 7. Branches 2
 * and 7 post this same instance again, so they run as loops. The other branches act once per run.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.customview.widget.ViewDragHelper;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.cast.zzfd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DeferredTaskRunnable implements Runnable {
    public final Object source;
    public final Object target;
    public final int argument;
    /**
     * Values 0 to 7 pick explicit branches; any other value falls through to the default branch.
     */
    public final int taskType;

    public DeferredTaskRunnable(Object source, Object target, int argument, int taskType) {
        this.taskType = taskType;
        this.source = source;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The view becomes source and the behavior becomes target, matching how branches 1 and 2 cast
     * them.
     */
    public DeferredTaskRunnable(TextStyleTarget bottomSheetBehavior, View child, int targetState, int taskType) {
        this.taskType = taskType;
        this.target = bottomSheetBehavior;
        this.source = child;
        this.argument = targetState;
    }

    public DeferredTaskRunnable(Object target, int argument, Object source, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.source = source;
    }

    public DeferredTaskRunnable(PaletteViewBinding paletteViewBinding, int argument, AnimationState animationState) {
        this.taskType = 7;
        this.source = paletteViewBinding;
        this.argument = argument;
        this.target = animationState;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                ((TextView) this.source).setTypeface((android.graphics.Typeface) this.target, this.argument);
                return;
            case 1:
                ((com.google.android.material.bottomsheet.BottomSheetBehavior) this.target).setState(this.argument);
                return;
            case 2:
                android.view.View child = (android.view.View) this.source;
                int targetState = this.argument;
                com.pelvefen.music.bottomsheet.BottomSheetBehavior behavior = (com.pelvefen.music.bottomsheet.BottomSheetBehavior) this.target;
                ViewDragHelper dragHelper = behavior.dragHelper;
                // The Kotlin intrinsic throws for an uninitialized lateinit property, so the throw
                // null after it is never reached.
                if (dragHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dragHelper");
                    throw null;
                }
                // continueSettling(true) returns true while the drag helper is still moving the
                // view. The runnable then reposts itself for the next animation frame, and commits
                // targetState only once settling has finished.
                if (dragHelper.continueSettling(true)) {
                    child.postOnAnimation(this);

                } else {
                    behavior.setStateInternal(targetState);

                }
                return;
            case 3:
                int requestCode = this.argument;
                java.io.Serializable extra = (java.io.Serializable) ((TypedHolder) this.source).var;
                androidx.activity.result.ActivityResultRegistry registry = (androidx.activity.result.ActivityResultRegistry) this.target;

                // The registry keeps a result whose callback is not registered yet, and delivers
                // it on registration.
                registry.dispatchResult(requestCode, extra);
                return;
            case 4:
                int senderRequestCode = this.argument;
                android.content.IntentSender.SendIntentException exception = (android.content.IntentSender.SendIntentException) this.source;
                androidx.activity.result.ActivityResultRegistry senderRegistry = (androidx.activity.result.ActivityResultRegistry) this.target;

                // The result code is RESULT_CANCELED, so the caller sees a failed sender request
                // and can read the exception from the extra.
                android.content.Intent extrasIntent = new android.content.Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                java.io.Serializable wrappedException = exception;
                // The SendIntentException travels as an extra on an otherwise empty intent.
                senderRegistry.dispatchResult(senderRequestCode, android.app.Activity.RESULT_CANCELED, extrasIntent.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", wrappedException));
                return;
            case 5:
                android.content.Intent intent = (android.content.Intent) this.target;
                ((androidx.work.impl.background.systemalarm.SystemAlarmDispatcher) this.source).add(intent, this.argument);
                return;
            case 6:
                ((android.app.NotificationManager) ((androidx.work.impl.foreground.SystemForegroundService) this.target).getSystemService(android.content.Context.NOTIFICATION_SERVICE)).notify(this.argument, (android.app.Notification) this.source);
                return;
            case 7:
                PaletteViewBinding managerRef = (PaletteViewBinding) this.source;
                int color = this.argument;
                AnimationState state = (AnimationState) this.target;

                // The repost happens before the interval shrinks, so each new delay only affects
                // the run after the next one.
                managerRef.adjustTimestamp(color);
                ((android.os.Handler) managerRef.getColorCounts()).postDelayed(this, state.duration);

                // Decrease interval by 15%, floor at 40ms
                long newDuration = (state.duration * 85) / 100;
                state.duration = (newDuration < 40) ? 40 : newDuration;
                return;
            default:
                AnalyticsEvent component = (AnalyticsEvent) this.source;
                EventBuilder eventBuilder = (EventBuilder) this.target;
                int callbackId = this.argument;

                // Check if WorkerManager is available
                WorkerManager workerManager = component.workerManager;
                // With no WorkerManager the branch does nothing, and ColorResource is never
                // registered.
                if (workerManager == null) return;

                Task task;
                // Locking on workerManager keeps the client, handler and timeout reads consistent
                // while the read call is built and started.
                synchronized (workerManager) {
                    TaskCompletionSource tcs = new TaskCompletionSource();
                    zzfd taskClient = workerManager.client;
                    // getClass() throws a NullPointerException here if the client is null, before
                    // any call is built.
                    taskClient.getClass();
                    TaskApiCall.Builder builder = TaskApiCall.builder();
                    ApiCallWrapper taskWrapper = new ApiCallWrapper(4, taskClient);
                    builder.run(taskWrapper);
                    builder.setMethodKey(4501);
                    Task addTask = taskClient.doRead(builder.build());

                    // Both the success and failure listeners forward into the same completion
                    // source. The delayed timeout runnable also holds it, so whichever of the
                    // three acts first decides the outcome of the returned task.
                    addTask.addOnSuccessListener(new TaskListener(tcs));

                    addTask.addOnFailureListener(new TaskListener(tcs));

                    TimeoutRunnable timeoutRunnable = new TimeoutRunnable(22, tcs);
                    // The timeout is given in seconds and posted in milliseconds; for example, 5
                    // seconds becomes a 5000 ms delay.
                    long timeoutDelay = workerManager.timeoutSeconds * 1000L;
                    workerManager.handler.postDelayed(timeoutRunnable, timeoutDelay);

                    task = tcs.getTask();
                }
                // The listener is attached outside the lock and fires only on success, so a
                // failure produces no callback here.
                task.addOnSuccessListener(new ColorResource(component, eventBuilder, callbackId, 5));
                return;
        }
    }
}
