/*
 * Implements the database's DAO accessors and the hooks Room calls while setting up, opening and
 * clearing it. Each DAO sits in a Kotlin lazy whose initializer is a DaoFactory given this
 * database and an index, so it is made on the first call and reused afterwards. The invalidation
 * tracker and clearAllTables name the same seventeen tables. OpenHelperFactory calls back into
 * initInvalidationTracker. No auto-migrations are declared, and the type converter map lists no
 * converter classes.
 */
package com.pelvefen.music.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import unnamed.AlbumDao
import unnamed.ArtistDao
import unnamed.DaoFactory
import unnamed.ListeningModeDao
import unnamed.EventDao
import unnamed.HistoryDao
import unnamed.LyricsDao
import unnamed.MixRepository
import unnamed.MusicDatabase
import unnamed.OpenHelperFactory
import unnamed.PlaylistDao
import unnamed.PlaylistSource
import unnamed.SongDao
import unnamed.SongPairDao
import unnamed.StringSource

class Database_Impl : Database() {


    /**
     * lazy without a mode argument is synchronized, so concurrent first calls get one instance.
     * Each DAO property passes DaoFactory a different index, 0 through 12, and the accessor casts
     * the lazy value to its own type. A factory result of the wrong kind for an index would
     * surface as a ClassCastException on the first call.
     */
    val eventDaoLazy = lazy(DaoFactory(this, 0))

    override fun eventDao(): EventDao {
        return eventDaoLazy.value as EventDao
    }


    val albumDaoLazy = lazy(DaoFactory(this, 5))

    override fun albumDao(): AlbumDao {
        return albumDaoLazy.value as AlbumDao
    }


    val songDaoLazy = lazy(DaoFactory(this, 6))

    override fun songDao(): SongDao {
        return songDaoLazy.value as SongDao
    }


    val songPairDaoLazy = lazy(DaoFactory(this, 7))

    override fun songPairDao(): SongPairDao {
        return songPairDaoLazy.value as SongPairDao
    }


    val mixRepositoryLazy = lazy(DaoFactory(this, 8))

    override fun mixRepository(): MixRepository {
        return mixRepositoryLazy.value as MixRepository
    }


    val playlistDaoLazy = lazy(DaoFactory(this, 9))

    override fun playlistDao(): PlaylistDao {
        return playlistDaoLazy.value as PlaylistDao
    }


    val playlistSourceLazy = lazy(DaoFactory(this, 10))

    override fun playlistSource(): PlaylistSource {
        return playlistSourceLazy.value as PlaylistSource
    }


    val musicDatabaseLazy = lazy(DaoFactory(this, 11))

    override fun musicDatabase(): MusicDatabase {
        return musicDatabaseLazy.value as MusicDatabase
    }


    val listeningModeDaoLazy = lazy(DaoFactory(this, 12))

    override fun listeningModeDao(): ListeningModeDao {
        return listeningModeDaoLazy.value as ListeningModeDao
    }


    val artistDaoLazy = lazy(DaoFactory(this, 1))

    override fun artistDao(): ArtistDao {
        return artistDaoLazy.value as ArtistDao
    }


    val lyricsDaoLazy = lazy(DaoFactory(this, 2))

    override fun lyricsDao(): LyricsDao {
        return lyricsDaoLazy.value as LyricsDao
    }


    val historyDaoLazy = lazy(DaoFactory(this, 3))

    override fun historyDao(): HistoryDao {
        return historyDaoLazy.value as HistoryDao
    }


    val stringSourceLazy = lazy(DaoFactory(this, 4))

    override fun stringSource(): StringSource {
        return stringSourceLazy.value as StringSource
    }


    /**
     * Empty set: no auto-migration specs are required, so createAutoMigrations has nothing to
     * build from.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
        {
            return LinkedHashSet()
        }


    /**
     * Returns no migrations, leaving every schema upgrade to the manual ones registered in
     * Database.getInstance.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }


    /**
     * Both maps stay empty, so no table names are mapped to views or shadow tables. Only the
     * seventeen tables listed are tracked for invalidation.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val invalidationTrackers = mutableMapOf<String, Set<String>>()
        val shadowTablesMap = mutableMapOf<String, String>()
        // The names must match the table names exactly, including the capitalized Playlist and
        // Blacklist. Observers of a table not named here get no invalidation when it changes.
        return InvalidationTracker(
            this,
            shadowTablesMap,
            invalidationTrackers,
            "Playlist",
            "Blacklist",
            "song",
            "playlist_songs",
            "play_event",
            "playlist_impression",
            "song_affinity",
            "co_occurrence",
            "listening_mode",
            "pinned_item",
            "search_history",
            "song_lyrics",
            "song_session_stat",
            "artist_affinity",
            "skip_signal",
            "pending_mutation",
            "recommendation_meta"
        )
    }


    override fun clearAllTables() {
        // Lists the same seventeen tables as the tracker. A table added to one list and not the
        // other is either left uncleared or left untracked.
        super.performClear(true, "Playlist", "Blacklist", "song", "playlist_songs", "play_event",
            "playlist_impression", "song_affinity", "co_occurrence", "listening_mode", "pinned_item",
            "search_history", "song_lyrics", "song_session_stat", "artist_affinity", "skip_signal",
            "pending_mutation", "recommendation_meta")
    }

    /** OpenHelperFactory starts the invalidation tracker through this on each open. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        // Hands the given connection to Room's internal tracker setup.
        internalInitInvalidationTracker(connection)
    }


    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        // Each call makes a new OpenHelperFactory bound to this database.
        return OpenHelperFactory(this)
    }


    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>>
        {
            // Twelve DAO types are keys here, each mapped to the same shared empty list, meaning
            // none of them requires a type converter class.
            val result = LinkedHashMap<KClass<*>, List<KClass<*>>>()
            val emptyList: List<KClass<*>> = emptyList()
            result[EventDao::class] = emptyList
            result[AlbumDao::class] = emptyList
            result[SongDao::class] = emptyList
            result[SongPairDao::class] = emptyList
            result[MixRepository::class] = emptyList
            result[PlaylistDao::class] = emptyList
            result[PlaylistSource::class] = emptyList
            result[MusicDatabase::class] = emptyList
            result[ArtistDao::class] = emptyList
            result[LyricsDao::class] = emptyList
            result[HistoryDao::class] = emptyList
            result[StringSource::class] = emptyList
            return result
        }

}
