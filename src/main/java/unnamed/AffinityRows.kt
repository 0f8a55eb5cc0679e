package unnamed

/**
 * A play event as the affinity refresh weighs it. Songs are known by their path; an artist by a
 * number made from its name (the library keeps no artist ids). The weight is the play's completion.
 * No seek is recorded with a play, so isManualSeek is false.
 */
class AffinityEvent(
    @JvmField val id: Long,
    @JvmField val songId: String,
    @JvmField val artistId: Long,
    @JvmField val durationMs: Long,
    @JvmField val positionMs: Long,
    @JvmField val timestamp: Long,
    @JvmField val weight: Double,
    @JvmField val isSkip: Boolean,
    @JvmField val isManualSeek: Boolean,
)

/** A row of song_session_stat: how sessions that reached a song went on. */
class SongSessionStat(
    @JvmField val songId: String,
    @JvmField var shortSessions: Int = 0,
    @JvmField var skipEarlyCount: Int = 0,
    @JvmField var completedCount: Int = 0,
    @JvmField var avgElapsedSec: Double = 0.0,
    @JvmField var affinityScore: Double = 0.0,
    @JvmField var effectiveN: Double = 0.0,
    @JvmField var weightedCompletionSum: Double = 0.0,
    @JvmField var weightedEarlySkipSum: Double = 0.0,
    @JvmField var rareArtistRisk: Double = 0.0,
    @JvmField var survivalProbability: Double = 1.0,
    @JvmField var avgSessionLength: Double = 0.0,
)

/** A song's affinity as the refresh computes it, before it is stored in song_affinity. */
class SongTasteAffinity(@JvmField val songId: String, @JvmField val score: Double)

/** A row of artist_affinity. */
class ArtistTasteAffinity(@JvmField val artistId: Long, @JvmField val score: Double)

/** A change queued for the affinity refresh: delete_event removes the play event targetId. */
class PendingMutation(@JvmField val id: Long, @JvmField val type: String, @JvmField val targetId: String)

/** A row of skip_signal: how often a song was skipped, and when last. */
class SkipSignal(@JvmField val songId: String, @JvmField val skipCount: Int, @JvmField val lastSkippedAt: Long)

/** A whole play_event row, as the library cleanup copies it. songId is the song's path. */
class PlayEventRow(
    @JvmField val songId: String,
    @JvmField val event: com.pelvefen.music.backup.PlayEventWire,
    @JvmField val queueIndex: Int?,
    @JvmField val rank: Int?,
    @JvmField val isRecommended: Boolean,
)
