/*
 * Draws time-synced lyric lines that scroll so the focus line sits at a fixed fraction of the view
 * height, shows a three-dot indicator in long gaps between lines, and supports drag-to-scroll and
 * tap-to-seek. startLayoutRender launches a LayoutRenderJob on a main-thread scope, and applyState
 * installs a LyricsStateSnapshot into the view's fields. seekToPosition turns a playback position
 * into active lines, pending lines and a focus index, and updateFocusLayout turns those into a
 * target y, fade and style for each line. On every frame, tick advances the position while
 * playback is live, runs the fling, eases the indicator and updates each line; onDraw then paints
 * only the current lines inside one saved layer. The companion helpers and the view share this
 * state, so lineOffsets must stay one entry longer than lyricLineViews, and every focus change
 * needs a layout pass afterwards.
 */
package com.pelvefen.music.lyrics.widgets

import android.app.ActivityManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import com.pelvefen.music.models.NowPlayingTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AnimatedFloat
import unnamed.FadeGradientPaints
import unnamed.FrameTicker
import unnamed.InterpolatorHolder
import unnamed.LayoutRenderJob
import unnamed.LineStyle
import unnamed.LoadingStyle
import unnamed.LyricLine
import unnamed.LyricLineLayout
import unnamed.LyricStyle
import unnamed.LyricTimingUtils
import unnamed.Lyrics
import unnamed.LyricsRenderer
import unnamed.LyricsStateSnapshot
import unnamed.ScrollPhysics
import unnamed.ScrollTarget
import unnamed.SpringAnimator
import unnamed.WaveAnimationState
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Scrolling, time-synced lyrics view. Lines are laid out from cumulative offsets around a focus
 * anchor, and a three-dot indicator fills long gaps between lines.
 */
class AnimatedLyricsView(context: Context, attrs: AttributeSet?) : View(context, attrs), LyricsRenderer {

