package com.landelin.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelin.database.db.AppDatabase;
import com.landelin.database.entity.BrandConnectedStatusEntity;
import com.landelin.database.entity.NikeConnectedStatus;
import com.landelin.database.util.Converter;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class BrandConnectedDAO_Impl extends BrandConnectedDAO {
    /**
     * observeStatus always binds this id, so only the row with id 0 is ever read through it.
     */
    public static final int DEFAULT_ID = 0;
    public final EntityDeletionOrUpdateAdapter<BrandConnectedStatusEntity> __updateAdapterOfBrandConnectedStatusEntity;
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<BrandConnectedStatusEntity> __insertAdapterOfBrandConnectedStatusEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final Converter __converter = new Converter();

    /**
     * Each adapter and the shared delete statement is created once per DAO and reused for every
     * call.
     */
    public BrandConnectedDAO_Impl(AppDatabase appDatabase) {
        this.__db = appDatabase;
        this.__insertAdapterOfBrandConnectedStatusEntity = new BrandConnectedDAO_Impl$1(this, appDatabase);
        this.__updateAdapterOfBrandConnectedStatusEntity = new BrandConnectedDAO_Impl$2(this, appDatabase);
        this.__preparedStmtOfDeleteAll = new BrandConnectedDAO_Impl$3(appDatabase);
    }

    /**
     * Writes the enum constant's name. These strings must match the ones parsed back in
     * BrandConnectedDAO_Impl$6, or stored rows will fail to read.
     */
    public static String nikeStatusToString(BrandConnectedDAO_Impl impl, NikeConnectedStatus status) {
        // Throws NullPointerException if impl is null, even though impl is not otherwise used.
        impl.getClass();
        String _result;
        if (status == null) {
            _result = null;
        } else switch (status) {
            case NIKE_FEATURE_UNAVAILABLE:
                _result = "NIKE_FEATURE_UNAVAILABLE";
                break;
            case NIKE_NOT_CONNECTED:
                _result = "NIKE_NOT_CONNECTED";
                break;
            case NIKE_CONNECTED:
                _result = "NIKE_CONNECTED";
                break;
            case FAILURE:
                _result = "FAILURE";
                break;
            // A constant added to NikeConnectedStatus but not listed here makes inserts and
            // updates throw IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
        }
        return _result;
    }

    @Override
    public final Object insert(final BrandConnectedStatusEntity status,
                         Continuation $completion) {
        return CoroutinesRoom.c(__db, new BrandConnectedDAO_Impl$4(this, status), $completion);
    }

    @Override
    public final Object update(final BrandConnectedStatusEntity status,
                         Continuation $completion) {
        return CoroutinesRoom.c(__db, new BrandConnectedDAO_Impl$5(this, status), $completion);
    }

    @Override
    public final void deleteAll() {
        __db.b();
        // The statement is obtained before c() and is handed back in finally after g(). This holds
        // even if o() or r() throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
            _stmt.o();
            __db.r();
        } finally {
            __db.g();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public final Flow observeStatus() {
        final String _sql = "SELECT * FROM brand_connected_status WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(1, _sql);
        // Query arguments are 1-based. This binds DEFAULT_ID to the single placeholder.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, DEFAULT_ID);
        return CoroutinesRoom.a(__db, new String[]{"brand_connected_status"}, new BrandConnectedDAO_Impl$6(this, _statement));
    }
}
