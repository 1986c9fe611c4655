/*
 * Implements DBHelpers on Room by defining the four tables, how they are created, dropped and
 * checked, and by handing out one DAO object per kind. Room calls createOpenHelper to get the
 * SQLite helper. Its delegate creates the schema on a fresh database, drops it when Room recreates
 * it, and after a migration compares each table's actual columns with the expected ones. The
 * invalidation tracker watches the same four tables, and the DAO getters create their objects
 * lazily and share them across threads.
 */
package com.zennelix.vietnambao.database;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.ArticleBookmarkDaoImpl;
import unnamed.ArticleDao;
import unnamed.ArticleDaoImpl;
import unnamed.BookmarkDao;
import android.arch.persistence.room.DatabaseConfiguration;
import unnamed.EntityHistoryDao;
import unnamed.EntityHistoryDaoImpl;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import unnamed.WebsiteDao;
import unnamed.WebsiteDaoImpl;

public class DBHelpers_Impl extends DBHelpers {
  /**
   * Each DAO field is volatile so that the unsynchronized first read in its getter sees a fully
   * built object published by another thread.
   */
  private volatile WebsiteDao _dAOWebsite;

  private volatile BookmarkDao _dAOArticle;

  private volatile ArticleDao _dAOArticleBookmark;

  private volatile EntityHistoryDao _dAOHistory;

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, so this bulk delete must run on a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EntityWebsite`");
      _db.execSQL("DELETE FROM `Article`");
      _db.execSQL("DELETE FROM `ArticleBookmark`");
      _db.execSQL("DELETE FROM `EntityHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs even when a delete fails. A FULL checkpoint copies the write-ahead
      // log back into the main file, and the returned cursor is closed at once because only the
      // side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open, and it rebuilds the file to give back the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the tables whose changes Room reports to observers, so a new table must be added here
    // to be tracked.
    return new InvalidationTracker(this, "EntityWebsite","Article","ArticleBookmark","EntityHistory");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 is the schema version. The two strings that close this call are identity hashes: the
    // first equals the one createAllTables stores in room_master_table, and RoomOpenHelper checks
    // the stored value against them when opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets each statement run on a database that already has some of the tables
        // without failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EntityWebsite` (`id` INTEGER NOT NULL, `name` TEXT, `icon_url` TEXT, `jsoncategory` TEXT, `name_normal` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT keeps SQLite from ever reusing an id, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Article` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `supercid` INTEGER NOT NULL, `posttime` INTEGER NOT NULL, `cover` TEXT, `lid` TEXT, `fplayurl` TEXT, `title` TEXT, `url` TEXT, `content` TEXT, `cid` INTEGER NOT NULL, `sid` INTEGER NOT NULL, `desc` TEXT, `hasVideo` INTEGER NOT NULL, `ssid` INTEGER NOT NULL, `ccid` INTEGER NOT NULL, `json_listimage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleBookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lid` TEXT, `supercid` INTEGER NOT NULL, `posttime` INTEGER NOT NULL, `cover` TEXT, `fplayurl` TEXT, `title` TEXT, `url` TEXT, `content` TEXT, `cid` INTEGER NOT NULL, `sid` INTEGER NOT NULL, `desc` TEXT, `hasVideo` INTEGER NOT NULL, `json_listimage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EntityHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash under a fixed row id, replacing any earlier row with
        // that id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"74dce503faa9fc89abef8ee7642f7f3e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room recreates the schema, for example under the destructive migration
        // fallback set in DBHelpers, before createAllTables is called again.
        _db.execSQL("DROP TABLE IF EXISTS `EntityWebsite`");
        _db.execSQL("DROP TABLE IF EXISTS `Article`");
        _db.execSQL("DROP TABLE IF EXISTS `ArticleBookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `EntityHistory`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder and may be null, so it
        // is checked before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open database on RoomDatabase and starts change tracking on it before any
        // registered callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each table is described as an expected TableInfo and compared with TableInfo.read from
        // the live database. Any difference in columns, types, nullability, key position, foreign
        // keys or indices throws with both shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsEntityWebsite = new HashMap<String, TableInfo.Column>(5);
        // Column takes a name, a type affinity, a not-null flag and a position in the primary key.
        // Here id is NOT NULL and the first and only key column, while a 0 in the columns below
        // means the column is not part of the key.
        _columnsEntityWebsite.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEntityWebsite.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEntityWebsite.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0));
        _columnsEntityWebsite.put("jsoncategory", new TableInfo.Column("jsoncategory", "TEXT", false, 0));
        _columnsEntityWebsite.put("name_normal", new TableInfo.Column("name_normal", "TEXT", false, 0));
        // The empty sets state that the table has no foreign keys and no indices, so an index
        // added in SQL must also be added here or validation fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntityWebsite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntityWebsite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntityWebsite = new TableInfo("EntityWebsite", _columnsEntityWebsite, _foreignKeysEntityWebsite, _indicesEntityWebsite);
        final TableInfo _existingEntityWebsite = TableInfo.read(_db, "EntityWebsite");
        if (! _infoEntityWebsite.equals(_existingEntityWebsite)) {
          throw new IllegalStateException("Migration didn't properly handle EntityWebsite(com.zennelix.vietnambao.database.websiteinfo.EntityWebsite).\n"
                  + " Expected:\n" + _infoEntityWebsite + "\n"
                  + " Found:\n" + _existingEntityWebsite);
        }
        // Article has 16 columns, two more than ArticleBookmark, namely ssid and ccid.
        final HashMap<String, TableInfo.Column> _columnsArticle = new HashMap<String, TableInfo.Column>(16);
        _columnsArticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsArticle.put("supercid", new TableInfo.Column("supercid", "INTEGER", true, 0));
        _columnsArticle.put("posttime", new TableInfo.Column("posttime", "INTEGER", true, 0));
        _columnsArticle.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsArticle.put("lid", new TableInfo.Column("lid", "TEXT", false, 0));
        _columnsArticle.put("fplayurl", new TableInfo.Column("fplayurl", "TEXT", false, 0));
        _columnsArticle.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsArticle.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsArticle.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsArticle.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0));
        _columnsArticle.put("sid", new TableInfo.Column("sid", "INTEGER", true, 0));
        _columnsArticle.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsArticle.put("hasVideo", new TableInfo.Column("hasVideo", "INTEGER", true, 0));
        _columnsArticle.put("ssid", new TableInfo.Column("ssid", "INTEGER", true, 0));
        _columnsArticle.put("ccid", new TableInfo.Column("ccid", "INTEGER", true, 0));
        _columnsArticle.put("json_listimage", new TableInfo.Column("json_listimage", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticle = new TableInfo("Article", _columnsArticle, _foreignKeysArticle, _indicesArticle);
        final TableInfo _existingArticle = TableInfo.read(_db, "Article");
        if (! _infoArticle.equals(_existingArticle)) {
          throw new IllegalStateException("Migration didn't properly handle Article(com.zennelix.vietnambao.article.adapter.Article).\n"
                  + " Expected:\n" + _infoArticle + "\n"
                  + " Found:\n" + _existingArticle);
        }
        // Same check for ArticleBookmark, whose 14 columns match Article's except that ssid and
        // ccid are absent.
        final HashMap<String, TableInfo.Column> _columnsArticleBookmark = new HashMap<String, TableInfo.Column>(14);
        _columnsArticleBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsArticleBookmark.put("lid", new TableInfo.Column("lid", "TEXT", false, 0));
        _columnsArticleBookmark.put("supercid", new TableInfo.Column("supercid", "INTEGER", true, 0));
        _columnsArticleBookmark.put("posttime", new TableInfo.Column("posttime", "INTEGER", true, 0));
        _columnsArticleBookmark.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsArticleBookmark.put("fplayurl", new TableInfo.Column("fplayurl", "TEXT", false, 0));
        _columnsArticleBookmark.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsArticleBookmark.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsArticleBookmark.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsArticleBookmark.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0));
        _columnsArticleBookmark.put("sid", new TableInfo.Column("sid", "INTEGER", true, 0));
        _columnsArticleBookmark.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsArticleBookmark.put("hasVideo", new TableInfo.Column("hasVideo", "INTEGER", true, 0));
        _columnsArticleBookmark.put("json_listimage", new TableInfo.Column("json_listimage", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleBookmark = new TableInfo("ArticleBookmark", _columnsArticleBookmark, _foreignKeysArticleBookmark, _indicesArticleBookmark);
        final TableInfo _existingArticleBookmark = TableInfo.read(_db, "ArticleBookmark");
        if (! _infoArticleBookmark.equals(_existingArticleBookmark)) {
          throw new IllegalStateException("Migration didn't properly handle ArticleBookmark(com.zennelix.vietnambao.database.bookmark.ArticleBookmark).\n"
                  + " Expected:\n" + _infoArticleBookmark + "\n"
                  + " Found:\n" + _existingArticleBookmark);
        }
        // EntityHistory has only the key and a nullable title.
        final HashMap<String, TableInfo.Column> _columnsEntityHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsEntityHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEntityHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntityHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntityHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntityHistory = new TableInfo("EntityHistory", _columnsEntityHistory, _foreignKeysEntityHistory, _indicesEntityHistory);
        final TableInfo _existingEntityHistory = TableInfo.read(_db, "EntityHistory");
        if (! _infoEntityHistory.equals(_existingEntityHistory)) {
          throw new IllegalStateException("Migration didn't properly handle EntityHistory(com.zennelix.vietnambao.database.history.EntityHistory).\n"
                  + " Expected:\n" + _infoEntityHistory + "\n"
                  + " Found:\n" + _existingEntityHistory);
        }
      }
    }, "74dce503faa9fc89abef8ee7642f7f3e", "a12740a74edf6e055424089e69e21325");
    // Wraps the delegate in a helper configuration with the database name, then lets the
    // configured factory build the helper, so the create, open and migration handling above runs
    // through this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public WebsiteDao daoWebsite() {
    // The common path returns the cached DAO without locking, and the second null check inside the
    // lock keeps two threads from each creating one.
    if (_dAOWebsite != null) {
      return _dAOWebsite;
    } else {
      synchronized(this) {
        if(_dAOWebsite == null) {
          _dAOWebsite = new WebsiteDaoImpl(this);
        }
        return _dAOWebsite;
      }
    }
  }

  @Override
  public BookmarkDao daoArticle() {
    if (_dAOArticle != null) {
      return _dAOArticle;
    } else {
      synchronized(this) {
        // Same lazy pattern, where the BookmarkDao returned here is backed by ArticleDaoImpl.
        if(_dAOArticle == null) {
          _dAOArticle = new ArticleDaoImpl(this);
        }
        return _dAOArticle;
      }
    }
  }

  @Override
  public ArticleDao daoArticleBookmark() {
    if (_dAOArticleBookmark != null) {
      return _dAOArticleBookmark;
    } else {
      synchronized(this) {
        // The ArticleDao returned here is backed by ArticleBookmarkDaoImpl and is created once
        // under the same lock.
        if(_dAOArticleBookmark == null) {
          _dAOArticleBookmark = new ArticleBookmarkDaoImpl(this);
        }
        return _dAOArticleBookmark;
      }
    }
  }

  @Override
  public EntityHistoryDao daoHistory() {
    if (_dAOHistory != null) {
      return _dAOHistory;
    } else {
      synchronized(this) {
        // Same lazy pattern for the history DAO.
        if(_dAOHistory == null) {
          _dAOHistory = new EntityHistoryDaoImpl(this);
        }
        return _dAOHistory;
      }
    }
  }
}
