/*
 * Runs as a background job on the IO dispatcher. It calls clear() on the DAO, then reads recent
 * play events and turns each one into song and artist affinity gains, scaled by how far the track
 * played and how old the event is. The summed event weight drives curves that adjust every
 * per-song session-stat row before the rows and affinities are written back. Queued delete
 * mutations are applied last. Any exception returns Result.retry(), so the whole sequence reruns
 * from clear() on the next attempt.
 */
package com.pelvefen.music.recommendation

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ArtistTasteAffinity
import unnamed.PlaylistSource
import unnamed.SongSessionStat
import unnamed.SongTasteAffinity
import unnamed.insertOrUpdateAllSongAffinities

class AffinityRefreshWorker(
    appContext: Context,
    params: WorkerParameters,
    private val affinityDao: PlaylistSource
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                // Runs before anything is read, on every attempt, including retries after an
                // earlier failure.
                affinityDao.clear()
                val events = affinityDao.getRecentEvents()
                
                val songAffinities = mutableMapOf<String, Double>()
                val artistAffinities = mutableMapOf<Long, Double>()
                
                val now = System.currentTimeMillis()
                // Sums raw event weights without decay; after clamping at zero it feeds the
                // newcomer curves in step 2.
                var totalHalflifeScore = 0.0

                // 1. Accumulate song and artist affinities from play events
                for (event in events) {
                    totalHalflifeScore += event.weight
                    
                    // A zero or negative duration becomes 1 ms, which avoids dividing by zero; any
                    // positive position then gives a ratio capped at 1.0.
                    val durationMs = event.durationMs.takeIf { it > 0 } ?: 1L
                    val completionRatio = min(1.0, event.positionMs.toDouble() / durationMs.toDouble())
                    val ageMs = now - event.timestamp

                    // A skip that followed a manual seek keeps only 20% of both the song and the
                    // artist gain.
                    val dir = if (event.isManualSeek && event.isSkip) 0.2 else 1.0

                    // Lower completion decays faster: skips under 20% use 1 day, under 30% uses 2
                    // days, 90% or more uses 14 days.
                    val halfLifeMs = when {
                        // Only this first branch checks isSkip, so a non-skip under 20% falls
                        // through to the 2-day case. For example, a ratio of 0.75 matches none of
                        // the first four cases and gets 10 days.
                        completionRatio < 0.2 && event.isSkip -> 1 * 24 * 3600000L
                        completionRatio < 0.3 -> 2 * 24 * 3600000L
                        completionRatio < 0.5 -> 4 * 24 * 3600000L
                        completionRatio < 0.7 -> 7 * 24 * 3600000L
                        completionRatio < 0.9 -> 10 * 24 * 3600000L
                        else -> 14 * 24 * 3600000L
                    }

                    // Events younger than 10 days count double, but the boost is applied only to
                    // listens, not to skips.
                    val recencyBoost = if (ageMs < 10 * 24 * 3600000L) 2.0 else 1.0
                    // The value equals e^-1 ≈ 0.368 when the age equals halfLifeMs, not 0.5; a
                    // 14-day-old event with a 7-day value gives e^-2 ≈ 0.135.
                    val decay = exp(-ageMs.toDouble() / halfLifeMs.toDouble())

                    // For a listen that is 5 days old with ratio 0.8 (10 days), the gain is 2 ×
                    // 2.6 × e^-0.5 ≈ 3.16. A skip at 3 s gives -3 × 0.75 × decay, and skips at or
                    // beyond 12 s cost nothing.
                    val songGain = if (!event.isSkip) {
                        1.0 * recencyBoost * (1.0 + 2.0 * completionRatio) * decay
                    } else {
                        -3.0 * (1.0 - min(1.0, event.positionMs.toDouble() / 12000.0)) * decay
                    }.let { it * dir }

                    // Artists get half the listen gain and a much smaller skip penalty, -0.2
                    // instead of -3.0.
                    val artistGain = if (!event.isSkip) {
                        0.5 * recencyBoost * (1.0 + 2.0 * completionRatio) * decay
                    } else {
                        -0.2 * (1.0 - min(1.0, event.positionMs.toDouble() / 12000.0)) * decay
                    }.let { it * dir }

                    // Gains accumulate, so several events for the same song or artist add
                    // together.
                    songAffinities[event.songId] = (songAffinities[event.songId] ?: 0.0) + songGain
                    artistAffinities[event.artistId] = (artistAffinities[event.artistId] ?: 0.0) + artistGain
                }

                val clampedHalflifeScore = max(0.0, totalHalflifeScore)
                
                // 2. Calculate Newcomer Stats
                val allSessionStats = affinityDao.getAllSessionStatsImmediate()
                // These curves start high when there is little history and approach their bases as
                // the score grows. At a score of 0, the mean is 6.496, the median 7, the skip
                // threshold 5 and the confidence 0.5; they tend toward 1.496, 2, 1 and 1.
                val smoothedMeanSessionLength = 1.496 + 5.0 * exp(-clampedHalflifeScore.toDouble() / 225.0)
                val medianSessionLength = 2.0 + 5.0 * exp(-clampedHalflifeScore.toDouble() / 180.0)
                val skipThreshold = 1.0 + 4.0 * exp(-clampedHalflifeScore.toDouble() / 130.0)
                val confidence = 1.0 / (1.0 + exp(-clampedHalflifeScore.toDouble() / 25.0))

                // Seeds a weighted average with a prior of weight 1.496 at
                // smoothedMeanSessionLength; early rows add to it below.
                var numerator = smoothedMeanSessionLength * 1.496
                var denominator = 1.496
                
                val mutations = mutableListOf<SongSessionStat>()

                // 3. Process Overall and Session stats
                for (row in allSessionStats) {
                    val countN = row.shortSessions + row.skipEarlyCount
                    // This is a logistic curve of the evidence count, halved. It gives 0.25 at
                    // countN = 0 and about 0.366 at countN = 6, and it never exceeds 0.5.
                    val evidenceWeight = (1.0 / (1.0 + exp(-countN.toDouble() / 6.0))) * 0.5

                    // Each run moves both fields 1.5% of the way toward evidenceWeight.
                    row.affinityScore = (row.affinityScore - evidenceWeight) * 0.985 + evidenceWeight
                    row.effectiveN = (row.effectiveN - evidenceWeight) * 0.985 + evidenceWeight
                    
                    val isEarly = row.avgElapsedSec <= medianSessionLength
                    val isSkip = row.skipEarlyCount > 0 && row.avgElapsedSec <= skipThreshold
                    val isCompleted = row.completedCount > 0

                    // Dividing by at least 1 keeps the division valid when skipEarlyCount is 0.
                    val increment = (1.0 / row.skipEarlyCount.coerceAtLeast(1).toDouble()) * evidenceWeight
                    // Completion takes precedence over skip. A row that is neither keeps its sums
                    // and shortSessions, and a raised shortSessions increases countN on the next
                    // run.
                    if (isCompleted) {
                        row.weightedCompletionSum += evidenceWeight
                        row.shortSessions += 1
                    } else if (isSkip) {
                        row.weightedEarlySkipSum += increment
                        row.shortSessions += 1
                    }

                    val totalEffectiveN = row.effectiveN
                    // Guards the divisions below, so rareArtistRisk stays unchanged while
                    // effectiveN is not positive.
                    if (totalEffectiveN > 0.0) {
                        val earlySliceMean = (row.weightedCompletionSum + row.weightedEarlySkipSum) / totalEffectiveN
                        val delta = (1.496 - earlySliceMean) * (totalEffectiveN / (totalEffectiveN + 3.0)) * confidence * 0.18
                        val penaltyWeight = (totalEffectiveN / (totalEffectiveN + 8.0)) * confidence
                        // A positive delta (mean below 1.496) is damped by penaltyWeight, while a
                        // negative delta passes through in full. rareArtistRisk is the negated
                        // delta divided by 1.496.
                        val effectiveDelta = if (delta <= 0) delta else delta * penaltyWeight
                        row.rareArtistRisk = -effectiveDelta / 1.496
                    }

                    val sumW = row.weightedCompletionSum + row.weightedEarlySkipSum
                    if (sumW > 0.0 && isEarly && totalEffectiveN > 0.0) {
                        val raw = sumW / totalEffectiveN
                        // Shrinks raw toward smoothedMeanSessionLength with a pseudo-count of 2.
                        // For raw 1, N 2 and mean 1.496, this gives (2 + 2.992) / 4 = 1.248.
                        val localShrunk = (raw * totalEffectiveN + smoothedMeanSessionLength * 2.0) / (totalEffectiveN + 2.0)
                        val avgWeight = 0.5 * 0.85
                        numerator += avgWeight * localShrunk
                        denominator += avgWeight

                        val intercept = smoothedMeanSessionLength - medianSessionLength
                        // The 1e-6 keeps the denominator non-zero when skipThreshold equals
                        // smoothedMeanSessionLength.
                        val slope = (row.avgElapsedSec - smoothedMeanSessionLength) / (skipThreshold - smoothedMeanSessionLength + 1e-6)
                        val calMeanElapsed = max(0.0, intercept + slope * row.avgElapsedSec)
                        val newStayRate = row.weightedCompletionSum / sumW
                        row.survivalProbability = 1.0 + (newStayRate - localShrunk) * 0.7
                        // Blends 15% of the calibrated elapsed time into the stored average.
                        row.avgSessionLength = 0.85 * row.avgSessionLength + 0.15 * calMeanElapsed
                    } else if (sumW > 0.0) {
                        val newStayRate = row.weightedCompletionSum / sumW
                        // The expression 1.0 + (newStayRate - 1.0) equals newStayRate, so this is
                        // a 5% step toward the stay rate.
                        row.survivalProbability = 0.95 * row.survivalProbability + 0.05 * (1.0 + (newStayRate - 1.0))
                    }
                    // Every row is queued, even when the branches above changed none of its
                    // fields.
                    mutations.add(row)
                }

                // Session stats are written one row at a time, before the affinity tables.
                mutations.forEach { affinityDao.insertOrUpdateSessionStat(it) }

                // 4. Insert updated affinities
                affinityDao.insertOrUpdateAllSongAffinities(songAffinities.map { SongTasteAffinity(it.key, it.value) })
                affinityDao.insertOrUpdateAllArtistAffinities(artistAffinities.map { ArtistTasteAffinity(it.key, it.value) })

                // 5. Replay queued mutations
                val pendingMutations = affinityDao.getPendingMutations()
                // Only "delete_event" acts on data; a mutation of any other type is dropped from
                // the queue without effect.
                for (mut in pendingMutations) {
                    when (mut.type) {
                        "delete_event" -> affinityDao.deleteEventById(mut.targetId.toLong())
                    }
                    affinityDao.deleteMutation(mut)
                }

                Result.success()
            } catch (e: Exception) {
                // Writes made before the failure stay in place; the retry starts again from
                // clear().
                Result.retry()
            }
        }
    }
}
