/*
 * Runs one of many small deferred actions, picked by an integer kind fixed at construction and
 * applied to two untyped operands that each branch casts to the types it needs. Kinds cover media
 * routing, session and player updates, preview playback and fades, metrics forwarding, work and
 * job completion, network-type detection, broadcasts, toasts and view changes. The two
 * constructors only store operands, so an instance can be built on one thread and posted to a
 * handler or executor that calls run later. Case 5 builds a kind-6 instance, so some actions chain
 * through the same class.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.service.MusicService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * Callers must pair kind with operands of the types its branch casts to. A mismatch surfaces only
 * when run executes, as a ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    /**
     * First operand, usually the object the action works on. Its type depends on kind.
     */
    public final Object first;
    /**
     * Selects the branch in run. Values 0 to 28 have their own cases, and any other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Second operand, usually the argument, payload or target passed to the first.
     */
    public final Object second;

    public TaskRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 11, so run calls ViewHelper.applyInsets with this view and rect.
     */
    public TaskRunnable(ViewHelper viewHelper, View view, Rect rect) {
        this.kind = 11;
        this.first = view;
        this.second = rect;
    }

    @Override
    public final void run() {
        // Shared by two branches: case 13 uses it as a loop index from 0, and case 25 uses it as
        // the detected network type, which stays 0 if no branch there sets it.
        int i = 0;
        switch (this.kind) {
            case 0:
                ResourceHolder2 holder = (ResourceHolder2) this.first;
                Runnable runnable = (Runnable) this.second;
                holder.getClass();
                // The finally block releases the holder even if the runnable throws, so a failing
                // task cannot leave it held.
                try {
                    runnable.run();
                    return;
                } finally {
                    holder.release();
                }
            case 1:
                ((PendingCommandQueue) ((SessionHolder) this.first).dispatcher).flush();
                TaskRunnable nestedRunnable = (TaskRunnable) this.second;
                PlayerController playerController = (PlayerController) ((SessionHolder) this.first).controller;
                // prepare and the nested run happen under the controller's lock, so other code
                // holding that lock cannot see the state between them.
                synchronized (playerController.lock) {
                    playerController.prepare();
                    nestedRunnable.run();
                }
                return;
            case 2:
                // The static AudioManager is assigned before the listener is told, so the listener
                // can read MediaUtil.audioManager in its callback.
                MediaUtil.audioManager = (AudioManager) ((Context) this.first).getSystemService("audio");
                ((RouteListener) this.second).onAudioManagerReady();
                return;
            case 3:
                PlayerHolder2 routeHolder = (PlayerHolder2) this.first;
                RouteSnapshot snapshot = (RouteSnapshot) this.second;
                String routeTag = Constants.TAG;
                RouteTable routeTable = ((PlayerHolder) routeHolder.player).holder.routeTable;
                routeTable.getClass();
                // Loops over a copy of the routes map, comparing each list's matches under the new
                // snapshot with those under the stored one. Only after every entry passes is the
                // stored snapshot replaced.
                for (Iterator iterator = new HashMap((HashMap) routeTable.routes).entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry.getKey() != null) {
                        throw new ClassCastException();
                    }
                    List list = (List) entry.getValue();
                    if (!RouteTable.matchRoutes(snapshot, list).equals(RouteTable.matchRoutes((RouteSnapshot) routeTable.snapshot, list))) {
                        throw null;
                    }
                }
                routeTable.snapshot = snapshot;
                return;
            case 4:
                PlayerHolder2 playerHolder = (PlayerHolder2) this.first;
                // waits until the monitor is free before sending
                synchronized ((Monitor) this.second) {
                }
                String senderTag = Constants.TAG;
                PlayerMessageSender sender = ((PlayerHolder) playerHolder.player).holder.sender;
                // The target id is resolved from the player's current id at send time, after the
                // monitor wait above.
                sender.sendMessage(sender.resolveId((MediaId) sender.player.id), 1013, new ErrorCode(7));
                return;
            case 5:
                AudioRouting routing = (AudioRouting) this.second;
                AudioDeviceWatcher routingWatcher = (AudioDeviceWatcher) this.first;
                // A null routed device ends the task with nothing posted.
                AudioDeviceInfo routedDevice = routing.getRoutedDevice();
                if (routedDevice != null) {
                    ((Handler) routingWatcher.cache).post(new TaskRunnable(routingWatcher, 6, routedDevice));
                    return;
                }
                return;
            case 6:
                AudioDeviceWatcher deviceWatcher = (AudioDeviceWatcher) this.first;
                AudioDeviceInfo device = (AudioDeviceInfo) this.second;
                // Works only when a listener is set, a session exists and the device differs from
                // the one stored. A repeat of the same device does nothing.
                if (((AudioDeviceState) deviceWatcher.listener) != null) {
                    HdmiSession session = ((AudioState) ((TypedHolder) deviceWatcher.source).var).session;
                    if (session != null && !device.equals(session.device)) {
                        session.device = device;
                        Context context = session.context;
                        AudioCapabilities audioCapabilities = session.capabilities;
                        List sessionList = session.buildList();
                        FeatureList featureList = HdmiUtil.defaultFeatures;
                        // Registering a null receiver for the HDMI plug action returns the current
                        // sticky intent. Capabilities are re-detected from that intent, the new
                        // device and the session list.
                        session.updateSession(HdmiUtil.detect(context, context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), audioCapabilities, device, sessionList));
                        return;
                    }
                    return;
                }
                return;
            case 7:
                MapperHolder mapperHolder = (MapperHolder) this.first;
                // The mapped value is stored before the result task is built, so the holder and
                // the posted task carry the same value.
                mapperHolder.value = ((ValueMapper) this.second).apply(mapperHolder.value);
                MapperResultTask mapperResultTask = new MapperResultTask(mapperHolder, mapperHolder.value, 1);
                HandlerHolder handlerHolder = (HandlerHolder) mapperHolder.owner;
                // The result is posted only while the handler's looper thread is alive. Otherwise
                // the new value stays stored but no one is notified.
                if (handlerHolder.handler.getLooper().getThread().isAlive()) {
                    handlerHolder.post(mapperResultTask);
                    return;
                }
                return;
            case 8:
                List listeners = (List) this.first;
                ListenerHolder listenerHolder = (ListenerHolder) this.second;
                Intrinsics.checkNotNullParameter(listeners, "$listenersList");
                Intrinsics.checkNotNullParameter(listenerHolder, "this$0");
                Iterator it = listeners.iterator();
                // Each listener gets the holder's current value, in list order. An exception from
                // one listener stops the rest.
                while (it.hasNext()) {
                    ((Listener) it.next()).onEvent(listenerHolder.value);
                }
                return;
            case 9:
                ConstraintTrackingState constraintTrackingWorker = (ConstraintTrackingState) this.first;
                WorkResult result = (WorkResult) this.second;
                // The constraint check and the completion of the future both happen under the
                // worker's lock. If constraints are unmet, the future fails with WorkFailure and
                // the given result is dropped.
                synchronized (constraintTrackingWorker.lock) {
                    if (constraintTrackingWorker.areConstraintsUnmet) {
                        ResultFuture future = constraintTrackingWorker.future;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        String workTag = WorkConstants.TAG;
                        future.setFailure(new WorkFailure());
                        return;
                    }
                    constraintTrackingWorker.future.set(result);
                    return;
                }
            case 10:
                SelectionHolder selectionHolder = (SelectionHolder) this.first;
                String name = (String) this.second;
                // The listener gets the name with the holder's position and the item count as read
                // when the task runs, not when it was created.
                selectionHolder.listener.onSelected(name, selectionHolder.position, selectionHolder.items.size());
                return;
            case 11:
                ViewHelper.applyInsets((View) this.first, (Rect) this.second);
                return;
            case 12:
                TransitionInfo transitionInfo = (TransitionInfo) this.first;
                SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.second;
                Intrinsics.checkNotNullParameter(transitionInfo, "$transitionInfo");
                Intrinsics.checkNotNullParameter(operation, "$operation");
                transitionInfo.completeSpecialEffect();
                if (FragmentManager.isLoggingEnabled(2)) {
                    operation.toString();
                    return;
                }
                return;
            case 13:
                PlayerUpdate playerUpdate = (PlayerUpdate) this.second;
                PlayerState state = (PlayerState) this.first;
                // Updates are counted down and processed only when none remain. For example,
                // pendingCount 3 and an update of count 2 leave 1 and return. A later update of
                // count 1 reaches 0 and runs the block below.
                int remaining = state.pendingCount - playerUpdate.count;
                state.pendingCount = remaining;
                // A carried value is kept as the latest and marks a pending update. That flag is
                // what allows a discontinuity to be reported.
                if (playerUpdate.hasValue) {
                    state.lastValue = playerUpdate.value;
                    state.hasPendingUpdate = true;
                }
                if (remaining == 0) {
                    MediaTimeline timeline = playerUpdate.info.timeline;
                    boolean isEmpty = state.lastInfo.timeline.isEmpty();
                    int newIndex = -1;
                    // When a non-empty timeline becomes empty, the remembered index and position
                    // reset to -1 and 0.
                    if (!isEmpty && timeline.isEmpty()) {
                        state.lastIndex = -1;
                        state.lastPosition = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline is treated as a CompositeTimeline whose child
                        // timelines map one-to-one onto tracks. checkState enforces equal counts
                        // before each track's period is replaced.
                        List asList = Arrays.asList(((CompositeTimeline) timeline).timelines);
                        MediaUtil.checkState(asList.size() == state.tracks.size());
                        while (i < asList.size()) {
                            state.tracks.get(i).period = (MediaTimeline) asList.get(i);
                            i++;
                        }
                    }
                    // Keeps this initial value unless a discontinuity is found below.
                    long startPositionMs = -9223372036854775807L;
                    boolean discontinuity;
                    if (state.hasPendingUpdate) {
                        boolean bothEmpty = playerUpdate.info.timeline.isEmpty() && state.lastInfo.timeline.isEmpty();
                        boolean equals = playerUpdate.info.mediaId.equals(state.lastInfo.mediaId);
                        boolean samePosition = playerUpdate.info.positionMs == state.lastInfo.positionMs;
                        // No discontinuity when both timelines are empty, or when media id and
                        // position both match the last info. Any other change counts as one.
                        discontinuity = (bothEmpty || (equals && samePosition)) ? false : true;
                        if (discontinuity) {
                            newIndex = state.currentIndex();
                            // Ads and empty timelines report the raw position. Otherwise the
                            // period's offset in its window is added: positionMs 5000 with
                            // positionInWindow 2000 gives 7000.
                            if (timeline.isEmpty() || playerUpdate.info.mediaId.isAd()) {
                                startPositionMs = playerUpdate.info.positionMs;
                            } else {
                                long positionMs = playerUpdate.info.positionMs;
                                timeline.getPeriodByUid(playerUpdate.info.mediaId.value, state.period);
                                startPositionMs = positionMs + state.period.positionInWindow;
                            }
                        }
                    } else {
                        discontinuity = false;
                    }
                    // The pending flag is cleared before notifying, so the next batch starts fresh
                    // even if notifyPlayback runs more work.
                    state.hasPendingUpdate = false;
                    state.notifyPlayback(playerUpdate.info, 1, discontinuity, state.lastValue, startPositionMs, newIndex);
                    return;
                }
                return;
            case 14:
                PlayerPresenter presenter = (PlayerPresenter) this.first;
                Song song = (Song) this.second;
                // A null song records a duration of -1.
                presenter.songDuration = song != null ? song.getDuration() : -1L;
                PreviewPlaybackController playbackController = presenter.controller;
                if (song == null) {
                    // With no song, ARMED_PLAYLIST stops the player and returns to IDLE. FADING
                    // only forgets the song and leaves the fade running. Every other state does a
                    // full reset.
                    switch (playbackController.state) {
                        case ARMED_PLAYLIST:
                            playbackController.player.stopPlayer();
                            playbackController.currentSong = null;
                            playbackController.state = PreviewPlaybackState.IDLE;
                            return;
                        case FADING:
                            playbackController.currentSong = null;
                            return;
                        default:
                            playbackController.reset();
                            return;
                    }
                }
                PreviewPlaybackState currentState = playbackController.state;
                // While fading, the new song only replaces the stored one and nothing restarts.
                if (currentState == PreviewPlaybackState.FADING) {
                    playbackController.currentSong = song;
                    return;
                } else if (Intrinsics.areEqual(playbackController.currentSong, song) && ((currentState == PreviewPlaybackState.ARMED || currentState == PreviewPlaybackState.ARMED_PLAYLIST))) {
                    return;
                } else {
                    playbackController.reset();
                    playbackController.currentSong = song;
                    playbackController.start();
                    return;
                }
            case 15:
                PlayerPresenter fadePresenter = (PlayerPresenter) this.first;
                MusicServiceCommand command = (MusicServiceCommand) this.second;
                // With a positive fade length, both running animators are cancelled and a new fade
                // runs from the current volume to 0. Its length is scaled by volume: fadeMs 400 at
                // volume 0.5 gives 200 ms.
                if (fadePresenter.fadeMs > 0) {
                    FadeAnimator fadeIn = fadePresenter.fadeIn;
                    if (fadeIn != null) {
                        fadeIn.cancel();
                    }
                    FadeAnimator fadeOut = fadePresenter.fadeOut;
                    if (fadeOut != null) {
                        fadeOut.cancel();
                    }
                    // The command goes to the completion callback rather than being invoked here.
                    FadeAnimator fade = new FadeAnimator(fadePresenter.volume, 0.0f, MathKt.roundToLong(fadePresenter.fadeMs * fadePresenter.volume), new FadeUpdateListener(fadePresenter, 0), new CompletionCallback(fadePresenter, 12, command));
                    fade.start();
                    fadePresenter.fadeIn = fade;
                    return;
                }
                // With no fade configured, the fade state is cleared, volume is reapplied and the
                // command runs at once.
                fadePresenter.clearFade();
                fadePresenter.fading = false;
                fadePresenter.applyVolume();
                command.invoke();
                return;
            case 16:
                ErrorHandler errorHandler = (ErrorHandler) this.first;
                Throwable error = (Throwable) this.second;
                // The reported flag makes the callback run at most once per handler. The flag is
                // set even when no callback exists, so later errors are ignored too.
                if (!errorHandler.reported) {
                    errorHandler.reported = true;
                    ErrorCallback callback = errorHandler.callback;
                    if (callback != null) {
                        callback.invoke(error);
                        return;
                    }
                    return;
                }
                return;
            case 17:
                ((JobInfoSchedulerService) this.first).jobFinished((JobParameters) this.second, false);
                return;
            case 18:
                SourceLoader sourceLoader = (SourceLoader) this.first;
                // The read result is stored into the loader's result field rather than returned.
                sourceLoader.result.set(sourceLoader.readSource((SourceHolder) this.second, sourceLoader.config, 0));
                return;
            case 19:
                // Cases 19 to 22 each forward one kind of media metrics event to the holder's
                // owner through MetricsUtil.
                MetricsUtil.reportNetwork(((MetricsHolder) this.first).owner, (NetworkEvent) this.second);
                return;
            case 20:
                MetricsUtil.reportError(((MetricsHolder) this.first).owner, (PlaybackErrorEvent) this.second);
                return;
            case 21:
                MetricsUtil.reportMetrics(((MetricsHolder) this.first).owner, (PlaybackMetrics) this.second);
                return;
            case 22:
                MetricsUtil.reportState(((MetricsHolder) this.first).owner, (PlaybackStateEvent) this.second);
                return;
            case 23:
                String action = (String) this.first;
                MusicService musicService = (MusicService) this.second;
                int serviceVersion = 0;
                // Builds the intent from the action and fixed package strings, then adds the
                // current song's metadata and the playback state as extras.
                Intent intent = new Intent(IntentUtil.buildIntent(action, "com.example.player", "com.android.music", false));
                Song currentSong = musicService.getCurrentSong();
                intent.putExtra("id", currentSong.getId());
                intent.putExtra("artist", currentSong.getArtistName());
                intent.putExtra("album", currentSong.getAlbumName());
                intent.putExtra("track", currentSong.getTitle());
                intent.putExtra("duration", currentSong.getDuration());
                intent.putExtra("genre", currentSong.getGenre());
                // The current position is cast to long before it is stored in the extra.
                intent.putExtra("position", (long) musicService.getCurrentPosition());
                intent.putExtra("playing", musicService.isPlaying());
                intent.putExtra("scrobbling_source", "com.example.player");
                // Sent as a sticky broadcast, so receivers registered later still get the last
                // state.
                musicService.sendStickyBroadcast(intent);
                return;
            case 24:
                NetworkCallbackHolder networkCallbackHolder = (NetworkCallbackHolder) this.first;
                Context context = (Context) this.second;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Registers a new kind-4 NetworkReceiver wrapping the holder for
                // connectivity-change broadcasts.
                context.registerReceiver(new NetworkReceiver(4, networkCallbackHolder), intentFilter);
                return;
            case 25:
                NetworkReceiver receiver = (NetworkReceiver) this.first;
                Context receiverContext = (Context) this.second;
                NetworkCallbackHolder callbackHolder = (NetworkCallbackHolder) receiver.holder;
                int sdk = Build.VERSION.SDK_INT;
                ConnectivityManager connectivityManager = (ConnectivityManager) receiverContext.getSystemService("connectivity");
                // With no ConnectivityManager, or if reading the active network throws
                // SecurityException, the type stays 0.
                if (connectivityManager != null) {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        // A missing or disconnected network gives type 1.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            i = 1;
                        } else {
                            int type = activeNetworkInfo.getType();
                            // Types 0, 4 and 5 are the platform's mobile connection types.
                            if (type == 0 || type == 4 || type == 5) {
                                // mobile connection, classified by its subtype
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        i = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        i = 4;
                                        break;
                                    case 13:
                                        i = 5;
                                        break;
                                    case 18:
                                        i = 2;
                                        break;
                                    case 20:
                                        // Subtype 20 is mapped only on API 29 and above. Earlier
                                        // levels leave the type at 0.
                                        if (sdk >= 29) {
                                            i = 9;
                                        }
                                        break;
                                    default:
                                        i = 6;
                                        break;
                                }
                            } else if (type == 1) {
                                i = 2;
                            } else if (type != 6) {
                                if (type != 9) {
                                    i = 8;
                                } else {
                                    i = 7;
                                }
                            } else {
                                i = 5;
                            }
                        }
                    } catch (SecurityException unused) {
                    }
                }
                // Below API 31, or for any result other than 5, the type is reported at once.
                if (sdk < Build.VERSION_CODES.S || i != 5) {
                    callbackHolder.updateNetworkType(i);
                    return;
                }
                // For result 5 on API 31 and above, no type is reported directly. A
                // TelephonyDisplayCallback for the holder is registered and unregistered on the
                // TelephonyManager. If that throws a RuntimeException, 5 is reported as a
                // fallback.
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) receiverContext.getSystemService("phone");
                    telephonyManager.getClass();
                    TelephonyDisplayCallback telephonyDisplayCallback = new TelephonyDisplayCallback(callbackHolder);
                    MetricsUtil.registerCallback(telephonyManager, callbackHolder.listener, telephonyDisplayCallback);
                    PlatformApis.unregisterCallback(telephonyManager, telephonyDisplayCallback);
                    return;
                } catch (RuntimeException unused) {
                    callbackHolder.updateNetworkType(5);
                    return;
                }
            case 26:
                SearchBarAnimator searchBarAnimator = (SearchBarAnimator) this.first;
                View view = (View) this.second;
                // Builds the animator with the false flag and runs it over 300 ms.
                SearchBarAnimator.createAnimator(searchBarAnimator, false, view).setDuration(300L).start();
                return;
            case 27:
                ListenerList listenerList = (ListenerList) this.first;
                EventPayload payload = (EventPayload) this.second;
                // The list is walked under its lock, so listeners cannot be added or removed
                // mid-dispatch. Each callback gets the payload with flag false.
                synchronized (listenerList.lock) {
                    ArrayList arrayList = listenerList.listeners;
                    int size = arrayList.size();
                    for (int index = 0; index < size; index++) {
                        ((ListenerCallback) arrayList.get(index)).dispatch(payload, false);
                    }
                }
                return;
            case 28:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText((Context) this.first, (String) this.second, 0).show();
                return;
            default:
                ((RoundedBadgeView) this.first).removeView((View) this.second);
                return;
        }
    }
}
