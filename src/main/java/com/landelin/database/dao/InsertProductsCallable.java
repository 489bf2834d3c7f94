/*
 * Inserts a batch of favorite products in one transaction and returns their row ids in the order
 * the adapter reports them.
 */
package com.landelin.database.dao;

import com.landelin.database.entity.FavoriteProductsEntity;

import java.util.List;
import java.util.concurrent.Callable;

class InsertProductsCallable implements Callable<List<Long>> {
  public final FavoriteProductsDAO_Impl daoImpl;
  public final List entities;

  public InsertProductsCallable(final FavoriteProductsDAO_Impl daoImpl,
      final List<FavoriteProductsEntity> entities) {
    this.daoImpl = daoImpl;
    this.entities = entities;
  }

  @Override
  public List<Long> call() {
    daoImpl.database.beginTransaction();
    try {
      final List<Long> _result = daoImpl.insertAdapter.insertAndReturnIdsList(entities);
      daoImpl.database.setTransactionSuccessful();
      return _result;
    } finally {
      // If any insert throws, the transaction ends unmarked and the whole batch is rolled back.
      daoImpl.database.endTransaction();
    }
  }
}
