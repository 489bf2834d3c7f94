package com.landelin.database.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class RecentSearchEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val searchWord: String
) {
    /**
     * Passing id 0 lets Room assign a new key on insert.
     */
    @Ignore
    constructor(searchWord: String) : this(0, searchWord)
}
