package com.landelin.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landelin.database.entity.AddressInfoEntity;
import com.landelin.database.util.Converter;

import java.util.concurrent.Callable;

/**
 * Reads at most one AddressInfoEntity from the bound query.
 */
class AddressDao_Impl$5 implements Callable {
    public final AddressDao_Impl dao;
    public final RoomSQLiteQuery query;

    public AddressDao_Impl$5(AddressDao_Impl addressDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = addressDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Stays null when the result has no rows, so the caller gets null rather than an
        // exception.
        AddressInfoEntity addressInfoEntity = null;
        String createdTimeString = null;
        AddressDao_Impl addressDao_Impl = this.dao;
        Cursor cursor = DBUtil.query(addressDao_Impl.database, this.query, false);
        try {
            int addressIdIndex = CursorUtil.b(cursor, "address_id");
            int firstNameIndex = CursorUtil.b(cursor, "first_name");
            int lastNameIndex = CursorUtil.b(cursor, "last_name");
            int phoneNumberIndex = CursorUtil.b(cursor, "phone_number");
            int addressLine1Index = CursorUtil.b(cursor, "address_line_1");
            int addressLine2Index = CursorUtil.b(cursor, "address_line_2");
            int cityIndex = CursorUtil.b(cursor, "city");
            int stateIndex = CursorUtil.b(cursor, "state");
            int countryIndex = CursorUtil.b(cursor, "country");
            int zipCodeIndex = CursorUtil.b(cursor, "zip_code");
            int isPrimaryIndex = CursorUtil.b(cursor, "is_primary");
            int createdTimeIndex = CursorUtil.b(cursor, "created_time");
            // Only the first row is read. Any further rows are ignored.
            if (cursor.moveToFirst()) {
                String addressId = cursor.isNull(addressIdIndex) ? null : cursor.getString(addressIdIndex);
                String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                String phoneNumber = cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex);
                String addressLine1 = cursor.isNull(addressLine1Index) ? null : cursor.getString(addressLine1Index);
                String addressLine2 = cursor.isNull(addressLine2Index) ? null : cursor.getString(addressLine2Index);
                String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                String state = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                String zipCode = cursor.isNull(zipCodeIndex) ? null : cursor.getString(zipCodeIndex);
                // Any non-zero value maps to true, so a stored 2 still reads as primary.
                boolean isPrimary = cursor.getInt(isPrimaryIndex) != 0;
                // createdTimeString stays null when the column is NULL, and that null is what gets
                // passed to fromDbString.
                if (!cursor.isNull(createdTimeIndex)) {
                    createdTimeString = cursor.getString(createdTimeIndex);
                }
                addressDao_Impl.converter.getClass();
                addressInfoEntity = new AddressInfoEntity(addressId, firstName, lastName, phoneNumber, addressLine1, addressLine2, city, state, country, zipCode, isPrimary, Converter.fromDbString(createdTimeString));
            }
            return addressInfoEntity;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released only at finalization, not at the end of call(). This lets call() run
     * more than once against the same bound query.
     */
    public final void finalize() {
        this.query.release();
    }
}
