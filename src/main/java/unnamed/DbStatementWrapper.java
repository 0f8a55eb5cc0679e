package unnamed;

import java.io.IOException;
import androidx.sqlite.SQLite;

public final class DbStatementWrapper extends StatementBase {
   // 0 wraps a compiled statement, 1 runs a transaction command
   public final int kind;
   public final Object delegate;

   public DbStatementWrapper(AppDatabase2 db, String sql) {
      super(db, sql);
      this.kind = 0;
      this.delegate = db.compileStatement(sql);
   }

   public DbStatementWrapper(AppDatabase2 db, String sql, TransactionType type) {
      super(db, sql);
      this.kind = 1;
      this.delegate = type;
   }

   @Override
   public final void bindDouble(double value, int index) {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         ((SqliteStatement)this.delegate).bindDouble(value, index);
         break;
      default:
         this.ensureOpen();
         SQLite.throwSQLiteException(25, "column index out of range");
         throw null;
      }

   }

   @Override
   public final void bindNull(int index) {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         ((SqliteStatement)this.delegate).bindNull(index);
         break;
      default:
         this.ensureOpen();
         SQLite.throwSQLiteException(25, "column index out of range");
         throw null;
      }

   }

   @Override
   public final void bindLong(int index, long value) {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         ((SqliteStatement)this.delegate).bindLong(index, value);
         break;
      default:
         this.ensureOpen();
         SQLite.throwSQLiteException(25, "column index out of range");
         throw null;
      }

   }

   @Override
   public void clearBindings() {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         ((SqliteStatement)this.delegate).clearBindings();
         break;
      default:
         super.clearBindings();
      }

   }

   @Override
   public final void close() throws IOException {
      switch(this.kind) {
      case 0:
         ((SqliteStatement)this.delegate).close();
         this.closed = true;
         break;
      default:
         this.closed = true;
      }

   }

   @Override
   public final int getColumnCount() {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         break;
      default:
         this.ensureOpen();
      }

      return 0;
   }

   @Override
   public final double getDouble(int index) {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         SQLite.throwSQLiteException(21, "no row");
         throw null;
      default:
         this.ensureOpen();
         SQLite.throwSQLiteException(21, "no row");
         throw null;
      }
   }

   @Override
   public final long getLong(int index) {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         SQLite.throwSQLiteException(21, "no row");
         throw null;
      default:
         this.ensureOpen();
         SQLite.throwSQLiteException(21, "no row");
         throw null;
      }
   }

   @Override
   public final String getText(int index) {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         SQLite.throwSQLiteException(21, "no row");
         throw null;
      default:
         this.ensureOpen();
         SQLite.throwSQLiteException(21, "no row");
         throw null;
      }
   }

   @Override
   public final boolean isNull(int index) {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         SQLite.throwSQLiteException(21, "no row");
         throw null;
      default:
         this.ensureOpen();
         SQLite.throwSQLiteException(21, "no row");
         throw null;
      }
   }

   @Override
   public final String getColumnName(int index) {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         SQLite.throwSQLiteException(21, "no row");
         throw null;
      default:
         this.ensureOpen();
         SQLite.throwSQLiteException(21, "no row");
         throw null;
      }
   }

   @Override
   public final void bindString(int index, String value) {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         ((SqliteStatement)this.delegate).bindString(index, value);
         break;
      default:
         this.ensureOpen();
         SQLite.throwSQLiteException(25, "column index out of range");
         throw null;
      }

   }

   @Override
   public final boolean step() {
      switch(this.kind) {
      case 0:
         this.ensureOpen();
         ((SqliteStatement)this.delegate).executor.execute();
         return false;
      default:
         TransactionType type = (TransactionType)this.delegate;
         AppDatabase2 db = this.db;
         switch(type.ordinal()) {
         case 0:
            db.beginTransaction();
            return false;
         case 1:
            db.setTransactionSuccessful();
            db.endTransaction();
            return false;
         case 2:
            db.endTransaction();
            return false;
         case 3:
            db.beginTransactionNonExclusive();
            return false;
         case 4:
            db.beginTransactionWithListener();
            return false;
         default:
            throw new PlaybackException('\u0000');
         }
      }
   }
}
