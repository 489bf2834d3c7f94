/*
 * Builds two cold flows for the move screens: one emits a fixed two-item details list read from
 * string resources, the other emits info items mapped from the remote config. Each flow emits a
 * single list and then completes. Nothing is cached, so every new collection reads the resources
 * or the config again.
 */
package com.landelin.repositories.move

import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.R
import com.landelin.repositories.move.models.MoveDetailsItem
import com.landelin.repositories.move.models.MoveInfoItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineDispatcher

class MoveDetailsRepositoryImp(
    ioDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigManager: RemoteConfigManager) : MoveDetailsRepository {

    fun getMoveDetailsFlow(): Flow<List<MoveDetailsItem>> = flow {
        // The order is fixed: the overview item always comes first, then the value item.
        val moveDetails = listOf(
            MoveDetailsItem(
                title = resourceProvider.getString(R.string.move_overview_title),
                description = resourceProvider.getString(R.string.move_overview_description),
                imageUrl = resourceProvider.getString(R.string.move_overview_image_url)

            ),
            MoveDetailsItem(
                title = resourceProvider.getString(R.string.move_value_title),
                description = resourceProvider.getString(R.string.move_value_description),
                imageUrl = resourceProvider.getString(R.string.move_value_image_url)
            )
        )
        emit(moveDetails)
    }

    fun getMoveInfoFlow(): Flow<List<MoveInfoItem>> = flow {
        // This is read when the flow is collected, not when the repository is built, so a
        // collector sees the config as it is at that moment.
        val moveConfig = remoteConfigManager.moveConfig
        // A null config, dashboard config or moveInfo list gives an empty list. A null entry
        // inside the list still yields an item with an empty icon and title, so there is one item
        // for each entry.
        val infoItems = moveConfig?.dashboardConfig?.moveInfo?.map { moveInfo ->
            MoveInfoItem(
                icon = moveInfo?.imageResource ?: "",
                title = moveInfo?.title ?: ""
            )
        } ?: emptyList()
        emit(infoItems)
    }
}
