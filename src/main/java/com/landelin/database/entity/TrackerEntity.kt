package com.landelin.database.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * A cached fitness-tracker app of the trackers table (the move program); time (created_time) is
 * when it was cached.
 */
@Entity(tableName = "trackers")
data class TrackerEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "access_token_url") val accessTokenUrl: String?,
    @ColumnInfo(name = "authorize_url") val authorizeUrl: String?,
    @ColumnInfo(name = "callback_url") val callbackUrl: String?,
    @ColumnInfo(name = "client_id") val clientId: String?,
    val connected: Boolean?,
    @ColumnInfo(name = "consumer_key") val consumerKey: String?,
    @ColumnInfo(name = "consumer_secret") val consumerSecret: String?,
    @ColumnInfo(name = "disconnect_url") val disconnectUrl: String?,
    @ColumnInfo(name = "has_sub_categories") val hasSubCategories: Boolean,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @Embedded val images: Images,
    val name: String,
    @ColumnInfo(name = "oauth_type") val oauthType: Int,
    @ColumnInfo(name = "request_token_url") val requestTokenUrl: String?,
    @ColumnInfo(name = "response_type") val responseType: String?,
    val scope: String?,
    @ColumnInfo(name = "sequence_no") val sequenceNo: Int,
    @ColumnInfo(name = "server_managed") val serverManaged: Boolean,
    val state: String?,
    @ColumnInfo(name = "sub_categories") val subCategories: List<SubcategoriesDB?>?,
    @ColumnInfo(name = "created_time") val time: LocalDateTime,
) : CreatedTime
