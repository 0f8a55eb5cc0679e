/*
 * Rebuilds the song co-occurrence table from the last 90 days of play events. Events are grouped
 * by session and ordered, and each adjacent pair adds the product of the two event weights, scaled
 * by recency, under both song orders. Sums are kept per ordered pair, and the table is cleared and
 * refilled only after the rows are computed. Any exception returns Result.retry().
 */
package com.pelvefen.music.recommendation

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlin.math.exp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CoOccurrenceRow
import unnamed.MixRepository
import unnamed.MusicDatabase
import unnamed.PairWeight
import unnamed.PlayHistoryEntry

class CoOccurrenceRefreshWorker(
    appContext: Context,
    params: WorkerParameters,
    private val playEventDao: MixRepository,
    private val coOccurrenceDao: MusicDatabase
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val now = System.currentTimeMillis()
                // The window is 90 days, from RETENTION_MILLIS.
                val threeMonthsAgo = now - RETENTION_MILLIS
                val source = playEventDao.getEventsForCoOccurrence(threeMonthsAgo)
                val rows = buildCoOccurrences(source, now)
                
                // Clearing comes after the rows are built, so a failure while reading or building
                // leaves the old table in place.
                coOccurrenceDao.clear()
                coOccurrenceDao.insertAll(rows)
                Result.success()
            } catch (e: Exception) {
                Result.retry()
            }
        }
    }

    companion object {
        private val RETENTION_MILLIS = TimeUnit.DAYS.toMillis(90)

        private fun buildCoOccurrences(events: List<PlayHistoryEntry>, now: Long): List<CoOccurrenceRow> {
            if (events.isEmpty()) return emptyList()
            val aggregated = hashMapOf<Pair<String, String>, PairWeight>()

            // The first value for a key creates a PairWeight; each later one adds to weightSum and
            // increments count.
            fun addPairWeight(songIdA: String, songIdB: String, value: Float) {
                val key = Pair(songIdA, songIdB)
                val existing = aggregated[key]
                if (existing == null) {
                    aggregated[key] = PairWeight(value)
                } else {
                    existing.weightSum += value
                    existing.count++
                }
            }

            val sessions = events.groupBy { it.sessionId }
            for ((_, sessionEvents) in sessions) {
                // Events with a queueIndex come first, in index order, followed by those without
                // one; timestamp breaks ties.
                val sorted = sessionEvents.sortedWith(compareBy(
                    { it.queueIndex == null },
                    { it.queueIndex ?: Int.MAX_VALUE },
                    { it.timestamp }
                ))
                for (i in 1 until sorted.size) {
                    val prev = sorted[i - 1]
                    val curr = sorted[i]
                    // Only the current event's weight is checked, so a zero-weight previous event
                    // still pairs, adding a value of 0.
                    if (curr.weight <= 0f) continue
                    
                    var deltaMs = now - curr.timestamp
                    // Future timestamps count as age 0 rather than producing a boost above 1.
                    if (deltaMs < 0) deltaMs = 0L
                    val deltaDays = deltaMs.toDouble() / 86_400_000.0
                    // At 30 days the factor is e^-0.5 ≈ 0.607, and at 60 days it is ≈ 0.368.
                    val recencyBoost = exp(-deltaDays / 60.0).toFloat()
                    var value = prev.weight * curr.weight * recencyBoost
                    
                    // A recommended event ranked under 10 flips the value and halves it, so 0.8
                    // becomes -0.4. A null rank never qualifies.
                    if (curr.isRecommended && (curr.rank ?: Int.MAX_VALUE) < 10) {
                        value *= -0.5f
                    }
                    
                    // Adding both orders with the same value keeps the table symmetric.
                    addPairWeight(prev.songId, curr.songId, value)
                    addPairWeight(curr.songId, prev.songId, value)
                }
            }
            
            return aggregated.map { (key, pw) ->
                CoOccurrenceRow(
                    songIdA = key.first,
                    songIdB = key.second,
                    weight = pw.weightSum,
                    occurrences = pw.count,
                    lastUpdated = now
                )
            }
        }
    }
}