    /**
     * Helpers that reach into the view's private fields; applyState is the only public entry
     * besides tintColorWithHue, and the other two must run on the main thread alongside the view's
     * own methods.
     */
    companion object {

        /**
         * Swaps in a prepared layout: old line views are released first, and the snapshot's lines,
         * offsets and sizes replace the view's. With reset true, playback, seek, scroll and
         * indicator state return to zero and the view seeks to 0 with force. Otherwise a live
         * session is re-seeked at the current position so the new lines pick up the right active
         * set. Either way the focus layout is snapped into place and the frame ticker is started.
         */
        fun applyState(view: AnimatedLyricsView, snapshot: LyricsStateSnapshot, reset: Boolean) {
            val lineCount = view.lyricLineViews.size
            // The outgoing line views are released before the list is replaced, because after the
            // assignment to lyricLineViews further down they can no longer be reached.
            for (i in 0 until lineCount) {
                view.lyricLineViews[i].release()
            }
            // A tap highlight points into the old line list, so it is cleared and the ripple jumps
            // to its end state instead of animating on new bounds.
            view.highlightIndex = -1
            view.rippleDrawable.jumpToCurrentState()
            view.layout = snapshot.layout
            view.dimOthers = snapshot.dimOthers
            view.sweepEnabled = snapshot.sweepEnabled
            view.lyricLines = snapshot.lyricLines
            view.animateScroll = snapshot.animateScroll
            view.lyricLineViews = snapshot.lyricLineViews
            view.lineOffsets = snapshot.lineOffsets
            view.extraGap = snapshot.extraGap
            view.textTint = snapshot.textTint
            view.lastWidth = snapshot.lastWidth
            view.lastHeight = snapshot.lastHeight
            // previousLyrics now matches lyrics, so updateLayoutIfNeeded will not start another
            // render for the same lyrics; only a size change can trigger one.
            view.previousLyrics = view.lyrics
            // A reset clears every field that seekToPosition, tick and updateFocusLayout read.
            // Leaving any of them stale would let a previous song's position or drag offset leak
            // into the new layout.
            if (reset) {
                view.playbackPosition = 0
                view.accumulatedMs = 0.0
                view.seekActive = false
                view.lastSeekTime = 0L
                view.lastSeekPosition = Int.MIN_VALUE
                view.nextSweepIndex = 0
                view.isReady = true
                view.fadeTransitions = true
                view.userSeeking = false
                view.activeLines.clear()
                view.pendingFocusLines.clear()
                view.focusIndex = 0
                view.lastFocusIndex = 0
                view.hasFocusedSweep = false
                // Same scroll reset as the forced-seek path in seekToPosition: drag and fling stop
                // and the offset returns to 0, so the focus line sits at its anchor.
                val scroll = view.scrollPhysics
                scroll.dragging = false
                scroll.offset = 0.0
                scroll.animating = false
                scroll.resumeDeadline = 0L
                scroll.tracking = false
                // The indicator is cleared and waveLineIndex set to -1, so refreshLayout leaves no
                // gap until updateFocusLayout finds a new long pause.
                val wave = view.waveState
                wave.startX = 0
                wave.endX = 0
                wave.progressTime = 0.0
                wave.level = 0f
                wave.phases.fill(0f)
                wave.fade = 0f
                view.waveLineIndex = -1
                // Forcing the seek makes userSeeking true, so the pending set is rebuilt from
                // scratch and focusIndex is chosen from position 0, not from the old song.
                view.seekToPosition(0, true)
                // snap is true, so every line gets zero stagger delay; showGlow is passed as true
                // for both glow flags of setState.
                updateFocusLayout(view, true, true)
                // A zero-length tick pushes the fresh state through each line's update once,
                // without moving playback forward.
                view.tick(0.0)
            } else {
                // Only a session that is already following playback is re-seeked; a paused view
                // keeps its focus until the next seek.
                if (view.seekActive) {
                    view.seekToPosition(view.playbackPosition, true)
                }
                updateFocusLayout(view, true, true)
            }
            // The ticker is restarted even when nothing is animating; tick reports whether more
            // frames are needed.
            view.invalidate()
            view.frameTicker.start()
        }

        /**
         * Tests whether the gap after line index (index -1 means before the first line) is long
         * enough for the dots. The gap runs from the earlier line's end (0 for index -1) to 250 ms
         * before the next line's start. It must be at least 4000 ms, and playbackPos must lie
         * strictly inside it. Example: end 10000 and next start 16000 give settleEnd 15750 and a
         * gap of 5750; at playbackPos 12000 the shared scrollTarget gets start 12000, end 15750
         * and lineIndex index.
         */
        private fun findScrollTarget(
            lineCount: Int, view: AnimatedLyricsView, playbackPos: Int, index: Int
        ): Boolean {
            // The valid range is -1..lineCount-2, so the next line always exists; on an empty or
            // one-line list every call returns false.
            if (index < -1 || index >= lineCount - 1) return false
            val prev = if (index == -1) null else view.lyricLines[index]
            val next = view.lyricLines[index + 1]
            val prevEnd = prev?.endTime ?: 0
            // When the next line starts within 250 ms of the previous end, settleEnd falls back to
            // prevEnd, the gap is 0 and the check below rejects it.
            val settleEnd = maxOf(prevEnd, next.startTime - 250)
            if (settleEnd - prevEnd < 4000 || settleEnd <= playbackPos || prevEnd >= playbackPos) return false
            // The result is written into the one shared ScrollTarget instance, so the caller must
            // read it before another call can overwrite it.
            val target = view.scrollTarget
            target.startValue = maxOf(prevEnd, playbackPos)
            target.endValue = settleEnd
            target.lineIndex = index
            return true
        }

        /**
         * Computes each line's target y, fade, dim fraction, style and stagger delay from
         * focusIndex, pendingFocusLines, the drag offset and any long gap ahead. Lines are stacked
         * from a start y using their scrollOffset heights, with the focus line placed at
         * anchorFraction of the view height. When focus or gap state changed since the last pass,
         * the y springs are retuned first. snap true removes the stagger delays; showGlow is
         * passed straight to each line.
         */
        private fun updateFocusLayout(
            view: AnimatedLyricsView,
            snap: Boolean,
            showGlow: Boolean
        ) {
            val wave = view.waveState
            val pendingFocus = view.pendingFocusLines
            val scroll = view.scrollPhysics
            // Nothing is positioned until a style and line views exist, which happens after
            // applyState.
            val layout = view.layout ?: return
            if (view.lyricLineViews.isEmpty()) return
            val playback = view.playbackPosition
            // A 20 ms lookahead lets the dots appear just before playback actually reaches the
            // gap.
            val lookahead = playback + 20
            val lineCount = view.lyricLines.size
            // Gaps before, at and after the focus line are tried in that order, and the first
            // match wins; each successful call fills view.scrollTarget.
            val target: ScrollTarget? = when {
                findScrollTarget(lineCount, view, lookahead, view.focusIndex - 1) -> view.scrollTarget
                findScrollTarget(lineCount, view, lookahead, view.focusIndex) -> view.scrollTarget
                findScrollTarget(lineCount, view, lookahead, view.focusIndex + 1) -> view.scrollTarget
                else -> null
            }
            val hasSweep = target != null
            // The springs are retuned only on a change of focus index or of gap presence, so a
            // running spring is not retargeted every frame.
            if (view.lastFocusIndex != view.focusIndex || view.hasFocusedSweep != hasSweep) {
                view.hasFocusedSweep = hasSweep
                val seeking = view.userSeeking
                // view.lyricLineViews is known to be non-empty at this point, so pair is null only
                // when the focus line or the line before it is missing.
                val pair: Pair<Double, Double>? = if (view.lyricLineViews.isEmpty()) {
                    null
                } else if (seeking || hasSweep) {
                    // While seeking or moving into a gap, a fixed stiffness of 90 and damping of
                    // 15 give a slower glide than normal line changes.
                    Pair(90.0, 15.0)
                } else {
                    val focusLine = view.lyricLines.getOrNull(view.focusIndex)
                    val prevLine = if (focusLine == null) null else view.lyricLines.getOrNull(view.focusIndex - 1)
                    if (focusLine != null && prevLine != null) {
                        // Stiffness grows as the pause before the focus line shrinks. The pause is
                        // clamped to 100..800 ms and mapped to 1..0, then raised to the power 0.2,
                        // scaled by 78 and added to 265. Examples: 100 ms gives 343, 450 ms gives
                        // about 333, 800 ms or more gives 265. Damping is 2.2 times the square
                        // root, so 343 gets about 40.7.
                        val stiffness = (1.0 - ((focusLine.startTime - prevLine.lineEnd).toDouble()
                            .coerceIn(100.0, 800.0) - 100.0) / 700.0).pow(0.2) * 78.0 + 265.0
                        Pair(stiffness, sqrt(stiffness) * 2.2)
                    } else {
                        null
                    }
                }
                if (pair != null) {
                    val first = pair.first.toDouble()
                    val second = pair.second.toDouble()
                    for (line in view.lyricLineViews) {
                        // Line views whose y animation is not a SpringAnimator keep their own
                        // timing and are skipped here.
                        val spring = line.yAnimation as? SpringAnimator ?: continue
                        spring.animate(
                            damping = second,
                            stiffness = first
                        )
                    }
                }
            }
            // Dragging raises scroll.offset, which moves every line up by the same amount.
            val offsetBase = -scroll.offset
            val layoutSize = layout.fontSize.toDouble()
            // gap is 0.3 times the font size, with the size floored at 24. Example: size 20 gives
            // 7.2, size 40 gives 12.
            val gap = (if (layoutSize < 24.0) 24.0 else layoutSize) * 0.3
            val extra = view.extraGap
            // With a gap that follows a real line, everything shifts up by the indicator's height
            // (2 * gap + extra), which the loop inserts again below, so the focus line holds still
            // while the dots open up.
            val targetY =
                if (target == null || target.lineIndex == -1) offsetBase
                else offsetBase - (2 * gap + extra)
            // lineOffsets holds size+1 entries, so clamping to size keeps the lookup in range even
            // when focusIndex points past the last line.
            val anchorIndex = view.focusIndex.coerceIn(0, view.lyricLineViews.size)
            val anchorOffset = view.lineOffsets[anchorIndex]
            // The lowest drag offset moves the first line down to the anchor point and no further.
            scroll.minOffset = -anchorOffset
            val focusHeight = view.height
            val frac = view.anchorFraction
            var anchorY = focusHeight * frac + (targetY - anchorOffset)
            view.lastFocusIndex = view.focusIndex
            val focusLine = view.lyricLineViews.getOrNull(view.lastFocusIndex)
            val focusScroll = focusLine?.scrollOffset?.toDouble() ?: 0.0
            // Raising the start by half the focus line's height centres that line on the anchor
            // rather than hanging its top there.
            if (focusScroll > 0.0) {
                anchorY -= focusScroll / 2.0
            }
            // The settle duration is taken from the oldest pending line and the end of the line
            // after it, and each AnimatedFloat line animation in the loop uses it.
            val firstPending = pendingFocus.firstOrNull()
            if (firstPending != null) {
                val startLine = view.lyricLines[firstPending]
                val nextLine = view.lyricLines.getOrNull(firstPending + 1)
                view.settleDuration = LyricTimingUtils.settleDuration(startLine.groupId, nextLine?.lineEnd)
            }
            // With nothing pending, boundary is Int.MIN_VALUE, so no line passes the range test
            // below and only pending lines count as active.
            val boundary = pendingFocus.firstOrNull() ?: Int.MIN_VALUE
            // smoothLayout is always true, so inactive lines fade to 97 during live playback and
            // to 100 otherwise.
            val fullFade = if (view.smoothLayout) 97.0 else 100.0
            // The first and last current indices are rebuilt during the loop; 0 and -1 leave an
            // empty range for onDraw if no line is current.
            view.firstActiveIndex = 0
            view.lastActiveIndex = -1
            var sawWaveStart = false
            // Each line's y is the running anchorY, which grows by the line's height after it is
            // placed; the indicator's space is added just before the line that follows the gap.
            for (index in view.lyricLineViews.indices) {
                val line = view.lyricLineViews[index]
                // The gap opens before line lineIndex + 1, so for lineIndex -1 it sits above the
                // first line. The dots are centred one gap below the previous line.
                if (!sawWaveStart && target != null && index == target.lineIndex + 1) {
                    val afterWave = anchorY + gap
                    wave.centerY = afterWave.toFloat()
                    val startX = target.startValue
                    val endX = target.endValue
                    // An empty interval zeroes the indicator so it does not animate over a range
                    // with no length.
                    if (endX > startX) {
                        wave.startX = startX
                        wave.endX = endX
                        wave.progressTime = startX.toDouble()
                    } else {
                        wave.startX = 0
                        wave.endX = 0
                        wave.progressTime = 0.0
                    }
                    view.waveLineIndex = index
                    view.sweepOffset = -(extra + gap)
                    // anchorY moves past the indicator's full height of 2 * gap + extra, matching
                    // the upward shift applied to targetY.
                    anchorY = afterWave + extra + gap
                    sawWaveStart = true
                }
                val contains = pendingFocus.contains(index)
                // A line is active when it is pending, or when it sits at or after focusIndex,
                // before the first pending line, and has not ended at the current position.
                val isActive =
                    !(!contains && (index < view.focusIndex || index >= boundary || view.lyricLines[index].endTime <= view.playbackPosition))
                val sweepOn = view.sweepEnabled
                // Lines outside the pending set are drawn at a reduced fraction only while
                // sweeping and dimming are both on; otherwise every line gets the full value of 1.
                val fraction =
                    if (!sweepOn || contains || !view.dimOthers) 1f
                    else 0.19148937f
                val fadeTarget =
                    if (!isActive && view.fadeTransitions && sweepOn) fullFade
                    else 100.0
                val style = if (isActive) LineStyle.SWEEP else LineStyle.FLAT
                val duration = view.settleDuration
                val anim = line.yAnimation
                if (anim is AnimatedFloat) {
                    anim.duration = duration
                }
                val delay: Double
                // Lines after the first pending line get a staggered start, so a block of newly
                // active lines moves in a ripple. Snapping, seeking or having nothing pending
                // turns the stagger off.
                if (snap || view.userSeeking || firstPending == null) {
                    delay = 0.0
                } else {
                    val interpolator = InterpolatorHolder.interpolator
                    val steps = index - firstPending
                    // The delay grows by smaller steps and stops at four lines: 1 step gives 25
                    // ms, 2 give 43.75, 3 give 56.25, and 4 or more give 62.5. It is divided by
                    // 1000 before it is passed to setState.
                    val delayMs = if (steps <= 0) {
                        0.0
                    } else {
                        val capped = min(steps, 4).toDouble()
                        (5.0 * capped - ((capped + 1.0) * capped / 2.0)) * 6.25
                    }
                    delay = delayMs / 1000.0
                }
                line.setState(anchorY, fadeTarget, fraction, showGlow, showGlow, delay, style)
                // isCurrent is read after setState, so the range reflects the state just assigned.
                if (line.isCurrent) {
                    if (view.lastActiveIndex == -1) {
                        view.firstActiveIndex = index
                    }
                    view.lastActiveIndex = index
                }
                // Each line's scrollOffset is its height, so the next line starts right below it.
                anchorY += line.scrollOffset.toDouble()
            }
            // anchorY now sits at the bottom of the last line; adding scroll.offset back removes
            // the drag, so the highest offset brings the last line's bottom up to mid-height.
            scroll.maxOffset = anchorY + scroll.offset - view.height / 2.0
            // When no gap was found, or its line was never reached, the indicator is cleared so
            // tick and onDraw leave it hidden.
            if (target == null || !sawWaveStart) {
                wave.startX = 0
                wave.endX = 0
                wave.progressTime = 0.0
                view.waveLineIndex = -1
            }
        }

        /** Rotates the hue of [hsl] by [hueShift] degrees and shifts its lightness by [lightnessShift], keeping the alpha of [color]. */
        fun tintColorWithHue(hsl: FloatArray, color: Int, hueShift: Float, lightnessShift: Float): Int {
            // Kotlin's % keeps the sign, so the second pass through 360 wraps negative hues.
            // Example: 10 - 30 gives -20, then 340; 350 + 20 gives 10.
            val h0 = ((hsl[0] + hueShift) % 360f + 360f) % 360f
            val s0 = hsl[1]
            val l0 = (hsl[2] + lightnessShift).coerceIn(0f, 1f)
            return (color ushr 24 and 0xFF shl 24) or (ColorUtils.HSLToColor(
                floatArrayOf(
                    h0, s0, l0
                )
            ) and 0xFFFFFF)
        }
    }

