package com.landelin.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelin.database.db.AppDatabase;
import com.landelin.database.entity.PersonalInfoEntity;
import com.landelin.database.util.Converter;

/**
 * Writes every column of an existing personal_info row, using the entity's personId both as the
 * new id and as the row to match.
 */
class PersonalInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<PersonalInfoEntity> {
  public final PersonalInfoDao_Impl daoImpl;

  public PersonalInfoUpdateAdapter(final PersonalInfoDao_Impl daoImpl, AppDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }

  @NonNull
  @Override
  public String b() {
    // UPDATE OR ABORT: a constraint clash aborts this statement with an error and does not
    // overwrite another row. SET id and WHERE id both take personId, so an update never moves a
    // row to another id.
    return "UPDATE OR ABORT `personal_info` SET `id` = ?,`first_name` = ?,`last_name` = ?,`phone_number` = ?,`email` = ?,`scoreCard_id` = ?,`created_time` = ? WHERE `id` = ?";
  }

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
    String _tmp = Converter.fromLocalDateTime(entity.createdTime);
    if (_tmp == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmp);
    }
    // Index 8 is the WHERE key and must stay the entity's own personId. An entity whose id has no
    // row matches nothing and changes zero rows.
    statement.bindLong(8, entity.personId);
  }
}
