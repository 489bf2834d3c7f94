/*
 * Runs a one-shot query and returns the integer in the first column of its first row, or null when
 * there is no row or the value is NULL.
 */
package com.landelin.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
class ProductExistsCallable implements Callable<Integer> {
  public final RoomSQLiteQuery query;

  public final FavoriteProductsDAO_Impl daoImpl;

  public ProductExistsCallable(final FavoriteProductsDAO_Impl daoImpl,
      final RoomSQLiteQuery query) {
    this.daoImpl = daoImpl;
    this.query = query;
  }

  @Override
  public Integer call() {
    final Cursor _cursor = DBUtil.query(daoImpl.database, query, false);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the single run, unlike the reusable list query, so the query object can be
      // handed out again.
      query.release();
    }
  }
}
