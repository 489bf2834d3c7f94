package com.landelin.database.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class DeleteProductCallable(
    val outer: GuestFavoriteProductDAO_Impl,
    private val partNumber: String?
) : Callable<Int?> {
    override fun call(): Int {
        val _stmt: SupportSQLiteStatement = outer.__preparedStmtOfDeleteProduct.a()
        var _argIndex: Int = 1
        if (partNumber == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, partNumber)
        }
        outer.__db.c()
        try {
            val _result: Int = _stmt.o()
            outer.__db.r()
            return _result
        } finally {
            outer.__db.g()
            outer.__preparedStmtOfDeleteProduct.release(_stmt)
        }
    }
}
