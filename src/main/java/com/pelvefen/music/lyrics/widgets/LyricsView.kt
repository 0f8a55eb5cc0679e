/*
 * Lists the lines of a LyricsData and keeps the lines being sung highlighted as playback advances.
 * updateProgress turns a playback time into a set of active line positions. It passes the new time
 * to the bound LyricLineView of each line that stays active, and fades and scales lines that enter
 * or leave the set. activeIndices carries that set between calls, and lastScrollTime, taken from
 * scroll-state changes, lets the view auto-scroll only after the list has been at rest for over a
 * second.
 */
package com.pelvefen.music.lyrics.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.pelvefen.music.models.LyricLine
import com.pelvefen.music.models.NowPlayingTheme

import unnamed.DetachJob
import unnamed.LyricAdapter
import unnamed.LyricItemAnimator
import unnamed.LyricScrollListener
import unnamed.LyricsData
import kotlinx.coroutines.Dispatchers
import unnamed.SpanInterpolators

class LyricsView(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {

    private val data: List<LyricLine>
        get() = lyrics?.lines ?: emptyList()

    companion object {
        @JvmStatic
        fun getDataOf(recycler: LyricsView): List<LyricLine> = recycler.data
    }

    val detachJob = DetachJob.create(Dispatchers.Main)

    val unselectedScale = 0.98f
    val selectedScale = 1.03f

    init {
        layoutManager = CenterLayoutManager(context)
        adapter = LyricAdapter(this)
        itemAnimator = LyricItemAnimator()
        addOnScrollListener(LyricScrollListener())
        itemAnimator = null
    }

    var whiteTheme = false
    var nowPlayingTheme: NowPlayingTheme = NowPlayingTheme.DEFAULT

    @JvmField
    var lyrics: LyricsData? = null
    val focusIndex: Int = -1
    var activeIndices: List<Int> = emptyList()
    var currentProgress: Int = -1

    /**
     * Stays -1 until the first idle scroll, so auto-scrolling is allowed from the start.
     */
    var lastScrollTime: Long = -1L

    override fun onScrollStateChanged(state: Int) {
        if (state == SCROLL_STATE_IDLE) lastScrollTime = System.currentTimeMillis()
    }

    fun updateProgress(progress: Int) {
        currentProgress = progress
        // The position is stored even while hidden, but highlighting only runs when visible.
        if (visibility != VISIBLE) return

        val loaded = lyrics
        val indices: List<Int>? = if (loaded != null && loaded.isUsable) {
            val lineMap = loaded.lineMap
            if (lineMap.size() != 0) {
                // Look up the lines a little ahead of the playback position
                val timestamp = progress + 10
                // Sequential lyrics can have several active lines: a line is a hit while the time
                // lies between its start and its last word's timestamp. The scan stops at the
                // first line starting later, so it relies on the map being ordered by start time.
                // Hits are positions in the map, not keys, and each line scanned needs a non-null,
                // non-empty word list.
                if (loaded.sequential) {
                    val hits = ArrayList<Int>()
                    for (i in 0 until lineMap.size()) {
                        val line = lineMap.get(lineMap.keyAt(i))
                        if (timestamp <= line.words!!.last().timestamp && line.time <= timestamp) {
                            hits.add(i)
                        } else if (line.time > timestamp) {
                            break
                        }
                    }
                    hits
                } else {
                    // Otherwise exactly one line is active: the last whose key is not above the
                    // time, or index 0 before the first key. With keys 0, 4000 and 9000, progress
                    // 5000 gives index 1.
                    var lastIndex = 0
                    var i = 0
                    while (i < lineMap.size() && timestamp >= lineMap.keyAt(i)) {
                        lastIndex = i
                        i++
                    }
                    listOf(lastIndex)
                }
            } else null
        } else null

        // With no result, activeIndices and the current highlighting are left as they were.
        if (indices.isNullOrEmpty()) return

        val touched = (activeIndices union indices).filter { it >= 0 && it < data.size }

        for (i in touched) {
            // A line active both before and now only advances its word animation; a line that has
            // just become active gets setCurrent below and its first word on the next call.
            if (activeIndices.contains(i) && indices.contains(i)) {
                val lyricAdapter = adapter as LyricAdapter
                for (holder in lyricAdapter.holders) {
                    if (i == holder.absoluteAdapterPosition) {
                        (holder.textView as? LyricLineView)?.setCurrentProgress(progress)
                    }
                }
                continue
            }

            val lyricAdapter = adapter as LyricAdapter
            val focused = indices.contains(i)
            // Only holders the adapter lists are updated; lines without one get no change here.
            for (holder in lyricAdapter.holders) {
                if (holder.absoluteAdapterPosition == i) {
                    val view = holder.lyricsView
                    val viewLyrics = view.lyrics
                    if (viewLyrics != null && viewLyrics.isUsable) {
                        val tv = holder.textView
                        (tv as? LyricLineView)?.setCurrent(focused)
                        tv.animate().cancel()

                        if (focused) {
                            tv.animate()
                                .scaleX(view.selectedScale)
                                .scaleY(view.selectedScale)
                                .setDuration(350)
                                .setInterpolator(SpanInterpolators.accelerate)
                                .start()
                        } else {
                            tv.animate()
                                .scaleX(view.unselectedScale)
                                .scaleY(view.unselectedScale)
                                .setDuration(350)
                                .setInterpolator(SpanInterpolators.accelerate)
                                .start()
                        }
                    }
                }
            }
        }

        activeIndices = indices
        if (scrollState == SCROLL_STATE_IDLE &&
            System.currentTimeMillis() - lastScrollTime > 1000) {

            // Scrolls to the last active line only when the list is idle and more than 1000 ms
            // have passed since the last scroll came to rest.
            smoothScrollToPosition(activeIndices.last())
        }
    }

    override fun onDetachedFromWindow() {
        DetachJob.cancel(detachJob)
        super.onDetachedFromWindow()
    }

    fun setLyrics(data: LyricsData) {
        DetachJob.cancel(detachJob)
        lyrics = data
        // activeIndices is kept, so the next updateProgress compares against positions from the
        // previous lyrics.
        adapter?.notifyDataSetChanged()
        scrollToPosition(0)
    }
}
