/*
 * Binds the base database repository to the conversations table and keeps the conversation cache
 * it is given, exposed under the offline conversation repository interface.
 */
package com.evdedex.messaging.offline

import com.evdedex.infra.database.BaseDBRepository
import com.evdedex.messaging.model.AmsConversations
import com.evdedex.messaging.offline.api.OfflineConversationRepository

class OfflineConversationRepositoryImpl(
    val conversationsCacheProvider: AmsConversations
) : BaseDBRepository("conversations"), OfflineConversationRepository {

    companion object {
        const val TAG = "OfflineConversationRepositoryImpl"
    }
}
