/*
 * Runs the DAO's shared delete-all statement inside a transaction. The statement is released in
 * finally, after the transaction ends, so it returns for reuse even when the delete throws.
 */
package com.landelin.database.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class DeleteAllProductsCallable(val outer: GuestFavoriteProductDAO_Impl) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = outer.__preparedStmtOfDeleteAll.acquire()
        outer.__db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            outer.__db.setTransactionSuccessful()
        } finally {
            outer.__db.endTransaction()
            outer.__preparedStmtOfDeleteAll.release(_stmt)
        }
    }
}
