/*
 * Runs one of many small deferred tasks, chosen by the integer action and applied to the object
 * held in target. Whoever creates an instance must pair each action code with a target of the type
 * that case casts to, or run throws ClassCastException. Most cases make a single call on the
 * target. The longer cases load emoji font metadata synchronously on the calling thread, tear down
 * a media session, settle a side sheet, and refresh a bandwidth estimate through refreshState when
 * the network type changes. Any state involved belongs to the targets and is guarded by their own
 * locks where the code shows one.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.session.MediaSession;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonAccess;
import com.google.android.material.sidesheet.SideSheetAccess;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvefen.music.service.MusicService;
import com.pelvefen.music.widget.OdometerTextView;
import com.pelvefen.music.widget.preference.InlineSliderView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Locale;

import app.codec.NPFog;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.customview.widget.ViewDragHelper;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; 0 to 23 each have a case, and every other value falls through to
     * the ViewPager2 default.
     */
    public final int action;
    /**
     * Must be an instance of whatever type the chosen case casts it to.
     */
    public final Object target;

    public DispatchRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Case 12 lands here; when listenerRef.get() returns null the method does nothing, otherwise
     * it feeds the tracker's current network type into the listener's estimator.
     */
    private final void refreshState() {
        NetworkListenerHolder holder = (NetworkListenerHolder) this.target;
        NetworkTypeListener listener = holder.listenerRef.get();
        if (listener != null) {
            NetworkStateTracker tracker = holder.tracker;
            int networkType;
            // The tracker lock is released before the estimator's monitor is taken, so the two
            // locks are never held together.
            synchronized (tracker.lock) {
                networkType = tracker.networkType;
            }
            BandwidthEstimator estimator = listener.estimator;
            synchronized (estimator) {
                // A type of 0 lets the first update through; after that the estimator only follows
                // new types when resetOnNetworkTypeChange is set.
                if (estimator.networkType != 0 && !estimator.resetOnNetworkTypeChange) {
                    return;
                }
                // An unchanged type is skipped only if the country is already known, so a repeated
                // type can still fill in a missing country code.
                if (estimator.networkType == networkType && estimator.countryCode != null) {
                    return;
                }
                estimator.networkType = networkType;
                // Types 1, 0 and 8 are stored but stop the update before any country lookup or new
                // estimate.
                if (networkType == 1 || networkType == 0 || networkType == 8) {
                    return;
                }
                if (estimator.countryCode == null) {
                    Context context = estimator.context;
                    String deviceInfo = DeviceUtil.DEVICE_INFO;
                    String countryCode;
                    TelephonyManager systemService;
                    String networkCountryIso;
                    // Prefers the telephony network country; if the context or service is null or
                    // the ISO string is empty, for example no SIM network, it falls back to the
                    // default locale's country.
                    if (context != null
                            && (systemService = (TelephonyManager) context.getSystemService("phone")) != null
                            && !TextUtils.isEmpty(networkCountryIso = systemService.getNetworkCountryIso())) {
                        countryCode = LocaleUtil.normalizeCountry(networkCountryIso);
                    } else {
                        countryCode = LocaleUtil.normalizeCountry(Locale.getDefault().getCountry());
                    }
                    estimator.countryCode = countryCode;
                }
                estimator.bitrateEstimate = estimator.computeLevel(networkType);
                estimator.clock.getClass();
                SystemClock.elapsedRealtime();
                long bitrate = estimator.bitrateEstimate;
                // Listeners hear only real changes; each entry that is not released gets a
                // BandwidthSampleTask posted to its own handler, so the callback runs later on
                // that handler's thread rather than under this monitor.
                if (bitrate != estimator.lastReportedBitrate) {
                    estimator.lastReportedBitrate = bitrate;
                    for (BandwidthListenerEntry entry : estimator.eventDispatcher.listeners) {
                        if (!entry.released) {
                            entry.handler.post(new BandwidthSampleTask(entry, bitrate));
                        }
                    }
                }
                // Clearing the samples after a new estimate means later percentile readings start
                // from an empty window for the new network type.
                estimator.slidingPercentile.samples.clear();
                return;
            }
        }
    }

    @Override
    public final void run() {
        // Only case 16 uses this.
        boolean hasPending = false;
        switch (this.action) {
            case 0:
                InactivityMonitor monitor = (InactivityMonitor) target;
                // Fires at 300000 and above, then resets to 0 so the next timeout needs the full
                // amount again; 299999 does nothing.
                if (monitor.idleTime >= 300000) {
                    monitor.timeoutHandler.onTimeout();
                    monitor.idleTime = 0L;
                    return;
                }
                return;
            case 1:
                FontMetadataLoader loader = (FontMetadataLoader) target;
                // A null callback means nobody is waiting, so the font fetch is skipped entirely.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontsContractCompat.FontInfo fetchFonts = loader.fetchFonts();
                    int resultCode = fetchFonts.getResultCode();
                    if (resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        // only acquires and releases the lock
                        synchronized (loader.lock) {
                        }
                    }
                    // Every result other than OK, including font unavailable, throws here and is
                    // reported by the catch below through onFailed.
                    if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadata;
                    try {
                        // Each beginSection is closed by a matching endSection in a finally block,
                        // so trace sections stay balanced even when creation throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontRequestEmojiCompatConfig.FontProviderHelper fontProviderHelper = loader.fontProviderHelper;
                        Context context = loader.context;
                        fontProviderHelper.getClass();
                        FontsContractCompat.FontInfo[] fonts = new FontsContractCompat.FontInfo[]{fetchFonts};
                        Trace.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        // The fetched font file is memory mapped from its URI; MetadataRepo.create
                        // needs both this buffer and the typeface, so either being null is treated
                        // as failure.
                        MappedByteBuffer buffer = (MappedByteBuffer) TypefaceCompatUtil.mmap(loader.context, null, fetchFonts.getUri());
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = MetadataRepo.create(typeface, buffer);
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the fetch ran; cleanUp follows on both the success and the failure
                    // path.
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    loader.cleanUp();
                    return;
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(th);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            case 2:
                PendingOperation.handleError((PendingOperation) target);
                return;
            case 3:
                // The resumed flag makes this one-shot; when the animation is attached, the pause
                // listener is removed before the animator resumes, and when it is not, only the
                // flag is set.
                PausableAnimation animation = ((AnimationOwner) target).animation;
                if (!animation.resumed) {
                    animation.resumed = true;
                    if (animation.attached) {
                        PauseUpdateListener pauseListener = animation.pauseListener;
                        animation.getAnimator().removeUpdateListener(pauseListener);
                        animation.getAnimator().resume();
                    }
                }
                return;
            case 4:
                InlineSliderView inlineSliderView = (InlineSliderView) target;
                // Activates the cancel helper only while a drag is in progress.
                if (inlineSliderView.isDragging) {
                    inlineSliderView.cancelHelper.activate();
                    return;
                }
                return;
            case 5:
                MaterialButtonAccess.refreshOpticalCenter((MaterialButton) target);
                return;
            // Sets the pending index to -1.
            case 6:
                ((PendingIndexHolder) target).pendingIndex = -1;
                return;
            case 7:
                ((PlayerResource) target).release();
                return;
            case 8:
                // Deactivates playback and kills the worker, then clears the session callback and
                // the stored callback reference before releasing the session.
                SessionOwner sessionOwner = (SessionOwner) target;
                sessionOwner.playbackController.setActive(false);
                MediaSessionHolder sessionHolder = (MediaSessionHolder) sessionOwner.playbackController.sessionImpl;
                sessionHolder.worker.kill();
                MediaSession mediaSession = sessionHolder.session;
                mediaSession.setCallback(null);
                sessionHolder.callbackHolder.callbackRef.set(null);
                mediaSession.release();
                return;
            case 9:
                // Locks the header's minimum height to its current height, then sets the
                // scroller's top padding to the tab height plus vertical margins; for example 48 +
                // 8 + 8 = 64, and non-margin layout params add 0.
                HeaderPage page = (HeaderPage) target;
                page.binding().header.setMinimumHeight(page.binding().header.getHeight());
                int height = page.binding().tabs.getHeight();
                ViewGroup.LayoutParams layoutParams = page.binding().tabs.getLayoutParams();
                ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                int topPadding = height + (marginParams != null ? marginParams.topMargin + marginParams.bottomMargin : 0);
                page.binding().scroller.setPadding(page.binding().scroller.getPaddingLeft(), topPadding, page.binding().scroller.getPaddingRight(), page.binding().scroller.getPaddingBottom());
                return;
            case 10:
                ServiceAction serviceAction = (ServiceAction) target;
                serviceAction.invoke();
                return;
            case 11:
                Fragment fragment = (Fragment) target;
                // requireActivity throws when the fragment is not added, so the back press is sent
                // only while it is attached.
                if (fragment.isAdded()) {
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            case 12:
                refreshState();
                return;
            case 13:
                ((ControllerHost) target).controllerLazy.getValue().viewModel.reload();
                return;
            case 14:
                // A null adapter raises Kotlin's uninitialized-property exception naming
                // "adapter"; the throw null after it is never reached because that call always
                // throws.
                RecyclerView.Adapter adapter = ((ListScreen) target).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 15:
                ((RefreshController) target).refresh();
                return;
            case 16:
                // The launched flag flips on the first run whether or not work is pending, so only
                // that first run can launch the job, and only if pendingCount was above 0 at that
                // moment.
                PendingWorkScheduler scheduler = (PendingWorkScheduler) target;
                if (scheduler.pendingCount > 0) {
                    hasPending = true;
                }
                if (scheduler.launched.compareAndSet(false, true) && hasPending) {
                    // A null scope throws the uninitialized-property exception for
                    // "coroutineScope".
                    CoroutineScope scope = scheduler.owner.coroutineScope;
                    if (scope != null) {
                        BuildersKt.launch(scope, scheduler.tag, CoroutineStart.DEFAULT, new PendingWorkJob(scheduler, null, 0));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                        throw null;
                    }
                }
                return;
            case 17:
                ((DeferredAction) target).invoke();
                return;
            case 18:
                // Clears pending first so another settle can be scheduled; while the drag helper
                // still reports settling, hideInternal is called with the target state, and once
                // settling is over the target state is committed only if the behavior's state is
                // still 2.
                SheetStateSettler settler = (SheetStateSettler) target;
                settler.pending = false;
                SideSheetBehavior sideSheetBehavior = settler.behavior;
                ViewDragHelper dragHelper = SideSheetAccess.dragHelper(sideSheetBehavior);
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settler.hideInternal(settler.targetState);
                    return;
                } else {
                    if (sideSheetBehavior.getState() == 2) {
                        SideSheetAccess.setStateInternal(sideSheetBehavior, settler.targetState);
                        return;
                    }
                    return;
                }
            // Scales the view back to 1.0 on both axes over 130 ms.
            case 19:
                ((OdometerTextView) target).animate().scaleX(1.0f).scaleY(1.0f).setDuration(130L).start();
                return;
            case 20:
                Fragment recreatableFragment = (Fragment) target;
                Activity activity = recreatableFragment.getActivity();
                if (activity != null) {
                    // Recreates the host activity only when the fragment still has one.
                    activity.recreate();
                    return;
                }
                return;
            case 21:
                EditText editText = (EditText) target;
                Drawable drawable = editText.getContext().getDrawable(NPFog.d(2131232088));
                // mutate gives this view its own drawable state, so the alpha change does not
                // reach other users of the same resource; the drawable fades from 200 to 0 over
                // 280 ms as the field's foreground.
                if (drawable != null && (drawable = drawable.mutate()) != null) {
                    drawable.setAlpha(200);
                    editText.setForeground(drawable);
                    ObjectAnimator fadeAnimator = ObjectAnimator.ofInt(drawable, "alpha", 200, 0);
                    fadeAnimator.setDuration(280L);
                    fadeAnimator.addUpdateListener(new ViewUpdateListener(editText, 0));
                    fadeAnimator.addListener(new ViewAnimatorListener(9, editText));
                    fadeAnimator.start();
                    return;
                }
                return;
            case 22:
                ((TextInputLayout) target).getEditText().requestLayout();
                return;
            case 23:
                ((PendingRefresh) target).refresh();
                return;
            // Every action outside 0 to 23 lands here.
            default:
                ((ViewPager2) target).requestTransform();
                return;
        }
    }
}
