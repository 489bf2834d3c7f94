package com.landelin.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelin.database.db.AppDatabase;
import com.landelin.database.entity.BrandConnectedStatusEntity;
import com.landelin.database.util.Converter;

import java.time.LocalDateTime;

/**
 * Insertion adapter for brand_connected_status with three columns: id, status name and created
 * time.
 */
class BrandConnectedDAO_Impl$1 extends EntityInsertionAdapter<BrandConnectedStatusEntity> {
    public final BrandConnectedDAO_Impl dao;

    public BrandConnectedDAO_Impl$1(BrandConnectedDAO_Impl brandConnectedDAO_Impl, AppDatabase database) {
        super(database);
        this.dao = brandConnectedDAO_Impl;
    }

    @Override
    public final String b() {
        // OR IGNORE means inserting an id that already exists leaves the existing row unchanged,
        // and no error is raised.
        return "INSERT OR IGNORE INTO `brand_connected_status` (`id`,`nike_connected_status`,`created_time`) VALUES (?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, BrandConnectedStatusEntity brandConnectedStatusEntity) {
        statement.bindLong(1, brandConnectedStatusEntity.getId());
        // A null status is stored as NULL. Otherwise the enum name is stored, for example
        // NIKE_CONNECTED.
        if (brandConnectedStatusEntity.getNikeConnectedStatus() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, BrandConnectedDAO_Impl.nikeStatusToString(this.dao, brandConnectedStatusEntity.getNikeConnectedStatus()));
        }
        Converter converter = this.dao.__converter;
        LocalDateTime createdTime = brandConnectedStatusEntity.getCreatedTime();
        converter.getClass();
        // A null result from toDbString is stored as NULL.
        String dbString = Converter.toDbString(createdTime);
        if (dbString == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, dbString);
        }
    }
}
