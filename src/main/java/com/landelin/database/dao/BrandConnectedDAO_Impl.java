/*
 * Persists BrandConnectedStatusEntity rows in the brand_connected_status table through Room. It
 * can insert a row (skipping ids that already exist), update a row by id, delete every row, and
 * watch the row with id 0 as a Flow. The enum column is stored as its constant name, and
 * created_time goes through the shared Converter in both directions. Insert and update are
 * suspending and run inside a write transaction through CoroutinesRoom.execute. deleteAll runs
 * synchronously on the calling thread.
 */
package com.landelin.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelin.database.db.AppDatabase;
import com.landelin.database.entity.BrandConnectedStatusEntity;
import com.landelin.database.entity.NikeConnectedStatus;
import com.landelin.database.util.Converter;

import java.time.LocalDateTime;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class BrandConnectedDAO_Impl extends BrandConnectedDAO {
    /**
     * getLatestStatus always binds this id, so only the row with id 0 is ever read through it.
     */
    public static final int DEFAULT_ID = 0;
    /**
     * Binds four parameters: the three column values, then the id again for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<BrandConnectedStatusEntity> __updateAdapterOfBrandConnectedStatusEntity;
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<BrandConnectedStatusEntity> __insertAdapterOfBrandConnectedStatusEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * One Converter instance serves both the bind adapters and the read path in getLatestStatus,
     * so dates are written and parsed the same way.
     */
    public final Converter __converter = new Converter();

    /**
     * Creates the three statement holders up front, each tied to this database; their SQL is
     * compiled only when first acquired.
     */
    public BrandConnectedDAO_Impl(AppDatabase appDatabase) {
        this.__db = appDatabase;
        this.__insertAdapterOfBrandConnectedStatusEntity = new EntityInsertionAdapter<BrandConnectedStatusEntity>(appDatabase) {
            @Override
            protected String createQuery() {
                // With OR IGNORE, a row whose id already exists is left untouched instead of
                // failing. In that case insertAndReturnId reports -1 rather than a row id, because
                // executeInsert returns -1 when no row was inserted.
                return "INSERT OR IGNORE INTO `brand_connected_status` (`id`,`nike_connected_status`,`created_time`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, BrandConnectedStatusEntity brandConnectedStatusEntity) {
                // Parameter positions 1 to 3 follow the column order listed in the INSERT.
                statement.bindLong(1, brandConnectedStatusEntity.getId());
                if (brandConnectedStatusEntity.getNikeConnectedStatus() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, BrandConnectedDAO_Impl.nikeStatusToString(BrandConnectedDAO_Impl.this, brandConnectedStatusEntity.getNikeConnectedStatus()));
                }
                Converter converter = BrandConnectedDAO_Impl.this.__converter;
                LocalDateTime createdTime = brandConnectedStatusEntity.getCreatedTime();
                // A null createdTime never reaches the converter. If the converter itself returns
                // null, the column is also written as NULL.
                String dbString = createdTime == null ? null : converter.toDbString(createdTime);
                if (dbString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dbString);
                }
            }
        };
        this.__updateAdapterOfBrandConnectedStatusEntity = new EntityDeletionOrUpdateAdapter<BrandConnectedStatusEntity>(appDatabase) {
            @Override
            protected String createQuery() {
                // The fourth parameter matches the entity's own id, so id is set to its current
                // value. If no row has that id, the statement changes nothing and raises no error.
                // OR ABORT rolls back just this statement on a constraint violation.
                return "UPDATE OR ABORT `brand_connected_status` SET `id` = ?,`nike_connected_status` = ?,`created_time` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, BrandConnectedStatusEntity brandConnectedStatusEntity) {
                statement.bindLong(1, brandConnectedStatusEntity.getId());
                if (brandConnectedStatusEntity.getNikeConnectedStatus() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, BrandConnectedDAO_Impl.nikeStatusToString(BrandConnectedDAO_Impl.this, brandConnectedStatusEntity.getNikeConnectedStatus()));
                }
                Converter converter = BrandConnectedDAO_Impl.this.__converter;
                LocalDateTime createdTime = brandConnectedStatusEntity.getCreatedTime();
                String dbString = createdTime == null ? null : converter.toDbString(createdTime);
                if (dbString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dbString);
                }
                // Reuses the entity's id as the WHERE key, so update can only modify an existing
                // row and never move it to a new id.
                statement.bindLong(4, brandConnectedStatusEntity.getId());
            }
        };
        // A shared statement is compiled once and reused across deleteAll calls; acquire and
        // release must be paired, or later calls cannot reuse it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(appDatabase) {
            @Override
            protected String createQuery() {
                return "DELETE FROM brand_connected_status";
            }
        };
    }

    /**
     * Writes the enum constant's name. These strings must match the ones parsed back in
     * getLatestStatus, or stored rows will fail to read.
     */
    public static String nikeStatusToString(BrandConnectedDAO_Impl impl, NikeConnectedStatus status) {
        // Dereferencing impl makes a null instance throw NullPointerException before any
        // conversion.
        impl.getClass();
        String _result;
        // Both bind adapters check for null before calling, so this branch only matters for other
        // callers.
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
            // Only reached if NikeConnectedStatus gains a constant without a matching case here;
            // the write then fails instead of storing an unreadable value.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
        }
        return _result;
    }

    @Override
    public final Object insert(final BrandConnectedStatusEntity status,
                         Continuation<? super Long> $completion) {
        // Inserts one BrandConnectedStatusEntity and returns the new row id boxed as Long.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() {
                __db.beginTransaction();
                try {
                    long rowId = __insertAdapterOfBrandConnectedStatusEntity.insertAndReturnId(status);
                    // setTransactionSuccessful() is reached only if the insert returns without
                    // throwing. endTransaction() always runs in finally.
                    __db.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object update(final BrandConnectedStatusEntity status,
                         Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handle binds the entity and runs the UPDATE. The count of affected rows is
                    // discarded, so a missing id goes unnoticed by callers.
                    __updateAdapterOfBrandConnectedStatusEntity.handle(status);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final void deleteAll() {
        // Throws if called from inside a suspending Room transaction, where this blocking call
        // could deadlock with the transaction's thread.
        __db.assertNotSuspendingTransaction();
        // The statement is obtained before beginTransaction() and is handed back in finally after
        // endTransaction(). This holds even if the delete or setTransactionSuccessful() throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public final Flow<BrandConnectedStatusEntity> getLatestStatus() {
        final String _sql = "SELECT * FROM brand_connected_status WHERE id = ?";
        // Takes a pooled query sized for one bind argument; it is bound once here and reused for
        // every re-query the Flow makes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, DEFAULT_ID);
        // The Flow reruns the Callable whenever brand_connected_status is invalidated by any
        // write, including insert, update and deleteAll, and then emits the fresh result. The
        // false argument means the reads are not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"brand_connected_status"}, new Callable<BrandConnectedStatusEntity>() {
            @Override // java.util.concurrent.Callable
            public BrandConnectedStatusEntity call() {
                BrandConnectedDAO_Impl brandConnectedDAO_Impl = BrandConnectedDAO_Impl.this;
                // Runs the bound query with no cancellation signal; the cursor is closed in
                // finally on every run, even if parsing throws.
                Cursor cursor = DBUtil.query(brandConnectedDAO_Impl.__db, _statement, false, null);
                try {
                    // Columns are located by name because the query uses SELECT *; a missing
                    // column throws instead of reading the wrong index.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nike_connected_status");
                    int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_time");
                    // Stays null when no row has id 0, so the Flow emits null. For example, after
                    // deleteAll the next emission is null.
                    BrandConnectedStatusEntity result = null;
                    if (cursor.moveToFirst()) {
                        int _tmpId = cursor.getInt(idIndex);
                        String statusString = cursor.getString(statusIndex);
                        NikeConnectedStatus _tmpNikeConnectedStatus;
                        if (statusString == null) {
                            _tmpNikeConnectedStatus = null;
                        } else {
                            // A NULL column becomes a null status. Any text that matches no case
                            // throws, and the exception surfaces to the Flow's collector.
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
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(statusString));
                            }
                        }
                        // A NULL created_time is passed on as null.
                        String createdTimeString = cursor.isNull(createdTimeIndex) ? null : cursor.getString(createdTimeIndex);
                        LocalDateTime createdTime = createdTimeString == null ? null : brandConnectedDAO_Impl.__converter.fromDbString(createdTimeString);
                        // Only the first row is read; because the WHERE clause matches the id, at
                        // most one row can match.
                        result = new BrandConnectedStatusEntity(_tmpId, _tmpNikeConnectedStatus, createdTime);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            // The query cannot be released after the first run, because the Flow may re-query it.
            // It is instead returned to the pool once this Callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
