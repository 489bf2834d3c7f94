/*
 * Binds one favorite product entity into the INSERT OR REPLACE statement, so a row that conflicts
 * with a uniqueness constraint is replaced rather than failing the insert.
 */
package com.landelin.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelin.database.db.AppDatabase;
import com.landelin.database.entity.FavoriteProductsEntity;
import com.landelin.database.util.Converter;

class FavoriteProductsInsertionAdapter extends EntityInsertionAdapter<FavoriteProductsEntity> {
  public final FavoriteProductsDAO_Impl daoImpl;

  public FavoriteProductsInsertionAdapter(final FavoriteProductsDAO_Impl daoImpl,
      AppDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }

  @NonNull
  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `favorite_products` (`eCode`,`id`,`created_time`) VALUES (?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final FavoriteProductsEntity entity) {
    // Indexes are 1-based and follow the column order in the query; a null field is bound as SQL
    // NULL.
    if (entity.getECode() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getECode());
    }
    if (entity.getId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getId());
    }
    // The created time is stored as the converter's string, bound as NULL when the converter
    // returns null.
    String _tmp = daoImpl.converter.toDbString(entity.getCreatedTime());
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp);
    }
  }
}
