package com.landelin.database.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class DeleteAllProductsCallable(val outer: GuestFavoriteProductDAO_Impl) : Callable<Unit?> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = outer.__preparedStmtOfDeleteAll.a()
        outer.__db.c()
        try {
            _stmt.o()
            outer.__db.r()
        } finally {
            outer.__db.g()
            outer.__preparedStmtOfDeleteAll.release(_stmt)
        }
    }
}
