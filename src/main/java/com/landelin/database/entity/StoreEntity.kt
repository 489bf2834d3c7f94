package com.landelin.database.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * A cached store of the stores table; lastUpdated (created_time) dates the cache entry.
 */
@Entity(tableName = "stores", indices = [Index("store_id")])
data class StoreEntity(
    @PrimaryKey @ColumnInfo(name = "store_id") val storeNumber: String,
    @ColumnInfo(name = "store_type") val type: StoreEntityType,
    @ColumnInfo(name = "store_name") val name: String,
    @ColumnInfo(name = "street_one") val addressLineOne: String,
    @ColumnInfo(name = "street_two") val addressLineTwo: String?,
    val phone: String,
    val city: String,
    val state: String,
    @ColumnInfo(name = "zip") val zipCode: String,
    val country: String,
    val latitude: Float,
    val longitude: Float,
    @Embedded(prefix = "store_hours_") val storeHours: OperationalHours,
    @Embedded(prefix = "curbside_hours_") val curbsideHours: OperationalHours,
    @ColumnInfo(name = "store_status") val status: Int,
    @ColumnInfo(name = "store_chain") val chain: String,
    @ColumnInfo(name = "created_time") val lastUpdated: LocalDateTime,
) : CreatedTime
