package com.landelin.database.util

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Room type converter for the created_time style columns: a LocalDateTime is stored as text in the
 * form the migrations use for their defaults, e.g. 2022-01-01T00:00:00.000.
 */
class Converter {

    @TypeConverter
    fun toDbString(value: LocalDateTime): String = value.format(DB_FORMAT)

    /**
     * Reads any ISO local date-time, so rows written with fewer or more fraction digits still parse.
     */
    @TypeConverter
    fun fromDbString(value: String): LocalDateTime =
        LocalDateTime.parse(value, DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    companion object {
        private val DB_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
    }
}
