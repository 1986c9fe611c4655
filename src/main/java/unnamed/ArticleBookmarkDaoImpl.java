/*
 * Stores, deletes and reads Article records in the ArticleBookmark table of a Room database. The
 * constructor builds four reusable statements on the shared RoomDatabase: an insertion adapter, a
 * delete-by-id adapter and two shared delete statements. Each write method wraps its statement in
 * a begin, setTransactionSuccessful, end sequence, so an exception skips the success mark and the
 * work is rolled back. The two read methods run a pooled query and copy each cursor row, field by
 * field, into a new Article. They always close the cursor and release the query in a finally
 * block.
 */
package unnamed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ArticleBookmarkDaoImpl implements ArticleDao {
  /**
   * Database that every statement, query and transaction below runs against.
   */
  private final RoomDatabase __db;

  /**
   * Prepared once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfArticleBookmark;

  /**
   * Matches rows on the integer id column, while __preparedStmtOfDeleteById matches on the lid
   * string.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfArticleBookmark;

  /**
   * Shared statements like this one are acquired per call and must be released afterwards so they
   * can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ArticleBookmarkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleBookmark = new EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a row that breaks a key or unique constraint throw. nullif(?, 0)
        // sends an id of 0 as NULL, so the database can assign the key: an Article with id 0 gets
        // a new id, while inserting one whose id already exists fails.
        return "INSERT OR ABORT INTO `ArticleBookmark`(`id`,`lid`,`supercid`,`posttime`,`cover`,`fplayurl`,`title`,`url`,`content`,`cid`,`sid`,`desc`,`hasVideo`,`json_listimage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        // Bind indices are 1-based and follow the column order in createQuery, so adding or
        // reordering a column means renumbering every bind here. Nullable reference fields get
        // bindNull, and primitive fields are bound directly.
        stmt.bindLong(1, value.id);
        if (value.lid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.lid);
        }
        stmt.bindLong(3, value.supercid);
        stmt.bindLong(4, value.posttime);
        if (value.cover == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.cover);
        }
        if (value.fplayurl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fplayurl);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.url == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.url);
        }
        if (value.content == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.content);
        }
        stmt.bindLong(10, value.cid);
        stmt.bindLong(11, value.sid);
        if (value.desc == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.desc);
        }
        stmt.bindLong(13, value.hasVideo);
        if (value.json_listimage == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.json_listimage);
        }
      }
    };
    this.__deletionAdapterOfArticleBookmark = new EntityDeletionOrUpdateAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ArticleBookmark` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        // Only the id is bound, so every other field of the passed Article is ignored, and an id
        // that matches no row deletes nothing without error.
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleBookmark";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL parameter in lid = ? matches no row, so deleteById(null) removes nothing.
        final String _query = "DELETE FROM ArticleBookmark WHERE lid =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Article... article) {
    // One transaction covers the whole varargs batch. If any row aborts, setTransactionSuccessful
    // is skipped and endTransaction rolls back the rows inserted before it as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleBookmark.insert(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Article article) {
    __db.beginTransaction();
    try {
      // Removes the row whose id equals article.id, inside the same commit-or-rollback pattern as
      // insert.
      __deletionAdapterOfArticleBookmark.handle(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when execute throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final String lid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      // bindNull is used because binding a null string is not done here. As with the statement's
      // query, a null lid matches no row.
      if (lid == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, lid);
      }
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<Article> getAll() {
    // Newest posttime comes first. Rows with equal posttime come back in no fixed order.
    final String _sql = "SELECT * FROM ArticleBookmark ORDER BY posttime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if the
      // result lacks any listed column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLid = _cursor.getColumnIndexOrThrow("lid");
      final int _cursorIndexOfSupercid = _cursor.getColumnIndexOrThrow("supercid");
      final int _cursorIndexOfPosttime = _cursor.getColumnIndexOrThrow("posttime");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfFplayurl = _cursor.getColumnIndexOrThrow("fplayurl");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfHasVideo = _cursor.getColumnIndexOrThrow("hasVideo");
      final int _cursorIndexOfJsonListimage = _cursor.getColumnIndexOrThrow("json_listimage");
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = new Article();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.lid = _cursor.getString(_cursorIndexOfLid);
        _item.supercid = _cursor.getInt(_cursorIndexOfSupercid);
        _item.posttime = _cursor.getLong(_cursorIndexOfPosttime);
        _item.cover = _cursor.getString(_cursorIndexOfCover);
        _item.fplayurl = _cursor.getString(_cursorIndexOfFplayurl);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.cid = _cursor.getInt(_cursorIndexOfCid);
        _item.sid = _cursor.getInt(_cursorIndexOfSid);
        _item.desc = _cursor.getString(_cursorIndexOfDesc);
        _item.hasVideo = _cursor.getInt(_cursorIndexOfHasVideo);
        _item.json_listimage = _cursor.getString(_cursorIndexOfJsonListimage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to its pool, and both happen even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Article getArticleById(final String lid) {
    final String _sql = "SELECT * FROM ArticleBookmark WHERE lid=?";
    // The second argument is the number of ? placeholders. _argIndex is pre-incremented, so the
    // single bind lands on index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 0;
    if (lid == null) {
      _statement.bindNull(++_argIndex);
    } else {
      _statement.bindString(++_argIndex, lid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLid = _cursor.getColumnIndexOrThrow("lid");
      final int _cursorIndexOfSupercid = _cursor.getColumnIndexOrThrow("supercid");
      final int _cursorIndexOfPosttime = _cursor.getColumnIndexOrThrow("posttime");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfFplayurl = _cursor.getColumnIndexOrThrow("fplayurl");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfHasVideo = _cursor.getColumnIndexOrThrow("hasVideo");
      final int _cursorIndexOfJsonListimage = _cursor.getColumnIndexOrThrow("json_listimage");
      final Article _result;
      // Only the first matching row is read, so extra rows sharing the same lid are ignored. No
      // matching row returns null.
      if(_cursor.moveToFirst()) {
        _result = new Article();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.lid = _cursor.getString(_cursorIndexOfLid);
        _result.supercid = _cursor.getInt(_cursorIndexOfSupercid);
        _result.posttime = _cursor.getLong(_cursorIndexOfPosttime);
        _result.cover = _cursor.getString(_cursorIndexOfCover);
        _result.fplayurl = _cursor.getString(_cursorIndexOfFplayurl);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.url = _cursor.getString(_cursorIndexOfUrl);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.cid = _cursor.getInt(_cursorIndexOfCid);
        _result.sid = _cursor.getInt(_cursorIndexOfSid);
        _result.desc = _cursor.getString(_cursorIndexOfDesc);
        _result.hasVideo = _cursor.getInt(_cursorIndexOfHasVideo);
        _result.json_listimage = _cursor.getString(_cursorIndexOfJsonListimage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The same cleanup order as getAll: close the cursor, then release the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
