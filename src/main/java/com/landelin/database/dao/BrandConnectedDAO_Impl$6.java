package com.landelin.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landelin.database.entity.BrandConnectedStatusEntity;
import com.landelin.database.entity.NikeConnectedStatus;
import com.landelin.database.util.Converter;

import java.time.LocalDateTime;
import java.util.concurrent.Callable;

/**
 * Reads the status row selected by the bound query, or returns null if there is none.
 */
class BrandConnectedDAO_Impl$6 implements Callable {
    public final BrandConnectedDAO_Impl dao;
    public final RoomSQLiteQuery query;

    public BrandConnectedDAO_Impl$6(BrandConnectedDAO_Impl brandConnectedDAO_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = brandConnectedDAO_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        BrandConnectedDAO_Impl brandConnectedDAO_Impl = this.dao;
        Cursor cursor = DBUtil.query(brandConnectedDAO_Impl.__db, this.query, false);
        try {
            int idIndex = CursorUtil.b(cursor, "id");
            int statusIndex = CursorUtil.b(cursor, "nike_connected_status");
            int createdTimeIndex = CursorUtil.b(cursor, "created_time");
            BrandConnectedStatusEntity result = null;
            if (cursor.moveToFirst()) {
                int _tmpId = cursor.getInt(idIndex);
                // A NULL column gives a null string, which is why the null check comes before the
                // switch.
                String statusString = cursor.getString(statusIndex);
                NikeConnectedStatus _tmpNikeConnectedStatus;
                if (statusString == null) {
                    _tmpNikeConnectedStatus = null;
                } else {
                    // These cases must match the names written by nikeStatusToString.
                    switch (statusString) {
                        case "FAILURE":
                            _tmpNikeConnectedStatus = NikeConnectedStatus.FAILURE;
                            break;
                        case "NIKE_NOT_CONNECTED":
                            _tmpNikeConnectedStatus = NikeConnectedStatus.NIKE_NOT_CONNECTED;
                            break;
                        case "NIKE_FEATURE_UNAVAILABLE":
                            _tmpNikeConnectedStatus = NikeConnectedStatus.NIKE_FEATURE_UNAVAILABLE;
                            break;
                        case "NIKE_CONNECTED":
                            _tmpNikeConnectedStatus = NikeConnectedStatus.NIKE_CONNECTED;
                            break;
                        default:
                            // An unrecognised stored name makes the whole read throw instead of
                            // returning a partial entity.
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(statusString));
                    }
                }
                // A NULL created_time is passed on as null to fromDbString.
                String createdTimeString = cursor.isNull(createdTimeIndex) ? null : cursor.getString(createdTimeIndex);
                brandConnectedDAO_Impl.__converter.getClass();
                LocalDateTime createdTime = Converter.fromDbString(createdTimeString);
                result = new BrandConnectedStatusEntity(_tmpId, _tmpNikeConnectedStatus, createdTime);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released only at finalization, so call() can be repeated with the same bound
     * id.
     */
    public final void finalize() {
        this.query.release();
    }
}
