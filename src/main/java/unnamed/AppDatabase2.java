package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** A platform database as DbStatementWrapper uses it: compiled statements and transactions. */
public final class AppDatabase2 {
    public final SQLiteDatabase database;

    public AppDatabase2(SQLiteDatabase database) {
        this.database = database;
    }

    public SqliteStatement compileStatement(String sql) {
        return new SqliteStatement(database.compileStatement(sql));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    public void beginTransactionWithListener() {
        database.beginTransactionWithListener(null);
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
