package com.landelin.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landelin.database.entity.PersonalInfoEntity;
import com.landelin.database.util.Converter;

import java.time.LocalDateTime;
import java.util.concurrent.Callable;

/**
 * Maps the first row of personal_info to an entity, or returns null when the table is empty. The
 * query is kept across runs and released only on finalize.
 */
@SuppressWarnings("unchecked")
class ObservePersonalInfoCallable implements Callable<PersonalInfoEntity> {
  public final RoomSQLiteQuery query;

  public final PersonalInfoDao_Impl daoImpl;

  public ObservePersonalInfoCallable(final PersonalInfoDao_Impl daoImpl,
      final RoomSQLiteQuery query) {
    this.daoImpl = daoImpl;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public PersonalInfoEntity call() {
    final Cursor _cursor = DBUtil.query(daoImpl.database, query, false);
    try {
      // All seven column positions are resolved before reading any row, once per run.
      final int _cursorIndexOfPersonId = CursorUtil.b(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.b(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.b(_cursor, "last_name");
      final int _cursorIndexOfPhoneNumber = CursorUtil.b(_cursor, "phone_number");
      final int _cursorIndexOfEmail = CursorUtil.b(_cursor, "email");
      final int _cursorIndexOfScoreCardId = CursorUtil.b(_cursor, "scoreCard_id");
      final int _cursorIndexOfCreatedTime = CursorUtil.b(_cursor, "created_time");
      final PersonalInfoEntity _result;
      // When moveToFirst is false, the table has no rows. Only the first row is read, and any
      // further rows are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpPersonId;
        // id has no NULL branch. This matches the adapters, which always bind personId as a
        // number.
        _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpScoreCardId;
        if (_cursor.isNull(_cursorIndexOfScoreCardId)) {
          _tmpScoreCardId = null;
        } else {
          _tmpScoreCardId = _cursor.getString(_cursorIndexOfScoreCardId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        daoImpl.converter.getClass();
        // A NULL created_time reaches Converter as null, and whatever it returns is passed to the
        // constructor.
        final LocalDateTime _tmpCreatedTime = Converter.toLocalDateTime(_tmp);
        _result = new PersonalInfoEntity(_tmpPersonId,_tmpFirstName,_tmpLastName,_tmpPhoneNumber,_tmpEmail,_tmpScoreCardId,_tmpCreatedTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Only the cursor is closed per run. The query stays open so the next emission can reuse it.
      _cursor.close();
    }
  }
}
