package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * A query on pinned_item for one kind and key, run on a connection; caseId picks the query.
 * Case 3: whether the item is pinned.
 */
public final class PinnedItemSpec implements Function1<SQLiteConnection, Object> {
    public final String kind;
    public final int caseId;
    public final String key;

    public PinnedItemSpec(String kind, int caseId, String key) {
        this.kind = kind;
        this.caseId = caseId;
        this.key = key;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        switch (this.caseId) {
            case 3:
            default:
                SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM pinned_item WHERE `kind` = ? AND `key` = ?)");
                try {
                    statement.bindText(1, this.kind);
                    statement.bindText(2, this.key);
                    return statement.step() && statement.getLong(0) != 0;
                } finally {
                    statement.close();
                }
        }
    }
}
