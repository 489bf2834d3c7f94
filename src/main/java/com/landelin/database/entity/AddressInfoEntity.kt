/*
 * Room table of saved addresses keyed by addressId; every column is non-null, and createdTime is a
 * LocalDateTime, which Room can store only through a type converter.
 */
package com.landelin.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity
data class AddressInfoEntity(
    @PrimaryKey val addressId: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val state: String,
    val country: String,
    val zipCode: String,
    val isPrimary: Boolean,
    val createdTime: LocalDateTime,
) : CreatedTime
