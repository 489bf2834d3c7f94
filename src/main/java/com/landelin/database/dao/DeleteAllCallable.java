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
    // The statement is taken before the try and released in finally, so it is handed back even
    // when execution throws.
    final SupportSQLiteStatement _stmt = daoImpl.deleteAllStatement.a();
    daoImpl.database.c();
    try {
      _stmt.o();
      daoImpl.database.r();
      return kotlin.Unit.INSTANCE;
    } finally {
      daoImpl.database.g();
      daoImpl.deleteAllStatement.release(_stmt);
    }
  }
}
