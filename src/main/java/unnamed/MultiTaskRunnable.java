/*
 * Carries one deferred action, chosen by an integer task id, together with the object that action
 * works on, so unrelated jobs can be posted as a single Runnable type. Running it casts the target
 * to the type its id expects and performs that step. The steps include cancelling a pending
 * callback, advancing spring animations one frame, loading preference files, refreshing menu,
 * drawer, search-bar and scrollbar visuals, restoring playback origin, driving lifecycle events
 * and releasing resources. Each id must be paired with a target of the matching type, or run fails
 * with ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.ActionMenuView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.pelvefen.music.App;
import com.pelvefen.music.service.MusicService;
import com.pelvefen.music.widget.MediaSeekBar;
import com.pelvefen.music.widget.expandablesearchbar.ExpandableSearchBar;
import com.pelvefen.music.widget.fastscroll.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import androidx.lifecycle.LifecycleRegistry;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;

public final class MultiTaskRunnable implements Runnable {
    public final Object target;
    public final int taskId;

    public MultiTaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        int id = taskId;
        Object value = target;

        // Each task id selects one deferred action performed on the target.
        switch (id) {

            case 0:

                PendingCallback2 pending = (PendingCallback2) value;
                // The handler comes from a lazy holder and is created on first use. Removing the
                // runnable and then clearing scheduled and pendingFrames lets a later request
                // schedule again from zero.
                Handler handler = (Handler) pending.handlerLazy.getValue();
                Runnable runnable = pending.pendingRunnable;
                handler.removeCallbacks(runnable);
                pending.scheduled = false;
                pending.pendingFrames = 0;
                break;

            case 1:
                // The target's loop field leads to the scheduler that owns the spring list, the
                // timestamp map and the Choreographer used below.
                FrameScheduler frameScheduler = (FrameScheduler) ((FrameScheduler) value).loop.scheduler;
                long uptime = SystemClock.uptimeMillis();

                ArrayList<SpringAnimation> list = frameScheduler.springs;
                long currentTime = SystemClock.uptimeMillis();

                // Entries may be null; they are skipped here and removed only in the cleanup pass
                // below.
                for (int i = 0; i < list.size(); i++) {
                    SpringAnimation animation = list.get(i);

                    if (animation != null) {
                        TimestampMap timestampMap = frameScheduler.timestamps;
                        Long timestamp = timestampMap.get(animation);
                        // A timestamp marks a spring that must wait. While the timestamp is at or
                        // after the current time, the spring is skipped this frame; once it has
                        // passed, the entry is removed and the spring advances normally.
                        if (timestamp != null) {

                            long t = timestamp;
                            if (t >= currentTime) {
                                continue;
                            }
                            timestampMap.remove(animation);
                        }

                        long lastTime = animation.lastUpdateTime;
                        int finished = 0;

                        // A lastUpdateTime of 0 marks the first frame. That frame only records the
                        // time and reports the current value, without stepping the physics.
                        if (lastTime == 0L) {
                            animation.lastUpdateTime = uptime;
                            animation.dispatchValue(animation.value);

                        } else {
                            animation.lastUpdateTime = uptime;
                            float f = SpringAnimation.frameConfig().timeScale;
                            // Elapsed time is divided by the frame time scale. Example: 16 ms
                            // elapsed at scale 0.5 gives a 32 ms step. A scale of 0 gives
                            // Integer.MAX_VALUE ms, so the spring moves as far as the model
                            // allows.
                            long l = f == 0.0f ? 2147483647L : (long) ((uptime - lastTime) / f);
                            // needsInit skips simulation: any pending target becomes the final
                            // position, the value snaps to it with zero velocity, and the spring
                            // finishes this frame.
                            if (animation.needsInit) {
                                float p = animation.pendingValue;
                                if (p != Float.MAX_VALUE) {
                                    animation.config.finalPosition = (double) p;
                                    animation.pendingValue = Float.MAX_VALUE;
                                }

                                animation.value = (float) animation.config.finalPosition;
                                animation.velocity = 0f;
                                animation.needsInit = false;
                                finished = 1;

                            } else {
                                // With a new target pending, the frame is split in two. Half the
                                // elapsed time runs toward the old target; the target is then
                                // replaced and the second half runs from that midpoint. Example: a
                                // 16 ms step becomes two 8 ms steps, and 15 ms becomes two 7 ms
                                // steps because of integer division.
                                if (animation.pendingValue != Float.MAX_VALUE) {
                                    SpringConfig config = animation.config;
                                    double d = animation.value;
                                    float vel = animation.velocity;
                                    long x = l / 2l;

                                    SpringStep halfStep = config.step(d, vel, x);
                                    SpringConfig retargetedConfig = animation.config;

                                    double p = (double) animation.pendingValue;
                                    retargetedConfig.finalPosition = p;
                                    animation.pendingValue = Float.MAX_VALUE;

                                    double position = halfStep.position;
                                    SpringStep newStep = retargetedConfig.step(position, halfStep.velocity, x);
                                    float pos = newStep.position;
                                    animation.value = pos;
                                    float veloc = newStep.velocity;
                                    animation.velocity = veloc;
                                } else {
                                    SpringConfig config = animation.config;
                                    double d = animation.value;
                                    float vel = animation.velocity;

                                    SpringStep step = config.step(d, vel, l);

                                    float pos = step.position;
                                    animation.value = pos;
                                    float veloc = step.velocity;
                                    animation.velocity = veloc;
                                }

                                float max = Float.MAX_VALUE;
                                float min = -max;
                                float pos = animation.value;
                                // Clamping to plus or minus Float.MAX_VALUE turns an infinite
                                // position into the largest finite one before the rest checks.
                                pos = Math.max(pos, min);
                                pos = Math.min(pos, max);
                                animation.value = pos;

                                float vel = animation.velocity;
                                SpringConfig config = animation.config;

                                float absVeloc = Math.abs(vel);
                                double velocityThreshold = config.velocityThreshold;

                                // The spring settles only when its speed is under
                                // velocityThreshold and its distance to the target is under
                                // valueThreshold. Example: velocity 0.5 against a threshold of 1,
                                // but distance 3 against a threshold of 2, keeps it running.
                                if (absVeloc < velocityThreshold) {

                                    float absPos = Math.abs(pos - (float) config.finalPosition);
                                    double valueThreshold = config.valueThreshold;

                                    if (absPos < valueThreshold) {
                                        animation.value = (float) animation.config.finalPosition;
                                        animation.velocity = 0f;

                                        finished = 1;
                                    }
                                }
                            }

                            // The snapped and the stepped paths both end here, so the value is
                            // clamped once more and then reported.
                            float pos = animation.value;
                            float max = Float.MAX_VALUE;
                            float min = -max;
                            float r = Math.min(pos, max);
                            float clamped = Math.max(r, min);
                            animation.value = clamped;
                            // The value is reported before dispatchEnd, so listeners see the
                            // settled position before the end notice.
                            animation.dispatchValue(clamped);
                            if (finished != 0) {
                                animation.dispatchEnd();
                            }
                        }

                    }

                }

                // needsCleanup gates the pass, so null slots are only scanned after something has
                // flagged the list.
                if (frameScheduler.needsCleanup) {
                    // Walking from the end removes null slots without shifting the indices still
                    // to be checked.
                    int idx = list.size() - 1;
                    while (idx >= 0) {
                        if (list.get(idx) == null) {
                            list.remove(idx);
                        }
                        idx--;
                    }
                    if (list.size() == 0) {
                        // On API 33 and later, an empty list also unregisters the scheduler's
                        // Choreographer callback wrapper and drops the reference to it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            FrameCallbackHolder choreographerHolder = frameScheduler.choreographerHolder;
                            Object callbackWrapper = choreographerHolder.callbackWrapper;
                            FrameCallbackWrapper wrapper = (FrameCallbackWrapper) callbackWrapper;
                            ChoreographerUtils.removeCallback(wrapper);
                            choreographerHolder.callbackWrapper = null;
                        }
                    }
                    frameScheduler.needsCleanup = false;
                }

                // While any entry remains, the frame task is posted again as a Choreographer frame
                // callback, so springs keep advancing one step per frame until the list is empty.
                if (list.size() > 0) {
                    QueueHolder qHolder = frameScheduler.queueHolder;
                    Object obj = qHolder.first;
                    Choreographer choreographer = (Choreographer) obj;
                    MultiTaskRunnable task = frameScheduler.frameTask;
                    FrameLoop temp = new FrameLoop(task);
                    choreographer.postFrameCallback(temp);

                }

                break;

            case 2:

                Context context = (App) value;
                App companion = App.instance;

                // The default preferences and seven named private files are each read with key
                // "warm" and the results discarded; the calls only make each file get opened and
                // loaded.
                String prefName = "warm";
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                preferences.getString(prefName, null);
                String str = "billing_state";
                context.getSharedPreferences(str, 0).getString(prefName, null);
                str = "playback_origin_state";
                context.getSharedPreferences(str, 0).getString(prefName, null);
                str = "autoeq_profile";
                context.getSharedPreferences(str, 0).getString(prefName, null);
                str = "device_state";
                context.getSharedPreferences(str, 0).getString(prefName, null);
                str = "playback_runtime_state";
                context.getSharedPreferences(str, 0).getString(prefName, null);
                str = "changelog_state";
                context.getSharedPreferences(str, 0).getString(prefName, null);
                str = "app_review_state";
                context.getSharedPreferences(str, 0).getString(prefName, null);

                break;

            case 3:
                Supplier supplier = (Supplier) value;
                supplier.invoke();
                break;

            case 4:
                OptionsMenuHost owner = (OptionsMenuHost) value;
                owner.invalidateOptionsMenu();
                break;

            case 5:
                MenuInvalidator invalidator = (MenuInvalidator) value;
                MenuInvalidator.invalidate(invalidator);
                break;

            case 6:
                DrawerMenuController controller = (DrawerMenuController) value;
                MainScreenViews delegate = controller.getMainViews();
                DrawerLayout drawerLayout = delegate.drawerLayout;
                // Only a drawer at the start edge counts; if none is found, the drawer is treated
                // as closed.
                View drawer = DrawerViews.findDrawerWithGravity(drawerLayout, Gravity.START);
                boolean isOpen ;
                if (drawer != null) {
                    isOpen = drawerLayout.isDrawerOpen(drawer);
                } else {
                    isOpen = false;
                }
                // Reporting a slide of exactly 1 or 0 brings the controller's drawer-driven
                // visuals in line with whether the drawer is actually open.
                if (isOpen) {
                   float  openness = 1f;
                    controller.onDrawerSlide(openness);
                } else {
                    float openness = 0f;
                    controller.onDrawerSlide(openness);
                }
                break;

            case 7:
                ExpandableSearchBar bar = (ExpandableSearchBar) value;

                SearchBarAnimator searchAnim = bar.searchAnimator;
                View text = bar.getTextView();
                View center = bar.getCenterView();

                int i = 0;
                int count = bar.getChildCount();
                View child = null;

                // The first ActionMenuView among the bar's children is taken as the menu; a null
                // child within the reported count throws IndexOutOfBoundsException.
                for (i = 0; i < count; i += 1) {
                    View view = bar.getChildAt(i);

                    if (view == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    if (view instanceof ActionMenuView) {
                        child = view;
                        break;
                    }

                }

                ActionMenuView group = null;
                View menuItem = null;
                if (child instanceof ActionMenuView) {
                    group = (ActionMenuView) child;
                }
                if (group != null) {
                    // Only the first view from the menu's ChildViewIterator is faded. With no menu
                    // view, or a menu with no children, menuItem stays null and is skipped.
                    ChildViewIterator iterator = new ChildViewIterator(2, group);
                    if (iterator.hasNext()) {
                        View next = iterator.next();
                        menuItem = next;
                    }
                }

                // The text and the menu item fade together after 250 ms. They are set to alpha 0
                // first, so they stay hidden until that set runs.
                AnimatorSet fadeSet = new AnimatorSet();
                fadeSet.setStartDelay(250l);

                Animator textFade = SearchBarAnimator.createFade(text);
                fadeSet.play(textFade);
                if (menuItem != null) {
                    View localItem = menuItem;
                    Animator menuFade = SearchBarAnimator.createFade(localItem);
                    fadeSet.play(menuFade);
                }

                searchAnim.fadeSet = fadeSet;
                text.setAlpha(0f);
                if (menuItem != null) {
                    menuItem.setAlpha(0f);
                }

                // A center view is shown, then faded in and out. The fade-in lasts 250 ms after a
                // 500 ms delay. The fade-out, played sequentially, waits a further 750 ms after
                // the fade-in ends. So the center view is fully visible from 750 ms to 1500 ms and
                // gone at 1750 ms.
                if (center != null) {
                    center.setAlpha(0f);
                    int visible = View.VISIBLE;
                    center.setVisibility(visible);
                    ValueAnimator fadeIn = ValueAnimator.ofFloat(new float[]{0f, 1f});

                    ListUtils local = new ListUtils(4);
                    View[] views = {center};
                    AnimatorViewUpdater updater = new AnimatorViewUpdater(
                            local, Arrays.copyOf(views, views.length));
                    fadeIn.addUpdateListener(updater);

                    LinearInterpolator linearInterp = Interpolators.LINEAR;
                    fadeIn.setInterpolator(linearInterp);

                    int duration = 250;
                    fadeIn.setDuration(duration);

                    int delay = 500;
                    fadeIn.setStartDelay(delay);

                    ValueAnimator fadeOut = ValueAnimator.ofFloat(new float[]{1f, 0f});

                    ListUtils localOut = new ListUtils(4);
                    View[] cviews = {center};
                    AnimatorViewUpdater cupdate = new AnimatorViewUpdater(
                            localOut, Arrays.copyOf(cviews, cviews.length));
                    fadeOut.addUpdateListener(cupdate);

                    fadeOut.setInterpolator(linearInterp);

                    fadeOut.setDuration((long) duration);

                    delay = 750;
                    fadeOut.setStartDelay((long) delay);

                    AnimatorSet centerSet = new AnimatorSet();
                    Animator[] animators = {fadeIn, fadeOut};
                    centerSet.playSequentially(animators);

                    // The listener receives the center view and the animator; this branch never
                    // starts fadeSet itself, unlike the branch below.
                    SearchBarAnimationListener listener = new SearchBarAnimationListener(center, searchAnim);
                    centerSet.addListener(listener);
                    centerSet.start();
                    searchAnim.centerSet = centerSet;

                } else {
                    // Without a center view, the stored fade set starts at once; checkNotNull
                    // guards a field that was assigned just above.
                    Animator pendingFade = searchAnim.fadeSet;
                    Intrinsics.checkNotNull(pendingFade);
                    pendingFade.start();
                }

                break;


            case 8:
                FastScrollRecyclerView fScrollView = (FastScrollRecyclerView) value;
                FastScrollRecyclerView.fadeOutScrollbar(fScrollView);
                break;

            case 9:
                Refreshable refreshable = (Refreshable) value;
                refreshable.refresh();
                break;

            case 10:
                MediaSeekBar seekbar = (MediaSeekBar) value;
                boolean tracking = seekbar.getMIsTracking();
                CancelTargetHelper helper = seekbar.getCancelHelper();
                // Opens the cancel target only while the bar is still held and has a helper.
                if (tracking) {
                    if (helper != null) {
                        helper.activate();
                    }

                }
                break;

            case 11:
                MusicService service = (MusicService) value;
                int originFlag = 0;
                String PLAYBACK_ORIGIN_PREFS = "playback_origin_state";

                SharedPreferences prefs = service.getSharedPreferences(PLAYBACK_ORIGIN_PREFS, 0);
                String CURRENT_PLAYBACK_ORIGIN_KEY = "current_playback_origin";

                // The origin is null when the key was never written, and the service receives it
                // as is; the same preferences object is then stored on the service.
                String origin = prefs.getString(CURRENT_PLAYBACK_ORIGIN_KEY, null);

                service.setPlaybackOrigin(origin);
                service.playbackOriginPrefs = prefs;
                break;

            case 12:
                LifecycleObserverState state = (LifecycleObserverState) value;
                LifecycleRegistry reg = state.registry;

                // startedCount is read before ON_PAUSE is dispatched, so the stop check uses the
                // value it had on entry.
                int started = state.startedCount;
                // ON_PAUSE fires only when resumedCount is 0. ON_STOP needs startedCount 0 and
                // paused already set, either in this run or an earlier one.
                if (state.resumedCount == 0) {
                    state.paused = true;
                    Lifecycle.Event event = Lifecycle.Event.ON_PAUSE;
                    reg.handleLifecycleEvent(event);
                }
                int resumed = state.resumedCount;
                if (started == 0) {
                    boolean paused = state.paused;
                    if (paused) {
                        Lifecycle.Event stop = Lifecycle.Event.ON_STOP;
                        reg.handleLifecycleEvent(stop);
                        // stopped is set only after ON_STOP has been sent.
                        state.stopped = true;
                    }
                }
                break;
            case 13:
                ViewModelLoader loader = (ViewModelLoader) value;
                MultiTaskViewModel model = loader.viewModel;
                model.load();
                break;

            case 14:
                ReleasableResource resource = (ReleasableResource) value;
                resource.release();
                break;

            default:
                // Any id outside 0 to 14 is treated as carrying a WorkInitializer, whose
                // ensureContextsScheduled runs on the thread executing this runnable.
                WorkInitializer initializer = (WorkInitializer) value;
                initializer.ensureContextsScheduled();

        }
    }
}
