/*
 * Supplies the delete-all SQL for a statement that Room compiles once and shares between calls
 * through acquire and release, as DeleteAllCallable does.
 */
package com.landelin.database.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.landelin.database.db.AppDatabase;

class DeleteAllFavoriteProductsStatement extends SharedSQLiteStatement {
  public DeleteAllFavoriteProductsStatement(@NonNull final AppDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    final String _query = "DELETE FROM favorite_products";
    return _query;
  }
}
