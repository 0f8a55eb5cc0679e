package unnamed;

import android.util.Pair;

/** Pinned items kept in the pinned_item table of database. */
public final class PinnedRepository {
    public final PinnedDatabase database;

    public PinnedRepository(PinnedDatabase database) {
        this.database = database;
    }

    /** The kind and key a request names, as pinned_item stores them. */
    public static Pair<String, String> lookup(PinnedRequest request) {
        return new Pair<>(request.kind, request.key);
    }
}
