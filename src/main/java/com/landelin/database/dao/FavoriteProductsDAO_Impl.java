/*
 * Implements the favorite products DAO by handing each operation to a Callable that Room runs
 * through CoroutinesRoom, either as a suspend call or as a Flow. The callables read this object's
 * database, converter, insertion adapter and shared delete statement, so those fields are fixed at
 * construction and shared by every call. Inserts, deletes and clearing run inside a transaction;
 * the existence lookup and the list query do not.
 */
package com.landelin.database.dao;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.landelin.database.db.AppDatabase;
import com.landelin.database.entity.FavoriteProductsEntity;
import com.landelin.database.util.Converter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteProductsDAO_Impl implements FavoriteProductsDAO {
  public final RoomDatabase database;

  // One converter instance is shared by the insertion adapter and the list reader to turn created
  // times into and out of strings.
  public final Converter converter = new Converter();

  public final EntityInsertionAdapter<FavoriteProductsEntity> insertAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public FavoriteProductsDAO_Impl(@NonNull final AppDatabase database) {
    this.database = database;
    this.insertAdapter = new FavoriteProductsInsertionAdapter(this, database);
    this.deleteAllStatement = new DeleteAllFavoriteProductsStatement(database);
  }

  @Override
  public Object insertProducts(final List<FavoriteProductsEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(database, true, new InsertProductsCallable(this, entities), $completion);
  }

  @Override
  public Object deleteProduct(final String eCode, final Continuation<? super Integer> $completion) {
    // Binds eCode as the single argument and compares it without case, so an existence check for
    // abc also matches ABC.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM favorite_products WHERE eCode = ? COLLATE NOCASE)", 1);
    int _argIndex = 1;
    if (eCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eCode);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The cancellation signal lets cancelling the awaiting coroutine abort the running query; the
    // result is the integer read by ProductExistsCallable.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new ProductExistsCallable(this, _statement), $completion);
  }

  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new DeleteAllCallable(this), $completion);
  }

  @Override
  public Flow<List<FavoriteProductsEntity>> getFavoriteProducts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_products", 0);
    // The flow re-runs the same callable whenever favorite_products changes, which is why its
    // query is not released after each run.
    return CoroutinesRoom.createFlow(database, false, new String[] {"favorite_products"}, new GetFavoriteProductsCallable(this, _statement));
  }

  @Override
  public Object deleteProducts(final ArrayList<String> ids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM favorite_products WHERE eCode COLLATE NOCASE IN (");
        // The placeholder count matches ids, so three ids yield IN (?,?,?); the statement is
        // compiled per call and closed in finally because its SQL differs with the list size.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          _stmt.close();
        }
      }
    }, $completion);
  }
}
