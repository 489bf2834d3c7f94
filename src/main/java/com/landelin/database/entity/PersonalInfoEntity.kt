package com.landelin.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * One person's contact details and scoreCardId, with a createdTime timestamp.
 */
@Entity
data class PersonalInfoEntity(
    @PrimaryKey val id: Int,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val email: String,
    val scoreCardId: String,
    val createdTime: LocalDateTime
) : CreatedTime
