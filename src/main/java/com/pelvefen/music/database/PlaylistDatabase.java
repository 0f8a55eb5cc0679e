/*
 * Holds one process-wide Room database named playlist-db that exposes the playlist and
 * playlist-song DAOs. Callers go through getInstance(Context), which forwards to
 * Companion.getDatabase. That method reads the volatile instance field; on a miss it locks the
 * Companion, checks again and builds the database, so concurrent first calls share a single build.
 * The build registers the version 1 to 2 migration, falls back to destructive migration when no
 * path exists, and permits queries on the main thread.
 */
package com.pelvefen.music.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class PlaylistDatabase extends RoomDatabase {
    /**
     * Volatile, so a thread that skips the lock in getDatabase still sees a reference that another
     * thread has published.
     */
    private static volatile PlaylistDatabase instance = null;
    public static final Companion Companion = new Companion(null);
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Existing rows get 0 in the new is_favorite column, because a NOT NULL column needs a
            // default to fill them.
            database.execSQL("ALTER TABLE 'Playlist' ADD COLUMN 'is_favorite' INTEGER NOT NULL DEFAULT 0");
        }
    };

    public abstract PlaylistDao getPlaylistDao();

    public abstract PlaylistSongDao getPlaylistSongDao();

    /**
     * Returns the cached database, or null before the first getDatabase call; it never builds one.
     */
    public static final PlaylistDatabase getInstance() {
        return instance;
    }

    /** The static form of Companion.getDatabase, which the Kotlin callers use. */
    public static PlaylistDatabase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    public static final void setInstance(PlaylistDatabase playlistDatabase) {
        instance = playlistDatabase;
    }

    public static final Migration getMIGRATION() {
        return MIGRATION_1_2;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PlaylistDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            PlaylistDatabase instance = PlaylistDatabase.getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = PlaylistDatabase.getInstance();
                    if (instance == null) {
                        instance = Companion.buildDatabase(context);
                        PlaylistDatabase.setInstance(instance);
                    }
                }
            }
            return instance;
        }

        private final PlaylistDatabase buildDatabase(Context context) {
            RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(context, PlaylistDatabase.class, "playlist-db");
            databaseBuilder.addMigrations(PlaylistDatabase.getMIGRATION());
            databaseBuilder.fallbackToDestructiveMigration();
            databaseBuilder.allowMainThreadQueries();
            RoomDatabase database = databaseBuilder.build();
            Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(con…es()\n            .build()");
            return (PlaylistDatabase) database;
        }
    }
}
