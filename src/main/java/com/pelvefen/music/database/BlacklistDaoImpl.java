/*
 * Stores and reads blacklist rows, each an id and a path, in the Blacklist table through Room's
 * generated-style plumbing. Insert and delete hand the entry to a prepared adapter statement and
 * run it inside a transaction that commits only when the adapter returns. Each read acquires a
 * pooled query, binds its argument, walks the cursor into BlacklistEntry objects, and closes the
 * cursor and releases the query in a finally block. getAllLiveData instead gives its query to the
 * invalidation tracker, which re-runs it whenever the BLACKLIST table changes.
 */
package com.pelvefen.music.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BlacklistDaoImpl implements BlacklistDao {
  /**
   * Shared by every method here; both adapters are also built against it.
   */
  private final RoomDatabase database;
  private final EntityInsertionAdapter<BlacklistEntry> insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<BlacklistEntry> deletionAdapter;

  public BlacklistDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<BlacklistEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entry built with id 0 does not supply its own
        // id, and OR ABORT makes a constraint conflict fail the statement rather than replace a
        // row.
        return "INSERT OR ABORT INTO `Blacklist` (`id`,`path`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BlacklistEntry value) {
        statement.bindLong(1, value.getId());
        // A null path is bound as SQL NULL instead of being passed to bindString.
        if (value.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPath());
        }

      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BlacklistEntry>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so the entry's path plays no part, and an id absent from
        // the table deletes nothing.
        return "DELETE FROM `Blacklist` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BlacklistEntry value) {
        statement.bindLong(1, value.getId());
      }
    };
    // Clear-table statement; created but not kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM BLACKLIST";
      }
    };
  }

  @Override
  public void insert(BlacklistEntry entry) {
    // Confirms the caller is not inside a suspending transaction before this blocking transaction
    // opens.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();

    try {
      this.insertionAdapter.insert(entry);
      // Without this mark, endTransaction rolls back, so an exception from the adapter leaves the
      // table unchanged.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

  }

  @Override
  public void delete(BlacklistEntry entry) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();

    try {
      this.deletionAdapter.handle(entry);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

  }

  @Override
  public BlacklistEntry findByPath(String path) {
    // With a null path the clause becomes path = NULL, which SQL never treats as true, so the
    // method then returns null.
    String _sql = "SELECT * FROM BLACKLIST WHERE path=?";
    // The 1 is the argument count; the pooled query goes back to the pool in the finally block
    // below.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }

    this.database.assertNotSuspendingTransaction();
    BlacklistEntry entry = null;
    RoomDatabase database = this.database;
    Cursor _cursor = DBUtil.query(database, _statement, false, null);

    try {
      // Throws if the result has no such column rather than returning -1.
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      // Only the first matching row is read; further rows with the same path are ignored, and no
      // match leaves entry null.
      if (_cursor.moveToFirst()) {
        int id = _cursor.getInt(_cursorIndexOfId);
        String entryPath = _cursor.getString(_cursorIndexOfPath);
        entry = new BlacklistEntry(id, entryPath);
      }

      return entry;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BlacklistEntry> getAll() {
    String _sql = "SELECT * FROM BLACKLIST";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    RoomDatabase database = this.database;
    Cursor _cursor = DBUtil.query(database, _statement, false, null);

    List<BlacklistEntry> list;
    try {
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      // Sized to the row count so the list does not grow while filling.
      ArrayList<BlacklistEntry> _result = new ArrayList<>(_cursor.getCount());

      // The cursor starts before the first row, so an empty table yields an empty list, not null.
      while(_cursor.moveToNext()) {
        int id = _cursor.getInt(_cursorIndexOfId);
        String path = _cursor.getString(_cursorIndexOfPath);
        _result.add(new BlacklistEntry(id, path));
      }

      list = _result;
    } finally {
      _cursor.close();
      _statement.release();
    }

    return list;
  }

  @Override
  public LiveData<List<BlacklistEntry>> getAllLiveData() {
    final String _sql = "SELECT * FROM BLACKLIST";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name lists what invalidates the LiveData, and false means the query does not run
    // inside a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"BLACKLIST"}, false, new Callable<List<BlacklistEntry>>() {
      // The query is released only when the callable is collected, since the LiveData re-runs it.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<BlacklistEntry> call() throws Exception {
        // The same bound statement is reused on every re-run, so only the cursor is closed here.
        Cursor _cursor = DBUtil.query(BlacklistDaoImpl.this.database, _statement, false, null);

        List<BlacklistEntry> list;
        try {
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          ArrayList<BlacklistEntry> _result = new ArrayList<>(_cursor.getCount());

          while(_cursor.moveToNext()) {
            int id = _cursor.getInt(_cursorIndexOfId);
            String path = _cursor.getString(_cursorIndexOfPath);
            _result.add(new BlacklistEntry(id, path));
          }

          list = _result;
        } finally {
          _cursor.close();
        }

        return list;
      }
    });
  }
}
