/*
 * getCategory defaults to forwarding to getCategoryInfo, so an implementation needs only that one
 * method.
 */
package com.landelin.repositories.clp.repository

import com.landelin.repositories.clp.model.CategoryState
import kotlinx.coroutines.flow.Flow

interface CategoryRepository {

    fun getCategoryInfo(categoryId: String): Flow<CategoryState>

    fun getCategory(categoryId: String): Flow<CategoryState> = getCategoryInfo(categoryId)
}
