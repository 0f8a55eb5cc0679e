/*
 * Runs one of three song-pair database jobs when invoked with one argument: reading co-occurrence
 * rows for a set of paths, syncing a song's ordered path list against the stored one, or appending
 * paths after the stored ones. The mode fixed at construction selects the branch, and payload and
 * songId change meaning with it. Mode 0 returns a list of CoOccurrenceRow, while the other modes
 * return Unit. Writes hand lists of SongPairKey (path, song id, position) to SongPairUpdate inside
 * write transactions opened by DBUtil.performBlocking on the DAO's database.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/** Song pair database operations, selected by mode: query rows, sync entries, or append entries. */
public final class SongWeightTask implements Function1 {
    /**
     * Holds the SQL string in mode 0 and the SongPairDaoImpl in the other modes; invoke casts it
     * according to the mode.
     */
    public final Object payload;

    public final List items;

    /**
     * In mode 0 this holds the path count rather than a song id, and it fixes where the row limit
     * binds.
     */
    public final int songId;

    public final int mode;

    /**
     * pathCount must equal the number of paths, because the row limit binds at position pathCount + 1.
     */
    public SongWeightTask(final String sql, final ArrayList paths, final int pathCount) {
        super();
        this.mode = 0;
        this.payload = sql;
        this.items = paths;
        this.songId = pathCount;
    }

    public SongWeightTask(final SongPairDaoImpl songPairDao, final int songId, final List items, final int mode) {
        super();
        this.mode = mode;
        this.payload = songPairDao;
        this.songId = songId;
        this.items = items;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.mode) {
            case 0: {
                final String sql = (String) this.payload;
                final SQLiteStatement statement = ((SQLiteConnection)o).prepare(sql);
                try {
                    final Iterator iterator = ((Iterable)this.items).iterator();
                    // SQLite bind indexes start at 1, so the first path binds at 1.
                    int index = 1;
                    while (iterator.hasNext()) {
                        statement.bindText(index, (String)iterator.next());
                        ++index;
                    }
                    // the row limit follows the path arguments
                    statement.bindInt(1 + this.songId, 200);
                    // The columns are found by name, so the query must select all five of them or
                    // getColumnIndexOrThrow throws.
                    final int pathAColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "song_path_a");
                    final int pathBColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "song_path_b");
                    final int weightColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "weight");
                    final int coPlayCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "co_play_count");
                    final int lastUpdatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_updated");
                    final ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        // The weight is narrowed from double to float, and co_play_count is
                        // narrowed from long to int.
                        rows.add(new CoOccurrenceRow(statement.getText(pathAColumn), statement.getText(pathBColumn), (float)statement.getDouble(weightColumn), (int)statement.getLong(coPlayCountColumn), statement.getLong(lastUpdatedColumn)));
                    }
                    return rows;
                }
                finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close();
                }
            }
            case 1: {
                final SongPairDaoImpl songPairDao = (SongPairDaoImpl) this.payload;
                final SQLiteConnection database = (SQLiteConnection) o;
                final int songId = this.songId;
                final List storedPaths = songPairDao.loadPairs(songId);
                final ArrayList items = (ArrayList) this.items;
                // An identical stored list needs no write, so control falls to the final Unit
                // return.
                if (Intrinsics.areEqual(storedPaths, items)) {
                    break;
                }
                if (items.isEmpty()) {
                    // An empty new list skips the diff and hands only the song id to SongIdRange
                    // with 2, inside a write transaction.
                    DBUtil.performBlocking(songPairDao.transaction, false, true, new SongIdRange(songId,2));
					break;
                }
                // With nothing stored, every path is written with its list index as its position,
                // and no diff is needed.
                if (storedPaths.isEmpty()) {
                    final ArrayList<SongPairKey> keys = new ArrayList<SongPairKey>(CollectionUtils.collectionSizeOrDefault(items, 10));
                    final Iterator< ? > pathIt = items.iterator();
                    int position = 0;
                    while (pathIt.hasNext()) {
                        keys.add(new SongPairKey((String) pathIt.next(), songId, position));
                        ++position;
                    }
                    DBUtil.performBlocking(songPairDao.transaction, false, true, new SongPairUpdate(songPairDao, 3, keys));
                    return Unit.INSTANCE;
                }
				final ArrayList deletedPositions = new ArrayList();
				final ArrayList insertedKeys = new ArrayList();
				// Compares the lists by index. For example, stored [a, b, c] and new [a, x] give
				// deletedPositions [1, 2] and insertedKeys [(x, 1)].
				for (int i = 0, max = Math.max(storedPaths.size(), items.size()); i < max; ++i) {
					final String existing = (String) CollectionsKt.getOrNull((List<?>) storedPaths, i);
					final String updated = (String) CollectionsKt.getOrNull(items, i);
					if (!Intrinsics.areEqual(existing, updated)) {
						if (existing == null) {
							// existing is null here, and the two values differ, so updated cannot
							// also be null.
							Intrinsics.checkNotNull((Object) updated);
							insertedKeys.add(new SongPairKey(updated, songId, i));
						} else if (updated == null) {
							deletedPositions.add(i);
						} else {
							deletedPositions.add(i);
							insertedKeys.add(new SongPairKey(updated, songId, i));
						}
					}
				}
				if (!deletedPositions.isEmpty()) {
					// Deletes go out in chunks of at most 900 positions; for example, 2000
					// positions become calls of 900, 900 and 200.
					if (deletedPositions.size() <= 900) {
						songPairDao.deleteByIds(songId, deletedPositions);
					} else {
						final Iterator chunkIt = CollectionsKt.chunked(deletedPositions, 900).iterator();
						while (chunkIt.hasNext()) {
							songPairDao.deleteByIds(songId, (List) chunkIt.next());
						}
					}
				}
				if (!insertedKeys.isEmpty()) {
                    // Inserts run after the deletes, so a changed position's old entry is removed
                    // before its new key is written.
                    DBUtil.performBlocking(songPairDao.transaction, false, true, new SongPairUpdate(songPairDao, 3, insertedKeys));
                    return Unit.INSTANCE;
                }
                break;
            }
            default: {
                final SongPairDaoImpl songPairDao = (SongPairDaoImpl) this.payload;
                // An empty list writes nothing.
                if (!this.items.isEmpty()) {
                    // Reads the value SongIdRange with 3 returns for the song, without a
                    // transaction, and numbers new entries from one past it: a result of 4 places
                    // three paths at 5, 6 and 7.
                    final int firstPosition = ((Number) DBUtil.performBlocking(songPairDao.transaction, true, false, new SongIdRange(this.songId,3))).intValue() + 1;
                    final ArrayList<SongPairKey> keys = new ArrayList<SongPairKey>(CollectionUtils.collectionSizeOrDefault((Iterable<?>) this.items, 10));
                    final Iterator<Object> pathIt = ((Iterable<Object>)this.items).iterator();
                    int offset = 0;
                    while (pathIt.hasNext()) {
                        keys.add(new SongPairKey((String) pathIt.next(), this.songId, firstPosition + offset));
                        ++offset;
                    }
                    DBUtil.performBlocking(songPairDao.transaction, false, true, new SongPairUpdate(songPairDao, 3, keys));
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
