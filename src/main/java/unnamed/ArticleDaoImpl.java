/*
 * Stores and reads article records in the Article table through Room's database API. The
 * constructor builds an insertion adapter, a delete-by-id adapter and two reusable delete
 * statements, and the methods either run these or build one-off SELECT queries. Each write method
 * calls beginTransaction, then setTransactionSuccessful, then endTransaction in a finally block,
 * so a thrown exception leaves the transaction unmarked and it is rolled back. Both readers copy
 * each cursor row column by column into a new ArticleInfo, then close the cursor and release the
 * pooled query in a finally block. All members share the one RoomDatabase passed to the
 * constructor.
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

/**
 * The only state is the database handle and the statement helpers built once in the constructor,
 * so the same instance can serve repeated calls.
 */
public class ArticleDaoImpl implements BookmarkDao {
  private final RoomDatabase __db;

  /**
   * Produces and binds the INSERT used by insertAll, reusing one compiled statement across calls.
   */
  private final EntityInsertionAdapter<ArticleInfo> __insertionAdapterOfArticle;

  /**
   * Deletes by the id column alone, so no other field of the passed article affects which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<ArticleInfo> __deletionAdapterOfArticle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Matches rows on the pair of ssid and ccid, not on the id column.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ArticleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<ArticleInfo>(__db) {
      @Override
      public String createQuery() {
        // The column list must stay in the same order as the 1-based indexes in bind below. nullif
        // turns a bound id of 0 into NULL, which for an integer primary key lets SQLite pick the
        // next row id. OR ABORT makes a constraint conflict throw instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `Article`(`id`,`supercid`,`posttime`,`cover`,`lid`,`fplayurl`,`title`,`url`,`content`,`cid`,`sid`,`desc`,`hasVideo`,`ssid`,`ccid`,`json_listimage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleInfo value) {
        // An id of 0 here becomes NULL through the nullif in the query, so a fresh article can be
        // inserted without choosing its key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSupercid());
        stmt.bindLong(3, value.getPosttime());
        // bindString does not accept null, so each nullable string column is checked and bound
        // with bindNull when it is absent.
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getLid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLid());
        }
        if (value.getFplayurl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFplayurl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        // Primitive getters cannot be null and are bound directly.
        stmt.bindLong(10, value.getCid());
        stmt.bindLong(11, value.getSid());
        if (value.getDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDesc());
        }
        stmt.bindLong(13, value.getHasVideo());
        stmt.bindLong(14, value.getSsid());
        stmt.bindLong(15, value.getCcid());
        if (value.getJson_listimage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getJson_listimage());
        }
      }
    };
    this.__deletionAdapterOfArticle = new EntityDeletionOrUpdateAdapter<ArticleInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so an article whose id matches no row deletes nothing and raises
        // no error.
        return "DELETE FROM `Article` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Article";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Article WHERE ssid = ? AND ccid = ?";
        return _query;
      }
    };
  }

  @Override
  public void delete(final ArticleInfo article) {
    // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
    // back.
    __db.beginTransaction();
    try {
      // Binds the article's id and executes the DELETE; the affected-row count it returns is not
      // used.
      __deletionAdapterOfArticle.handle(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and given back only after it ends, so
    // two calls never bind the same statement at the same time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even when the delete throws, so later calls can reuse the statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int ssid, final int ccid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      // Arguments are 1-based and follow the placeholder order: deleteById(3, 7) runs DELETE FROM
      // Article WHERE ssid = 3 AND ccid = 7.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, ssid);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, ccid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<ArticleInfo> getAll() {
    final String _sql = "SELECT * FROM Article";
    // Zero arguments are bound; the query object comes from Room's pool and must be released in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once by column name before the loop, so the column order of SELECT *
      // does not matter; a missing column makes getColumnIndexOrThrow throw
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSupercid = _cursor.getColumnIndexOrThrow("supercid");
      final int _cursorIndexOfPosttime = _cursor.getColumnIndexOrThrow("posttime");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfLid = _cursor.getColumnIndexOrThrow("lid");
      final int _cursorIndexOfFplayurl = _cursor.getColumnIndexOrThrow("fplayurl");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfHasVideo = _cursor.getColumnIndexOrThrow("hasVideo");
      final int _cursorIndexOfSsid = _cursor.getColumnIndexOrThrow("ssid");
      final int _cursorIndexOfCcid = _cursor.getColumnIndexOrThrow("ccid");
      final int _cursorIndexOfJsonListimage = _cursor.getColumnIndexOrThrow("json_listimage");
      // Sized to the row count so adding every row never grows the list.
      final List<ArticleInfo> _result = new ArrayList<ArticleInfo>(_cursor.getCount());
      // The cursor starts before the first row, so an empty table yields an empty list rather than
      // null.
      while(_cursor.moveToNext()) {
        final ArticleInfo _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSupercid;
        _tmpSupercid = _cursor.getInt(_cursorIndexOfSupercid);
        final long _tmpPosttime;
        // posttime is the only column read as a long; the other numeric columns are read as int.
        _tmpPosttime = _cursor.getLong(_cursorIndexOfPosttime);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        final String _tmpLid;
        _tmpLid = _cursor.getString(_cursorIndexOfLid);
        final String _tmpFplayurl;
        _tmpFplayurl = _cursor.getString(_cursorIndexOfFplayurl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        final int _tmpSid;
        _tmpSid = _cursor.getInt(_cursorIndexOfSid);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final int _tmpHasVideo;
        _tmpHasVideo = _cursor.getInt(_cursorIndexOfHasVideo);
        final int _tmpSsid;
        _tmpSsid = _cursor.getInt(_cursorIndexOfSsid);
        final int _tmpCcid;
        _tmpCcid = _cursor.getInt(_cursorIndexOfCcid);
        final String _tmpJson_listimage;
        _tmpJson_listimage = _cursor.getString(_cursorIndexOfJsonListimage);
        // Built with the no-argument constructor and filled through setters after all columns are
        // read.
        _item = new ArticleInfo();
        _item.setId(_tmpId);
        _item.setSupercid(_tmpSupercid);
        _item.setPosttime(_tmpPosttime);
        _item.setCover(_tmpCover);
        _item.setLid(_tmpLid);
        _item.setFplayurl(_tmpFplayurl);
        _item.setTitle(_tmpTitle);
        _item.setUrl(_tmpUrl);
        _item.setContent(_tmpContent);
        _item.setCid(_tmpCid);
        _item.setSid(_tmpSid);
        _item.setDesc(_tmpDesc);
        _item.setHasVideo(_tmpHasVideo);
        _item.setSsid(_tmpSsid);
        _item.setCcid(_tmpCcid);
        _item.setJson_listimage(_tmpJson_listimage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so the cursor is closed and the pooled query returned
      // in every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArticleInfo> getArticleById(final int ssid, final int ccid) {
    final String _sql = "SELECT * FROM Article WHERE ssid = ? AND ccid = ?";
    // Two arguments are reserved to match the two placeholders; getArticleById(3, 7) selects rows
    // with ssid 3 and ccid 7.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ssid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ccid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSupercid = _cursor.getColumnIndexOrThrow("supercid");
      final int _cursorIndexOfPosttime = _cursor.getColumnIndexOrThrow("posttime");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfLid = _cursor.getColumnIndexOrThrow("lid");
      final int _cursorIndexOfFplayurl = _cursor.getColumnIndexOrThrow("fplayurl");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfHasVideo = _cursor.getColumnIndexOrThrow("hasVideo");
      final int _cursorIndexOfSsid = _cursor.getColumnIndexOrThrow("ssid");
      final int _cursorIndexOfCcid = _cursor.getColumnIndexOrThrow("ccid");
      final int _cursorIndexOfJsonListimage = _cursor.getColumnIndexOrThrow("json_listimage");
      // Nothing here limits the match to one row, so every row with that ssid and ccid pair is
      // returned, possibly none.
      final List<ArticleInfo> _result = new ArrayList<ArticleInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArticleInfo _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSupercid;
        _tmpSupercid = _cursor.getInt(_cursorIndexOfSupercid);
        final long _tmpPosttime;
        _tmpPosttime = _cursor.getLong(_cursorIndexOfPosttime);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        final String _tmpLid;
        _tmpLid = _cursor.getString(_cursorIndexOfLid);
        final String _tmpFplayurl;
        _tmpFplayurl = _cursor.getString(_cursorIndexOfFplayurl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        final int _tmpSid;
        _tmpSid = _cursor.getInt(_cursorIndexOfSid);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final int _tmpHasVideo;
        _tmpHasVideo = _cursor.getInt(_cursorIndexOfHasVideo);
        final int _tmpSsid;
        _tmpSsid = _cursor.getInt(_cursorIndexOfSsid);
        final int _tmpCcid;
        _tmpCcid = _cursor.getInt(_cursorIndexOfCcid);
        final String _tmpJson_listimage;
        _tmpJson_listimage = _cursor.getString(_cursorIndexOfJsonListimage);
        _item = new ArticleInfo();
        _item.setId(_tmpId);
        _item.setSupercid(_tmpSupercid);
        _item.setPosttime(_tmpPosttime);
        _item.setCover(_tmpCover);
        _item.setLid(_tmpLid);
        _item.setFplayurl(_tmpFplayurl);
        _item.setTitle(_tmpTitle);
        _item.setUrl(_tmpUrl);
        _item.setContent(_tmpContent);
        _item.setCid(_tmpCid);
        _item.setSid(_tmpSid);
        _item.setDesc(_tmpDesc);
        _item.setHasVideo(_tmpHasVideo);
        _item.setSsid(_tmpSsid);
        _item.setCcid(_tmpCcid);
        _item.setJson_listimage(_tmpJson_listimage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final ArticleInfo... articles) {
    __db.beginTransaction();
    try {
      // Binds and runs the insert once per article on the same statement; if one row hits a
      // conflict, OR ABORT throws and the rollback also removes the rows inserted earlier in this
      // call. An empty array commits an empty transaction.
      __insertionAdapterOfArticle.insert(articles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
