package com.landelin.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Keep
@Entity
class BrandConnectedStatusEntity(
    @PrimaryKey
    var id: Int = 0,

    @ColumnInfo
    var nikeConnectedStatus: NikeConnectedStatus = NikeConnectedStatus.NIKE_NOT_CONNECTED,

    @ColumnInfo
    var createdTime: LocalDateTime,
) : CreatedTime
