/*
 * Lays out and paints one lyric line on an Android Canvas. The constructor builds a StaticLayout
 * for the main text and optional StaticLayouts for the translation and roman text beneath it. When
 * the line has word timing, it also builds word and grapheme spans with per-visual-line wipe data,
 * and it builds a nested LyricLineLayout for a timed translation line. A caller sets state through
 * setState, beginSweep and reset, advances it with update (which reports whether another frame is
 * needed), and paints with drawText or drawGlowLayer. setState, update, beginSweep, reset and
 * release each forward to the nested layout, so the two move together. applyProgress fills
 * lineProgresses, which getLineProgress and the mask painters read back in the same draw.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.icu.lang.UCharacter;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.animation.PathInterpolator;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import androidx.core.graphics.ColorUtils;
import kotlin.collections.CollectionsKt;
import androidx.core.math.MathUtils;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 一行歌词的排版与绘制：主 layout、可选的翻译子行，以及翻译 / 附加文本两个副 layout。
 */
public final class LyricLineLayout {
    /** sweepValue 渐入到 0.18 的时长（秒）。 */
    private static final float STATE_DURATION = 0.35f;
    /** fadeOutLevel 从 1 降到 0 的时长（秒）。 */
    private static final float FADE_OUT_DURATION = 1.2f;
    /** 逐词上浮量（相对字号）。 */
    private static final float FADE_OUT_LIFT = -0.05f;

    // ── 输入 / 常量 ────────────────────────────────────────────────────────
    public final LyricLine lyric;
    public final LyricStyle style;
    /**
     * True when flag bit 4 is clear. It picks a scrollRatio of 0.35 instead of 0.94 and drops the
     * timed translation sub-line, so a nested layout, which is built with flags 16 and is
     * therefore compact, never nests again.
     */
    public final boolean compact;

    /**
     * True when the first paragraph of the main layout resolves right-to-left; false if that query
     * throws.
     */
    public final boolean rtlText;
    /**
     * Colour from style.colorMap for the line's styleId, else style.textColor; it also tints the
     * nested translation when drawGlowLayer draws it.
     */
    public final int lineColor;
    public final float textSize;
    /**
     * Equal to the font size; it is the unit for the 0.18 gaps under the sub-layouts.
     */
    public final float lineHeight;
    public final float halfLineHeight;
    /**
     * Resolved duration in seconds, e.g. 4200 ms gives 4.2 s and a halfDuration of 2.1 s;
     * revealTime is compared against these.
     */
    public final double totalDuration;
    public final double halfDuration;
    /**
     * Resting alpha factor for sweepValue whenever the line is not FLAT or is still holding.
     */
    public final double scrollRatio;

    // ── 画笔 ──
    public final TextPaint mainPaint;
    /**
     * Copy of mainPaint whose colour and shader are rewritten per frame for the wipe, so mainPaint
     * keeps its own settings.
     */
    public final TextPaint highlightPaint;
    /**
     * White paint that receives the blur mask filter for the glyph glow pass in drawText.
     */
    public final TextPaint subPaint;
    /**
     * Null when both the translation and roman texts are null or blank; buildLayout then yields no
     * sub-layouts.
     */
    public final TextPaint translationPaint;

    // ── 预排版 ────────────────────────────────────────────────────────────
    /** 主 layout。 */
    public final StaticLayout layout;
    /** 复用矩阵：每帧只改渐变的缩放与位移，避免 new Matrix()。 */
    public final Matrix matrix = new Matrix();

    /**
     * Also true for text in the two Indic code point ranges; when set, drawText renders through an
     * offscreen layer and masks it afterwards.
     */
    public final boolean hasRtlChars;
    /**
     * At least 1, so lineProgresses always has a slot even for an empty layout.
     */
    public final int lineCount;

    /**
     * Style width clamped to 1; it is the right end of every wipe and the mirror base for
     * right-to-left masks.
     */
    public final float layoutWidth;

    // ── 每帧状态 ──────────────────────────────────────────────────────────
    public final AnimatedValue progressAnimator;
    /**
     * Starts at rest at 100; setState snaps it or makes it follow lineIndex, and its settled state
     * counts in isAnimating.
     */
    public final SpringAnimator springAnimator;

    // ── 副行 ─────────────────────────────────────────────────────
    public final StaticLayout translationLayout;
    public final StaticLayout romanLayout;
    /**
     * True when the caller asked for end alignment (unless flag 8 clears it) or when the line's
     * styleId is 2; sub-layouts and the nested line inherit it.
     */
    public final boolean alignEnd;
    /**
     * Gap of 0.18 × lineHeight above the translation layout, or 0 when there is none; romanGap
     * follows the same rule.
     */
    public final float translationGap;
    public final float romanGap;
    /**
     * Nested layout for the timed translation line, or null when the line has none, its text is
     * blank, or this layout is compact.
     */
    public final LyricLineLayout translation;

    /**
     * Height of the main layout only; drawGlowLayer and drawSubLayouts place their content
     * starting at this height.
     */
    public final float layoutHeight;
    /**
     * How far the nested translation pushes content down: translationSpacing plus the nested
     * layout's height, scaled by getSweepProgress wherever it is used.
     */
    public final float translationOffset;
    /**
     * Fixed part of getScrollOffset: main height, each sub-layout's height plus its gap, and one
     * font size.
     */
    public final float baseOffset;
    public float offset;

    /**
     * Eased toward targetGlow in update at rate 3.5; drawText multiplies the non-word-synced alpha
     * by it when skipBackgroundBlend is set.
     */
    public float currentGlow;
    public float targetGlow;
    public LineStyle lineStyle;
    /**
     * Only tracked while a translation exists. It is true after setState with SWEEP, and it
     * switches the reveal from fading out to fading in.
     */
    public boolean reversed;
    /**
     * Extra push, from 0 to 1, that getLineProgress applies after the playback position passes the
     * line end, carrying the wipe past the last word.
     */
    public float sweepProgress;
    /**
     * Set by beginSweep and cleared by reset; while set, update runs the fade-out of lifts and
     * glow and the tail push of sweepProgress.
     */
    public boolean sweeping;
    public boolean visible;
    /**
     * Opaque holder for a cached RenderNode; release extracts it through RenderNodeHelper on API
     * 29 and later.
     */
    public Object renderNode;

    /**
     * True only when word spans were built through buildWordSpans; the right-to-left path sets
     * simpleSync instead.
     */
    public final boolean wordSynced;
    /**
     * Scales the per-word upward lift in drawText; it falls from 1 to 0 over 1.2 s while sweeping.
     */
    public float fadeOutLevel;
    /**
     * Scales grapheme growth and blur; it is damped toward 0 while sweeping and restored to 1 by
     * reset.
     */
    public float glowLevel;
    /**
     * Integer.MIN_VALUE means follow the caller's position; any other value pins the wipe and end
     * checks to that time.
     */
    public int forcedPosition;
    /**
     * Seconds left before the sweep fade-in may start; beginSweep sets 0.25 and update counts it
     * down.
     */
    public double holdTime;
    /**
     * Negative while no sweep fade-in runs; otherwise the seconds elapsed since that fade-in
     * began.
     */
    public double sweepTimer;
    public double sweepStart;
    /**
     * Seconds of translation reveal time, compared with totalDuration or halfDuration + 0.5.
     */
    public double revealTime;
    public double lastTime;
    /**
     * Current alpha factor of the nested line, eased toward targetSweepValue (0.18 or
     * scrollRatio); glowValue plays the same role for the glow alpha.
     */
    public double sweepValue;
    public double targetSweepValue;
    public double glowValue;
    public double targetGlowValue;
    /** 逐词同步但为 RTL 段落：整行渐变 wipe。 */
    public final boolean simpleSync;
    /**
     * All word spans of every group, in order, flattened for the lift pass and for applyProgress.
     */
    public final ArrayList<WordSpan> spans;
    /**
     * Cached shader plus the two colours it was built with; getGradient rebuilds it only when
     * either colour changes.
     */
    public LinearGradient gradient;
    public int gradientStart;
    public int gradientEnd;
    /**
     * Created lazily with DST_IN, so each rectangle it draws multiplies the layer's existing alpha
     * by the mask colour's alpha.
     */
    public Paint maskPaint;
    /** 每个视觉行的高光推进位置。 */
    public final float[] lineProgresses;
    /**
     * Empty when the line is not word-synced or building failed; otherwise one group per timed
     * word line.
     */
    public final List<WordGroup> groups;
    /**
     * Cached result of getBounds; computed once because the layout never changes.
     */
    public RectF bounds;
    /**
     * True when any group was split into graphemes, which enables the scale-and-push pass in
     * drawText.
     */
    public final boolean hasSweepGroups;

