/*
 * Wraps one untyped target object and casts it, in each method, to the type that method needs, so
 * one class can act as a cast session listener, a codec input sink, a sample reader, a scroller, a
 * metadata builder, a browser reply sender and several UI callbacks. Which constructor ran decides
 * what target holds, and callers must only use methods that match it, or the cast throws
 * ClassCastException. The target is the only state. The sample-reading methods read and change
 * fields of the SampleQueue target, and the metadata put methods fill the Bundle that
 * toMediaMetadata later converts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.browse.MediaBrowser;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;
import android.service.media.MediaBrowserService;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.MetadataBundles;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.Window;

import androidx.core.widget.NestedScrollAccess;
import androidx.core.widget.NestedScrollView;
import androidx.room.coroutines.FlowUtil;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.behavior.SwipeDirections;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.pelvefen.music.fabmenu.SpeedDialView;
import com.pelvefen.music.fragments.main.main.MainFragment;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.WeakHashMap;
import kotlinx.coroutines.flow.Flow;
import androidx.collection.ArrayMap;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class TargetWrapper implements SessionManagerListener<Session>, MediaSink, SampleSource, Scrollable, Function, OnActionSelectedListener, ResourceTransformation, DismissDispatcher {
    /**
     * Shared by every method; its runtime type must match the method being called.
     */
    public Object target;

    public TargetWrapper() {
    }

    /**
     * Kind 16 makes the target a FrameBuffer(0), for use with reserveBuffer; any other value gives
     * an empty Bundle for the put methods and toMediaMetadata.
     */
    public TargetWrapper(int kind) {
        if (kind != 16) {
            this.target = new Bundle();
        } else {
            this.target = new FrameBuffer(0);
        }
    }

    /**
     * Only the WindowInsetsControllerCompat built for the given window and view is stored as the
     * target.
     */
    public TargetWrapper(Window window, View view) {
        SoftwareKeyboardControllerCompat paddingWatcher = new SoftwareKeyboardControllerCompat(view);
        this.target = new WindowInsetsControllerCompat(window, view);
    }

    /**
     * Copies the metadata's bundle, so later puts change the copy and not the original; the copy
     * goes through ensureClassLoader before any use.
     */
    public TargetWrapper(MediaMetadataCompat mediaMetadataCompat) {
        this.target = new Bundle(mediaMetadataCompat.getBundle());
        MediaSessionCompat.ensureClassLoader((Bundle) this.target);
    }

    public TargetWrapper(Object obj) {
        this.target = obj;
    }

    @Override
    public void shutdown() {
    }

    @Override
    public boolean onDialTouch(AudioSettingsState fabColors) {
        SpeedDialView speedDialView = (SpeedDialView) this.target;
        OnActionSelectedListener listener = speedDialView.onActionSelectedListener;
        if (listener == null) {
            return false;
        }
        boolean onDialTouch = listener.onDialTouch(fabColors);
        if (!onDialTouch) {
            speedDialView.setOpen(false, true);
        }
        return onDialTouch;
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        ((MainFragment) this.target).initMediaRoute(true);
    }

    @Override
    public void onSessionResuming(Session session, String str) {
    }

    @Override
    public void onSessionStarting(Session session) {
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
    }

    @Override
    public void queueInput(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        ((MainFragment) this.target).initMediaRoute(true);
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        ((MainFragment) this.target).initMediaRoute(false);
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        ((MainFragment) this.target).initMediaRoute(false);
    }

    @Override
    public void onSessionEnding(Session session) {
    }

    @Override
    public int getBufferedCount(long j) {
        return 0;
    }

    // Returns -5 when the format was read, -4 when a buffer was filled, -3 when nothing was read.
    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int flags) {
        // Example: the first call with flags 0 returns -5 with the format; the next call, with one
        // current-generation sample pending, copies its bytes, sets timeUs and flag 1, and returns
        // -4; a further call with nothing pending returns -3.
        SampleQueue sampleQueue = (SampleQueue) this.target;
        // The format always goes out first. Until formatSent is set, or whenever bit 2 of flags is
        // set, each call returns the format and -5 without consuming a sample.
        if (sampleQueue.formatSent && (flags & 2) == 0) {
            // Once endOfStream is set, every later call returns -4 with flag 4 and polls nothing.
            if (sampleQueue.endOfStream) {
                decoderInputBuffer.addFlag(4);
                return -4;
            }
            while (true) {
                Sample sample = ((SampleQueue) this.target).pendingSamples.poll();
                if (sample == null) {
                    return -3;
                }
                ((SampleQueue) this.target).queuedBytes.addAndGet(-sample.size);
                SampleQueue queue = (SampleQueue) this.target;
                synchronized (queue.lock) {
                    queue.lock.notifyAll();
                }
                int generation = sample.generation;
                SampleQueue currentQueue = (SampleQueue) this.target;
                // A sample whose generation no longer matches is recycled without being delivered,
                // and the loop goes on to the next pending sample.
                if (generation != currentQueue.currentGeneration) {
                    currentQueue.recycledSamples.offerFirst(sample);
                } else if (sample.endOfStreamFlag) {
                    currentQueue.endOfStream = true;
                    decoderInputBuffer.addFlag(4);
                    ((SampleQueue) this.target).recycledSamples.offerFirst(sample);
                    return -4;
                } else {
                    // When bit 4 of flags is set, the payload is not copied, but the timestamp and
                    // flag are still set and the sample is still consumed.
                    if ((flags & 4) == 0) {
                        // ensureSize runs before the copy; if data is still null afterwards, the
                        // read fails with IllegalStateException.
                        decoderInputBuffer.ensureSize(sample.size);
                        ByteBuffer byteBuffer = decoderInputBuffer.data;
                        if (byteBuffer != null) {
                            byteBuffer.put(sample.data, 0, sample.size);
                        } else {
                            throw new IllegalStateException("Required value was null.");
                        }
                    }
                    decoderInputBuffer.timeUs = sample.timeUs;
                    decoderInputBuffer.addFlag(1);
                    ((SampleQueue) this.target).recycledSamples.offerFirst(sample);
                    return -4;
                }
            }
        } else {
            formatHolder.format = sampleQueue.format;
            sampleQueue.formatSent = true;
            return -5;
        }
    }

    @Override
    public boolean isReady() {
        // Ready when the source has ended, even with nothing queued, or when at least one sample
        // is pending.
        return ((SampleQueue) this.target).sourceEnded || !((SampleQueue) this.target).pendingSamples.isEmpty();
    }

    @Override
    public void throwError() {
        // Does nothing when no error is stored; otherwise it rethrows the stored IOException
        // unchecked through sneakyThrow, so the interface need not declare it.
        try {
            IOException iOException = ((SampleQueue) this.target).error;
            if (iOException == null) {
                return;
            }
            throw iOException;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public float getVerticalScrollSpeed() {
        // The scroll view's vertical factor is returned with its sign flipped.
        return -NestedScrollAccess.verticalScrollFactor((NestedScrollView) this.target);
    }

    @Override
    public void abortFling() {
        NestedScrollAccess.scroller((NestedScrollView) this.target).abortAnimation();
    }

    @Override
    public boolean fling(float velocity) {
        // A zero velocity is ignored and returns false. Otherwise any running fling is stopped
        // first and the velocity is truncated to an int, so 1234.9 flings at 1234.
        if (velocity != 0.0f) {
            abortFling();
            ((NestedScrollView) this.target).fling((int) velocity);
            return true;
        }
        return false;
    }

    @Override
    public void onRelease() {
    }

    public void scheduleTimeout() {
        // The timeout runs on the connection handler's thread, not on the caller's.
        TimeoutRunnable timeoutRunnable = new TimeoutRunnable(19, this);
        ((ServiceHolder) this.target).connection.handler.post(timeoutRunnable);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        // A key listed in KEYS_TYPE must have type 2 to take a Bitmap, 0 for a long (putLong) or 1
        // for a String (putText), so putText on a key registered as 0 throws. Keys that are not
        // listed are accepted with no check.
        ArrayMap arrayMap = MetadataBundles.KEYS_TYPE;
        if (arrayMap.containsKey(key) && ((Integer) arrayMap.get(key)).intValue() != 2) {
            throw new IllegalArgumentException(MessageFormatter.concat("The ", key, " key cannot be used to put a Bitmap"));
        }
        ((Bundle) this.target).putParcelable(key, bitmap);
    }

    public void putLong(String key, long value) {
        ArrayMap arrayMap = MetadataBundles.KEYS_TYPE;
        if (arrayMap.containsKey(key) && ((Integer) arrayMap.get(key)).intValue() != 0) {
            throw new IllegalArgumentException(MessageFormatter.concat("The ", key, " key cannot be used to put a long"));
        }
        ((Bundle) this.target).putLong(key, value);
    }

    public void putText(String key, String value) {
        ArrayMap arrayMap = MetadataBundles.KEYS_TYPE;
        if (arrayMap.containsKey(key) && ((Integer) arrayMap.get(key)).intValue() != 1) {
            throw new IllegalArgumentException(MessageFormatter.concat("The ", key, " key cannot be used to put a String"));
        }
        ((Bundle) this.target).putCharSequence(key, value);
    }

    @Override
    public void queueSecureInput(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs) {
        ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, (MediaCodec.CryptoInfo) cryptoInfo.decoded, presentationTimeUs, 0);
    }

    @Override
    public void flush() {
    }

    @Override
    public void start() {
    }

    @Override
    public Object mapOptional(Object obj) {
        // The delegate's result is wrapped with ofNullable, so a null result becomes an empty
        // Optional instead of an error.
        Cursor closeableCursor = (Cursor) obj;
        return Optional.ofNullable(((Function) this.target).mapOptional(closeableCursor));
    }

    public PlaybackRequest validate() {
        // Checks run in order: media, then startTime, playbackDuration and preloadTime. A NaN
        // startTime passes, a negative playbackDuration passes, and preloadTime must be a number
        // of at least 0, so preloadTime -1 throws even when everything else is valid.
        PlaybackRequest playbackRequest = (PlaybackRequest) this.target;
        if (playbackRequest.media != null) {
            if (!Double.isNaN(playbackRequest.startTime) && playbackRequest.startTime < 0.0d) {
                throw new IllegalArgumentException("startTime cannot be negative or NaN.");
            }
            if (Double.isNaN(playbackRequest.playbackDuration)) {
                throw new IllegalArgumentException("playbackDuration cannot be NaN.");
            }
            if (!Double.isNaN(playbackRequest.preloadTime) && playbackRequest.preloadTime >= 0.0d) {
                return playbackRequest;
            }
            throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
        }
        throw new IllegalArgumentException("media cannot be null.");
    }

    public void setExpanded(boolean expanded) {
        ((ExpandableTarget) this.target).applyExpanded(expanded);
    }

    /**
     * Space is reserved only when reserve is true; otherwise the call only fails on a null target.
     */
    public void reserveBuffer(int size, boolean reserve) {
        FrameBuffer frameBuffer = (FrameBuffer) this.target;
        if (reserve) {
            frameBuffer.reserve(size);
        } else {
            frameBuffer.getClass();
        }
    }

    public Flow queryPinned(PinnedRequest pinnedRequest) {
        // The lookup pair gives the two strings around the constant 3 in the spec, and the flow is
        // created on the repository database's connection with the table name pinned_item.
        PinnedRepository pinnedRepository = (PinnedRepository) this.target;
        Pair lookup = PinnedRepository.lookup(pinnedRequest);
        PinnedItemSpec pinnedItemSpec = new PinnedItemSpec((String) lookup.first, 3, (String) lookup.second);
        return FlowUtil.createFlow(pinnedRepository.database.connection, false, new String[]{"pinned_item"}, pinnedItemSpec);
    }

    // Animates both colors from their current values to the new ones, cancelling any running animation.
    public void onActionSelected(ColorSet colorSet) {
        // Each color animates from its target's current state color to the new value over 300 ms,
        // and both run together in one set. The set is stored on the transition so that the next
        // call can cancel it before starting over.
        ColorTransitionOwner colorTransitionOwner = (ColorTransitionOwner) this.target;
        int primaryColor = colorSet.primary;
        int secondaryColor = colorSet.secondary;
        ColorTransition colorTransition = colorTransitionOwner.getTransition();
        Animator animator = colorTransition.animator;
        ValueHolder targets = colorTransition.targets;
        if (animator != null) {
            animator.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ColorTarget primaryTarget = ((ColorTargets) targets.getValue()).primary;
        ValueAnimator primaryAnimator = ValueAnimator.ofArgb(((ColorState) primaryTarget.state.getValue()).color, primaryColor);
        primaryAnimator.addUpdateListener(new ColorUpdateListener(primaryTarget, 1, colorTransition));
        primaryAnimator.setDuration(300L);
        ColorTarget secondaryTarget = ((ColorTargets) targets.getValue()).secondary;
        ValueAnimator secondaryAnimator = ValueAnimator.ofArgb(((ColorState) secondaryTarget.state.getValue()).color, secondaryColor);
        secondaryAnimator.addUpdateListener(new ColorUpdateListener(secondaryTarget, 1, colorTransition));
        secondaryAnimator.setDuration(300L);
        animatorSet.playTogether(primaryAnimator, secondaryAnimator);
        animatorSet.start();
        colorTransition.animator = animatorSet;
    }

    public void sendChildren(String parentId, List list, Bundle options) throws RemoteException {
        // The notify-options entry is always put as null. A list that is not already an ArrayList
        // is copied into one, because putParcelableArrayList takes only an ArrayList; a null list
        // leaves the item-list key out. The bundle goes out with what 3.
        Bundle data = new Bundle();
        data.putString("data_media_item_id", parentId);
        data.putBundle("data_options", options);
        data.putBundle("data_notify_children_changed_options", null);
        if (list != null) {
            if (list instanceof ArrayList) {
                data.putParcelableArrayList("data_media_item_list", (ArrayList) list);
            } else {
                data.putParcelableArrayList("data_media_item_list", new ArrayList(list));
            }
        }
        sendMessage(3, data);
    }

    public void sendMessage(int what, Bundle data) throws RemoteException {
        // arg1 is always 2 on every message sent through this wrapper.
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = 2;
        message.setData(data);
        ((Messenger) this.target).send(message);
    }

    public void sendResult(Object obj) {
        // Each Parcel is rewound to position 0 before a MediaItem is read from it and is recycled
        // afterwards, so callers must not reuse the parcels they pass in. A list sends a list of
        // items, a single Parcel sends one item, and any other value, null included, sends null.
        Object result = this.target;
        if (obj instanceof List) {
            List list = (List) obj;
            ArrayList arrayList = new ArrayList(list.size());
            for (Parcel parcel : (List<Parcel>) list) {
                parcel.setDataPosition(0);
                arrayList.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            }
            ((MediaBrowserService.Result) result).sendResult(arrayList);
        } else if (obj instanceof Parcel) {
            Parcel parcel = (Parcel) obj;
            parcel.setDataPosition(0);
            ((MediaBrowserService.Result) result).sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        } else {
            ((MediaBrowserService.Result) result).sendResult(null);
        }
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
    }

    public MediaMetadataCompat toMediaMetadata() {
        return MetadataBundles.fromBundle((Bundle) this.target);
    }

    @Override
    public boolean swipeDismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        boolean canSwipeDismiss = swipeDismissBehavior.canSwipeDismissView(view);
        if (canSwipeDismiss) {
            boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int direction = SwipeDirections.of(swipeDismissBehavior);
            int width = (direction == 0 && isRtl) ? -view.getWidth() : (direction == 1 && !isRtl) ? -view.getWidth() : view.getWidth();
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T do nothing at run time, so the original throwable
        // leaves as it is. The RuntimeException return type lets callers write throw
        // sneakyThrow(e), as throwError does.
        throw (T) thrown;
    }
}
