package com.landelin.repositories.completetheset.repository

import com.landelin.repositories.completetheset.models.CompleteTheSetItemModel
import com.landelin.repositories.completetheset.models.CompleteTheSetResult
import kotlinx.coroutines.flow.Flow

/**
 * A repository interface for fetching the complete the set information.
 *
 */
interface CompleteTheSetInfoRepository {

    /**
     * Fetches the complete the set information.
     *
     * @return A Flow emitting the CompleteTheSetResult.
     */
    fun getCompleteTheSetInfo(requestParams: Map<String, String>): Flow<CompleteTheSetResult>

    /**
     * Retrieves the cached list of complete the set items.
     *
     * @return The cached list of complete the set items. It can be null if the cache is empty.
     */
    fun getCachedItems(): List<CompleteTheSetItemModel>?

    /**
     * Clears the cache of previously fetched complete the set information, if any.
     */
    fun clearCache()
}
