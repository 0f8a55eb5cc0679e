/*
 * Reacts to one of three LiveData streams for a NowPlayingPage, chosen by type: 0 for playback
 * progress, 1 for the playing flag, and any other value for lyrics. Progress updates move the
 * lyrics view's displayed time toward the reported position and restart its frame ticker only when
 * something on screen still needs animating. Playing-state changes record the resume flag and
 * restart the ticker. Lyrics updates switch between the empty view and the lyrics view and then
 * hand over the lyrics.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.pelvefen.music.R;
import com.pelvefen.music.lyrics.widgets.AnimatedLyricsView;
import com.pelvefen.music.models.Progress;

import java.util.List;

import app.codec.NPFog;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;

public final class NowPlayingUpdater implements Function1 {
    public final int type;
    public final NowPlayingPage binder;

    public NowPlayingUpdater(NowPlayingPage holder, int type) {
        this.type = type;
        this.binder = holder;
    }

    @Override
    public Object invoke(Object value) {
        switch (type) {
            case 0: {
                Progress progress = (Progress) value;
                LyricsRenderer renderer = binder.getLyricsView();
                if (renderer != null) {
                    int position = progress.getProgress();
                    AnimatedLyricsView view = (AnimatedLyricsView) renderer;
                    FrameTicker frameTicker = view.frameTicker;
                    // Progress is ignored until the view has a layout, a non-zero size and at
                    // least one line, either laid out or raw.
                    if (view.layout != null && view.getWidth() != 0 && view.getHeight() != 0
                            && (!((List) view.lyricLineViews).isEmpty() || !((List) view.lyricLines).isEmpty())) {
                        long now = SystemClock.uptimeMillis();
                        long lastFrame = view.getLastSeekTime();
                        double elapsed;
                        // A last-update time of 0 means this is the first update, so no time is
                        // counted as elapsed.
                        if (lastFrame == 0L) {
                            elapsed = 0.0;
                        } else {
                            elapsed = now - lastFrame;
                        }
                        view.setLastSeekTime(now);
                        boolean jumped;
                        // The first update after seeking was inactive snaps straight to the
                        // reported position and counts as a jump.
                        if (!view.getSeekActive()) {
                            view.setAccumulatedMs(position);
                            view.setSeekActive(true);
                            jumped = true;
                        } else {
                            // While the ticker runs with fade transitions, the displayed time is
                            // advanced by real elapsed time, capped at 250 ms so that a long gap
                            // between updates cannot overshoot.
                            if (frameTicker.isRegistered() && view.fadeTransitions) {
                                view.setAccumulatedMs(view.getAccumulatedMs() + (elapsed > 250.0 ? 250.0 : elapsed));
                            }

                            double target = position;
                            double displayed = view.getAccumulatedMs();
                            double drift = target - displayed;
                            // large drift snaps to the reported position, small drift is eased
                            jumped = drift > 1500.0 || drift < -350.0;
                            view.setAccumulatedMs(!jumped ? drift * 0.5 + displayed : target);
                        }

                        checkFrame:
                        {
                            // The ticker starts when seekToPosition returns true, or when the fade
                            // setting disagrees with the active-and-not-paused state; otherwise
                            // the scroll state and visible lines decide.
                            if (!view.seekToPosition(MathKt.roundToInt(view.getAccumulatedMs()), jumped)
                                    && view.fadeTransitions == (view.getSeekActive() && !Intrinsics.areEqual(view.getResumeFlag(), Boolean.FALSE))) {
                                ScrollPhysics scroller = view.scrollPhysics;
                                // Only an idle scroller leads to the line scan; dragging,
                                // tracking, a pending resume deadline or an animation with fades
                                // on all fall through to starting the ticker.
                                if (!scroller.getDragging() && !scroller.getTracking() && scroller.getResumeDeadline() == 0L
                                        && (!scroller.getAnimating() || !view.fadeTransitions)) {
                                    // only keep ticking while a visible line still has a sweep running
                                    int index = view.firstActiveIndex;
                                    // The visible range is capped at the last line index, so an
                                    // empty or shorter line list makes the loop run zero times or
                                    // fewer times.
                                    int last = Math.min(view.lastActiveIndex, CollectionsKt.getLastIndex((List) view.lyricLineViews));
                                    if (index <= last) {
                                        while (true) {
                                            LyricLineLayout line = (LyricLineLayout) ((List) view.lyricLineViews).get(index);
                                            if (line.isCurrent() && line.lineStyle == LineStyle.SWEEP
                                                    && (line.wordSynced || line.simpleSync)) {
                                                break checkFrame;
                                            }
                                            if (index == last) {
                                                break;
                                            }
                                            index++;
                                        }
                                    }
                                    // No visible current line has a synced sweep running, so the
                                    // ticker is left stopped to save frames.
                                    return Unit.INSTANCE;
                                }
                            }
                        }

                        frameTicker.start();
                    }
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Boolean playing = (Boolean) value;
                LyricsRenderer renderer = binder.getLyricsView();
                if (renderer != null) {
                    AnimatedLyricsView view = (AnimatedLyricsView) renderer;
                    // The flag may be null; only a real change, including the first non-null
                    // value, is stored and restarts the ticker.
                    if (!Intrinsics.areEqual(view.getResumeFlag(), playing)) {
                        view.setResumeFlag(playing);
                        view.frameTicker.start();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Lyrics lyrics = (Lyrics) value;
                NowPlayingPage page = binder;
                View root = page.viewRef.getRoot();
                View lyricsView = null;
                View emptyView = root != null ? root.findViewById(NPFog.d(R.id.action_to_setTitleAndArtist)) : null;
                if (emptyView != null) {
                    // The empty view and the lyrics view get opposite visibility from the same
                    // empty check, so exactly one of them is shown once both are inflated.
                    ViewHelpers.setVisible(emptyView, lyrics.getLines().isEmpty());
                }

                LyricsRenderer renderer = page.getLyricsView();
                if (renderer instanceof View) {
                    lyricsView = (View) renderer;
                }
                if (lyricsView != null) {
                    ViewHelpers.setVisible(lyricsView, !lyrics.getLines().isEmpty());
                }

                LyricsRenderer target = page.getLyricsView();
                if (target != null) {
                    // The lyrics are handed over after the visibility change, on a fresh lookup of
                    // the lyrics view.
                    target.setLyrics(lyrics);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
