package com.landelin.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelin.database.db.AppDatabase;
import com.landelin.database.entity.PersonalInfoEntity;
import com.landelin.database.util.Converter;

/**
 * Writes a whole PersonalInfoEntity into personal_info. The placeholder order must match the
 * column list returned by b().
 */
class PersonalInfoInsertionAdapter extends EntityInsertionAdapter<PersonalInfoEntity> {
  public final PersonalInfoDao_Impl daoImpl;

  public PersonalInfoInsertionAdapter(final PersonalInfoDao_Impl daoImpl, AppDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }

  @NonNull
  @Override
  public String b() {
    // INSERT OR REPLACE: a row that clashes on a unique or primary key is replaced as a whole.
    // Every column, created_time included, takes the new entity's values.
    return "INSERT OR REPLACE INTO `personal_info` (`id`,`first_name`,`last_name`,`phone_number`,`email`,`scoreCard_id`,`created_time`) VALUES (?,?,?,?,?,?,?)";
  }

  /**
   * personId is bound at 1 as a number with no null branch, so id is never written as NULL. The
   * five text fields at 2–6 and created_time at 7 bind NULL when null.
   */
  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final PersonalInfoEntity entity) {
    statement.bindLong(1, entity.personId);
    if (entity.firstName == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.firstName);
    }
    if (entity.lastName == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.lastName);
    }
    if (entity.phoneNumber == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.phoneNumber);
    }
    if (entity.email == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.email);
    }
    if (entity.scoreCardId == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.scoreCardId);
    }
    daoImpl.converter.getClass();
    // createdTime is stored as the string Converter produces. A null result is written as NULL.
    String _tmp = Converter.fromLocalDateTime(entity.createdTime);
    if (_tmp == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmp);
    }
  }
}
