package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Passes each cursor request straight to delegate. Its result must be a Cursor, or the cast fails.
 */
public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    public final CursorFactoryDelegate delegate;

    public CursorFactoryAdapter(final CursorFactoryDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Cursor newCursor(final SQLiteDatabase sqLiteDatabase, final SQLiteCursorDriver sqLiteCursorDriver, final String s, final SQLiteQuery sqLiteQuery) {
        return (Cursor)this.delegate.newCursor(sqLiteDatabase, sqLiteCursorDriver, s, sqLiteQuery);
    }
}
