/*
 * Exposes the favorite-lists intro screen content as a StateFlow that starts as null and then gets
 * one model. A cold flow reads the intro config from RemoteConfigManager. When the config exists,
 * its nullable fields are mapped with empty defaults. Otherwise a fixed model is built from string
 * resources through ResourceProvider. stateIn with SharingStarted.Lazily starts the work only when
 * the first collector arrives, on a scope made from the injected IO dispatcher plus the inherited
 * exceptionHandler.
 */
package com.landelin.shop.flp.viewmodel

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.shop.flp.R
import com.landelin.shop.model.FavoriteListsIntroUiModel
import com.landelin.shop.model.IntroItemContentUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

/**
 * The IO dispatcher is not stored as a property and is used only to build the scope for stateIn.
 */
class FavoriteIntroViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val remoteConfigManager: RemoteConfigManager,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    /*
       Load intro screen state from remote config:
        - If the config is present, map it to FavoriteListsIntroUiModel
        - Otherwise build the intro screen UI model from string resources
    */

    val introDataState: StateFlow<FavoriteListsIntroUiModel?> = flow<FavoriteListsIntroUiModel> {
        // Any non-null config takes the remote branch, even when all its fields are null; the
        // screen then shows an empty title, no items and an empty CTA instead of the resource
        // texts.
        val introData = remoteConfigManager.getFavoriteListsIntroConfig()
        if (introData != null) {
            emit(
                FavoriteListsIntroUiModel(
                    title = introData.headerTitle.orEmpty(),
                    content = introData.content?.map {
                        // Remote items keep their order, and a null content list becomes an empty
                        // list rather than the fallback items.
                        IntroItemContentUiModel(
                            title = it.title.orEmpty(),
                            description = it.description.orEmpty()
                        )
                    }.orEmpty(),
                    ctaText = introData.ctaLabel.orEmpty()
                )
            )
        } else {
            // The fallback always has exactly three items, each pairing label and description
            // resources with the same index from 1 to 3, plus the header and footer resources as
            // title and CTA.
            emit(
                FavoriteListsIntroUiModel(
                    title = resourceProvider.getString(R.string.favorite_lists_intro_header),
                    content = listOf(
                        IntroItemContentUiModel(
                            title = resourceProvider.getString(R.string.favorite_lists_intro_item_label_1),
                            description = resourceProvider.getString(R.string.favorite_lists_intro_item_description_1)
                        ),
                        IntroItemContentUiModel(
                            title = resourceProvider.getString(R.string.favorite_lists_intro_item_label_2),
                            description = resourceProvider.getString(R.string.favorite_lists_intro_item_description_2)
                        ),
                        IntroItemContentUiModel(
                            title = resourceProvider.getString(R.string.favorite_lists_intro_item_label_3),
                            description = resourceProvider.getString(R.string.favorite_lists_intro_item_description_3)
                        )
                    ),
                    ctaText = resourceProvider.getString(R.string.favorite_lists_intro_footer)
                )
            )
        }
    }.stateIn(CoroutineScope(ioDispatcher + exceptionHandler), SharingStarted.Lazily, null)
}
