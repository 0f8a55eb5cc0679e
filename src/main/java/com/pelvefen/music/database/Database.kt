/*
 * Declares the app's Room database, its DAO accessors and the single shared instance per process.
 * getInstance builds that instance on first use from the application context under a lock,
 * registering the manual schema migrations and a callback, and later calls return the same object.
 * Database_Impl overrides the abstract accessors.
 */
package com.pelvefen.music.database

import unnamed.AlbumDao
import unnamed.ArtistDao
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.EdgeTreatmentConfig
import unnamed.EventDao
import unnamed.HistoryDao
import unnamed.ListeningModeDao
import unnamed.LyricsDao
import unnamed.MixRepository
import unnamed.MusicDatabase
import unnamed.PlaylistDao
import unnamed.PlaylistSource
import unnamed.SchemaMigration
import unnamed.SongDao
import unnamed.SongPairDao
import unnamed.StringSource
import unnamed.TaskCallback

abstract class Database : RoomDatabase() {
    companion object {
        // Schema migrations, named by their start and end versions.
        val MIGRATION_1_2 = SchemaMigration(1, 2, 13)

        val MIGRATION_4_5 = SchemaMigration(4, 5, 14)

        val MIGRATION_5_6 = SchemaMigration(5, 6, 15)


        /**
         * A step may span several versions; this one moves the schema from 6 straight to 8.
         */
        val MIGRATION_6_8 = SchemaMigration(6, 8, 16)

        val MIGRATION_8_15 = SchemaMigration(8, 15, 17)

        val MIGRATION_15_16 = SchemaMigration(15, 16, 10)

        val MIGRATION_16_17 = SchemaMigration(16, 17, 11)

        val MIGRATION_17_18 = SchemaMigration(17, 18, 12)

        val MIGRATION_18_19 = SchemaMigration(18, 19, 18)

        /**
         * Volatile so a thread that skips the lock still sees an instance fully published by
         * another thread.
         */
        @Volatile
        var INSTANCE: Database? = null

        val CALLBACK = TaskCallback()

        val EDGE_TREATMENT = EdgeTreatmentConfig(20)

        /**
         * The one database of the process, built on first use with every migration.
         */
        fun getInstance(context: Context): Database =
            INSTANCE ?: synchronized(this) {
                // Checked again inside the lock, because two threads can both see null on the
                // first check and only the first to enter should build. Using applicationContext
                // keeps the long-lived instance from holding on to an activity.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, Database::class.java, "music_database")
                    .addMigrations(
                        MIGRATION_1_2, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_8,
                        MIGRATION_8_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19
                    )
                    .addCallback(CALLBACK)
                    .build()
                    .also { INSTANCE = it }
            }
    }

    /**
     * Each accessor is overridden in Database_Impl, which creates the DAO on the first call and
     * returns the same object afterwards.
     */
    abstract fun albumDao(): AlbumDao

    abstract fun artistDao(): ArtistDao

    abstract fun lyricsDao(): LyricsDao

    abstract fun eventDao(): EventDao

    abstract fun playlistDao(): PlaylistDao

    abstract fun songPairDao(): SongPairDao

    abstract fun historyDao(): HistoryDao

    abstract fun songDao(): SongDao

    abstract fun mixRepository(): MixRepository

    abstract fun stringSource(): StringSource

    abstract fun playlistSource(): PlaylistSource

    abstract fun musicDatabase(): MusicDatabase

    abstract fun listeningModeDao(): ListeningModeDao
}
