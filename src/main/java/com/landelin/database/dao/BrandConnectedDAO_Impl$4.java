package com.landelin.database.dao;

import androidx.room.RoomDatabase;

import com.landelin.database.entity.BrandConnectedStatusEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one BrandConnectedStatusEntity and returns the long from g() boxed as Long.
 */
class BrandConnectedDAO_Impl$4 implements Callable {
    public final BrandConnectedStatusEntity entity;
    public final BrandConnectedDAO_Impl dao;

    public BrandConnectedDAO_Impl$4(BrandConnectedDAO_Impl brandConnectedDAO_Impl, BrandConnectedStatusEntity brandConnectedStatusEntity) {
        this.dao = brandConnectedDAO_Impl;
        this.entity = brandConnectedStatusEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        BrandConnectedDAO_Impl brandConnectedDAO_Impl = this.dao;
        RoomDatabase roomDatabase = brandConnectedDAO_Impl.__db;
        RoomDatabase roomDatabase2 = brandConnectedDAO_Impl.__db;
        roomDatabase.c();
        try {
            long rowId = brandConnectedDAO_Impl.__insertAdapterOfBrandConnectedStatusEntity.g(this.entity);
            // r() is reached only if g() on the adapter returns without throwing. g() on the
            // database always runs in finally.
            roomDatabase2.r();
            return Long.valueOf(rowId);
        } finally {
            roomDatabase2.g();
        }
    }
}