    /**
     * Read fresh from the current theme each time, so a theme change moves the anchor on the next
     * layout pass.
     */
    private val anchorFraction: Double get() = nowPlayingTheme.lyricsConfig.focusAnchorFraction.toDouble()

    private val density = getResources().getDisplayMetrics().density
    private val topPadding = 70f * density
    private val lineGap = 22f * density

    /**
     * Always true, so the inactive fade target in updateFocusLayout is always 97.
     */
    private val smoothLayout: Boolean = true

    /**
     * Timing data, one entry per lyric line; indices match lyricLineViews and lineOffsets.
     */
    @JvmField var lyricLines: List<LyricLine> = emptyList()
    /**
     * Per-line layout and animation objects; both lists are replaced together by applyState.
     */
    @JvmField var lyricLineViews: List<LyricLineLayout> = emptyList()

    /**
     * When false, every line keeps the full fraction of 1 in updateFocusLayout instead of the
     * dimmed value.
     */
    private var dimOthers: Boolean = true

    private var sweepEnabled: Boolean = true

    // indicator shown in long gaps between lines
    private val waveState = WaveAnimationState()

    // cumulative line offsets for scrolling
    private var lineOffsets: DoubleArray = DoubleArray(1)

    /**
     * Index of the line that follows the indicator, or -1 when none; refreshLayout inserts the
     * indicator's space before this line, and onDraw places the dots relative to its y.
     */
    private var waveLineIndex: Int = -1

    private var animateScroll: Boolean = true

    /**
     * Duration handed to AnimatedFloat line animations; updateFocusLayout replaces it from the
     * oldest pending line.
     */
    private var settleDuration: Double = 750.0

    /**
     * firstActiveIndex and lastActiveIndex bound the current lines onDraw iterates; -1 for the
     * last index means none are current.
     */
    @JvmField var lastActiveIndex: Int = -1
    /**
     * Mirrors whether playback is live (see tick); it picks the inactive fade target, and
     * ScrollPhysics reads it through a lambda.
     */
    @JvmField var fadeTransitions: Boolean = true
    /**
     * Lines whose time range contains the playback position, kept in insertion order.
     */
    private val activeLines = LinkedHashSet<Int>()
    /**
     * Lines that became active and still hold focus; the last one is the newest, which the code
     * uses as focus.
     */
    private val pendingFocusLines = LinkedHashSet<Int>()
    /**
     * Last position given to seekToPosition; Int.MIN_VALUE makes the first non-forced call count
     * as moving forward.
     */
    private var lastSeekPosition = Int.MIN_VALUE
    /**
     * Scratch lists reused on every seek so the per-frame path allocates nothing.
     */
    private val newActive = ArrayList<Int>()
    private val staleActive = ArrayList<Int>()
    private val stalePending = ArrayList<Int>()
    private val changedLines = ArrayList<Int>()
    private val removedLines = LinkedHashSet<Int>()
    /**
     * True unless the ActivityManager reports a low-RAM device; if the service is missing, it
     * stays true.
     */
    private val supportsBlur =
        !(context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            .let { it != null && it.isLowRamDevice }
    /**
     * Starts equal to supportsBlur and is recomputed whenever textTint is set.
     */
    private var needsBlurLayer: Boolean = supportsBlur

    private var textTint: Int = -1
        set(value) {
            field = value
            // The extra layer paint is used only for light text, with a luminance above 0.5.
            needsBlurLayer = supportsBlur && ColorUtils.calculateLuminance(value) > 0.5
        }

    /**
     * Holds the edge fade gradients and layer paint; onSizeChanged clears the gradients because
     * the bottom one depends on the height.
     */
    private val fadePaints = FadeGradientPaints(density)

    /**
     * -1 as an ARGB int is opaque white, used for both the fill and the ripple colour.
     */
    private val highlightDrawable = GradientDrawable().apply {
        setColor(-1)
    }
    private val rippleDrawable = RippleDrawable(
        ColorStateList.valueOf(-1), null, highlightDrawable
    ).apply {
        // The view is the ripple's callback, and verifyDrawable accepts it, so the ripple's
        // invalidations redraw this view.
        callback = this@AnimatedLyricsView
    }
    /**
     * Line last tapped for seeking, or -1; onDraw draws the ripple around it while it is set.
     */
    private var highlightIndex: Int = -1

    /**
     * Receives callbacks into this view: starting frames, a non-snapping refreshLayout,
     * performClick, the resume flag setter, hit-testing by y, whether a seek listener exists, the
     * line count, and fadeTransitions.
     */
    @JvmField val scrollPhysics: ScrollPhysics = ScrollPhysics(
        density,
        { frameTicker.start() },
        { refreshLayout(false) },
        ::performClick,
        ::userSeekingChanged,
        ::seekToLineAtY,
        { onSeekRequested != null },
        { lyricLineViews.size },
        { fadeTransitions }
    )
    /**
     * The ticker drives tick each frame, resets the refresh rate request through
     * updateRefreshRate(false), and invalidates the view.
     */
    @JvmField val frameTicker: FrameTicker = FrameTicker(::tick, { updateRefreshRate(false) }, ::invalidate)

    /**
     * The SupervisorJob keeps one failed render from cancelling the scope;
     * Dispatchers.Main.immediate runs launches at once when already on the main thread.
     */
    private val renderScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        LoadingStyle.DOTS
    }

    /**
     * Shared output of findScrollTarget, read right after a successful call.
     */
    private val scrollTarget = ScrollTarget()

    /**
     * An override replaces the themed text colour. Once the view is laid out with lyrics, a change
     * re-renders without animating this player; otherwise only the tint is recomputed.
     */
    override var textTintOverride: Int? = null
        set(value) {
            // Setting the same value does nothing, so repeated binds trigger no render.
            if (field == value) return
            field = value
            if (width > 0 && height > 0 && lyrics != null) {
                startLayoutRender(animateThisPlayer = false)
            } else {
                textTint = resolveTextTint()
            }
        }

