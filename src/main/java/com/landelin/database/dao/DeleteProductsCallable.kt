/*
 * Deletes guest favorites whose part number matches any in the list, ignoring case, and returns
 * how many rows went. The statement is compiled on each call because its placeholder count follows
 * the list size.
 */
package com.landelin.database.dao

import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class DeleteProductsCallable(
    val outer: GuestFavoriteProductDAO_Impl,
    private val partNumbers: ArrayList<String?>
) : Callable<Int> {
    override fun call(): Int {
        val stringBuilder = StringBuilder()
        stringBuilder.append("DELETE FROM guest_favorites WHERE part_number COLLATE NOCASE in (")
        val inputSize: Int = partNumbers.size
        // Three part numbers give "in (?,?,?)"; an empty list leaves "in ()".
        appendPlaceholders(stringBuilder, inputSize)
        stringBuilder.append(")")
        val _query: String = stringBuilder.toString()
        val support: SupportSQLiteStatement = outer.__db.compileStatement(_query)
        var _argIndex = 1
        for (_item: String? in partNumbers) {
            // Placeholders are 1-based and bound in list order; a null item binds SQL NULL.
            if (_item == null) {
                support.bindNull(_argIndex)
            } else {
                support.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        outer.__db.beginTransaction()
        try {
            val _result: Int = support.executeUpdateDelete()
            outer.__db.setTransactionSuccessful()
            return _result
        } finally {
            outer.__db.endTransaction()
            // Closed, not released, since this statement is not shared.
            support.close()
        }
    }
}
