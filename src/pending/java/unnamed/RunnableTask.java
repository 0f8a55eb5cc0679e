/*
 * Bundles many small deferred actions into one Runnable: a constructor sets kind and two operand
 * fields, and run switches on kind, casting primary and secondary to the types that branch needs.
 * The branches deliver a completed billing-override future, open an overflow popup, apply a list
 * diff, finish swipe and settle animations, resume continuations, start and track background work,
 * complete a sign-in, and merge cast device and application status into cached state. The swipe
 * and settle branches repost this same instance until their animation condition ends. Operands
 * must match the kind, or a cast in run throws ClassCastException.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class RunnableTask implements Runnable {
    /**
     * Second operand; its runtime type depends on kind, and each run branch casts it to the type
     * that branch expects.
     */
    public final Object secondary;
    /**
     * Selects the branch in run and in toString; values 0 to 23 have their own cases, and any
     * other value falls to the default branch, which merges application status into a
     * CastDeviceClient.
     */
    public final int kind;

    /**
     * First operand, cast per kind just like secondary.
     */
    public final Object primary;

    /**
     * The argument order is swapped relative to the fields: obj becomes secondary and parent
     * becomes primary, so callers must pass operands in the order the chosen kind reads them.
     */
    public RunnableTask(Object obj, int id, Object parent) {
        this.kind = id;
        this.secondary = obj;
        this.primary = parent;
    }

    /**
     * Unlike the first constructor, this one keeps argument order: obj becomes primary and obj2
     * becomes secondary.
     */
    public RunnableTask(Object obj, Object obj2, int type, boolean convertType) {
        this.kind = type;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Stores the client as secondary and the status as primary, the layout that case 23 and the
     * default branch read.
     */
    public RunnableTask(DeviceListenerStub swipeDismissBehaviour, CastDeviceClient mediaRouter, ParcelableStatus info, int i) {
        this.kind = i;
        this.secondary = mediaRouter;
        this.primary = info;
    }

    /**
     * Kind is fixed at 6, the branch that finishes a swipe once recover animations end; because
     * that branch reposts this instance, both operands stay the same across retries.
     */
    public RunnableTask(ReorderTouchHelper reorderTouchHelper, RecoverAnimation animation, int i) {
        this.kind = 6;
        this.primary = reorderTouchHelper;
        this.secondary = animation;
    }

    /**
     * Kind is fixed at 11, the branch that keeps the drag helper settling frame by frame.
     */
    public RunnableTask(SwipeDismissBehavior behavior, View view, boolean type) {
        this.kind = 11;
        this.primary = behavior;
        this.secondary = view;
    }

    /**
     * Each branch reads only the operands set for its kind and finishes by returning; none of them
     * throws for an expected failure, which is routed to a callback, future or log instead.
     */
    public void run() {
        switch (this.kind) {
            case 0:
                // Turns a finished future holding an Integer override into either an override
                // outcome or a call to the fallback runnable.
                BillingOverrideCallback callback = (BillingOverrideCallback) this.primary;
                Future future = (ObservableFuture) this.secondary;
                // A fast-path failure is reported without calling get(), so no exception needs to
                // be built or unwrapped.
                if ((future instanceof FailureAwareFuture)) {
                    Throwable fastFailure = ((FailureAwareFuture) future).fastPathFailure();
                    if (fastFailure != null) {
                        callback.onFailure(fastFailure);
                        return;
                    }
                }
                Object result;
                try {
                    // The future must already be complete; otherwise the IllegalStateException
                    // thrown here is caught below and handed to callback.onFailure like any other
                    // failure.
                    if (future.isDone()) {
                        // Waits without giving up on interrupts and restores the interrupt flag afterwards.
                        boolean interrupted = false;
                        // Interruptions are absorbed and get() is retried, so the loop exits only
                        // when get() returns a value or throws something other than
                        // InterruptedException.
                        while (true) {
                            try {
                                result = future.get();
                                break;
                            } catch (InterruptedException interruption) {
                                interrupted = true;
                            } catch (Throwable getFailure) {
                                // The interrupt flag is restored before rethrowing, so the caller
                                // can still see the interruption after the failure is reported.
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                                throw getFailure;
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    } else {
                        throw new IllegalStateException(MediaUtils.format("Future was expected to be done: %s", future));
                    }
                } catch (ExecutionException executionException) {
                    // The ExecutionException wrapper is dropped, so the callback receives the
                    // exception the computation actually threw.
                    callback.onFailure(executionException.getCause());
                    return;
                } catch (Throwable otherFailure) {
                    callback.onFailure(otherFailure);
                    return;
                }
                Integer overrideValue = (Integer) result;
                BillingConnection billingClient = (BillingConnection) callback.client;
                int intValue = overrideValue.intValue();
                // A positive value counts as an override: for example 3 builds an outcome with
                // code 3 and the tester message, logs it with the override reason and hands it to
                // the result consumer. A value of 0 or below skips all of that and runs the
                // fallback.
                if (intValue > 0) {
                    int operationType = callback.operationType;
                    BillingOutcome overrideOutcome = BillingResults.create(overrideValue.intValue(), "Billing override value was set by a license tester.");
                    billingClient.logFailure(FailureReason.LICENSE_TESTER_BILLING_OVERRIDE, operationType, overrideOutcome);
                    ((ResultConsumer) callback.resultConsumer).accept(overrideOutcome);
                    return;
                }
                ((Runnable) callback.fallback).run();
                return;
            case 1:
                // Opens the overflow popup for the presenter and records it as the current popup.
                PopupHelper popup = (PopupHelper) this.secondary;
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.primary;
                MenuModel menu = presenter.menu;
                // The menu callback hears about the mode change before any popup is shown, and the
                // call is skipped when either the menu or its callback is null.
                if (menu != null) {
                    MenuCallback menuCallback = menu.modeCallback;
                    if (menuCallback != null) {
                        menuCallback.onMenuModeChange(menu);
                    }
                }
                View view = (View) presenter.menuView;
                // A null window token means the menu view is not attached to a window, so no popup
                // is shown and overflowPopup keeps its old value.
                if (view != null && view.getWindowToken() != null) {
                    if (!popup.isShowing()) {
                        // A popup with no anchor view is not shown and not recorded; one that is
                        // already showing is recorded without being shown again.
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path, so a new open request can be posted after this one runs.
                presenter.pendingOpenRunnable = null;
                return;
            case 2:
                // Publishes the result of a background list diff to the differ.
                DiffTask diffTask = (DiffTask) this.primary;
                ListDiffer differ = (ListDiffer) diffTask.differ;
                // Only the most recently scheduled diff is applied.
                if (differ.scheduledGeneration == diffTask.generation) {
                    List<Object> newList = diffTask.newList;
                    DiffOutcome diffResult = (DiffOutcome) this.secondary;
                    Runnable commitCallback = (Runnable) diffTask.commitCallback;
                    // The list and its read-only view are replaced before the diff is dispatched,
                    // and onCurrentListChanged runs last with the commit callback. For example, if
                    // generation 5 has been scheduled and the result for generation 4 arrives, the
                    // check above fails and nothing changes.
                    differ.list = newList;
                    differ.readOnlyList = Collections.unmodifiableList(newList);
                    diffResult.dispatchUpdatesTo(differ.updateCallback);
                    differ.onCurrentListChanged(commitCallback);
                    // Leaving the switch ends run, so this has the same effect as returning.
                    break;
                }
                return;
            case 3:
                // Delivers a retrieved typeface to the holder's target; if the target is null the
                // typeface is dropped.
                TypefaceCallbackHolder typefaceHolder = (TypefaceCallbackHolder) this.secondary;
                Typeface typeface = (Typeface) this.primary;
                CornerTreatment treatment = (CornerTreatment) typefaceHolder.target;
                if (treatment != null) {
                    treatment.onTypefaceRetrieved(typeface);
                    return;
                }
                return;
            case 4:
                WorkLogger.get().getClass();
                ((DelayedScheduler) this.primary).scheduler.schedule(new Item[]{(Item) this.secondary});
                return;
            case 5:
                // Marks the first draw as done, both globally and on the listener's shared state,
                // then detaches the draw listener given as secondary.
                DrawTracker drawTracker = DrawTracker.getInstance();
                // The main-thread check runs before any state is changed.
                BitmapUtil.checkMainThread();
                drawTracker.firstDrawDone.set(true);
                ((FirstDrawListener) this.primary).state.drawn = true;
                View drawnView = ((FirstDrawListener) this.primary).view;
                drawnView.getViewTreeObserver().removeOnDrawListener((FirstDrawListener) this.secondary);
                ((FirstDrawListener) this.primary).state.callbacks.clear();
                return;
            case 6:
                // Completes a swipe once the view holder's recover animation can no longer
                // interfere.
                RecoverAnimation animation = (RecoverAnimation) this.secondary;
                BaseViewHolder viewHolder = animation.viewHolder;
                ReorderTouchHelper touchHelper = (ReorderTouchHelper) this.primary;
                RecyclerView recyclerView = touchHelper.recyclerView;
                // Nothing happens once the RecyclerView is gone or detached, or once the animation
                // has been overridden; the task then stops reposting itself.
                if (recyclerView != null && recyclerView.mIsAttached && !animation.overridden) {
                    // A position of -1 means the holder is no longer bound to an adapter position,
                    // so the swipe is dropped.
                    if (viewHolder.getAdapterPosition() != -1) {
                        RowAnimator itemAnimator = touchHelper.recyclerView.getItemAnimator();
                        // The swipe is reported only when no item animation is running and every
                        // recover animation has ended; otherwise the task is posted again below.
                        if (itemAnimator == null || !itemAnimator.isRunning()) {
                            int size = touchHelper.recoverAnimations.size();
                            boolean allEnded = true;
                            for (int index = 0; index < size; index++) {
                                if (!((RecoverAnimation) touchHelper.recoverAnimations.get(index)).ended) {
                                    allEnded = false;
                                    break;
                                }
                            }
                            if (allEnded) {
                                touchHelper.swipeCallback.onSwiped(viewHolder);
                                return;
                            }
                        }
                        // Animations are still running; try again on the next frame.
                        touchHelper.recyclerView.post(this);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Resumes the intercepted form of the continuation in secondary with a failure
                // result built from the throwable in primary.
                ContinuationUtils.intercepted((PendingContinuation) this.secondary).resumeWith(CoroutineLauncher.failure((Throwable) this.primary));
                return;
            case 8:
                ResumableContinuation continuation = (ResumableContinuation) this.secondary;
                try {
                    // Resumes the continuation with the value of the result in primary.
                    continuation.resumeWith(((SettableResult) this.primary).get());
                } catch (Throwable resumeFailure) {
                    // The cause is unwrapped when present: an ExecutionException wrapping an
                    // IOException resumes with a failure holding the IOException, while a
                    // CancellationException with no cause cancels the continuation with the
                    // exception itself.
                    Throwable cause = resumeFailure.getCause();
                    if (cause == null) {
                        cause = resumeFailure;
                    }
                    if (resumeFailure instanceof CancellationException) {
                        continuation.cancel(cause);
                    } else {
                        continuation.resumeWith(CoroutineLauncher.failure(cause));
                    }
                }
                return;
            case 9:
                ((ValueConsumer) this.secondary).accept(this.primary);
                return;
            case 10:
                ((ResumableContinuation) this.primary).resumeUndispatched((TaskDispatcher) this.secondary);
                return;
            case 11:
                DragHelper dragHelper = ((SwipeDismissBehavior) this.primary).viewDragHelper;
                // While continueSettling reports more work, the task reposts itself for the next
                // animation frame; it stops when the drag helper is null or settling has finished.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ((View) this.secondary).postOnAnimation(this);
                    return;
                } else {
                    return;
                }
            case 12:
                // Starts constraint tracking for a running work spec, looked up by the id held in
                // secondary.
                ListenerList processor = ((ForegroundDispatcher) this.primary).workManager.processor;
                String workSpecId = (String) this.secondary;
                Item workSpec = null;
                // The work spec is copied out under the processor's running lock, and that lock is
                // released before the tracker lock is taken, so the two locks are never held
                // together here.
                synchronized (processor.runningLock) {
                    WorkRunner runner = processor.getRunningWorker(workSpecId);
                    if (runner != null) {
                        workSpec = runner.workSpec;
                    }
                }
                // Work that has no constraints, or that is no longer running, is not tracked.
                if (workSpec != null && workSpec.hasConstraints()) {
                    synchronized (((ForegroundDispatcher) this.primary).trackerLock) {
                        ((ForegroundDispatcher) this.primary).workSpecs.put(CornerTreatment.generationalId(workSpec), workSpec);
                        ForegroundDispatcher dispatcher = (ForegroundDispatcher) this.primary;
                        TrackingJob job = ConstraintListeners.listen(dispatcher.constraintsTracker, workSpec, dispatcher.taskExecutor.dispatcher, dispatcher);
                        ((ForegroundDispatcher) this.primary).trackedJobs.put(CornerTreatment.generationalId(workSpec), job);
                    }
                }
                return;
            case 13:
                // Nothing is done once the task's future holds a cancellation marker.
                if (!(((ForegroundTask) this.primary).future.value instanceof CancellationMarker)) {
                    try {
                        ForegroundDetails foregroundInfo = (ForegroundDetails) ((SettableResult) this.secondary).get();
                        // A null ForegroundInfo is turned into an exception, which the catch below
                        // stores in the task's future.
                        if (foregroundInfo == null) {
                            throw new IllegalStateException("Worker was marked important (" + ((ForegroundTask) this.primary).spec.workerClassName + ") but did not provide ForegroundInfo");
                        }
                        WorkLogger.get().getClass();
                        ForegroundTask foregroundTask = (ForegroundTask) this.primary;
                        // The task's future is set to the future returned by the foreground
                        // updater, for this worker's id.
                        foregroundTask.future.set(foregroundTask.foregroundUpdater.setForegroundAsync(foregroundTask.context, foregroundTask.worker.workerParams.id, foregroundInfo));
                    } catch (Throwable foregroundFailure) {
                        ((ForegroundTask) this.primary).future.setException(foregroundFailure);
                    }
                }
                return;
            case 14:
                // The exception is caught at once, so the only effect is that the result in
                // secondary fails with this IllegalStateException.
                try {
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                } catch (Throwable expeditedFailure) {
                    ((SettableResult) this.secondary).setException(expeditedFailure);
                    return;
                }
            case 15:
                WorkRunner wrapper = (WorkRunner) this.primary;
                // Work is not started once the result future was cancelled.
                if (!(wrapper.resultFuture.value instanceof CancellationMarker)) {
                    try {
                        ((WorkResult) this.secondary).get();
                        WorkLogger.get().getClass();
                        // The result future is set to the future returned by startWork.
                        wrapper.resultFuture.set(wrapper.listenableWorker.startWork());
                    } catch (Throwable startFailure) {
                        wrapper.resultFuture.setException(startFailure);
                    }
                }
                return;
            case 16:
                WorkRunner finishedRunner = (WorkRunner) this.primary;
                // The finally block runs on every exit, including the early returns, so
                // onWorkFinished is called exactly once per run.
                try {
                    Exception workFailure;
                    try {
                        WorkOutcome outcome = (WorkOutcome) finishedRunner.resultFuture.get();
                        // A null result is logged as an error, and the stored outcome is left as
                        // it was.
                        if (outcome == null) {
                            WorkLogger.get().error(WorkRunner.TAG, finishedRunner.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        WorkLogger workLogger = WorkLogger.get();
                        outcome.toString();
                        workLogger.getClass();
                        finishedRunner.outcome = outcome;
                        return;
                    } catch (CancellationException cancelled) {
                        WorkLogger.get().getClass();
                        return;
                    } catch (InterruptedException interruptedFailure) {
                        workFailure = interruptedFailure;
                    } catch (ExecutionException executionFailure) {
                        workFailure = executionFailure;
                    }
                    // Interrupted and execution failures are logged under the name held in
                    // secondary.
                    WorkLogger.get().errorWithCause(WorkRunner.TAG, ((String) this.secondary) + " failed because it threw an exception/error", workFailure);
                } finally {
                    finishedRunner.onWorkFinished();
                }
                return;
            case 17:
                // Finishes a sign-in by checking both the sign-in status and the resolve-account
                // status, then passes the account accessor and scopes on or reports a failure.
                SignInCoordinator coordinator = (SignInCoordinator) this.primary;
                SignInResponse response = (SignInResponse) this.secondary;
                ConnectionStatus signInResult = response.signInStatus;
                // A status code of 0 is taken as success, as the log message in the nested branch
                // shows; any other sign-in status is passed straight to onFailed.
                if (signInResult.statusCode == 0) {
                    ResolveAccountResult resolveAccount = response.resolveAccountResponse;
                    AngleUtils.checkNotNull(resolveAccount);
                    ConnectionStatus resolveResult = resolveAccount.resolveStatus;
                    // A failed resolve after a successful sign-in is logged, reported, and
                    // followed by the ã call before an early return, so ã runs once on this path
                    // too.
                    if (resolveResult.statusCode != 0) {
                        String valueOf = String.valueOf(resolveResult);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
                        coordinator.connectionCallback.onFailed(resolveResult);
                        ((com.google.android.gms.common.internal.ServiceBindingClient) coordinator.signInClient).ã();
                        return;
                    }
                    ClientConnectionCallback connectionCallback = coordinator.connectionCallback;
                    IBinder iBinder = resolveAccount.accountAccessorBinder;
                    AccountAccessor accessor = null;
                    if (iBinder != null) {
                        accessor = AccountAccessorStub.asInterface(iBinder);
                    }
                    Set scopes = coordinator.requestedScopes;
                    // A missing binder, a failed conversion to an accessor, or missing scopes
                    // reports a new ConnectionStatus with code 4 instead of storing anything.
                    if (accessor == null || scopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connectionCallback.onFailed(new ConnectionStatus(4, null, null));
                    } else {
                        connectionCallback.accountAccessor = accessor;
                        connectionCallback.grantedScopes = scopes;
                        // The remote service is requested right away only when the callback is
                        // already marked service-ready; otherwise the accessor and scopes are only
                        // stored on the callback.
                        if (connectionCallback.serviceReady) {
                            ((com.google.android.gms.common.internal.ServiceBindingClient) (ApiClient) connectionCallback.client).getRemoteService(accessor, scopes);
                        }
                    }
                } else {
                    coordinator.connectionCallback.onFailed(signInResult);
                }
                ((com.google.android.gms.common.internal.ServiceBindingClient) coordinator.signInClient).ã();
                return;
            case 18:
                TimeoutCallback timeoutCallback = (TimeoutCallback) this.primary;
                ((BillingServiceConnection) this.secondary).recordFailure(FailureReason.EXECUTE_ASYNC_TIMEOUT, 3, BillingResults.TIMEOUT_RESULT);
                timeoutCallback.onResult(BillingResults.TIMEOUT_RESULT);
                return;
            case 19:
                BillingServiceConnection serviceConnection = (BillingServiceConnection) this.secondary;
                BillingOutcome purchaseOutcome = (BillingOutcome) this.primary;
                // Forwards the purchase outcome with a null purchase list; if no listener is
                // registered, nothing is delivered.
                PurchaseListener purchaseListener = serviceConnection.receiverHolder.listener;
                if (purchaseListener != null) {
                    ((AppDatabase) purchaseListener).onPurchasesUpdated(purchaseOutcome, null);
                    return;
                } else {
                    Log.isLoggable("BillingClient", 5);
                    return;
                }
            case 20:
                // Merges a device status update into the cached media status and notifies the
                // session listener about each field that changed.
                MediaStatus mediaStatus = ((StatusListenerStub) this.secondary).client;
                DeviceStatus deviceStatus = (DeviceStatus) this.primary;
                SessionListener sessionListener = mediaStatus.listener;
                AppMetadata metadata = deviceStatus.applicationMetadata;
                EqualizerSettings equalizer = deviceStatus.equalizerSettings;
                if (!StatusUtils.areEqual(metadata, mediaStatus.applicationMetadata)) {
                    mediaStatus.applicationMetadata = metadata;
                    sessionListener.onApplicationMetadataChanged(metadata);
                }
                double volume = deviceStatus.volume;
                boolean volumeChanged;
                // A NaN volume is ignored, and a change must exceed 1e-7 to count: with 0.5
                // stored, a new value of 0.50000005 differs by 5e-8 and leaves the volume
                // unchanged.
                if (!Double.isNaN(volume) && Math.abs(volume - ((double) mediaStatus.volume)) > 1.0E-7d) {
                    mediaStatus.volume = volume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean muted = deviceStatus.muted;
                // A change in mute state also counts as a volume change, so the listener gets a
                // single onVolumeChanged for either change.
                if (muted != mediaStatus.muted) {
                    mediaStatus.muted = muted;
                    volumeChanged = true;
                }
                CastLogger castLogger = MediaStatus.LOG;
                castLogger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(volumeChanged), Boolean.valueOf(mediaStatus.firstDeviceStatusUpdate));
                // The first device status update notifies even when nothing changed, so the
                // listener always starts with the current values.
                if (sessionListener != null && (volumeChanged || mediaStatus.firstDeviceStatusUpdate)) {
                    sessionListener.onVolumeChanged();
                }
                Double.isNaN(deviceStatus.stepInterval);
                int activeInput = deviceStatus.activeInputState;
                boolean activeInputChanged;
                if (activeInput != mediaStatus.activeInputState) {
                    mediaStatus.activeInputState = activeInput;
                    activeInputChanged = true;
                } else {
                    activeInputChanged = false;
                }
                castLogger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(activeInputChanged), Boolean.valueOf(mediaStatus.firstDeviceStatusUpdate));
                if (sessionListener != null && (activeInputChanged || mediaStatus.firstDeviceStatusUpdate)) {
                    sessionListener.onActiveInputStateChanged(mediaStatus.activeInputState);
                }
                int standby = deviceStatus.standbyState;
                // Starts as true and is cleared only when the standby state is unchanged.
                boolean standbyChanged = true;
                if (standby != mediaStatus.standbyState) {
                    mediaStatus.standbyState = standby;
                } else {
                    standbyChanged = false;
                }
                castLogger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(standbyChanged), Boolean.valueOf(mediaStatus.firstDeviceStatusUpdate));
                if (sessionListener != null && (standbyChanged || mediaStatus.firstDeviceStatusUpdate)) {
                    sessionListener.onStandbyStateChanged(mediaStatus.standbyState);
                }
                // Equalizer settings are updated without notifying any listener.
                if (!StatusUtils.areEqual(mediaStatus.equalizerSettings, equalizer)) {
                    mediaStatus.equalizerSettings = equalizer;
                }
                // Cleared only after all three notifications, so each of them still sees the
                // first-update flag.
                mediaStatus.firstDeviceStatusUpdate = false;
                return;
            case 21:
                // Same merge as the device status branch, applied to the application status text.
                MediaStatus appMediaStatus = ((StatusListenerStub) this.secondary).client;
                ApplicationStatus appStatus = (ApplicationStatus) this.primary;
                String statusText = appStatus.statusText;
                // Starts as true and is cleared only when the text is equal to the cached value.
                boolean statusChanged = true;
                if (!StatusUtils.areEqual(statusText, appMediaStatus.applicationStatus)) {
                    appMediaStatus.applicationStatus = statusText;
                } else {
                    statusChanged = false;
                }
                MediaStatus.LOG.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", Boolean.valueOf(statusChanged), Boolean.valueOf(appMediaStatus.firstApplicationStatusUpdate));
                SessionListener appSessionListener = appMediaStatus.listener;
                if (appSessionListener != null && (statusChanged || appMediaStatus.firstApplicationStatusUpdate)) {
                    appSessionListener.onApplicationStatusChanged();
                }
                // After this, only real changes to the status text notify the listener.
                appMediaStatus.firstApplicationStatusUpdate = false;
                return;
            case 22:
                TaskCompletionHolder completionHolder = (TaskCompletionHolder) this.primary;
                // The failure listener is called while the completion lock is held.
                synchronized (completionHolder.completionLock) {
                    FailureListener failureListener = (FailureListener) completionHolder.listener;
                    Exception exception = ((Task) this.secondary).getException();
                    // The task is expected to have failed; a null exception fails this check
                    // instead of reaching the listener.
                    AngleUtils.checkNotNull(exception);
                    failureListener.onFailure(exception);
                }
                return;
            case 23:
                // Applies the device status merge to a CastDeviceClient, using the same NaN check,
                // 1e-7 volume tolerance, mute rule and first-update rule as the media status
                // branch.
                CastDeviceClient castClient = (CastDeviceClient) this.secondary;
                DeviceStatus clientStatus = (DeviceStatus) this.primary;
                SessionListener clientListener = castClient.statusListener;
                AppMetadata clientMetadata = clientStatus.applicationMetadata;
                EqualizerSettings clientEqualizer = clientStatus.equalizerSettings;
                if (!StatusUtils.areEqual(clientMetadata, castClient.applicationMetadata)) {
                    castClient.applicationMetadata = clientMetadata;
                    clientListener.onApplicationMetadataChanged(clientMetadata);
                }
                double clientVolume = clientStatus.volume;
                boolean clientVolumeChanged;
                if (!Double.isNaN(clientVolume) && Math.abs(clientVolume - castClient.volume) > 1.0E-7d) {
                    castClient.volume = clientVolume;
                    clientVolumeChanged = true;
                } else {
                    clientVolumeChanged = false;
                }
                boolean clientMuted = clientStatus.muted;
                if (clientMuted != castClient.muted) {
                    castClient.muted = clientMuted;
                    clientVolumeChanged = true;
                }
                Double.isNaN(clientStatus.stepInterval);
                CastLogger clientLogger = CastDeviceClient.LOG;
                clientLogger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(clientVolumeChanged), Boolean.valueOf(castClient.firstDeviceStatusUpdate));
                if (clientListener != null && (clientVolumeChanged || castClient.firstDeviceStatusUpdate)) {
                    clientListener.onVolumeChanged();
                }
                int clientActiveInput = clientStatus.activeInputState;
                boolean clientActiveInputChanged;
                if (clientActiveInput != castClient.activeInputState) {
                    castClient.activeInputState = clientActiveInput;
                    clientActiveInputChanged = true;
                } else {
                    clientActiveInputChanged = false;
                }
                clientLogger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(clientActiveInputChanged), Boolean.valueOf(castClient.firstDeviceStatusUpdate));
                if (clientListener != null && (clientActiveInputChanged || castClient.firstDeviceStatusUpdate)) {
                    clientListener.onActiveInputStateChanged(castClient.activeInputState);
                }
                int clientStandby = clientStatus.standbyState;
                boolean clientStandbyChanged = true;
                if (clientStandby != castClient.standbyState) {
                    castClient.standbyState = clientStandby;
                } else {
                    clientStandbyChanged = false;
                }
                clientLogger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(clientStandbyChanged), Boolean.valueOf(castClient.firstDeviceStatusUpdate));
                if (clientListener != null && (clientStandbyChanged || castClient.firstDeviceStatusUpdate)) {
                    clientListener.onStandbyStateChanged(castClient.standbyState);
                }
                if (!StatusUtils.areEqual(castClient.equalizerSettings, clientEqualizer)) {
                    castClient.equalizerSettings = clientEqualizer;
                }
                // Cleared after all notifications, so the next update reports only changes.
                castClient.firstDeviceStatusUpdate = false;
                return;
            default:
                // Every kind outside 0 to 23 lands here and merges application status text into a
                // CastDeviceClient, notifying its listener on a change or on the first update.
                CastDeviceClient statusClient = (CastDeviceClient) this.secondary;
                String clientStatusText = ((ApplicationStatus) this.primary).statusText;
                boolean clientStatusChanged = true;
                if (!StatusUtils.areEqual(clientStatusText, statusClient.applicationStatus)) {
                    statusClient.applicationStatus = clientStatusText;
                } else {
                    clientStatusChanged = false;
                }
                CastDeviceClient.LOG.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", Boolean.valueOf(clientStatusChanged), Boolean.valueOf(statusClient.firstApplicationStatusUpdate));
                SessionListener statusClientListener = statusClient.statusListener;
                if (statusClientListener != null && (clientStatusChanged || statusClient.firstApplicationStatusUpdate)) {
                    statusClientListener.onApplicationStatusChanged();
                }
                statusClient.firstApplicationStatusUpdate = false;
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 builds a custom string, made from the simple class name and the callback in
        // primary; every other kind uses Object.toString.
        switch (this.kind) {
            case 0:
                MultiTypeHolder helper = new MultiTypeHolder(RunnableTask.class.getSimpleName());
                BillingOverrideCallback value = (BillingOverrideCallback) this.primary;
                // The new holder is linked after the helper's current tail and then becomes the
                // tail, so the callback is added as the next entry.
                VariantHolder holder = new VariantHolder(25, false);
                ((VariantHolder) helper.tertiary).next = holder;
                helper.tertiary = holder;
                holder.payload = value;
                return helper.toString();
        }
        return super.toString();
    }
}
