package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class WebsiteDaoImpl implements WebsiteDao {
  private final al __db;

  private final ai __insertionAdapterOfEntityWebsite;

  private final ah __deletionAdapterOfEntityWebsite;

  private final ap __preparedStmtOfDeleteAll;

  public WebsiteDaoImpl(al __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityWebsite = new ai<WebsiteEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `EntityWebsite`(`id`,`name`,`icon_url`,`jsoncategory`,`name_normal`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(aa stmt, WebsiteEntity value) {
        stmt.a(1, value.getId());
        if (value.mNameWebsite == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.mNameWebsite);
        }
        if (value.mUrlIcon == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.mUrlIcon);
        }
        if (value.mJsonCategory == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.mJsonCategory);
        }
        if (value.getName_normal() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getName_normal());
        }
      }
    };
    this.__deletionAdapterOfEntityWebsite = new ah<WebsiteEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EntityWebsite` WHERE `id` = ?";
      }

      @Override
      public void bind(aa stmt, WebsiteEntity value) {
        stmt.a(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new ap(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EntityWebsite";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final WebsiteEntity... websiteModels) {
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
      __deletionAdapterOfEntityWebsite.handle(websiteModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final aa _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.a();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<WebsiteEntity> getAll() {
    final String _sql = "SELECT * FROM EntityWebsite";
    final ao _statement = ao.a(_sql, 0);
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
      _statement.b();
    }
  }

  @Override
  public List<WebsiteEntity> loadAllByIds(final int[] websiteIds) {
    StringBuilder _stringBuilder = ar.a();
    _stringBuilder.append("SELECT * FROM EntityWebsite");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = websiteIds.length;
    ar.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final ao _statement = ao.a(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : websiteIds) {
      _statement.a(_argIndex, _item);
      _argIndex ++;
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
      _statement.b();
    }
  }

  @Override
  public WebsiteEntity getWebsiteById(final int id) {
    final String _sql = "SELECT * FROM EntityWebsite WHERE id =?";
    final ao _statement = ao.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNameWebsite = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUrlIcon = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfJsonCategory = _cursor.getColumnIndexOrThrow("jsoncategory");
      final int _cursorIndexOfName_normal = _cursor.getColumnIndexOrThrow("name_normal");
      final WebsiteEntity _result;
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
      _statement.b();
    }
  }

  @Override
  public List<WebsiteEntity> search(final String nameWebsite) {
    final String _sql = "SELECT * FROM EntityWebsite WHERE name_normal LIKE ?";
    final ao _statement = ao.a(_sql, 1);
    int _argIndex = 1;
    if (nameWebsite == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, nameWebsite);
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
      _statement.b();
    }
  }
}