    /**
     * White theme forces the tint to -1 in resolveTextTint; a change re-renders with
     * animateThisPlayer true when possible.
     */
    override var whiteTheme: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (width > 0 && height > 0 && lyrics != null) {
                startLayoutRender(animateThisPlayer = true)
            } else {
                textTint = resolveTextTint()
            }
        }

    /**
     * Compared by identity, so only a different theme instance triggers a re-render or tint
     * update.
     */
    override var nowPlayingTheme: NowPlayingTheme = NowPlayingTheme.DEFAULT
        set(value) {
            if (field === value) return
            field = value
            if (width > 0 && height > 0 && lyrics != null) {
                startLayoutRender(animateThisPlayer = true)
            } else {
                textTint = resolveTextTint()
            }
        }

    /**
     * Size the current layout was built for, copied from the snapshot; updateLayoutIfNeeded
     * compares the view size against it.
     */
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0
    /**
     * renderJob is cancelled before each new launch and on detach; renderCounter gives each launch
     * a rising id.
     */
    private var renderJob: Job? = null
    private var renderCounter: Int = 0
    /**
     * Lyrics the installed layout belongs to; a different instance in lyrics means a render is
     * still owed.
     */
    private var previousLyrics: Lyrics? = null
    /**
     * Set when lyrics or size changed while the view was hidden or unsized; onSizeChanged and
     * onVisibilityAggregated consume it.
     */
    private var pendingLayout: Boolean = false
    /**
     * 0 means not yet queried, below 0 means the platform call is unavailable, and above 0 is the
     * highest mode the display supports.
     */
    private var refreshRate: Float = 0f
    /**
     * Extra height of the indicator beyond its two gaps, from the snapshot.
     */
    private var extraGap: Double = 0.0

    private var userSeeking: Boolean = false

    /**
     * A new lyrics instance renders at once if the view is sized and shown; otherwise the render
     * is deferred through pendingLayout.
     */
    override var lyrics: Lyrics? = null
        set(value) {
            if (value === field) return
            field = value
            if (width > 0 && height > 0 && isShown) {
                pendingLayout = false
                startLayoutRender(animateThisPlayer = true)
            } else {
                pendingLayout = true
            }
        }

    /**
     * Text style of the current layout; null until applyState runs, and every layout and draw path
     * returns early without it.
     */
    @JvmField var layout: LyricStyle? = null
    private var lastFocusIndex: Int = 0
    private var hasFocusedSweep: Boolean = false
    private var sweepOffset: Double = 0.0
    /** The line the view centres and sweeps: the one playing at the position it was last given. */
    var focusIndex: Int = 0
        private set
    /**
     * Next line to check in a forward seek; lines before it have already started.
     */
    private var nextSweepIndex: Int = 0
    /**
     * Last position given to seekToPosition, in the same units as line start and end times.
     */
    private var playbackPosition: Int = 0
    /**
     * Advanced by each frame's delta while playback is live; tick rounds it and feeds it to
     * seekToPosition.
     */
    var accumulatedMs: Double = 0.0
    /**
     * Playback counts as live only within 250 ms of this uptime stamp, so callers must refresh it
     * regularly.
     */
    var lastSeekTime: Long = 0L
    @JvmField var firstActiveIndex: Int = 0
    /**
     * When false, tick never advances the position by itself.
     */
    var seekActive: Boolean = false
    /**
     * tick does nothing until this is true; a resetting applyState sets it.
     */
    private var isReady: Boolean = false
    /**
     * Set through userSeekingChanged; only an explicit false stops the live advance in tick, and
     * null counts as running.
     */
    var resumeFlag: Boolean? = null
    /**
     * Tap point relative to the highlighted line's top, so the ripple hotspot follows the line
     * while it moves.
     */
    private var hotspotY: Float = 0f
    private var hotspotX: Float = 0f

    /**
     * Called with the tapped line's start time; ScrollPhysics is told whether it is set.
     */
    var onSeekRequested: ((Int) -> Unit)? = null

    /**
     * Priority: the override, then -1 for the white theme, then the theme's primary text colour;
     * any failure reading the attribute falls back to -1.
     */
    fun resolveTextTint(): Int {
        textTintOverride?.let { return it }
        if (whiteTheme) return -1
        val ta = context.obtainStyledAttributes(
            intArrayOf(
                android.R.attr.textColorPrimary
            )
        )
        // The ColorStateList's default colour is preferred; getColor is a fallback when the
        // attribute has no list.
        return try {
            (ta.getColorStateList(0)?.defaultColor ?: ta.getColor(0, -1))
        } catch (e: Throwable) {
            -1
        } finally {
            ta.recycle()
        }
    }

    /**
     * Needs lyrics and a non-zero size. Size, tint and theme are captured now, so later changes
     * need another call.
     */
    fun startLayoutRender(animateThisPlayer: Boolean) {
        val lyricsNow = lyrics ?: return
        val w = width
        val h = height
        if (w == 0 || h == 0) return
        val tint = resolveTextTint()
        val theme = nowPlayingTheme
        val renderId = ++renderCounter
        // Only the newest render is allowed to run; the previous job is cancelled before the new
        // one launches.
        renderJob?.cancel()
        renderJob = renderScope.launch(block = LayoutRenderJob(renderId, this, animateThisPlayer, lyricsNow, w, h, tint, theme))
    }

    /**
     * Recomputes line positions after a drag or a height change without retuning springs. With
     * animate false, each line's animation is shifted by the change in its anchor, so moving
     * springs keep their motion; with animate true they jump to the new y.
     */
    private fun refreshLayout(animate: Boolean) {
        val layoutNow = layout
        if (layoutNow == null || lyricLineViews.isEmpty()) return
        // The offsets must match the line views one-to-one plus a trailing total; a mismatch means
        // a layout swap is in progress and the pass is skipped.
        if (lineOffsets.size != lyricLineViews.size + 1) return
        val size = layoutNow.fontSize.toDouble()
        val normalizedSize = if (size < 24.0) 24.0 else size
        val extra = normalizedSize * 0.3
        // The same indicator height as updateFocusLayout: 0.3 times the floored font size, twice,
        // plus extraGap.
        val waveSize = extra * 2 + extraGap

        val scroll = scrollPhysics
        val baseTargetY = -scroll.offset
        // waveLineIndex above 0 means the gap follows a real line, matching the upward shift in
        // updateFocusLayout.
        val targetY = if (waveLineIndex > 0) {
            baseTargetY - waveSize
        } else {
            baseTargetY
        }
        val anchorIndex = focusIndex.coerceIn(0, lyricLineViews.size)
        val anchorOffset = lineOffsets[anchorIndex]
        scroll.minOffset = -anchorOffset
        // Same anchoring as updateFocusLayout, using the current drag offset.
        var anchorY = height * anchorFraction + (targetY - anchorOffset)
        val focusLine = lyricLineViews.getOrNull(focusIndex)
        val focusScroll = focusLine?.scrollOffset?.toDouble() ?: 0.0
        if (focusScroll > 0.0) {
            anchorY -= focusScroll / 2.0
        }
        firstActiveIndex = 0
        lastActiveIndex = -1

        var i = 0
        while (i < lyricLineViews.size) {
            // The indicator's space is inserted before the line that follows the gap.
            if (waveLineIndex == i) {
                anchorY += waveSize
            }
            val line = lyricLineViews[i]
            // lastTime holds the anchor last applied, so the next non-snapping pass can move by
            // the difference.
            if (animate) {
                line.yAnimation.snapTo(anchorY)
                line.lastTime = anchorY
                line.updateVisibility(anchorY)
            } else {
                val anim = line.yAnimation
                anim.offsetBy(anchorY - line.lastTime)
                line.lastTime = anchorY
                line.updateVisibility(anim.value)
            }
            if (line.isCurrent) {
                if (lastActiveIndex == -1) {
                    firstActiveIndex = i
                }
                lastActiveIndex = i
            }
            // Each line's height moves the cursor to the next line.
            anchorY += line.scrollOffset.toDouble()
            i++
        }
        // Same limit as in updateFocusLayout: the last line's bottom can come up to mid-height.
        scroll.maxOffset = anchorY + scroll.offset - height / 2.0
    }

    /**
     * Updates active and pending lines for a new position and moves focus; returns true when it
     * changed anything. force marks a user seek: focus is chosen from scratch and the drag is
     * reset. Without force, moving forward only scans lines from nextSweepIndex, and a backward or
     * non-animated move rescans every line.
     */
    fun seekToPosition(position: Int, force: Boolean): Boolean {
        val previousPosition = playbackPosition
        // The position is stored before the guards, so a rejected seek still updates what tick and
        // the lines read.
        userSeeking = force
        playbackPosition = position
        // Before the first layout only forced seeks go through.
        if (!isReady && !force) return false
        val lineCount = lyricLines.size
        if (lineCount == 0 || !sweepEnabled) return false

        val forwardSeek = !force && animateScroll && position >= lastSeekPosition
        lastSeekPosition = position

        // Clear the scratch lists before this pass fills them.
        newActive.clear()
        staleActive.clear()
        stalePending.clear()

        // An index outside the current line list counts as stale too, which cleans up after a line
        // list shrinks.
        for (idx in activeLines) {
            val line = if (idx in 0..<lineCount) lyricLines[idx] else null
            if (line == null || position !in line.startTime..<line.endTime) {
                staleActive.add(idx)
            }
        }

        if (forwardSeek) {
            // A line skipped entirely (its end is at or before the position) is passed over
            // without ever becoming active.
            while (nextSweepIndex < lineCount && lyricLines[nextSweepIndex].startTime <= position) {
                if (lyricLines[nextSweepIndex].endTime > position) {
                    newActive.add(nextSweepIndex)
                }
                nextSweepIndex++
            }
        } else {
            // A full rescan adds only lines not yet active, then puts nextSweepIndex just after
            // the last line that has started.
            for (i in 0..<lineCount) {
                val line = lyricLines[i]
                if (line.startTime <= position && line.endTime > position && !activeLines.contains(i)) {
                    newActive.add(i)
                }
            }
            var i = 0
            while (i < lineCount && lyricLines[i].startTime <= position) {
                i++
            }
            nextSweepIndex = i
        }

        // A pending line turns stale once the position leaves its range.
        val pending = pendingFocusLines
        for (idx in pending) {
            val line = if (idx in 0..<lineCount) lyricLines[idx] else null
            if (line == null || position !in line.startTime..<line.endTime) {
                stalePending.add(idx)
            }
        }

        // With no change and no forced seek, the call stops early, except when all focus has ended
        // past the last line and focus still has to move to it.
        if (!userSeeking && newActive.isEmpty() && staleActive.isEmpty() && stalePending.isEmpty()) {
            val lastIndex = lineCount - 1
            if (pending.isNotEmpty() || position < lyricLines[lastIndex].endTime || lastIndex < 0 || focusIndex == lastIndex) {
                return false
            }
        }

        // Stale lines leave before new ones join, so activeLines matches the position from here
        // on.
        for (idx in staleActive) activeLines.remove(idx)
        for (idx in newActive) activeLines.add(idx)

        changedLines.clear()
        removedLines.clear()
        var focusChanged = false
        var scrollReset = false

        // A forced seek rebuilds focus from scratch: all active lines become pending, every stale
        // line is sent to beginSweep, and every active line is reset.
        if (userSeeking) {
            pending.clear()
            pending.addAll(activeLines)
            // Focus goes to the newest active line. In a gap it goes to the first line starting at
            // or after the position, and past the last start it goes to the last line. Example: at
            // 4000, between lines ending 3500 and starting 4500, focus goes to the 4500 line.
            focusIndex = if (!sweepEnabled) {
                0
            } else {
                pending.lastOrNull() ?: run {
                    val i = lyricLines.indexOfFirst { it.startTime >= position }
                    if (i == -1) (lyricLines.size - 1).coerceAtLeast(0) else i
                }
            }
            removedLines.addAll(staleActive)
            changedLines.addAll(activeLines)
            removedLines.addAll(stalePending)
            scrollReset = true
            focusChanged = true
        } else if (newActive.isNotEmpty()) {
            for (idx in newActive) {
                pending.add(idx)
                changedLines.add(idx)
            }
            for (idx in stalePending) {
                pending.remove(idx)
                removedLines.add(idx)
            }
            if (pending.isNotEmpty()) {
                // Focus only moves forward to the newest pending line, and not while the user is
                // dragging, so a manual scroll is not yanked back.
                if (!scrollPhysics.dragging) {
                    val last = pending.lastOrNull()
                    if (last != null && last > focusIndex) {
                        focusIndex = last
                    }
                }
                focusChanged = true
            }
        } else if (stalePending.isNotEmpty() && stalePending.size == pending.size) {
            val it = pending.iterator()
            while (it.hasNext()) {
                val value = it.next()
                if (!activeLines.contains(value)) {
                    it.remove()
                    removedLines.add(value)
                }
            }
            focusChanged = true
        }

        // Once playback passes the last line's end with nothing pending, focus moves to the last
        // line so the view settles there.
        if (pending.isEmpty() && lyricLines.isNotEmpty() && !scrollPhysics.dragging) {
            val lastIndex = lineCount - 1
            if (sweepEnabled &&
                position >= lyricLines[lastIndex].endTime &&
                lastIndex >= 0 &&
                focusIndex != lastIndex
            ) {
                focusIndex = lastIndex
                focusChanged = true
            }
        }

        // Lines leaving focus start their sweep from the previous position; changed lines are
        // reset.
        for (idx in removedLines) {
            val line = lyricLineViews.getOrNull(idx)
            line?.beginSweep(previousPosition, userSeeking)
        }
        for (idx in changedLines) {
            val line = lyricLineViews.getOrNull(idx)
            line?.reset()
        }
        // A forced seek cancels any drag or fling and returns the lines to following the focus.
        if (scrollReset) {
            val scroll = scrollPhysics
            scroll.dragging = false
            scroll.offset = 0.0
            scroll.animating = false
            scroll.resumeDeadline = 0L
            scroll.tracking = false
        }
        // snap false keeps the stagger, so lines glide to their new places.
        if (focusChanged) {
            updateFocusLayout(this, false, false)
        }
        return true
    }

    /**
     * Fits the ripple to the highlighted line's current animated bounds, inset on each side by
     * half the font size, and keeps the hotspot at the tapped spot as the line moves.
     */
    fun updateHighlightBounds() {
        val layoutNow = layout ?: return
        val focusLine = lyricLineViews.getOrNull(highlightIndex) ?: return
        val inset = (layoutNow.fontSize * 0.5f).roundToInt()
        val top = focusLine.yAnimation.value.toFloat()
        val topRounded = top.roundToInt()
        val bottomRounded = (focusLine.scrollOffset + top).roundToInt()
        rippleDrawable.setBounds(inset, topRounded, width - inset, bottomRounded)
        rippleDrawable.setHotspot(hotspotX, top + hotspotY)
    }

    /** One frame of the ticker, for callers outside the view (the frame callback adapters). */
    fun advanceFrame(delta: Double): Boolean = tick(delta)

    /**
     * Advances one frame of delta and returns true when something still moves, which also raises
     * the display refresh rate. In order, it tracks live playback, steps the fling, handles the
     * auto-resume deadline, animates the dots, and updates each line, relaying out when a line's
     * height is still changing.
     */
    private fun tick(delta: Double): Boolean {
        // Without a layout, the refresh rate request is dropped and no further frames are
        // requested.
        if (!isReady || lyricLineViews.isEmpty()) {
            updateRefreshRate(false)
            return false
        }
        // Live means seekActive, resumeFlag not false, and a position update less than 250 ms old.
        val seekingNow = seekActive &&
                resumeFlag != false &&
                SystemClock.uptimeMillis() - lastSeekTime < 250L
        val scroll = scrollPhysics
        // A switch into or out of live playback changes the inactive fade target, so the layout is
        // rerun. Going live while a drag is held arms a 3 s deadline, if auto-resume is enabled
        // and no deadline is set.
        if (seekingNow != fadeTransitions) {
            fadeTransitions = seekingNow
            if (!seekingNow) {
                scroll.resumeDeadline = 0L
            } else if (scroll.autoResumeEnabled.invoke() && scroll.dragging && scroll.resumeDeadline == 0L) {
                scroll.resumeDeadline = SystemClock.uptimeMillis() + 3000L
            }
            updateFocusLayout(this, false, false)
        }
        // The position is extrapolated from the frame time between external updates;
        // seekToPosition then moves focus as lines start.
        if (seekingNow) {
            accumulatedMs += delta
            seekToPosition(accumulatedMs.roundToInt(), false)
        }

        // Fling step: velocity is in pixels per millisecond, the same sign as finger movement, so
        // it is subtracted from the offset.
        if (scroll.tracking) {
            val curTime = System.nanoTime()
            val timeDelta = (curTime - scroll.lastFrameNanos) / 1000000.0
            scroll.lastFrameNanos = curTime
            // Frame gaps over 100 ms, such as after a stall, skip the step, but the timestamp is
            // still updated.
            if (timeDelta in 0.0..100.0) {
                if (abs(scroll.velocity) > 0.05) {
                    scroll.offset -= scroll.velocity * timeDelta
                    scroll.offset = min(max(scroll.offset, scroll.minOffset), scroll.maxOffset)
                    // Velocity keeps 95 percent per 16 ms of frame time. Example: a 32 ms frame
                    // multiplies it by about 0.9025.
                    scroll.velocity *= 0.95.pow(timeDelta / 16.0)
                    scroll.onScrolled.invoke()
                } else {
                    scroll.animating = false
                    scroll.tracking = false
                }
            }
        }

        // When the deadline passes with the drag still held, the view drops the drag, jumps to the
        // newest pending line and snaps the layout.
        val resumeDeadline = scroll.resumeDeadline
        if (resumeDeadline != 0L && SystemClock.uptimeMillis() >= resumeDeadline) {
            scroll.resumeDeadline = 0L
            if (scroll.dragging) {
                scroll.dragging = false
                scroll.offset = 0.0
                pendingFocusLines.lastOrNull()?.let { focusIndex = it }
                updateFocusLayout(this, true, false)
            }
        }

        val wave = waveState
        if (seekingNow) {
            val phases = wave.phases
            // The dots fade in only when the interval is non-empty.
            val activeTarget = if (wave.endX > wave.startX) 1f else 0f
            // Exponential easing with an 83 ms time constant. Example: a 16.7 ms frame gives alpha
            // of about 0.18.
            val alpha = (1.0 - exp(-delta / 1000.0 / 0.083)).toFloat().coerceIn(0f, 1f)
            wave.fade += (activeTarget - wave.fade) * alpha
            wave.progressTime += delta
            val t = wave.progressTime
            val startX = wave.startX
            val endX = wave.endX
            // span is the gap length and into the time already spent in it.
            if (endX > startX) {
                val span = (endX - startX).toDouble()
                val into = t - startX
                if (into <= span) {
                    // The gap is split into whole cycles of at most 1500 ms. Example: span 5750
                    // gives 4 cycles of 1437.5 ms.
                    val period = span / ceil(span / 1500.0)
                    // The pulse moves strength between 0.95 and 1.05.
                    var strength = sin(4.71238898038469 - into / period * 2.0 * PI) / 20.0 + 1.0
                    // Over the first 2000 ms, strength is multiplied by 1 - 2^(-10 * ramp).
                    // Example: at 1000 ms the factor is 1 - 2^-5, about 0.969.
                    if (into < 2000.0) {
                        val ramp = into / 2000.0
                        val curve = if (ramp < 1.0) 1.0 - 2.0.pow(ramp * -10.0) else 1.0
                        strength *= curve
                    }
                    // The dots stay dark for 500 ms, then brighten linearly until 1000 ms.
                    var band = when {
                        into < 500.0 -> 0.0
                        into < 1000.0 -> (into - 500) / 500.0
                        else -> 1.0
                    }
                    val remaining = span - into
                    // In the last 750 ms the size shrinks: no change with 750 ms left, down to
                    // half at the end. Example: remaining 0 gives tt 0.5, out 1, and a factor of
                    // 0.5.
                    if (remaining < 750.0) {
                        val tt = (750.0 - remaining) / 750.0 / 2.0
                        val out = if (tt < 0.5) {
                            val doubled = tt * 2.0
                            (7.189819 * tt - 2.5949095) * (doubled * doubled)
                        } else {
                            val u = tt * 2.0 - 2.0
                            (3.5949095 * u + 2.5949095) * (u * u) + 2.0
                        }
                        strength *= 1.0 - out / 2.0
                    }
                    // In the last 375 ms the dot brightness fades linearly to 0.
                    if (remaining < 375.0) {
                        band *= (remaining / 375.0).coerceIn(0.0, 1.0)
                    }
                    // The dot sequence runs over the gap minus the 750 ms exit; it is 0 for gaps
                    // of 750 ms or less.
                    val dotSpan = (span - 750).coerceAtLeast(0.0)
                    // Size level is 70 percent of strength, never negative.
                    wave.level = (0.7 * (if (strength < 0.0) 0.0 else strength)).toFloat()
                    // The three dots light up in turn, each offset by a third of span - 750, and
                    // keep at least 0.25 while the band is on. Example: dotSpan 4000 and into 2000
                    // give 1.0, 0.375 and 0.25.
                    phases[0] = (band * (into * 3.0 / dotSpan * 0.75).coerceIn(0.25, 1.0)).coerceIn(0.0, 1.0).toFloat()
                    val third = dotSpan / 3.0
                    phases[1] = (band * ((into - third) * 3.0 / dotSpan * 0.75).coerceIn(0.25, 1.0)).coerceIn(0.0, 1.0).toFloat()
                    phases[2] = (band * ((into - third * 2.0) * 3.0 / dotSpan * 0.75).coerceIn(0.25, 1.0)).coerceIn(0.0, 1.0).toFloat()
                } else {
                    wave.level = 0f
                    wave.phases.fill(0f)
                }
            }
        }

        // The delta is divided by 1000 before it is passed to each line's update.
        val frameMs = delta / 1000.0
        firstActiveIndex = 0
        lastActiveIndex = -1
        val size = lyricLineViews.size
        var anyVisible = false
        var anyChanged = false
        var sweepFlag = false
        for (index in 0..<size) {
            val line = lyricLineViews[index]
            if (line.update(frameMs, playbackPosition)) {
                anyChanged = true
            }
            // A translation still revealing changes the line's height, so the offsets and
            // positions must be recomputed this frame.
            if (line.translation != null && line.revealTime < line.totalDuration) {
                anyVisible = true
            }
            // A current, sweeping, synced line keeps frames coming even if its update reported no
            // change.
            if (line.isCurrent && line.lineStyle === LineStyle.SWEEP && (line.wordSynced || line.simpleSync)) {
                sweepFlag = true
            }
            if (line.isCurrent) {
                if (lastActiveIndex == -1) {
                    firstActiveIndex = index
                }
                lastActiveIndex = index
            }
        }
        if (anyVisible) {
            // Rebuild the prefix sums of line heights. Example: heights 50, 80 and 60 give offsets
            // 0, 50, 130, 190.
            if (lineOffsets.size == lyricLineViews.size + 1) {
                for (i in 0 until lyricLineViews.size) {
                    lineOffsets[i + 1] = lineOffsets[i] + lyricLineViews[i].scrollOffset.toDouble()
                }
            }
            // Non-snapping relayout, so lines slide by the height change without restarting their
            // springs.
            refreshLayout(false)
        }
        // Frames keep coming while any line changed, a sweep runs, a fling or drag is active, a
        // resume deadline is pending, or the dots animate during live playback.
        val settled = anyChanged || sweepFlag || scroll.animating || scroll.tracking ||
            scroll.resumeDeadline != 0L || wave.isActive && seekingNow
        updateRefreshRate(settled)
        return settled
    }

    /**
     * Requests the display's highest refresh rate while animating and NaN otherwise; it does
     * nothing below API 35.
     */
    private fun updateRefreshRate(animating: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return
        // The highest supported mode is looked up once; -1 stops any further requests when no
        // display is available.
        if (refreshRate == 0f) {
            refreshRate = display?.supportedModes?.maxOfOrNull { it.refreshRate } ?: -1f
        }
        if (refreshRate < 0f) return
        val target = if (animating) refreshRate else Float.NaN
        if (requestedFrameRate != target) {
            requestedFrameRate = target
        }
    }

    /**
     * A new lyrics instance renders with animation; a plain size change re-renders without it.
     * Returns whether a render was started.
     */
    fun updateLayoutIfNeeded(): Boolean {
        val lyricsNow = lyrics ?: return false
        if (lyricsNow !== previousLyrics) {
            startLayoutRender(animateThisPlayer = true)
            return true
        }
        if (width != lastWidth || height != lastHeight) {
            startLayoutRender(animateThisPlayer = false)
            return true
        }
        return false
    }

    /**
     * Stops frame callbacks and any running render when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val ticker = frameTicker
        // The callback is removed from the Choreographer directly, and isRegistered is cleared so
        // a later start registers it again.
        if (ticker.isRegistered) {
            Choreographer.getInstance().removeFrameCallback(ticker.frameCallback)
            ticker.isRegistered = false
        }
        ticker.lastFrameTime = 0L
        updateRefreshRate(false)
        renderJob?.cancel()
    }

    /**
     * Draws, inside one layer bounded to where content can be, the tap ripple, every current line,
     * the gap dots, and the top and bottom edge fades.
     */
    override fun onDraw(canvas: Canvas) {
        if (lyricLineViews.isEmpty()) return
        val layoutNow = layout ?: return
        val size = layoutNow.fontSize
        // lastActiveIndex may be from before the line list changed, so it is capped at the list
        // end; -1 leaves both loops empty.
        val lastIdx = min(lastActiveIndex, lyricLineViews.lastIndex)
        var overlayTop = Float.MAX_VALUE
        var overlayBottom = -Float.MAX_VALUE
        // The band grows by one font size above and below current lines, leaving room for glow and
        // scaling.
        for (k in firstActiveIndex..lastIdx) {
            val line = lyricLineViews[k]
            if (line.isCurrent) {
                val top = line.yAnimation.value.toFloat()
                overlayTop = min(overlayTop, top - size)
                overlayBottom = max(overlayBottom, line.scrollOffset + top + size)
            }
        }

        if (highlightIndex >= 0) {
            val highlighted = lyricLineViews.getOrNull(highlightIndex)
            if (highlighted != null) {
                val top = highlighted.yAnimation.value.toFloat()
                overlayTop = min(overlayTop, top)
                overlayBottom = max(overlayBottom, highlighted.scrollOffset + top)
            }
        }

        val wave = waveState
        if (wave.isActive) {
            val waveLine = lyricLineViews.getOrNull(waveLineIndex)
            if (waveLine != null) {
                val waveY = (waveLine.yAnimation.value + sweepOffset).toFloat()
                overlayTop = min(overlayTop, waveY - size)
                overlayBottom = max(overlayBottom, waveY + extraGap.toFloat() + size)
            }
        }

        // The band is clamped to the view; if nothing is on screen, nothing is drawn.
        if (overlayTop < 0f) {
            overlayTop = 0f
        }
        if (overlayBottom > height.toFloat()) {
            overlayBottom = height.toFloat()
        }
        if (overlayBottom <= overlayTop) return

        val paints = fadePaints
        // Edge fades need the view to be taller than both fades together.
        val useFade = supportsBlur && paints.fadeHeight > 0f && height > paints.fadeHeight * 2f
        // The layer covers only the band, so the edge fades and the optional layer paint touch
        // only drawn content.
        val saveId = if (useFade || needsBlurLayer) {
            val layerPaint = if (needsBlurLayer) paints.layerPaint else null
            canvas.saveLayer(0f, overlayTop, width.toFloat(), overlayBottom, layerPaint)
        } else {
            -1
        }

        if (highlightIndex >= 0) {
            updateHighlightBounds()
            rippleDrawable.draw(canvas)
        }

        // Only current lines between the first and last current indices are drawn.
        for (k in firstActiveIndex..lastIdx) {
            val line = lyricLineViews[k]
            if (!line.isCurrent) continue
            val playback = playbackPosition
            val yAnim = line.yAnimation
            val alignEnd = line.alignEnd
            val scaleAnim = line.springAnimator
            val baseY = line.offset
            val lineHeight = line.lineHeight
            val baseColor = line.lineColor
            val shadow = line.style.glowRadius
            val style = line.style
            // Sweep value 0..1 becomes the fill alpha. Example: 0.5 gives 127.5, which rounds to
            // 128.
            val alphaScaled = line.sweepValue * 255.0
            val fillColor = ColorUtils.setAlphaComponent(
                baseColor,
                alphaScaled.roundToInt().coerceIn(0, 255)
            )
            val outlineColor = ColorUtils.setAlphaComponent(
                baseColor,
                (line.glowValue * 255.0).roundToInt().coerceIn(0, 255)
            )
            // The scale animator holds a percentage, so 100 means no scaling.
            val scale = (scaleAnim.scale / 100.0).toFloat()
            // scaleX is the x pivot: the text inset for end-aligned lines, half of it for centred
            // lines, and 0 for start-aligned lines.
            var scaleX = 0f
            if (alignEnd) {
                scaleX = style.inset
            } else if (style.centered) {
                scaleX = style.inset / 2f
            }
            val yOffset = yAnim.value.toFloat()
            val save = canvas.save()
            // Lines are drawn in their own coordinates after moving to their animated y and
            // scaling about their vertical middle.
            canvas.translate(0f, yOffset)
            try {
                canvas.scale(scale, scale, scaleX, line.scrollOffset / 2f)
                // Partly glowing synced lines get an alpha layer padded by the glow radius on
                // every side, so the glow is not clipped.
                val useAlphaLayer = (line.wordSynced || line.simpleSync) && line.currentGlow < 0.999f
                if (useAlphaLayer) {
                    val layerStart = -shadow
                    val layerRight = style.inset + shadow
                    val layerBottom = line.scrollOffset + shadow
                    val layerAlpha = (line.currentGlow * 255).roundToInt()
                    canvas.saveLayerAlpha(layerStart, layerStart, layerRight, layerBottom, layerAlpha)
                }
                // Moved into the text origin; the line then draws its text and its glow layer
                // relative to it.
                canvas.translate(lineHeight, baseY)
                line.drawText(
                    canvas, playback, fillColor, outlineColor, true
                )
                line.drawGlowLayer(
                    canvas, playback
                )
                if (useAlphaLayer) {
                    canvas.restore()
                }
            } finally {
                canvas.restoreToCount(save)
            }
        }

        if (wave.isActive) {
            val waveLine = lyricLineViews.getOrNull(waveLineIndex)
            if (waveLine != null) {
                // The dots follow the animated y of the line after the gap, shifted up by
                // sweepOffset.
                wave.centerY = (waveLine.yAnimation.value + sweepOffset).toFloat()
            }
            val tint = textTint
            val w = width
            val h = height
            val dotPaint = wave.paint
            if (wave.isActive && !(wave.level <= 0f)) {
                val fontSize = size.toDouble()
                // Dot size is 1 percent of the view height, clamped to 0.5..3 font sizes. Example:
                // height 2000 and size 40 give 20.
                val dotSize = (h * 0.01).coerceIn(fontSize * 0.5, fontSize * 3.0).toFloat()
                val startPad = 0.75f * size
                val topPad = w * 0.025f
                // Spacing is 4 dp plus a quarter of the font size; the dots sit one step apart,
                // starting at startPad.
                val spacing = density * 4f + size * 0.25f
                val step = dotSize + spacing
                val top = wave.centerY
                val radius = dotSize / 2f
                val centerY = top + topPad + radius
                val level = wave.level
                val save = canvas.save()
                // The dots scale by level about the centre of the three-dot row.
                canvas.scale(
                    level, level,
                    (spacing * 2f + (3f * dotSize + startPad * 2f)) / 2f,
                    (topPad * 2f + dotSize) / 2f + top
                )
                try {
                    // three dots, each faded by its own phase
                    for (i in 0 until 3) {
                        // Each dot's alpha is its phase times the shared fade; nearly invisible
                        // dots are not drawn.
                        val dotAlpha = (wave.phases[i] * wave.fade).coerceIn(0f, 1f)
                        if (!(dotAlpha <= 0.001f)) {
                            dotPaint.color = ColorUtils.setAlphaComponent(tint, (dotAlpha * 255).roundToInt())
                            canvas.drawCircle(i * step + (startPad + radius), centerY, radius, dotPaint)
                        }
                    }
                } finally {
                    canvas.restoreToCount(save)
                }
            }
        }

        // The gradients are built lazily and cached until onSizeChanged clears them; they are
        // drawn over the top and bottom fadeHeight strips inside the layer opened above.
        if (useFade) {
            val w = width
            val h = height
            val paint = paints.gradientPaint
            val fadeH = paints.fadeHeight
            val topGradient = paints.topGradient ?: LinearGradient(
                0f, 0f, 0f, fadeH,
                Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP
            ).also { paints.topGradient = it }
            paint.setShader(topGradient)
            canvas.drawRect(0f, 0f, w.toFloat(), fadeH, paint)
            val bottomGradient = paints.bottomGradient ?: run {
                val top = h - fadeH
                LinearGradient(
                    0f,
                    top,
                    0f,
                    h.toFloat(),
                    Color.TRANSPARENT,
                    Color.BLACK,
                    Shader.TileMode.CLAMP
                ).also { paints.bottomGradient = it }
            }
            paint.setShader(bottomGradient)
            canvas.drawRect(0f, h - fadeH, w.toFloat(), h.toFloat(), paint)
            canvas.restoreToCount(saveId)
        } else if (saveId != -1) {
            canvas.restoreToCount(saveId)
        }
    }

    /**
     * Cached gradients depend on height, so they are dropped on every size change, even a deferred
     * one.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        fadePaints.run {
            topGradient = null
            bottomGradient = null
        }
        if (w == 0 || h == 0 || lyrics == null) return
        // A hidden view only records that a layout is owed; onVisibilityAggregated runs it once
        // the view is shown.
        if (!isShown) {
            pendingLayout = true
            return
        }
        pendingLayout = false
        updateLayoutIfNeeded()
    }

    /**
     * Drag moves the lyrics directly, a fast release flings, and a short tap asks for a seek.
     * ScrollPhysics holds all the drag state, which tick and the layout passes read.
     * scroll.dragging stays set after the finger lifts; the resume deadline in tick, a forced
     * seek, or a resetting applyState clears it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val scroll = scrollPhysics
        val onScrolled = scroll.onScrolled
        val requestFrame = scroll.requestFrame
        val autoResume = scroll.autoResumeCheck
        val autoFocus = scroll.autoResumeEnabled
        // A zero flag leaves touches to the default View handling.
        if (scroll.enabledFlag.invoke() == 0) {
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            // A new touch stops any fling, records where the drag started, and arms a 3 s
            // auto-resume deadline only when both checks allow it.
            MotionEvent.ACTION_DOWN -> {
                scroll.animating = true
                scroll.dragging = true
                scroll.tracking = false
                scroll.dragStartOffset = scroll.offset
                scroll.downX = event.rawX
                scroll.downY = event.rawY
                scroll.lastMoveY = event.rawY
                scroll.lastMoveTime = SystemClock.uptimeMillis()
                scroll.velocity = 0.0
                scroll.resumeDeadline = if (autoFocus.invoke() && autoResume.invoke()) {
                    SystemClock.uptimeMillis() + 3000L
                } else {
                    0L
                }
                onScrolled.invoke()
                requestFrame.invoke()
                scroll.userSeekingChanged.invoke(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // The offset follows the finger from where the drag began, clamped to the layout's
                // limits.
                val moved = scroll.dragStartOffset - (event.rawY - scroll.downY)
                scroll.offset = moved
                val minOffset = scroll.minOffset
                val maxOffset = scroll.maxOffset
                scroll.offset = min(max(moved, minOffset), maxOffset)
                val now = SystemClock.uptimeMillis()
                val timeDelta = now - scroll.lastMoveTime
                // Velocity is the last move's distance over its time in px/ms; moves within the
                // same millisecond keep the previous value.
                if (timeDelta > 0) {
                    scroll.velocity = (event.rawY - scroll.lastMoveY).toDouble() / timeDelta
                }
                scroll.lastMoveY = event.rawY
                scroll.lastMoveTime = now
                scroll.resumeDeadline = if (autoFocus.invoke() && autoResume.invoke()) {
                    now + 3000L
                } else {
                    0L
                }
                onScrolled.invoke()
                requestFrame.invoke()
                return true
            }

            // Movement of at least ten times touchSlop on either axis counts as a fling, and tick
            // takes over; anything shorter counts as a tap.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val absX = abs(event.rawX - scroll.downX)
                val absY = abs(event.rawY - scroll.downY)
                val slop = scroll.touchSlop * 10f
                if (absX >= slop || absY >= slop) {
                    // Releases slower than 0.1 px/ms start from zero, so tick ends the fling on
                    // the next frame.
                    if (abs(scroll.velocity) < 0.1) scroll.velocity = 0.0
                    scroll.tracking = true
                    scroll.lastFrameNanos = System.nanoTime()
                    scroll.resumeDeadline = if (autoFocus.invoke() && autoResume.invoke()) {
                        SystemClock.uptimeMillis() + 3000L
                    } else {
                        0L
                    }
                    requestFrame.invoke()
                    return true
                }
                scroll.animating = false
                // Only a real ACTION_UP seeks, and only when the auto-resume check allows it; a
                // cancelled gesture never seeks.
                if (event.actionMasked == MotionEvent.ACTION_UP && autoFocus.invoke()) {
                    scroll.onTapSeek.invoke(event.x, event.y)
                }
                scroll.onTapEnd.invoke()
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * Lets the ripple's own invalidations redraw this view.
     */
    override fun verifyDrawable(drawable: Drawable): Boolean {
        return drawable === rippleDrawable || super.verifyDrawable(drawable)
    }

    /**
     * Hidden: stop frames and drop the refresh rate request. Shown: run any owed render; if none
     * started and a layout exists, re-seek a live session and snap the layout before restarting
     * frames.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        val ticker = frameTicker
        if (!isVisible) {
            if (ticker.isRegistered) {
                Choreographer.getInstance().removeFrameCallback(ticker.frameCallback)
                ticker.isRegistered = false
            }
            ticker.lastFrameTime = 0L
            updateRefreshRate(false)
        } else {
            if (width == 0 || height == 0 || lyrics == null) return
            // When a render was started here, applyState will set up the layout, so the rest is
            // skipped.
            val updated = if (pendingLayout) {
                pendingLayout = false
                updateLayoutIfNeeded()
            } else {
                false
            }
            if (updated || lyricLineViews.isEmpty()) return
            // A held drag keeps its position instead of jumping back to the playing line.
            if (seekActive && !scrollPhysics.dragging) {
                seekToPosition(playbackPosition, true)
            }
            updateFocusLayout(this, true, true)
            ticker.start()
        }
    }

    /**
     * Always reports the click as handled after the default click handling.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * Stores the flag that tick checks; false stops live advancing.
     */
    private fun userSeekingChanged(resume: Boolean) {
        resumeFlag = resume
    }

    /**
     * Hit-tests by animated line bounds; the first line whose top..top+height range contains y is
     * highlighted and its start time is sent to onSeekRequested. A tap outside every line does
     * nothing.
     */
    private fun seekToLineAtY(x: Float, y: Float) {
        for (index in lyricLineViews.indices) {
            val line = lyricLineViews[index]
            val top = line.yAnimation.value.toFloat()
            // The range is half-open, so a tap exactly on a boundary belongs to the lower line.
            if (y >= top && y < top + line.scrollOffset) {
                highlightIndex = index
                hotspotX = x
                hotspotY = y - top
                invalidate()
                lyricLines.getOrNull(index)?.let { onSeekRequested?.invoke(it.startTime) }
                return
            }
        }
    }
}
