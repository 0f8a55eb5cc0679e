package unnamed

import android.view.Gravity
import com.pelvefen.music.lyrics.widgets.AnimatedLyricsView
import com.pelvefen.music.models.NowPlayingTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Lays out lyrics for the lyrics view off the main thread (one line layout per lyric line, in the
 * player theme's lyric style for the view's width and text colour), then applies the result on
 * the main thread unless a newer render has cancelled it. Synced lyrics time each line from its
 * stamp to the next one; plain lyrics are shown without timing.
 */
class LayoutRenderJob(
    private val renderId: Int,
    private val view: AnimatedLyricsView,
    private val animate: Boolean,
    private val lyrics: Lyrics,
    private val width: Int,
    private val height: Int,
    private val tint: Int,
    private val theme: NowPlayingTheme,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val snapshot = withContext(Dispatchers.Default) { build() }
        scope.ensureActive()
        AnimatedLyricsView.applyState(view, snapshot, animate)
    }

    private fun build(): LyricsStateSnapshot {
        val metrics = view.resources.displayMetrics
        val config = theme.lyricsConfig
        val synced = lyrics.isSynced && lyrics.timestamps.size == lyrics.lines.size
        val textSize = config.syncedLyricsTextSize * metrics.scaledDensity * (if (synced) 1f else config.unsyncedTextScale)
        val style = LyricStyle(
            textSize,
            (width - 2 * textSize).toInt().coerceAtLeast(1),
            false,
            textSize * 0.3f,
            config.gravity == Gravity.CENTER || config.gravity == Gravity.CENTER_HORIZONTAL,
            textSize * 1.5f,
            textSize * 0.2f,
            textSize * 0.15f,
            config.useSpringScroll,
            null,
            tint,
            textSize * 0.3f,
            if (synced) 700 else config.unsyncedTextWeight,
            emptyMap(),
        )
        val alignEnd = config.gravity == Gravity.END
        val lines = lyrics.lines.mapIndexed { index, text ->
            val start = if (synced) lyrics.timestamps[index] else 0
            val end = if (!synced) 0 else lyrics.timestamps.getOrNull(index + 1) ?: (start + LAST_LINE_MS)
            LyricLine(start, end, start, end, text, end, emptyList(), false, null, null, null)
        }
        val layouts = lines.map { LyricLineLayout(it, style, alignEnd, null, 4) }
        val offsets = DoubleArray(layouts.size + 1)
        for (i in layouts.indices) {
            offsets[i + 1] = offsets[i] + layouts[i].scrollOffset.toDouble()
        }
        return LyricsStateSnapshot(
            style, true, synced, lines, true, layouts, offsets, textSize * 0.5, tint, width, height,
        )
    }

    private companion object {
        /** How long the last synced line shows. */
        const val LAST_LINE_MS = 5000
    }
}
