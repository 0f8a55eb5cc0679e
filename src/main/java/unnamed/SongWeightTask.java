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
    public final Object payload;

    public final List items;

    public final int songId;

    public final int mode;

    /**
     * n must equal the number of paths, because the row limit binds at position n + 1.
     */
    public SongWeightTask(final String str, final ArrayList arrayList, final int n) {
        super();
        this.mode = 0;
        this.payload = str;
        this.items = arrayList;
        this.songId = n;
    }

    public SongWeightTask(final SongPairDaoImpl songPairDao, final int i, final List items, final int mode) {
        super();
        this.mode = mode;
        this.payload = songPairDao;
        this.songId = i;
        this.items = items;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.mode) {
            case 0: {
                final String sql = (String) this.payload;
                final SQLiteStatement prepare = ((SQLiteConnection)o).prepare(sql);
                try {
                    final Iterator iterator = ((Iterable)this.items).iterator();
                    // Parameters are 1-based, so three paths bind to 1, 2 and 3 and the limit of
                    // 200 lands on 4, which needs songId to be 3.
                    int n = 1;
                    while (iterator.hasNext()) {
                        prepare.bindText(n, (String)iterator.next());
                        ++n;
                    }
                    // the row limit follows the path arguments
                    prepare.bindInt(1 + this.songId, 200);
                    // Column indices are resolved once by name, so the query must return all five
                    // columns; the loop below reads by index only.
                    final int column = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "song_path_a");
                    final int column2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "song_path_b");
                    final int column3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "weight");
                    final int column4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "co_play_count");
                    final int column5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "last_updated");
                    final ArrayList list = new ArrayList();
                    while (prepare.step()) {
                        // weight is narrowed from double to float and co_play_count from long to
                        // int.
                        list.add(new CoOccurrenceRow(prepare.getText(column), prepare.getText(column2), (float)prepare.getDouble(column3), (int)prepare.getLong(column4), prepare.getLong(column5)));
                    }
                    return list;
                }
                finally {
                    // The statement is closed even when binding or stepping throws.
                    prepare.close();
                }
            }
            case 1: {
                final SongPairDaoImpl songPairDao = (SongPairDaoImpl) this.payload;
                final SQLiteConnection database = (SQLiteConnection) o;
                final int songId = this.songId;
                final List loadPairs = songPairDao.loadPairs(songId);
                final ArrayList items = (ArrayList) this.items;
                // Equality is ordered and element-wise, so the same paths in a new order still go
                // through the diff below.
                if (Intrinsics.areEqual(loadPairs, items)) {
                    break;
                }
                // An empty target list is handed to one transaction over the song's range instead
                // of being deleted position by position.
                if (items.isEmpty()) {
                    DBUtil.performBlocking(songPairDao.transaction, false, true, new SongIdRange(songId,2));
					break;
                }
                // With nothing stored, every path is inserted, numbered from 0 in list order.
                if (loadPairs.isEmpty()) {
                    final ArrayList<SongPairKey> list2 = new ArrayList<SongPairKey>(CollectionUtils.collectionSizeOrDefault(items, 10));
                    final Iterator< ? > iterator2 = items.iterator();
                    int n2 = 0;
                    while (iterator2.hasNext()) {
                        list2.add(new SongPairKey((String) iterator2.next(), songId, n2));
                        ++n2;
                    }
                    DBUtil.performBlocking(songPairDao.transaction, false, true, new SongPairUpdate(songPairDao, 3, list2));
                    return Unit.INSTANCE;
                }
				final ArrayList list3 = new ArrayList();
				final ArrayList list4 = new ArrayList();
				// Entries are compared by position: for stored [a, b, c] and new [a, x], positions
				// 1 and 2 are deleted and x is inserted at 1.
				for (int i = 0, max = Math.max(loadPairs.size(), items.size()); i < max; ++i) {
					final String existing = (String) CollectionsKt.getOrNull((List<?>) loadPairs, i);
					final String updated = (String) CollectionsKt.getOrNull(items, i);
					if (!Intrinsics.areEqual(existing, updated)) {
						if (existing == null) {
							Intrinsics.checkNotNull((Object) updated);
							list4.add(new SongPairKey(updated, songId, i));
						} else if (updated == null) {
							list3.add(i);
						} else {
							list3.add(i);
							list4.add(new SongPairKey(updated, songId, i));
						}
					}
				}
				// Deletes run before inserts because a changed position sits in both lists, and
				// its old row must go before the new one is written.
				if (!list3.isEmpty()) {
					// Above 900 positions the list is split into chunks, so no single delete
					// carries all of them.
					if (list3.size() <= 900) {
						songPairDao.deleteByIds(songId, list3);
					} else {
						final Iterator iterator3 = CollectionsKt.chunked(list3, 900).iterator();
						while (iterator3.hasNext()) {
							songPairDao.deleteByIds(songId, (List) iterator3.next());
						}
					}
				}
				if (!list4.isEmpty()) {
                    DBUtil.performBlocking(songPairDao.transaction, false, true, new SongPairUpdate(songPairDao, 3, list4));
                    return Unit.INSTANCE;
                }
                break;
            }
            default: {
                final SongPairDaoImpl songPairDao2 = (SongPairDaoImpl) this.payload;
                // An empty list writes nothing. Otherwise appends continue after the value read
                // for the song's range: if it returns 4, new entries take 5, 6 and onward.
                if (!((List) this.items).isEmpty()) {
                    final int intValue = ((Number) DBUtil.performBlocking(songPairDao2.transaction, true, false, new SongIdRange(this.songId,3))).intValue() + 1;
                    final ArrayList<SongPairKey> list5 = new ArrayList<SongPairKey>(CollectionUtils.collectionSizeOrDefault((Iterable<?>) this.items, 10));
                    final Iterator<Object> iterator4 = ((Iterable<Object>)this.items).iterator();
                    int n3 = 0;
                    while (iterator4.hasNext()) {
                        list5.add(new SongPairKey((String) iterator4.next(), this.songId, intValue + n3));
                        ++n3;
                    }
                    DBUtil.performBlocking(songPairDao2.transaction, false, true, new SongPairUpdate(songPairDao2, 3, list5));
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
