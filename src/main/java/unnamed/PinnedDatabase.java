package unnamed;

import androidx.room.RoomDatabase;

/** The Room database holding pinned_item. */
public final class PinnedDatabase {
    public final RoomDatabase connection;

    public PinnedDatabase(RoomDatabase connection) {
        this.connection = connection;
    }
}
