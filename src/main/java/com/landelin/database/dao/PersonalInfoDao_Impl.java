package com.landelin.database.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelin.database.db.AppDatabase;
import com.landelin.database.entity.PersonalInfoEntity;
import com.landelin.database.util.Converter;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed DAO for personal_info. The adapters and shared statements are built once in the
 * constructor and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalInfoDao_Impl extends PersonalInfoDao {
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  public final RoomDatabase database;

  public final Converter converter = new Converter();

  public final EntityInsertionAdapter<PersonalInfoEntity> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<PersonalInfoEntity> updateAdapter;

  public final SharedSQLiteStatement deleteByIdStatement;

  public final SharedSQLiteStatement updateTwoStringsStatement;

  public final SharedSQLiteStatement updateFlagStatement;

  public PersonalInfoDao_Impl(@NonNull final AppDatabase database) {
    this.database = database;
    this.insertAdapter = new PersonalInfoInsertionAdapter(this, database);
    this.updateAdapter = new PersonalInfoUpdateAdapter(this, database);
    this.deleteByIdStatement = new DeleteByIdStatement(database);
    this.updateTwoStringsStatement = new UpdateTwoStringsStatement(database);
    this.updateFlagStatement = new UpdateFlagStatement(database);
  }

  @Override
  public Flow<PersonalInfoEntity> observeAll() {
    // No WHERE clause, and ObservePersonalInfoCallable keeps only the first row. With several
    // rows, the one reported is whichever SQLite yields first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(0, "SELECT * FROM personal_info");
    return CoroutinesRoom.a(database, new String[] {"personal_info"}, new ObservePersonalInfoCallable(this, _statement));
  }

  @Override
  public Object insert(final PersonalInfoEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.c(database, new InsertPersonalInfoCallable(this, entity), $completion);
  }

  // This runs synchronously on the caller's thread, unlike the suspend methods. It binds id at 1
  // and a fixed 0 at 2.
  @Override
  public void clearFlagById(final String id) {
    database.b();
    // The statement is taken before the try and released in finally, so a failed run still hands
    // it back.
    final SupportSQLiteStatement _stmt = updateFlagStatement.a();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, 0);
    database.c();
    try {
      _stmt.o();
      database.r();
    } finally {
      database.g();
      updateFlagStatement.release(_stmt);
    }
  }

  // Runs synchronously. It binds firstName at 1 and lastName at 2 (null as NULL), then a fixed 0
  // at 3.
  @Override
  public void updateTwoFieldsById(final String firstName, final String lastName) {
    database.b();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.a();
    int _argIndex = 1;
    if (firstName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, firstName);
    }
    _argIndex = 2;
    if (lastName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, 0);
    database.c();
    try {
      _stmt.o();
      database.r();
    } finally {
      database.g();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public Object update(final PersonalInfoEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.c(database, new UpdatePersonalInfoCallable(this, entity), $completion);
  }

  // Runs synchronously. It binds id at 1 (null as NULL) and a fixed 0 at 2.
  @Override
  public void clearScoreCardById(final String id) {
    database.b();
    final SupportSQLiteStatement _stmt = updateTwoStringsStatement.a();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, 0);
    database.c();
    try {
      _stmt.o();
      database.r();
    } finally {
      database.g();
      updateTwoStringsStatement.release(_stmt);
    }
  }

  @Override
  public Flow<String> observeFirstName() {
    // No WHERE or ORDER BY, so every row's first_name is read in unspecified order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(0, "SELECT first_name FROM personal_info");
    return CoroutinesRoom.a(database, new String[] {"personal_info"}, new ObserveFirstNameCallable(this, _statement));
  }
}
