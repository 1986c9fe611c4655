/*
 * Implements WebsiteDao on a Room database for the EntityWebsite table, mapping each row to a
 * WebsiteEntity with columns id, name, icon_url, jsoncategory and name_normal. Writes use prepared
 * statements built once in the constructor, and each runs inside its own transaction. Reads
 * acquire a pooled RoomSQLiteQuery, walk a Cursor and copy every column into a new WebsiteEntity,
 * closing the cursor and releasing the query in finally. The name_normal column is written from
 * getName_normal(); on reading it is set through setName_normal(), which ignores the stored text
 * and derives it again from the name.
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

@SuppressWarnings("unchecked")
public class WebsiteDaoImpl implements WebsiteDao {
  /**
   * The database all statements run against; its transactions wrap every write here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEntityWebsite;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEntityWebsite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WebsiteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a row whose id already exists fail with a constraint error instead of
    // replacing the existing row.
    this.__insertionAdapterOfEntityWebsite = new EntityInsertionAdapter<WebsiteEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `EntityWebsite`(`id`,`name`,`icon_url`,`jsoncategory`,`name_normal`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebsiteEntity value) {
        stmt.bindLong(1, value.getId());
        // A null field binds SQL NULL, since bindString does not accept null.
        if (value.mNameWebsite == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mNameWebsite);
        }
        if (value.mUrlIcon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mUrlIcon);
        }
        if (value.mJsonCategory == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mJsonCategory);
        }
        // getName_normal() recomputes the accent-stripped name from mNameWebsite, so the stored
        // column follows the name and not the private name_normal field.
        if (value.getName_normal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName_normal());
        }
      }
    };
    // Deletes match on id alone; the other fields of the given entity play no part.
    this.__deletionAdapterOfEntityWebsite = new EntityDeletionOrUpdateAdapter<WebsiteEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EntityWebsite` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebsiteEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Reuses one compiled statement across calls; each acquire needs a matching release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EntityWebsite";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final WebsiteEntity... websiteModels) {
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole batch. For example, with three entities where the second one's id already exists, no
    // new rows are left.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityWebsite.insert((Object[]) websiteModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WebsiteEntity websiteModel) {
    __db.beginTransaction();
    try {
      // Runs the delete for the entity's id; an id with no row changes nothing.
      __deletionAdapterOfEntityWebsite.handle(websiteModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released only after endTransaction in finally, so the
    // statement goes back even when the delete throws.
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
  public List<WebsiteEntity> getAll() {
    final String _sql = "SELECT * FROM EntityWebsite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RoomDatabase.query checks that it is not on the main thread, unless main-thread queries were
    // allowed when the database was built.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name, so the order in which SELECT * returns them does
      // not matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNameWebsite = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUrlIcon = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfJsonCategory = _cursor.getColumnIndexOrThrow("jsoncategory");
      final int _cursorIndexOfName_normal = _cursor.getColumnIndexOrThrow("name_normal");
      // Sized to the row count to avoid regrowing; an empty table gives an empty list, never null.
      final List<WebsiteEntity> _result = new ArrayList<WebsiteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WebsiteEntity _item;
        _item = new WebsiteEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNameWebsite;
        _tmpNameWebsite = _cursor.getString(_cursorIndexOfNameWebsite);
        // Assigned directly, bypassing setmNameWebsite, so a row with id 999 keeps its stored name
        // and getmNameWebsite applies the fixed name only when read.
        _item.mNameWebsite = _tmpNameWebsite;
        final String _tmpUrlIcon;
        _tmpUrlIcon = _cursor.getString(_cursorIndexOfUrlIcon);
        _item.mUrlIcon = _tmpUrlIcon;
        final String _tmpJsonCategory;
        _tmpJsonCategory = _cursor.getString(_cursorIndexOfJsonCategory);
        _item.mJsonCategory = _tmpJsonCategory;
        final String _tmpName_normal;
        _tmpName_normal = _cursor.getString(_cursorIndexOfName_normal);
        // Must come after the mNameWebsite assignment, because setName_normal ignores the column
        // value and derives the text from the name already set.
        _item.setName_normal(_tmpName_normal);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even if reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WebsiteEntity> loadAllByIds(final int[] websiteIds) {
    // Builds the IN list with one placeholder per id; e.g. ids {3, 7, 9} give WHERE id IN (?,?,?),
    // with 3, 7 and 9 bound to arguments 1 to 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM EntityWebsite");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = websiteIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query object must be acquired with exactly as many argument slots as placeholders, which
    // here means one per id.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : websiteIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNameWebsite = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUrlIcon = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfJsonCategory = _cursor.getColumnIndexOrThrow("jsoncategory");
      final int _cursorIndexOfName_normal = _cursor.getColumnIndexOrThrow("name_normal");
      // Rows come back in the order SQLite returns them, not the order of websiteIds; an id with
      // no row is simply absent, and a repeated id yields its row once.
      final List<WebsiteEntity> _result = new ArrayList<WebsiteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WebsiteEntity _item_1;
        _item_1 = new WebsiteEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpNameWebsite;
        _tmpNameWebsite = _cursor.getString(_cursorIndexOfNameWebsite);
        _item_1.mNameWebsite = _tmpNameWebsite;
        final String _tmpUrlIcon;
        _tmpUrlIcon = _cursor.getString(_cursorIndexOfUrlIcon);
        _item_1.mUrlIcon = _tmpUrlIcon;
        final String _tmpJsonCategory;
        _tmpJsonCategory = _cursor.getString(_cursorIndexOfJsonCategory);
        _item_1.mJsonCategory = _tmpJsonCategory;
        final String _tmpName_normal;
        _tmpName_normal = _cursor.getString(_cursorIndexOfName_normal);
        _item_1.setName_normal(_tmpName_normal);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WebsiteEntity getWebsiteById(final int id) {
    final String _sql = "SELECT * FROM EntityWebsite WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNameWebsite = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUrlIcon = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfJsonCategory = _cursor.getColumnIndexOrThrow("jsoncategory");
      final int _cursorIndexOfName_normal = _cursor.getColumnIndexOrThrow("name_normal");
      final WebsiteEntity _result;
      // Only the first row is read; with no matching row the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new WebsiteEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNameWebsite;
        _tmpNameWebsite = _cursor.getString(_cursorIndexOfNameWebsite);
        _result.mNameWebsite = _tmpNameWebsite;
        final String _tmpUrlIcon;
        _tmpUrlIcon = _cursor.getString(_cursorIndexOfUrlIcon);
        _result.mUrlIcon = _tmpUrlIcon;
        final String _tmpJsonCategory;
        _tmpJsonCategory = _cursor.getString(_cursorIndexOfJsonCategory);
        _result.mJsonCategory = _tmpJsonCategory;
        final String _tmpName_normal;
        _tmpName_normal = _cursor.getString(_cursorIndexOfName_normal);
        _result.setName_normal(_tmpName_normal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WebsiteEntity> search(final String nameWebsite) {
    // The argument is matched as given with no wildcards added, so callers supply their own %
    // signs, e.g. %news% finds any name_normal containing news. SQLite's LIKE ignores case only
    // for ASCII letters.
    final String _sql = "SELECT * FROM EntityWebsite WHERE name_normal LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and LIKE NULL is never true, so the result is an empty list.
    if (nameWebsite == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameWebsite);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNameWebsite = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUrlIcon = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfJsonCategory = _cursor.getColumnIndexOrThrow("jsoncategory");
      final int _cursorIndexOfName_normal = _cursor.getColumnIndexOrThrow("name_normal");
      final List<WebsiteEntity> _result = new ArrayList<WebsiteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WebsiteEntity _item;
        _item = new WebsiteEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNameWebsite;
        _tmpNameWebsite = _cursor.getString(_cursorIndexOfNameWebsite);
        _item.mNameWebsite = _tmpNameWebsite;
        final String _tmpUrlIcon;
        _tmpUrlIcon = _cursor.getString(_cursorIndexOfUrlIcon);
        _item.mUrlIcon = _tmpUrlIcon;
        final String _tmpJsonCategory;
        _tmpJsonCategory = _cursor.getString(_cursorIndexOfJsonCategory);
        _item.mJsonCategory = _tmpJsonCategory;
        final String _tmpName_normal;
        _tmpName_normal = _cursor.getString(_cursorIndexOfName_normal);
        _item.setName_normal(_tmpName_normal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
