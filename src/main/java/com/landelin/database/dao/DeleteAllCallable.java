/*
 * Clears every favorite product row by running the shared delete statement inside one transaction,
 * returning Unit for a coroutine caller.
 */
package com.landelin.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class DeleteAllCallable implements Callable<Unit> {
  public final FavoriteProductsDAO_Impl daoImpl;

  public DeleteAllCallable(final FavoriteProductsDAO_Impl daoImpl) {
    this.daoImpl = daoImpl;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = daoImpl.deleteAllStatement.acquire();
    daoImpl.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      daoImpl.database.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      // Without setTransactionSuccessful, ending here rolls the delete back; the statement returns
      // to its pool either way.
      daoImpl.database.endTransaction();
      daoImpl.deleteAllStatement.release(_stmt);
    }
  }
}
