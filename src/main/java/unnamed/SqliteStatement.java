package unnamed;

import android.database.sqlite.SQLiteStatement;

/** A compiled platform statement (executor) with the binding calls DbStatementWrapper makes. */
public final class SqliteStatement {
    public final SQLiteStatement executor;

    public SqliteStatement(SQLiteStatement executor) {
        this.executor = executor;
    }

    public void bindDouble(double value, int index) {
        executor.bindDouble(index, value);
    }

    public void bindNull(int index) {
        executor.bindNull(index);
    }

    public void bindLong(int index, long value) {
        executor.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        executor.bindString(index, value);
    }

    public void clearBindings() {
        executor.clearBindings();
    }

    public void close() {
        executor.close();
    }
}
