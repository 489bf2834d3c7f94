package com.landelin.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class AddressDao_Impl$4 implements Callable {
    public final AddressDao_Impl dao;

    public AddressDao_Impl$4(AddressDao_Impl addressDao_Impl) {
        this.dao = addressDao_Impl;
    }

    /**
     * Runs the shared deleteAllStatement and returns Unit.INSTANCE for the coroutine caller.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        AddressDao_Impl addressDao_Impl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = addressDao_Impl.deleteAllStatement;
        SharedSQLiteStatement sharedSQLiteStatement2 = addressDao_Impl.deleteAllStatement;
        // The statement is taken from the shared holder and must always go back through release().
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.a();
        RoomDatabase roomDatabase = addressDao_Impl.database;
        roomDatabase.c();
        try {
            // r() is reached only if o() returns normally. g() and release() run either way.
            supportSQLiteStatement.o();
            roomDatabase.r();
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            roomDatabase.g();
            sharedSQLiteStatement2.release(supportSQLiteStatement);
        }
    }
}
