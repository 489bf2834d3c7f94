package com.landelin.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelin.database.db.AppDatabase;
import com.landelin.database.entity.AddressInfoEntity;
import com.landelin.database.util.Converter;

/**
 * Insertion adapter for address_info. It writes all twelve columns of an AddressInfoEntity in the
 * column order of the SQL below.
 */
class AddressDao_Impl$1 extends EntityInsertionAdapter<AddressInfoEntity> {
    public final AddressDao_Impl dao;

    public AddressDao_Impl$1(AddressDao_Impl addressDao_Impl, AppDatabase database) {
        super(database);
        this.dao = addressDao_Impl;
    }

    @Override
    public final String b() {
        // OR REPLACE means inserting an address whose key already exists replaces that row instead
        // of failing. Placeholder k is bound to the k-th listed column, so the bind order must
        // follow this list.
        return "INSERT OR REPLACE INTO `address_info` (`address_id`,`first_name`,`last_name`,`phone_number`,`address_line_1`,`address_line_2`,`city`,`state`,`country`,`zip_code`,`is_primary`,`created_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, AddressInfoEntity addressInfoEntity) {
        // Every nullable string field becomes SQL NULL rather than an empty string.
        String str = addressInfoEntity.addressId;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = addressInfoEntity.firstName;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        String str3 = addressInfoEntity.lastName;
        if (str3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str3);
        }
        String str4 = addressInfoEntity.phoneNumber;
        if (str4 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str4);
        }
        String str5 = addressInfoEntity.addressLine1;
        if (str5 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str5);
        }
        String str6 = addressInfoEntity.addressLine2;
        if (str6 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str6);
        }
        String str7 = addressInfoEntity.city;
        if (str7 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, str7);
        }
        String str8 = addressInfoEntity.state;
        if (str8 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, str8);
        }
        String str9 = addressInfoEntity.country;
        if (str9 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str9);
        }
        String str10 = addressInfoEntity.zipCode;
        if (str10 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str10);
        }
        // Stored as an integer, so true becomes 1 and false becomes 0. The readers treat any
        // non-zero value as true.
        statement.bindLong(11, addressInfoEntity.isPrimary ? 1L : 0L);
        // Calling getClass() throws NullPointerException if converter is null, even though
        // toDbString is called statically.
        this.dao.converter.getClass();
        // If toDbString gives null, created_time is stored as NULL.
        String dbString = Converter.toDbString(addressInfoEntity.createdTime);
        if (dbString == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, dbString);
        }
    }
}
