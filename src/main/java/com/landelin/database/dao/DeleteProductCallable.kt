/*
 * Deletes through the DAO's shared single-product statement inside a transaction and returns the
 * number of rows removed. It binds partNumber, or SQL NULL, to the statement's only argument.
 */
package com.landelin.database.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class DeleteProductCallable(
    val outer: GuestFavoriteProductDAO_Impl,
    private val partNumber: String?
) : Callable<Int> {
    override fun call(): Int {
        val _stmt: SupportSQLiteStatement = outer.__preparedStmtOfDeleteProduct.acquire()
        var _argIndex: Int = 1
        if (partNumber == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, partNumber)
        }
        outer.__db.beginTransaction()
        try {
            val _result: Int = _stmt.executeUpdateDelete()
            outer.__db.setTransactionSuccessful()
            return _result
        } finally {
            // Runs on both success and failure, ending the transaction before the acquired
            // statement is released.
            outer.__db.endTransaction()
            outer.__preparedStmtOfDeleteProduct.release(_stmt)
        }
    }
}
