/*
 * Adapts a Kotlin four-argument function to SQLiteDatabase.CursorFactory, so the database calls
 * that function whenever it needs a cursor for a query.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    public final kotlin.jvm.functions.Function4 delegate;

    public CursorFactoryAdapter(final kotlin.jvm.functions.Function4 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Cursor newCursor(final SQLiteDatabase sqLiteDatabase, final SQLiteCursorDriver sqLiteCursorDriver, final String s, final SQLiteQuery sqLiteQuery) {
        // Passes the four arguments through in the interface's order and casts the result, so a
        // non-Cursor return fails with ClassCastException.
        return (Cursor)this.delegate.invoke(sqLiteDatabase, sqLiteCursorDriver, s, sqLiteQuery);
    }
}
