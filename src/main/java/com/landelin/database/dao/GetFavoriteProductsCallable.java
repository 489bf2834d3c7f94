/*
 * Reads every favorite product row into entities for the Flow returned by getFavoriteProducts.
 * Room calls it again on each change to the table, so the same query object is kept for the
 * callable's lifetime and released only when it is finalized.
 */
package com.landelin.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landelin.database.entity.FavoriteProductsEntity;
import com.landelin.database.util.Converter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
class GetFavoriteProductsCallable implements Callable<List<FavoriteProductsEntity>> {
  public final RoomSQLiteQuery query;

  public final FavoriteProductsDAO_Impl daoImpl;

  public GetFavoriteProductsCallable(final FavoriteProductsDAO_Impl daoImpl,
      final RoomSQLiteQuery query) {
    this.daoImpl = daoImpl;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public List<FavoriteProductsEntity> call() {
    final Cursor _cursor = DBUtil.query(daoImpl.database, query, false);
    try {
      // Column positions are looked up by name once before the loop, so the order SELECT * returns
      // does not matter; a missing column throws.
      final int _cursorIndexOfECode = CursorUtil.getColumnIndexOrThrow(_cursor, "eCode");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      // Presizing to the row count avoids regrowing; an empty table yields an empty list, not
      // null.
      final List<FavoriteProductsEntity> _result = new ArrayList<FavoriteProductsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteProductsEntity _item;
        final String _tmpECode;
        if (_cursor.isNull(_cursorIndexOfECode)) {
          _tmpECode = null;
        } else {
          _tmpECode = _cursor.getString(_cursorIndexOfECode);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        // The converter only sees non-null text, so a NULL created_time becomes a null
        // LocalDateTime.
        final LocalDateTime _tmpCreatedTime = _tmp == null ? null : daoImpl.converter.fromDbString(_tmp);
        _item = new FavoriteProductsEntity(_tmpECode,_tmpId,_tmpCreatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so a conversion or index failure does not leak the cursor.
      _cursor.close();
    }
  }
}