    /**
     * flags bit 4 clear makes the layout compact, bit 8 clears alignEnd, and bit 16 drops the
     * duration override. The nested translation is built with 16, so it is compact and uses only
     * its own duration.
     */
    public LyricLineLayout(LyricLine lyric, LyricStyle style, boolean alignEnd, Integer duration, int flags) {
        compact = (flags & 4) == 0;
        float size = style.textSize;
        int weight = style.tttLevel;
        Typeface typeface = style.typeface;
        alignEnd = (flags & 8) != 0 ? false : alignEnd;
        duration = (flags & 0x10) != 0 ? null : duration;

        this.lyric = lyric;
        this.style = style;
        // The line's duration and the optional override are resolved in milliseconds, then stored
        // in seconds.
        totalDuration = LyricTimingUtils.resolveDuration(lyric.duration, duration) / 1000.0;
        halfDuration = totalDuration / 2;

        // 颜色优先级：行 styleId 对应颜色 → 默认色。
        int styleId = lyric.styleId;
        Integer styleColor = style.colorMap.get(styleId);
        lineColor = styleColor != null ? styleColor : style.textColor;
        // Non-compact lines rest at a higher alpha factor: 0.94 against 0.35.
        scrollRatio = compact ? 0.35d : 0.94d;

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(LyricTimingUtils.resolveTypeface(typeface, weight));
        paint.setTextSize(size);
        paint.setColor(lineColor);
        paint.setSubpixelText(true);
        paint.setLinearText(true);
        paint.setLetterSpacing(-0.02f);
        mainPaint = paint;
        // A separate paint so per-frame shader and colour changes don't touch mainPaint, which
        // simpleSync and non-word-synced drawing still use.
        highlightPaint = new TextPaint(mainPaint);

        // No subpixel or linear text flags here; this paint only serves the blurred glow pass.
        TextPaint whitePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setTypeface(LyricTimingUtils.resolveTypeface(typeface, weight));
        whitePaint.setTextSize(size);
        whitePaint.setColor(0xFFFFFFFF);
        whitePaint.setLetterSpacing(-0.02f);
        subPaint = whitePaint;

        // styleId=2 也强制右对齐。
        this.alignEnd = styleId == 2 || alignEnd;
        // Priority: end alignment first, then centred for subtitles, otherwise start alignment;
        // buildLayout uses the same order.
        Layout.Alignment layoutAlignment = this.alignEnd ? Layout.Alignment.ALIGN_OPPOSITE
                : style.subtitle ? Layout.Alignment.ALIGN_CENTER
                : Layout.Alignment.ALIGN_NORMAL;
        CharSequence text = lyric.text;
        // Width is clamped to at least 1 so the builder always gets a positive width, even when
        // style.width is 0.
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), mainPaint, Math.max(style.width, 1))
                .setAlignment(layoutAlignment)
                .setIncludePad(true)
                .setLineSpacing(0, 1f)
                .setBreakStrategy(0x01) // BREAK_STRATEGY_HIGH_QUALITY
                .setHyphenationFrequency(0x00) // HYPHENATION_FREQUENCY_NONE
                .build();
        boolean isRtl;
        // Only paragraph 0 is checked; any exception falls back to left-to-right.
        try {
            isRtl = layout.getParagraphDirection(0) == Layout.DIR_RIGHT_TO_LEFT;
        } catch (Throwable ignored) {
            isRtl = false;
        }
        rtlText = isRtl;
        // 含天城文等印度系文字（U+0900–U+0A7F、U+A8E0–U+A8FF）时也走离屏图层路径。
        boolean containsRtl = isRtl;
        if (!containsRtl) {
            CharSequence raw = this.lyric.text;
            // Walks by code point, stepping charCount, so surrogate pairs are read whole; it stops
            // at the first match.
            for (int i = 0; i < raw.length(); ) {
                int cp = Character.codePointAt(raw, i);
                if ((cp >= 0x0900 && cp < 0x0A80) || (cp >= 0xA8E0 && cp < 0xA900)) {
                    containsRtl = true;
                    break;
                }
                i += Character.charCount(cp);
            }
        }
        hasRtlChars = containsRtl;
        textSize = this.style.textSize;
        // lineHeight is the font size itself, not the layout's line spacing; with 40 px text,
        // halfLineHeight is 20.
        lineHeight = textSize;
        halfLineHeight = lineHeight * 0.5f;

        // ── 副行 translationPaint：翻译文本或附加文本任一非空时创建 ────
        CharSequence translationText = this.lyric.translationText;
        CharSequence romanText = this.lyric.romanText;
        // The paint exists if either sub-text has content; each layout is still built only for its
        // own non-blank text.
        if ((translationText == null || StringsKt.isBlank(translationText))
                && (romanText == null || StringsKt.isBlank(romanText))) {
            translationPaint = null;
        } else {
            TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            tp.setTypeface(LyricTimingUtils.resolveTypeface(this.style.typeface, this.style.tttLevel));
            // Sub-text is 0.62 of the main size, e.g. 40 px gives 24.8 px.
            tp.setTextSize(this.style.textSize * 0.62f);
            tp.setColor(this.style.textColor);
            tp.setSubpixelText(true);
            tp.setLinearText(true);
            tp.setLetterSpacing(-0.02f);
            translationPaint = tp;
        }
        // These must run after translationPaint is set, because buildLayout returns null without
        // it.
        translationLayout = buildLayout(this.lyric.translationText);
        romanLayout = buildLayout(this.lyric.romanText);
        // With a 40 px line, each present sub-layout gets a 7.2 px gap above it.
        translationGap = translationLayout != null ? lineHeight * 0.18f : 0f;
        romanGap = romanLayout != null ? lineHeight * 0.18f : 0f;

        TranslationLine translationLine = this.lyric.translation;
        // Compact layouts never get a timed translation, which also stops the nesting after one
        // level.
        if (translationLine != null && (compact || StringsKt.isBlank(translationLine.text))) {
            translationLine = null;
        }
        if (translationLine != null) {
            LyricStyle base = this.style;
            int start = translationLine.start;
            int end = translationLine.end;
            // The nested line reuses the translation's timing and word lines but has no sub-texts
            // of its own. Its font is scaled by 0.64705884, e.g. 34 px gives 22 px, and every
            // other style field is copied.
            translation = new LyricLineLayout(new LyricLine(
                    start, end,
                    start, end,
                    translationLine.text, translationLine.duration,
                    translationLine.wordLines,
                    translationLine.wordSynced, null, null, null
            ), new LyricStyle(base.textSize * 0.64705884f, base.width, base.compact, base.padding, base.subtitle,
                    base.fadeWidth, base.translationSpacing, base.glowRadius, base.springMass, base.typeface,
                    base.textColor, base.lineSpacing, base.tttLevel, base.colorMap), this.alignEnd, null, 16);
        } else {
            translation = null;
        }

        layoutHeight = layout.getHeight();
        // Example: spacing 12 and a nested height of 30 give a 42 px offset; without a translation
        // it is 0.
        translationOffset = this.translation != null ? this.style.translationSpacing + this.translation.layoutHeight : 0f;

        float trans = translationLayout != null ? translationLayout.getHeight() + translationGap : 0f;
        float romanHeight = romanLayout != null ? romanLayout.getHeight() + romanGap : 0f;
        // Example: main 50 px, translation 30 px plus a 7.2 px gap, no roman text, font 40 px
        // gives 127.2.
        baseOffset = layout.getHeight() + trans + romanHeight + this.style.textSize;

        // Both animator kinds start settled at twice the style padding, so the line sits at that
        // offset until setState moves it.
        double effectiveTitle = this.style.padding * 2;
        AnimatedValue pa;
        // springMass selects a DampedAnimator; otherwise an AnimatedFloat with a 750 ms duration
        // is used.
        if (this.style.springMass) {
            DampedAnimator damped = new DampedAnimator();
            pa = damped;
            damped.value = effectiveTitle;
            damped.startValue = effectiveTitle;
            damped.targetValue = effectiveTitle;
        } else {
            AnimatedFloat animated = new AnimatedFloat();
            pa = animated;
            animated.durationMs = 750.0;
            animated.value = effectiveTitle;
            animated.startValue = effectiveTitle;
            animated.targetValue = effectiveTitle;
        }
        progressAnimator = pa;
        // The spring starts at rest at 100 with NaN velocity and last target, then
        // SpringAnimator.configure sets its parameters.
        SpringAnimator anim = new SpringAnimator();
        anim.position = 100.0;
        anim.targetPosition = 100.0;
        anim.dampingRatio = 1.0;
        anim.mass = 1.0;
        anim.stiffness = 10.0;
        anim.restPosition = 100.0;
        anim.atRest = true;
        anim.velocity = Double.NaN;
        anim.lastTarget = Double.NaN;
        SpringAnimator.configure(anim, 2.0, 25.0, 100.0, 8);
        springAnimator = anim;
        currentGlow = 1f;
        targetGlow = 1f;
        this.lineStyle = LineStyle.FLAT;
        fadeOutLevel = 1f;
        glowLevel = 1f;
        forcedPosition = Integer.MIN_VALUE;
        sweepTimer = -1.0;
        revealTime = totalDuration;
        // The nested alpha starts at the resting scrollRatio, and the glow starts at 0.18; update
        // later pulls sweepValue to 0.18 once a FLAT line stops holding.
        double initialSweep = sweepValue = scrollRatio;
        glowValue = 0.18;
        targetSweepValue = initialSweep;
        targetGlowValue = 0.18;
        int ln = layout.getLineCount();
        // Clamped to 1 so lineProgresses and the mask loops still have one line for empty text.
        lineCount = ln < 1 ? 1 : ln;
        int lw = this.style.width;
        layoutWidth = lw < 1 ? 1 : lw;
        lineProgresses = new float[lineCount];
        boolean lineWordSynced = this.lyric.wordSynced;
        // Word-synced right-to-left text takes the whole-group path: a single group, no graphemes,
        // and wipes mirrored from the right edge.
        boolean useRtlSplit = lineWordSynced && rtlText;
        List<WordGroup> words;
        if (lineWordSynced) {
            // Any exception while building, or a null result from an out-of-range word index,
            // leaves the line without word sync.
            try {
                words = useRtlSplit ? buildSimpleSpans() : buildWordSpans();
            } catch (Throwable t) {
                Objects.toString(this.lyric.text);
                words = null;
            }
        } else {
            words = null;
        }
        if (words == null) {
            groups = EmptyList.INSTANCE;
        } else {
            groups = words;
        }
        // The RTL path has spans but is drawn through the simpleSync branch, so wordSynced stays
        // false for it.
        wordSynced = words != null && !useRtlSplit;
        simpleSync = useRtlSplit;
        boolean hasCaps = false;
        for (WordGroup group : groups) {
            if (group.sweep) {
                hasCaps = true;
                break;
            }
        }
        hasSweepGroups = hasCaps;
        ArrayList<WordSpan> uniqueWords = new ArrayList<>();
        for (WordGroup group : groups) {
            CollectionsKt.addAll(uniqueWords, group.words);
        }
        spans = uniqueWords;

        // 为每个词计算它在所在视觉行内的高光起点（lineLeft）与推进宽度（lift）。
        Iterator<WordSpan> cw = spans.iterator();
        float currentRight = 0.0f;
        int spanIndex = 0;
        int currentLine = -1;
        while (cw.hasNext()) {
            int nextIndex = spanIndex + 1;
            WordSpan span = cw.next();
            int lineIdx = span.lineIndex;
            String currentText = span.word.text;
            float currentLeft = span.x;
            // currentRight resets on each new visual line, so the first word there starts at its
            // own x.
            if (lineIdx != currentLine) {
                currentRight = 0.0f;
                currentLine = lineIdx;
            }

            // True for the last span overall or when the next span sits on another visual line.
            boolean endOfLine = !(spanIndex != CollectionsKt.getLastIndex(spans) && spans.get(nextIndex).lineIndex == currentLine);
            float left = Math.max(currentRight, currentLeft);
            float shift = span.width - (left - currentLeft);
            float liftScale = this.style.fadeWidth;
            int offsetInText = 0;
            float intensity;

            // If any code point is CJK, hiragana, katakana or Thai, intensity becomes 0 and the
            // loop exits. Only after scanning the whole text are the other intensities chosen.
            while (true) {
                if (offsetInText >= currentText.length()) {
                    // Line-ending words add the full fadeWidth so the wipe clears the line end.
                    // Otherwise the default is 0.25; the last word of a group with textLength ≤ 2
                    // gets 0.5; a non-last word whose trimmed text is longer than 2 gets 0.12.
                    if (endOfLine) {
                        intensity = 1.0f;
                    } else {
                        intensity = 0.25f;
                        if (!span.lastInGroup) {
                            if (StringsKt.trim(currentText).toString().length() > 2) {
                                intensity = 0.12f;
                            }
                        } else if (span.textLength <= 2) {
                            intensity = 0.5f;
                        }
                    }
                    break;
                }

                int codePoint = currentText.codePointAt(offsetInText);
                Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
                // 中日文与泰文不留渐变间隙。
                if (Intrinsics.areEqual(block, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                        || Intrinsics.areEqual(block, Character.UnicodeBlock.HIRAGANA)
                        || Intrinsics.areEqual(block, Character.UnicodeBlock.KATAKANA)
                        || Intrinsics.areEqual(block, Character.UnicodeBlock.THAI)) {
                    intensity = 0.0f;
                    break;
                }

                offsetInText += Character.charCount(codePoint);
            }

            float lift = liftScale * intensity + shift;
            // Spans whose lift is not positive keep their existing lineLeft and lift and don't
            // move currentRight; applyProgress skips them.
            if (!(lift <= 0.0f)) {
                span.lineLeft = left;
                span.lift = lift;
                currentRight = left + lift;
            }
            spanIndex = nextIndex;
        }
        // lastTime starts at the animator's initial value, twice the padding.
        lastTime = progressAnimator.getValue();
    }

    /**
     * 字素在当前时刻的高光权重：先按 duration 渐入，超过 delay 后再渐出。
     *
     * @param word  所属词组
     * @param glyph 字素
     * @param time  相对行起点的当前时间
     */
    public static double sampleWeight(WordGroup word, CharSpan glyph, int time) {
        // fresh is the group's per-grapheme fade length in ms. Example: duration 500, delay 200,
        // grapheme start 1000, time 1300 gives e = 300 and fwd = ease(0.6). Then backOverlap is
        // (300 − 200) / 500 = 0.2, so the result is (1 − ease(0.2)) × fwd.
        double fresh = word.duration;
        double e = time - glyph.startTime;
        // Graphemes not yet reached weigh 0, so they are drawn unscaled and without glow.
        if (e <= 0.0) return 0.0;
        PathInterpolator ease = LyricTimingUtils.sampleEase;
        float fwd = ease.getInterpolation((float) MathUtils.clamp(e / fresh, 0.0, 1.0));
        double backOverlap = (e - word.delay) / fresh;
        if (backOverlap <= 0.0) {
            return fwd;
        }
        return (1.0 - ease.getInterpolation((float) MathUtils.clamp(backOverlap, 0.0, 1.0))) * fwd;
    }

    /**
     * 推进一帧动画；翻译子行随主行同步推进。返回是否仍需重绘。
     */
    public final boolean update(double delta, int pos) {
        // The hold counts down even when nothing else animates, and it stops at 0.
        double hold = holdTime;
        if (hold > 0.0) {
            double newHold = hold - delta;
            holdTime = newHold < 0.0 ? 0.0 : newHold;
        }
        // The alpha target drops to 0.18 only for a FLAT line whose hold has expired; otherwise it
        // rests at scrollRatio.
        targetSweepValue = lineStyle == LineStyle.FLAT && holdTime <= 0.0 ? 0.18d : scrollRatio;
        targetGlowValue = 0.18d;
        // When nothing is moving, the whole frame is skipped and false is returned.
        if (isAnimating(pos)) {
            AnimatedValue animator = progressAnimator;
            animator.advance(delta);
            springAnimator.advance(delta);

            // 步长下限 16ms。
            double dt = Math.max(delta, 0.016);

            // The fade-in captures its start value once, then eases to 0.18 over 0.35 s. Example:
            // from 0.94 at 0.175 s, progress is 0.5 and the value is 0.94 + (0.18 − 0.94) ×
            // ease(0.5).
            if (sweeping && holdTime <= 0.0 && targetSweepValue == 0.18d) {
                if (sweepTimer < 0.0) {
                    sweepTimer = 0.0;
                    sweepStart = sweepValue;
                }
                double progressRaw = (sweepTimer += delta) / STATE_DURATION;
                double progress = progressRaw > 1.0 ? 1.0 : progressRaw;
                double start = sweepStart;
                sweepValue = (0.18 - start) * LyricTimingUtils.fadeInEase.getInterpolation((float) progress) + start;
            } else {
                // Any other case cancels the timed fade-in and damps sweepValue toward its target
                // at rate 9.2.
                sweepTimer = -1.0;
                sweepValue = LyricTimingUtils.smoothDamp(sweepValue, targetSweepValue, dt, 9.2, 7.0);
            }
            glowValue = LyricTimingUtils.smoothDamp(glowValue, targetGlowValue, dt, 50.0, 7.0);
            currentGlow = (float) LyricTimingUtils.smoothDamp(currentGlow, targetGlow, dt, 3.5, 3.5);

            // Uses the pinned position when one is set; lyric.duration is compared as the line's
            // end time in ms.
            boolean forcedReached = (forcedPosition == Integer.MIN_VALUE ? pos : forcedPosition) >= lyric.duration;
            boolean running = sweeping;
            if (running && forcedReached) {
                // sweepProgress grows by dt / 0.5, so it goes from 0 to 1 in half a second; a 16
                // ms step adds 0.032.
                float next = sweepProgress + (float) (dt / 0.5);
                sweepProgress = next > 1.0f ? 1.0f : next;
            }

            if (running) {
                // fadeOutLevel loses dt / 1.2 per step, reaching 0 after 1.2 s of sweeping.
                float level = fadeOutLevel - (float) (dt / FADE_OUT_DURATION);
                fadeOutLevel = level < 0.0f ? 0.0f : level;
                glowLevel = (float) LyricTimingUtils.smoothDamp(glowLevel, 0.0, dt, 3.5, 3.5);
            }

            updateVisibility(animator.getValue());
            LyricLineLayout translation = this.translation;
            // The reveal clock runs until halfDuration + 0.5 s when reversed, otherwise until
            // totalDuration.
            boolean runTranslation = translation != null && revealTime < (reversed ? halfDuration + 0.5 : totalDuration);
            if (runTranslation) {
                revealTime += delta;
            }
            if (translation != null) {
                translation.update(delta, pos);
            }

            // isAnimating is checked again after this step, so a frame that settles everything
            // returns false unless the reveal is still running.
            if (runTranslation || isAnimating(pos)) {
                return true;
            }
        }
        return false;
    }

    public final void setState(double yOffset, double lineIndex, float sweepProgress, boolean sweep, boolean running, double resetProgress, LineStyle lineStyle) {
        // Switching between SWEEP and other styles restarts the reveal: at totalDuration while
        // running, otherwise from 0.
        LyricLineLayout translation = this.translation;
        if (translation != null) {
            boolean wantReversed = lineStyle == LineStyle.SWEEP;
            if (wantReversed != reversed) {
                reversed = wantReversed;
                revealTime = running ? totalDuration : 0.0;
            }
        }
        this.lineStyle = lineStyle;
        // The parameter, not the field, becomes the glow target, which currentGlow then eases
        // toward.
        targetGlow = sweepProgress;
        lastTime = yOffset;
        SpringAnimator glowAnim = springAnimator;
        AnimatedValue scrollAnim = progressAnimator;
        // A sweep call jumps the scroll animator to yOffset and refreshes visibility at once;
        // running also resets the nested alpha and glow to their targets without easing.
        if (sweep) {
            scrollAnim.snapTo(yOffset);
            offset = 0f;
            updateVisibility(yOffset);
            if (running) {
                currentGlow = sweepProgress;
                glowAnim.snapTo(lineIndex);
                holdTime = 0.0;
                sweepTimer = -1.0;
                // The result is 0.18 for FLAT and scrollRatio otherwise, because no hold time is
                // pending here.
                double glowFinal = this.lineStyle == LineStyle.FLAT && 0.0 <= 0.0 ? 0.18d : scrollRatio;
                targetSweepValue = glowFinal;
                targetGlowValue = 0.18;
                sweepValue = glowFinal;
                glowValue = 0.18;
            } else {
                AnimatedValue.follow(glowAnim, lineIndex);
            }
        } else {
            // Without sweep, the offset animates to yOffset using resetProgress and the spring
            // follows lineIndex.
            scrollAnim.animateTo(yOffset, resetProgress);
            AnimatedValue.follow(glowAnim, lineIndex);
            offset = 0f;
        }
        if (translation != null) {
            // The nested line always snaps to offset 0 with spring target 100 but shares the same
            // glow, running flag and style.
            translation.setState(0.0, 100.0, sweepProgress, true, running, 0.0, lineStyle);
        }
    }

    /**
     * 从逐词数据构建词组；任一词的下标越出文本范围时返回 null。
     */
    public final ArrayList<WordGroup> buildWordSpans() {
        // Returns one group per timed word line that has visible words, or null if any word's
        // startIndex is below 0 or its endIndex is past the text.
        LyricLine lyric = this.lyric;
        CharSequence lyricText = lyric.text;
        int textLen = lyricText.length();
        List<List<LyricWord>> wordLines = lyric.wordLines;
        for (List<LyricWord> line : wordLines) {
            for (LyricWord w : line) {
                if (w.startIndex >= 0 && w.endIndex() <= textLen) {
                    continue;
                }
                Objects.toString(lyricText);
                return null;
            }
        }
        // Lines whose words are all blank add no group, so the group count can be lower than
        // wordLines.size().
        ArrayList<WordGroup> groups = new ArrayList<>(wordLines.size());
        int lineTotal = wordLines.size();
        String plainText = null;
        BreakIterator bi = null;
        for (int lineNo = 0; lineNo < lineTotal; lineNo++) {
            List<LyricWord> rawWords = wordLines.get(lineNo);
            ArrayList<LyricWord> visible = new ArrayList<>();
            for (LyricWord vw : rawWords) {
                // Blank words are dropped before the timing and geometry are computed.
                if (!StringsKt.isBlank(vw.text) && vw.text.length() > 0) {
                    visible.add(vw);
                }
            }
            if (!visible.isEmpty()) {
                // The group spans from the earliest word start to the latest word end, whatever
                // order the words come in.
                int groupStart = visible.get(0).startTime;
                for (int k = 1; k < visible.size(); k++) {
                    int t = visible.get(k).startTime;
                    if (groupStart > t) {
                        groupStart = t;
                    }
                }
                int groupEnd = visible.get(0).endTime;
                for (int k = 1; k < visible.size(); k++) {
                    int t = visible.get(k).endTime;
                    if (groupEnd < t) {
                        groupEnd = t;
                    }
                }
                final String joinedLine = CollectionsKt.joinToString(visible, "", "", "", -1, "...", vw -> vw.text);

                boolean hasWordRtl = false;
                for (LyricWord w : visible) {
                    // If LyricTimingUtils.containsRtl reports true for any word, or for the joined
                    // text, the group is split into graphemes that grow, glow and get pushed
                    // apart.
                    if (LyricTimingUtils.containsRtl(w.text, w.startTime, w.endTime)) {
                        hasWordRtl = true;
                        break;
                    }
                }
                if (!hasWordRtl) {
                    hasWordRtl = !StringsKt.isBlank(joinedLine) && LyricTimingUtils.containsRtl(joinedLine, groupStart, groupEnd);
                }
                // At least 1 ms, so the per-grapheme divisions below never divide by zero.
                double groupDuration = Math.max(1, groupEnd - groupStart);
                // 时长 1s→2s 对应放大倍数 1.0→1.14。
                double fontNorm = (MathUtils.clamp(groupDuration / 1000.0, 1.0, 2.0) - 1.0) * 0.1399999999999999 + 1.0;
                double baseDuration = Math.min(groupDuration, 3000.0);
                BlurMaskFilter filter;
                // The blur glow is used only on grapheme groups and only when the style's
                // glowRadius exceeds 0.01.
                if (hasWordRtl && style.glowRadius > 0.01f) {
                    filter = new BlurMaskFilter(style.glowRadius, BlurMaskFilter.Blur.NORMAL);
                } else {
                    filter = null;
                }
                // Grapheme stagger begins at the group start relative to the line's startOffset,
                // never negative.
                double fadeDelay = groupStart - lyric.startOffset;
                if (fadeDelay < 0.0) fadeDelay = 0.0;
                int groupTextLength = StringsKt.trim(joinedLine).toString().length();
                ArrayList<WordSpan> wordSpans = new ArrayList<>(visible.size());
                ArrayList<CharSpan> currentGroupGlyphs = new ArrayList<>();
                Iterator<LyricWord> spanIdx = visible.iterator();
                int idx = 0;
                int glyphIdx = 0;
                while (spanIdx.hasNext()) {
                    int si = idx + 1;
                    LyricWord word = spanIdx.next();
                    int start = word.startIndex;
                    int startTime = word.startTime;
                    int endTime = word.endTime;
                    StaticLayout layout = this.layout;
                    // Geometry comes from the main layout. The right edge uses getOffsetRight, so
                    // a word that wraps stops at the right end of the line it starts on.
                    int lineIndex = layout.getLineForOffset(start);
                    float baseline = layout.getLineBaseline(lineIndex);
                    float wordLeft = getHorizontalAt(start);
                    float wordRight = getOffsetRight(word.endIndex(), lineIndex);
                    layout.getLineBottom(lineIndex);
                    layout.getLineTop(lineIndex);
                    ArrayList<CharSpan> chars = new ArrayList<>();
                    if (hasWordRtl) {
                        // The string and the character BreakIterator are created once and shared
                        // by all groups of the line.
                        if (plainText == null) {
                            plainText = lyricText.toString();
                        }
                        if (bi == null) {
                            bi = BreakIterator.getCharacterInstance();
                            bi.setText(plainText);
                        }
                        int pos = start;
                        while (pos < word.endIndex()) {
                            // 按字素簇切分，并把 virama、ZWJ 与组合记号并入同一段。
                            int end = word.endIndex();
                            // Each grapheme runs from pos to the next break. A break is skipped
                            // while the code point before it has combining class 9 or is U+200D,
                            // or the one after it is a mark type (6, 7 or 8).
                            int boundary = bi.following(pos);
                            if (boundary != BreakIterator.DONE) {
                                while (true) {
                                    byte type;
                                    if (boundary < end && (UCharacter.getCombiningClass(plainText.codePointBefore(boundary)) == 9
                                            || plainText.codePointBefore(boundary) == 8205
                                            || (type = (byte) Character.getType(plainText.codePointAt(boundary))) == 6
                                            || type == 8 || type == 7)) {
                                        boundary = bi.following(boundary);
                                        if (boundary == BreakIterator.DONE) {
                                            break;
                                        }
                                        continue;
                                    }
                                    // The grapheme is cut at the break if that falls inside the
                                    // word, and it always advances at least one char so the loop
                                    // ends. If following returns DONE at once, it takes the rest
                                    // of the word.
                                    if (boundary <= end) {
                                        end = boundary;
                                    }
                                    int spanEnd = pos + 1;
                                    if (end < spanEnd) {
                                        end = spanEnd;
                                    }
                                    break;
                                }
                            }
                            float xStart = getOffsetRight(pos, lineIndex);
                            float xEnd = getOffsetRight(end, lineIndex);
                            // A grapheme stores its left x and the midpoint of its left and right
                            // x as the pivot for scaling, plus its running index within the group.
                            CharSpan ch = new CharSpan(pos, end, xStart, (xStart + xEnd) / 2.0f, glyphIdx);
                            chars.add(ch);
                            currentGroupGlyphs.add(ch);
                            glyphIdx++;
                            pos = end;
                        }
                    }
                    int wordDuration = endTime - startTime;
                    // The span gets a duration of at least 1 ms, a fade length of at least 1000
                    // ms, a start relative to startOffset, and a line index clamped to the
                    // layout's lines.
                    wordSpans.add(new WordSpan(word, wordLeft, baseline, wordRight - wordLeft, chars,
                            MathUtils.clamp(lineIndex, 0, lineCount - 1), Math.max(1, wordDuration),
                            startTime - lyric.startOffset, Math.max(1000, wordDuration),
                            idx == CollectionsKt.getLastIndex(visible), groupTextLength));
                    idx = si;
                }
                // Stagger and fade come from the group length. Example: 1200 ms over 6 graphemes
                // gives an 80 ms step (capped at 400) and a 400 ms fade; grapheme i starts at i ×
                // 80 + fadeDelay.
                int glyphCount = hasWordRtl ? Math.max(1, glyphIdx) : 0;
                double delay = glyphCount == 0 ? 0.0 : Math.min(0.4 * groupDuration / glyphCount, 400.0);
                double duration = glyphCount == 0 ? 0.0 : groupDuration * 2.0 / glyphCount;
                if (hasWordRtl) {
                    for (CharSpan glyph : currentGroupGlyphs) {
                        glyph.startTime = glyph.index * delay + fadeDelay;
                    }
                }

                List<CharSpan> charSpans;
                if (hasWordRtl) {
                    charSpans = currentGroupGlyphs;
                } else {
                    charSpans = EmptyList.INSTANCE;
                }
                // The midpoint index is ceil(count / 2), e.g. 6 gives 3 and 5 gives 3; drawText
                // pushes graphemes outward from it.
                groups.add(new WordGroup(wordSpans, hasWordRtl, fontNorm, baseDuration, duration, charSpans,
                        (int) Math.ceil(charSpans.size() / 2.0), filter));
            }
        }
        return groups;
    }

    /**
     * Right-to-left builder: reads the flat word list, returns null when it is empty or any index
     * is out of range, and otherwise returns a single group without graphemes, scaling or blur.
     */
    public final List<WordGroup> buildSimpleSpans() {
        LyricLine lyric = this.lyric;
        int textLength = lyric.text.length();
        ArrayList<LyricWord> wordLines = lyric.words;
        if (!wordLines.isEmpty()) {
            for (LyricWord wordLine : wordLines) {
                if (wordLine.startIndex < 0 || wordLine.endIndex() > textLength) {
                    return null;
                }
            }
            ArrayList<WordSpan> simpleWords = new ArrayList<>(wordLines.size());
            for (LyricWord word : wordLines) {
                int wordStart = word.startIndex;
                int wordStartTime = word.startTime;
                int wordEndTime = word.endTime;
                StaticLayout layout = this.layout;
                int lineIndex = layout.getLineForOffset(wordStart);
                float left = getHorizontalAt(word.startIndex);
                float right;
                // A word that ends on a later visual line is cut at the left end of its start
                // line.
                if (word.endIndex() > 0 && layout.getLineForOffset(word.endIndex()) != lineIndex)
                    right = layout.getLineLeft(lineIndex);
                else right = getHorizontalAt(word.endIndex());
                float wordLeft = Math.min(left, right);
                float wordRight = Math.max(left, right);
                // x is stored as the distance from the word's right edge to the layout's right
                // edge, e.g. width 600 and right edge 450 give 150, so the wipe can be mirrored.
                float advance = layoutWidth - wordRight;
                float baseline = layout.getLineBaseline(lineIndex);
                layout.getLineBottom(lineIndex);
                layout.getLineTop(lineIndex);
                int lineIdx = MathUtils.clamp(lineIndex, 0, lineCount - 1);
                int span = wordEndTime - wordStartTime;
                int wordDuration = Math.max(1, span);
                int fadeOffset = wordStartTime - lyric.startOffset;
                int fadeDuration = Math.max(1000, span);
                int textLen = StringsKt.trim(word.text).toString().length();

                // Each span is flagged as the last in its group; its textLength is the word's own
                // trimmed length.
                simpleWords.add(new WordSpan(word, advance, baseline, wordRight - wordLeft, EmptyList.INSTANCE, lineIdx, wordDuration, fadeOffset, fadeDuration, true, textLen));
            }
            return CollectionsKt.listOf(new WordGroup(simpleWords, false, 1.0, 0.0, 0.0, EmptyList.INSTANCE, 0, null));
        }
        return null;
    }

    /**
     * 按起止颜色缓存渐变；每帧只改矩阵。
     */
    public final LinearGradient getGradient(int startColor, int endColor) {
        // Reused while both colours match, so frames that keep their colours only change the local
        // matrix.
        LinearGradient cached = this.gradient;
        if (cached != null && gradientStart == startColor && gradientEnd == endColor) {
            return cached;
        }
        // The gradient runs from 0 to fadeWidth; callers scale and move it with the shared matrix.
        LinearGradient buf = this.gradient = new LinearGradient(0f, 0f, style.fadeWidth, 0f, startColor, endColor, Shader.TileMode.CLAMP);
        gradientStart = startColor;
        gradientEnd = endColor;
        return buf;
    }

    /**
     * 开始本行的顺序 sweep；lock 为 true 时进度锁定在 position。翻译子行同步开始。
     */
    public final void beginSweep(int position, boolean lock) {
        // Starting a sweep forces FLAT and a 0.25 s hold, so update's fade-in to 0.18 starts after
        // that hold; lock pins the position used.
        sweeping = true;
        lineStyle = LineStyle.FLAT;
        forcedPosition = lock ? position : Integer.MIN_VALUE;
        sweepProgress = 0f;
        holdTime = 0.25;
        LyricLineLayout t = translation;
        if (t != null) {
            t.beginSweep(position, lock);
        }
    }

    /**
     * 0 without a translation. Otherwise revealTime / totalDuration is eased, e.g. 1 s of 4 s
     * gives ease(0.25), and inverted unless reversed.
     */
    public final float getSweepProgress() {
        if (translation == null) return 0.0f;
        float shaped = LyricTimingUtils.sweepEase.getInterpolation((float) MathUtils.clamp(revealTime / totalDuration, 0.0, 1.0));
        if (reversed) return shaped;
        return 1.0f - shaped;
    }

    /** The animator of the line's top, as the view places it. */
    public final AnimatedValue getYAnimation() {
        return progressAnimator;
    }

    /** The line is in the visible band. */
    public final boolean isCurrent() {
        return visible;
    }

    /**
     * Total vertical space the line takes, with the translation share following the reveal.
     */
    public final float getScrollOffset() {
        return getSweepProgress() * translationOffset + baseOffset;
    }

    /**
     * The offset is clamped to the text length; if the layout throws, 0 is returned.
     */
    public final float getHorizontalAt(int index) {
        try {
            return layout.getPrimaryHorizontal(MathUtils.clamp(index, 0, lyric.text.length()));
        } catch (Throwable ignored) {
            return 0f;
        }
    }

    /**
     * 返回偏移处的水平坐标；偏移落到下一视觉行时取本行右端。
     */
    public final float getOffsetRight(int offset, int lineIndex) {
        // Offset 0 is never moved to the line end; if the layout throws, it falls back to
        // getHorizontalAt.
        int safe = MathUtils.clamp(offset, 0, lyric.text.length());
        Layout layout = this.layout;
        try {
            if (safe > 0 && layout.getLineForOffset(safe) != lineIndex) {
                return layout.getLineRight(lineIndex);
            }
            return layout.getPrimaryHorizontal(safe);
        } catch (Throwable ignored) {
            return getHorizontalAt(offset);
        }
    }

    /**
     * 本行或翻译子行是否还有未完成的动画。
     */
    public final boolean isAnimating(int tick) {
        // Settled means both animators are at rest, no hold is pending, and the alpha, glow and
        // currentGlow values are within 0.001 of their targets. Otherwise it returns true.
        if (progressAnimator.isSettled() && springAnimator.isSettled() && !(holdTime > 0.0)
                && !(Math.abs(sweepValue - targetSweepValue) > 0.001)
                && !(Math.abs(glowValue - targetGlowValue) > 0.001)
                && !(Math.abs(currentGlow - targetGlow) > 0.001)) {
            LyricLineLayout t = translation;
            // A running translation reveal keeps frames coming even when every value has settled.
            if (t != null && revealTime < (reversed ? halfDuration + 0.5 : totalDuration)) {
                return true;
            }
            boolean perWord = wordSynced;
            if ((perWord || simpleSync && !spans.isEmpty()) && sweeping) {
                // Word-synced lines keep animating until the lift fade reaches 0 and the glow
                // drops to 0.001 or below.
                if (perWord && (fadeOutLevel > 0.0f || glowLevel > 0.001f)) {
                    return true;
                }
                int ridx = forcedPosition == Integer.MIN_VALUE ? tick : forcedPosition;
                float progress = sweepProgress;
                // The tail push counts as animating once started, or once the position passes the
                // line end, until it reaches 1.
                if (progress < 1.0f && (progress > 0.0f || ridx >= lyric.duration)) {
                    return true;
                }
            }
            // Last, the nested translation is asked about its own animations.
            if (t == null || !t.isAnimating(tick)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 所有视觉行的外接矩形，四周外扩一个字号；结果缓存。
     */
    public final RectF getBounds() {
        // Example: lines spanning x 10 to 410, layout height 100, font 40 give (−30, −40, 450,
        // 140). With no lines, or no positive width, an empty rect is cached.
        RectF buf = this.bounds;
        if (buf != null) return buf;
        StaticLayout layout = this.layout;
        int maxLineIndex = layout.getLineCount();
        float minLeft = Float.MAX_VALUE;
        float maxRight = -Float.MAX_VALUE;
        for (int i = 0; i < maxLineIndex; i++) {
            minLeft = Math.min(minLeft, layout.getLineLeft(i));
            maxRight = Math.max(maxRight, layout.getLineRight(i));
        }
        RectF result;
        if (maxRight <= minLeft) {
            result = new RectF();
        } else {
            float pad = textSize;
            result = new RectF(minLeft - pad, -pad, maxRight + pad, layout.getHeight() + pad);
        }
        this.bounds = result;
        return result;
    }

    /**
     * 以 DST_IN 逐视觉行画渐变遮罩：已唱部分为 fromColor，未唱部分为 toColor。
     *
     * @param fromColor 已唱一侧颜色
     * @param toColor   未唱一侧颜色
     * @param rtl       是否从右向左推进
     */
    public final void drawGradientMask(Canvas canvas, int fromColor, int toColor, boolean rtl) {
        // For each visual line the fade segment runs from progress − fadeWidth to progress, both
        // clamped to the width. Example: progress 200 and fadeWidth 30 give 170 to 200, and a
        // right-to-left mask mirrors this from the right edge.
        RectF bounds = getBounds();
        Paint maskPaint = this.maskPaint;
        if (maskPaint == null) {
            maskPaint = new Paint();
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            this.maskPaint = maskPaint;
        }
        for (int li = 0; li < lineCount; li++) {
            float lp = getLineProgress(li);
            float accumA = MathUtils.clamp(lp, 0.0f, layoutWidth);
            float fadeWidth = style.fadeWidth;
            float accumB = MathUtils.clamp(lp - fadeWidth, 0.0f, layoutWidth);
            float segRealW = accumA - accumB;
            // The first and last lines extend to the padded bounds so ascenders and descenders are
            // masked too.
            float top = li == 0 ? bounds.top : layout.getLineTop(li);
            float bottom = li == lineCount - 1 ? bounds.bottom : layout.getLineBottom(li);
            // With no room for a gradient, the whole line takes fromColor once the wipe has passed
            // the full width, and toColor otherwise.
            if (segRealW <= 0.01f) {
                maskPaint.setShader(null);
                maskPaint.setColor(accumB >= layoutWidth ? fromColor : toColor);
            } else {
                Shader grad = getGradient(fromColor, toColor);
                if (rtl) {
                    matrix.setScale(-segRealW / fadeWidth, 1.0f);
                    matrix.postTranslate(layoutWidth - accumB, 0.0f);
                } else {
                    matrix.setScale(segRealW / fadeWidth, 1.0f);
                    matrix.postTranslate(accumB, 0.0f);
                }
                grad.setLocalMatrix(matrix);
                maskPaint.setShader(grad);
                maskPaint.setColor(0xFFFFFFFF);
            }
            canvas.drawRect(bounds.left, top, bounds.right, bottom, maskPaint);
        }
        // The shader is cleared so the shared paint does not keep a stale gradient.
        maskPaint.setShader(null);
    }

    /**
     * 在主行下方画翻译子行，按 revealTime 渐显 / 渐隐并缩放。
     */
    public final void drawGlowLayer(Canvas canvas, int position) {
        // Reversed, the translation fades in over 0.5 s starting at halfDuration; otherwise it
        // fades out over the first 0.25 s of revealTime. Nothing is drawn below a level of 0.001.
        LyricLineLayout bed = this.translation;
        if (bed == null) return;
        boolean rev = reversed;
        double half = halfDuration;
        float level;
        if (rev) {
            level = LyricTimingUtils.sweepEase.getInterpolation(
                    (float) MathUtils.clamp((revealTime - half) / 0.5, 0.0, 1.0));
        } else {
            level = 1.0f - LyricTimingUtils.fadeInEase.getInterpolation(
                    (float) MathUtils.clamp(revealTime / 0.25, 0.0, 1.0));
        }
        if (level <= 0.001f) return;
        // The sub-line sits under the main layout and slides by translationSpacing as the reveal
        // advances.
        float shiftY = getSweepProgress() * style.translationSpacing + layoutHeight;

        // Scale eases from 0.9 to 1.0 while revealing and from 1.0 to 0.9 while hiding.
        float scaleAtStart;
        if (reversed) {
            scaleAtStart = LyricTimingUtils.sweepEase.getInterpolation(
                    (float) MathUtils.clamp((revealTime - half) / 0.5, 0.0, 1.0)) * 0.100000024f + 0.9f;
        } else {
            scaleAtStart = 1.0f - LyricTimingUtils.sweepEase.getInterpolation(
                    (float) MathUtils.clamp(revealTime / 0.5, 0.0, 1.0)) * 0.100000024f;
        }
        int width = style.width;
        // The pivot follows the nested line's alignment: right edge, centre for subtitles, or
        // left.
        float cx = bed.alignEnd ? width
                : style.subtitle ? width / 2.0f
                : 0f;

        int saved = canvas.save();
        try {
            canvas.translate(0f, shiftY);
            canvas.scale(scaleAtStart, scaleAtStart, cx, bed.layoutHeight / 2.0f);
            int c = bed.lineColor;
            double levelD = level;
            // Alpha is the nested value times the reveal level, e.g. 0.94 × 0.5 × 255 rounds to
            // 120.
            int alpha = MathUtils.clamp(MathKt.roundToInt(bed.sweepValue * levelD * 255), 0, 255);
            int glowAlpha = MathUtils.clamp(MathKt.roundToInt(bed.glowValue * levelD * 255), 0, 255);
            bed.drawText(canvas, position, ColorUtils.setAlphaComponent(c, alpha), ColorUtils.setAlphaComponent(c, glowAlpha), true);
        } finally {
            canvas.restoreToCount(saved);
        }
    }

    public final void drawText(Canvas canvas, int position, int fromColor, int toColor, boolean skipBackgroundBlend) {
        // A pinned position applies only while sweeping; 100 ms is then added to the lookup time.
        int effectivePos = sweeping
                ? (forcedPosition == Integer.MIN_VALUE ? position : forcedPosition)
                : position;
        int lookupMs = effectivePos + 100;
        LyricStyle style = this.style;
        Matrix matrix = this.matrix;
        Paint mainPaint = this.mainPaint;
        StaticLayout layout = this.layout;
        LyricLine lyric = this.lyric;
        int lineColor = this.lineColor;
        // Right-to-left path: draws opaque text into a layer clipped to the bounds, then masks it
        // with DST_IN, so unsung text takes toColor alpha and sung text takes fromColor alpha.
        if (simpleSync) {
            RectF bounds = getBounds();
            if (!bounds.isEmpty()) {
                int saved = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null);
                mainPaint.setShader(null);
                mainPaint.setColor(ColorUtils.setAlphaComponent(lineColor, 255));
                layout.draw(canvas);

                if (!spans.isEmpty()) {
                    applyProgress(lookupMs);
                    drawGradientMask(canvas, fromColor, toColor, true);
                } else {
                    // 无逐词数据：按行时长从右向左整行推进。
                    int duration = lyric.duration - lyric.startTime;
                    // Example: start 10000, end 14000, lookup 12000 gives progress 0.5.
                    float clampedProgress = MathUtils.clamp((float) (lookupMs - lyric.startTime) / (duration < 1 ? 1 : duration), 0.0f, 1.0f);
                    float maskWidth = style.fadeWidth;

                    float destStart = bounds.left;
                    float destRight = bounds.right;
                    float top = bounds.top;
                    float bottom = bounds.bottom;
                    Paint maskPaint = this.maskPaint;
                    if (maskPaint == null) {
                        maskPaint = new Paint();
                        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        this.maskPaint = maskPaint;
                    }
                    int lines = layout.getLineCount();
                    for (int i = 0; i < lines; i++) {
                        float lineLeft = layout.getLineLeft(i);
                        float lineRight = layout.getLineRight(i);
                        float lineWidth = lineRight - lineLeft;
                        if (lineWidth < 0.0f) {
                            lineWidth = 0.0f;
                        }
                        float lineTop = i == 0 ? top : layout.getLineTop(i);

                        float lineBottom;
                        if (i == layout.getLineCount() - 1) {
                            lineBottom = bottom;
                        } else {
                            lineBottom = layout.getLineBottom(i);
                        }

                        float accentEnd;
                        if (lineWidth <= 0.0f) {
                            accentEnd = lineRight;
                        } else {
                            // Example: a line from 100 to 500 with a 40 px mask at progress 0.5
                            // gives a gradient between 280 and 320.
                            accentEnd = MathUtils.clamp(lineRight - (lineWidth + maskWidth) * clampedProgress, lineLeft, lineRight);
                        }
                        if (!(lineWidth <= 0.0f)) {
                            lineRight = MathUtils.clamp(lineRight - (lineWidth + maskWidth) * clampedProgress + maskWidth, lineLeft, lineRight);
                        }
                        float segmentEnd = lineRight - accentEnd;
                        if (segmentEnd <= 0.01f) {
                            maskPaint.setShader(null);
                            // A collapsed segment is solid fromColor once the wipe has passed the
                            // line's left end, otherwise toColor.
                            maskPaint.setColor(accentEnd <= lineLeft ? fromColor : toColor);
                        } else {
                            Shader gradient = getGradient(fromColor, toColor);
                            matrix.setScale(-segmentEnd / maskWidth, 1.0f);
                            matrix.postTranslate(lineRight, 0.0f);
                            gradient.setLocalMatrix(matrix);
                            maskPaint.setShader(gradient);
                            maskPaint.setColor(0xFFFFFFFF);
                        }

                        canvas.drawRect(destStart, lineTop, destRight, lineBottom, maskPaint);
                    }

                    maskPaint.setShader(null);
                }

                canvas.restoreToCount(saved);
            }
            // Sub-layouts are drawn outside the masked layer, with colours blended by line
            // progress.
            drawSubLayouts(canvas, fromColor, toColor, lookupMs, true);
            return;
        }

        boolean wipePerLine = hasRtlChars;
        if (!wordSynced) {
            // 非逐词：整行按 scrollRatio 透明度绘制。
            double ratio = scrollRatio;
            // Example: ratio 0.94 with currentGlow 1 gives alpha 240; without skipBackgroundBlend
            // the glow factor is ignored.
            int lineAlpha = MathUtils.clamp(MathKt.roundToInt((skipBackgroundBlend ? ratio * currentGlow : ratio) * 255), 0, 255);
            RectF layerBounds = wipePerLine ? getBounds() : null;
            // Layer path: opaque text inside a layer with the group alpha, so overlapping Indic or
            // right-to-left glyphs are not blended twice.
            if (layerBounds != null && !layerBounds.isEmpty()) {
                mainPaint.setColor(ColorUtils.setAlphaComponent(lineColor, 255));
                int alphaSaved = canvas.saveLayerAlpha(layerBounds.left, layerBounds.top, layerBounds.right, layerBounds.bottom, lineAlpha);
                layout.draw(canvas);
                canvas.restoreToCount(alphaSaved);
            } else {
                mainPaint.setColor(ColorUtils.setAlphaComponent(lineColor, lineAlpha));
                layout.draw(canvas);
            }
            drawSubLayouts(canvas, fromColor, toColor, lookupMs, false);
            return;
        }

        // Word times in spans are relative to startOffset, so elapsed is measured from that
        // offset.
        int elapsed = lookupMs - lyric.startOffset;
        // FLAT with equal colours draws plainly in fromColor and skips the progress computation.
        boolean flat = lineStyle == LineStyle.FLAT && fromColor == toColor;
        Paint highlightPaint = this.highlightPaint;
        if (flat) {
            highlightPaint.setShader(null);
            highlightPaint.setColor(fromColor);
        } else {
            applyProgress(lookupMs);
        }
        int wipeLayer;
        RectF bn;
        // With a wipe layer, words draw opaque in lineColor and the mask is applied once at the
        // end. A flat layer takes its alpha from fromColor.
        if (wipePerLine && !(bn = getBounds()).isEmpty()) {
            if (flat) {
                wipeLayer = canvas.saveLayerAlpha(bn.left, bn.top, bn.right, bn.bottom, Color.alpha(fromColor));
            } else {
                wipeLayer = canvas.saveLayer(bn.left, bn.top, bn.right, bn.bottom, null);
            }
            highlightPaint.setShader(null);
            highlightPaint.setColor(ColorUtils.setAlphaComponent(lineColor, 255));
        } else {
            wipeLayer = -1;
        }

        List<WordGroup> groups = this.groups;
        // Each grapheme's weight is half its width growth. Example: scale 1.07, full light and
        // glowLevel, width 20 give 0.7.
        if (hasSweepGroups) {
            int n = groups.size();
            for (int i = 0; i < n; i++) {
                WordGroup group = groups.get(i);
                List<CharSpan> glyphs = group.charSpans;
                if (!glyphs.isEmpty()) {
                    int size = glyphs.size();
                    boolean anyShift = false;
                    for (int l = 0; l < size; l++) {
                        CharSpan glyph = glyphs.get(l);
                        double light = sampleWeight(group, glyph, elapsed);
                        float w = glowLevel;
                        float glyphWidth = (glyph.center - glyph.x) * 2.0f;
                        float shift = glyph.weight = (float) ((group.scale - 1.0) * (light * w)) * glyphWidth / 2.0f;
                        glyph.shift = 0.0f;
                        if (shift > 0.01f) anyShift = true;
                    }
                    // 放大的字素从中点向两侧推开相邻字素。
                    if (anyShift && glyphs.size() >= 2) {
                        int mid = group.midSpanIndex;
                        int total = glyphs.size();
                        float runningShift = 0.0f;
                        for (int t = mid; t < total; t++) {
                            runningShift = (glyphs.get(t).weight + glyphs.get(t - 1).weight + runningShift) * 0.5f;
                            glyphs.get(t).shift = runningShift;
                        }

                        mid--;
                        runningShift = 0.0f;
                        for (; -1 < mid; mid--) {
                            int next = mid + 1;
                            float ahead = next < glyphs.size() ? glyphs.get(next).weight : 0.0f;
                            runningShift = (glyphs.get(mid).weight + ahead + runningShift) * 0.5f;
                            glyphs.get(mid).shift = -runningShift;
                        }
                    }
                }
            }
        }

        int lastIdx = -1;
        for (WordGroup group : groups) {
            ArrayList<WordSpan> wordGroups = group.words;
            int size = wordGroups.size();
            int i = 0;
            while (i < size) {
                WordSpan span = wordGroups.get(i);
                i++;
                int displayOffset = span.startOffset;
                int lineIndex = span.lineIndex;
                float baseline = span.baseline;
                // Each word rises along an eased curve over its fade length, starting at its
                // relative start time.
                double progress = (double) (elapsed - displayOffset) / span.fadeDuration;
                float normalized;
                if (progress <= 0.0) {
                    normalized = 0.0f;
                } else if (progress >= 1.0) {
                    normalized = 1.0f;
                } else {
                    normalized = LyricTimingUtils.fadeOutEase.getInterpolation((float) progress);
                }
                // Example: a 40 px font fully risen at fadeOutLevel 1 lifts by −2 px.
                float fadeOutDelta = textSize * FADE_OUT_LIFT * normalized * fadeOutLevel;
                // Without a layer, the wipe shader is rebuilt only when the visual line changes,
                // since every word on a line shares it.
                if (!flat && wipeLayer < 0 && lineIndex != lastIdx) {
                    float progressValue = getLineProgress(lineIndex);
                    float width = layoutWidth;
                    float clampedProgress = MathUtils.clamp(progressValue, 0.0f, width);
                    float wipeWidth = MathUtils.clamp(progressValue - style.fadeWidth, 0.0f, width);
                    float segRealW = clampedProgress - wipeWidth;
                    if (segRealW <= 0.01f) {
                        highlightPaint.setShader(null);
                        highlightPaint.setColor(wipeWidth >= width ? fromColor : toColor);
                    } else {
                        Shader gradient = getGradient(fromColor, toColor);
                        matrix.setScale(segRealW / style.fadeWidth, 1.0f);
                        matrix.postTranslate(wipeWidth, 0.0f);
                        gradient.setLocalMatrix(matrix);
                        highlightPaint.setShader(gradient);
                        highlightPaint.setColor(-1);
                    }
                } else {
                    lineIndex = lastIdx;
                }
                // Groups without graphemes draw each word's text range in one call at the span's
                // x.
                if (!group.sweep) {
                    LyricWord word = span.word;
                    canvas.drawText(lyric.text, word.startIndex, word.endIndex(), span.x, baseline + fadeOutDelta, highlightPaint);
                } else {
                    for (Iterator<CharSpan> it = span.chars.iterator(); it.hasNext(); ) {
                        CharSpan glyph = it.next();
                        Paint drawPaint = subPaint;
                        double weightSched = sampleWeight(group, glyph, elapsed) * glowLevel;
                        double groupScale = group.scale;
                        BlurMaskFilter filter = group.filter;
                        // Example: group scale 1.07 with weight 0.5 gives 1.035, scaled around the
                        // grapheme's midpoint on the baseline.
                        float scale = (float) ((groupScale - 1.0) * weightSched + 1.0);
                        float y = baseline + fadeOutDelta;
                        // Example: weight 0.6 gives a glow strength of 0.3, so an opaque colour
                        // draws the blur pass at alpha 77.
                        float rectScale = (float) MathUtils.clamp(weightSched * 0.5, 0.0, 1.0);
                        boolean useRectScale = rectScale > 0.004f && filter != null;
                        float shift = glyph.shift;
                        if (shift != 0.0f || scale != 1.0f || useRectScale) {
                            int glowSave = canvas.save();
                            try {
                                if (shift != 0.0f) {
                                    canvas.translate(shift, 0.0f);
                                }
                                if (scale != 1.0f) {
                                    canvas.scale(scale, scale, glyph.center, baseline);
                                }
                                // The blurred copy is drawn first and the sharp glyph over it,
                                // both under the same translate and scale.
                                if (useRectScale) {
                                    // 模糊光晕层：沿用当前画笔的颜色 / 渐变。
                                    drawPaint.setMaskFilter(filter);
                                    Shader shader = highlightPaint.getShader();
                                    drawPaint.setShader(shader);
                                    int accA;
                                    if (shader == null) {
                                        drawPaint.setColor(highlightPaint.getColor());
                                        accA = Color.alpha(highlightPaint.getColor());
                                    } else {
                                        accA = 255;
                                    }
                                    drawPaint.setAlpha(MathUtils.clamp(MathKt.roundToInt(accA * rectScale), 0, 255));
                                    canvas.drawText(lyric.text, glyph.start, glyph.end, glyph.x, y, drawPaint);
                                }
                                canvas.drawText(lyric.text, glyph.start, glyph.end, glyph.x, y, highlightPaint);
                            } finally {
                                canvas.restoreToCount(glowSave);
                            }
                            continue;
                        }
                        canvas.drawText(lyric.text, glyph.start, glyph.end, glyph.x, y, highlightPaint);
                    }
                }

                lastIdx = lineIndex;
            }
        }

        // The layer is masked and composited here, after all words are drawn, and only when the
        // line is not flat.
        if (wipeLayer >= 0) {
            if (!flat) drawGradientMask(canvas, fromColor, toColor, false);
            canvas.restoreToCount(wipeLayer);
        }
        drawSubLayouts(canvas, fromColor, toColor, lookupMs, true);
    }

    /**
     * 在主行下方依次绘制翻译与附加文本两个副 layout。
     */
    public final void drawSubLayouts(Canvas canvas, int fadeInColor, int fadeOutColor, int position, boolean blendByProgress) {
        // Without a translation paint there are no sub-layouts, so nothing is drawn.
        Paint tp = translationPaint;
        if (tp == null) {
            return;
        }
        tp.setShader(null);
        int effective = fadeInColor;
        // Blends from fadeInColor toward fadeOutColor by line progress, e.g. halfway at the line's
        // middle.
        if (blendByProgress) {
            LyricLine lyric = this.lyric;
            int duration = lyric.duration;
            int start = lyric.startTime;
            int span = duration - start;
            effective = ColorUtils.blendARGB(effective, fadeOutColor,
                    MathUtils.clamp((float) (position - start) / (span < 1 ? 1 : span), 0.0f, 1.0f));
        }
        // Sub-text is drawn at 0.55 of the blended alpha, e.g. 255 becomes 140.
        int alpha = MathUtils.clamp(MathKt.roundToInt(Color.alpha(effective) * 0.55f), 0, 255);
        tp.setColor(effective & 0x00FFFFFF | alpha << 24);
        float h = layout.getHeight();
        // The translation goes first, below the main layout and the nested translation's share;
        // the roman layout stacks under it with its own gap.
        float scrollOffset = getSweepProgress() * translationOffset + h;
        Layout translationLayout = this.translationLayout;
        if (translationLayout != null) {
            float topY = scrollOffset + translationGap;
            int ts = canvas.save();
            canvas.translate(0f, topY);
            try {
                translationLayout.draw(canvas);
            } finally {
                canvas.restoreToCount(ts);
            }
            scrollOffset = topY + translationLayout.getHeight();
        }
        Layout romanLayout = this.romanLayout;
        if (romanLayout != null) {
            float topY = scrollOffset + romanGap;
            int ts = canvas.save();
            canvas.translate(0f, topY);
            try {
                romanLayout.draw(canvas);
            } finally {
                canvas.restoreToCount(ts);
            }
        }
    }

    public final void reset() {
        // Ends the sweep state but leaves alpha and glow values and the reveal untouched; the
        // nested line is reset as well.
        sweeping = false;
        fadeOutLevel = 1f;
        glowLevel = 1f;
        forcedPosition = Integer.MIN_VALUE;
        sweepProgress = 0f;
        holdTime = 0.0;
        sweepTimer = -1.0;
        LyricLineLayout t = translation;
        if (t != null) {
            t.reset();
        }
    }

    /**
     * 按滚动位置判断本行是否在可视范围内。
     */
    public final void updateVisibility(double tick) {
        // Hidden when tick exceeds scrollOffset plus padding plus lineSpacing, or when tick +
        // scrollOffset falls below −scrollOffset − lineSpacing.
        LyricStyle style = this.style;
        float padding = style.padding;
        float scrollPx = getScrollOffset();
        visible = !(tick > scrollPx + padding + style.lineSpacing)
                && !(tick + scrollPx < -scrollPx - style.lineSpacing);
    }

    /**
     * 释放缓存的 RenderNode（API 29+），并递归释放翻译子行。
     */
    public final void release() {
        // The cached node is released only on API 29 and later, but the holder is cleared on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Object existing = renderNode;
            RenderNode cached = null;
            if (existing != null) {
                cached = RenderNodeHelper.extract(existing);
            }
            if (cached != null) {
                RenderNodeHelper.release(cached);
            }
        }
        renderNode = null;
        LyricLineLayout nested = translation;
        if (nested != null) {
            nested.release();
        }
    }

    /**
     * Sub-texts use the same alignment order as the main text but the simple break strategy, with
     * no hyphenation.
     */
    public final StaticLayout buildLayout(CharSequence text) {
        TextPaint paint = translationPaint;
        if (paint == null) return null;
        CharSequence rawText = text;
        if (rawText == null || StringsKt.isBlank(rawText)) {
            return null;
        }
        Layout.Alignment layoutAlignment = alignEnd ? Layout.Alignment.ALIGN_OPPOSITE
                : style.subtitle ? Layout.Alignment.ALIGN_CENTER
                : Layout.Alignment.ALIGN_NORMAL;
        int width = Math.max(style.width, 1);
        return StaticLayout.Builder.obtain(rawText, 0, rawText.length(), paint, width)
                .setAlignment(layoutAlignment)
                .setIncludePad(true)
                .setLineSpacing(0, 1f)
                .setBreakStrategy(0x00)
                .setHyphenationFrequency(0x00)
                .build();
    }

    /**
     * Once the tail push starts, a started line moves toward layoutWidth + fadeWidth. Example:
     * base 200, width 600, fade 30, push 0.5 give 415. Lines at 0 stay at 0.
     */
    public final float getLineProgress(int lineIndex) {
        float base = lineProgresses[lineIndex];
        float p = sweepProgress;
        if (p > 0.0f && base > 0.0f) {
            return (layoutWidth + style.fadeWidth - base) * p + base;
        }
        return base;
    }

    /**
     * 按当前时间重算每个视觉行的高光推进位置。
     */
    public final void applyProgress(int tick) {
        // Every line is zeroed, then each started span with a positive lift writes its progress,
        // so the last started span on a line wins. Example: 200 ms into a 400 ms sweep with lift
        // 47.5 and lineLeft 120 gives 143.75.
        float[] prog = lineProgresses;
        for (int i = 0, n = prog.length; i < n; i++) prog[i] = 0.0f;
        ArrayList<WordSpan> spans = this.spans;
        for (int i = 0, n = spans.size(); i < n; i++) {
            WordSpan span = spans.get(i);
            int start = span.word.startTime;
            if (tick >= start && !(span.lift <= 0.0f)) {
                float glide = MathUtils.clamp((float) (tick - start) / span.sweepDuration, 0.0f, 1.0f);
                prog[span.lineIndex] = glide * span.lift + span.lineLeft;
            }
        }
    }
}
