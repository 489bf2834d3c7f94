package com.landelin.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelin.database.db.AppDatabase;
import com.landelin.database.entity.BrandConnectedStatusEntity;
import com.landelin.database.util.Converter;

import java.time.LocalDateTime;

/**
 * Update adapter for brand_connected_status. It binds four parameters: three SET values and then
 * the WHERE id.
 */
class BrandConnectedDAO_Impl$2 extends EntityDeletionOrUpdateAdapter<BrandConnectedStatusEntity> {
    public final BrandConnectedDAO_Impl dao;

    public BrandConnectedDAO_Impl$2(BrandConnectedDAO_Impl brandConnectedDAO_Impl, AppDatabase database) {
        super(database);
        this.dao = brandConnectedDAO_Impl;
    }

    @Override
    public final String b() {
        // OR ABORT makes a constraint conflict fail the statement instead of replacing or skipping
        // the row.
        return "UPDATE OR ABORT `brand_connected_status` SET `id` = ?,`nike_connected_status` = ?,`created_time` = ? WHERE `id` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, BrandConnectedStatusEntity brandConnectedStatusEntity) {
        statement.bindLong(1, brandConnectedStatusEntity.getId());
        if (brandConnectedStatusEntity.getNikeConnectedStatus() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, BrandConnectedDAO_Impl.nikeStatusToString(this.dao, brandConnectedStatusEntity.getNikeConnectedStatus()));
        }
        Converter converter = this.dao.__converter;
        LocalDateTime createdTime = brandConnectedStatusEntity.getCreatedTime();
        converter.getClass();
        String dbString = Converter.toDbString(createdTime);
        if (dbString == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, dbString);
        }
        // The id is bound a second time for the WHERE clause. Because both values come from
        // getId(), this adapter cannot change a row's id.
        statement.bindLong(4, brandConnectedStatusEntity.getId());
    }
}
