package com.landelin.database.util

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landelin.database.entity.SubcategoriesDB

/**
 * Room type converter for the list columns (guest_favorites.color_variant, trackers.sub_categories):
 * each list is stored as its JSON text.
 */
class ListConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromArrayList(value: ArrayList<*>): String = gson.toJson(value)

    @TypeConverter
    fun toArrayList(value: String): ArrayList<*> =
        gson.fromJson(value, ArrayList::class.java) ?: ArrayList<Any>()

    @TypeConverter
    fun fromSubcategories(value: List<SubcategoriesDB?>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toSubcategories(value: String?): List<SubcategoriesDB?>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<SubcategoriesDB?>>() {}.type) }
}
