package unnamed;

import java.io.Closeable;

/** A statement over an AppDatabase2: its sql, and whether it is closed (DbStatementWrapper's base). */
public abstract class StatementBase implements Closeable {
    public final AppDatabase2 db;
    public final String sql;
    public boolean closed;

    public StatementBase(AppDatabase2 db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    public final void ensureOpen() {
        if (closed) {
            throw new IllegalStateException("statement is closed");
        }
    }

    public abstract void bindDouble(double value, int index);

    public abstract void bindNull(int index);

    public abstract void bindLong(int index, long value);

    public abstract void bindString(int index, String value);

    public void clearBindings() {
    }

    public abstract int getColumnCount();

    public abstract double getDouble(int index);

    public abstract long getLong(int index);

    public abstract String getText(int index);

    public abstract boolean isNull(int index);

    public abstract String getColumnName(int index);

    public abstract boolean step();
}
