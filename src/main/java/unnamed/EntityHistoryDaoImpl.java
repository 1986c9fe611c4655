/*
 * Backs EntityHistoryDao with Room for the EntityHistory table, which has an id and a title
 * column. Writes go through an insertion adapter, a delete-by-id adapter or a shared delete-all
 * statement, each inside a transaction that rolls back if the call throws. Reads build a
 * RoomSQLiteQuery, bind its arguments, then turn each row into an EntityHistory built from its
 * title with the id assigned afterwards. Every reader closes its cursor and releases its query in
 * a finally block.
 */
package unnamed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class EntityHistoryDaoImpl implements EntityHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntityHistory> __insertionAdapterOfEntityHistory;

  private final EntityDeletionOrUpdateAdapter<EntityHistory> __deletionAdapterOfEntityHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EntityHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityHistory = new EntityInsertionAdapter<EntityHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL so the database can assign the key, and OR ABORT makes a
        // duplicate key throw.
        return "INSERT OR ABORT INTO `EntityHistory`(`id`,`title`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityHistory value) {
        stmt.bindLong(1, value.id);
        // bindString does not accept null, so a missing title is bound with bindNull.
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
      }
    };
    this.__deletionAdapterOfEntityHistory = new EntityDeletionOrUpdateAdapter<EntityHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EntityHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityHistory value) {
        // Only the id identifies the row to delete; the title is ignored.
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EntityHistory";
        return _query;
      }
    };
  }

  @Override
  public void delete(final EntityHistory EntityHistoryentity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfEntityHistory.handle(EntityHistoryentity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Taken before the transaction and released after it ends, even on failure, so the shared
    // statement can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<EntityHistory> getAll() {
    final String _sql = "SELECT * FROM EntityHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final List<EntityHistory> _result = new ArrayList<EntityHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EntityHistory _item;
        // The title goes into the constructor and the id is written to the field afterwards,
        // because the two columns are read separately.
        _item = new EntityHistory(_cursor.getString(_cursorIndexOfTitle));
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EntityHistory getHistoryById(final int id) {
    // Only the first matching row is used, and no row gives null.
    final String _sql = "SELECT * FROM EntityHistory WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final EntityHistory _result;
      if(_cursor.moveToFirst()) {
        final EntityHistory _tmp;
        _tmp = new EntityHistory(_cursor.getString(_cursorIndexOfTitle));
        _tmp.id = _cursor.getInt(_cursorIndexOfId);
        _result = _tmp;
      } else {
        // An id with no row returns null instead of throwing, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final EntityHistory... EntityHistoryentity) {
    __db.beginTransaction();
    try {
      // A conflict on any entity throws and rolls back every insert of this call.
      __insertionAdapterOfEntityHistory.insert(EntityHistoryentity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EntityHistory> loadAllByIds(final int[] EntityHistoryId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM EntityHistory WHERE id IN (");
    // A null array throws NullPointerException here, before any query is built.
    final int _inputSize = EntityHistoryId.length;
    // Adds one comma-separated placeholder per id: {4, 9, 12} gives SELECT * FROM EntityHistory
    // WHERE id IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each id at positions 1, 2, 3 and so on, matching the placeholders; duplicate ids still
    // match a row only once.
    for (int _item : EntityHistoryId) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final List<EntityHistory> _result = new ArrayList<EntityHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EntityHistory _item_1;
        _item_1 = new EntityHistory(_cursor.getString(_cursorIndexOfTitle));
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
