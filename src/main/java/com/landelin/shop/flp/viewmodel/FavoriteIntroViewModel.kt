package com.landelin.shop.flp.viewmodel

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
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
 * Exposes the intro screen content. The state is null until the first value is emitted, and stays
 * null if loading fails before emitting.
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
        // Runs once, on the IO dispatcher, when the state is first collected. The result is kept
        // and never reloaded.
        val introData = remoteConfigManager.getFavoriteListsIntroConfig()
        // A present config is used even when its fields are null. They become empty strings and an
        // empty list.
        if (introData != null) {
            emit(
                FavoriteListsIntroUiModel(
                    title = introData.headerTitle.orEmpty(),
                    content = introData.content?.map {
                        IntroItemContentUiModel(
                            title = it.title.orEmpty(),
                            description = it.description.orEmpty()
                        )
                    }.orEmpty(),
                    ctaText = introData.ctaLabel.orEmpty()
                )
            )
        } else {
            // The fallback always builds three items from fixed string resource ids.
            emit(
                FavoriteListsIntroUiModel(
                    title = resourceProvider.getString(2132018466),
                    content = listOf(
                        IntroItemContentUiModel(
                            title = resourceProvider.getString(2132018463),
                            description = resourceProvider.getString(2132018460)
                        ),
                        IntroItemContentUiModel(
                            title = resourceProvider.getString(2132018464),
                            description = resourceProvider.getString(2132018461)
                        ),
                        IntroItemContentUiModel(
                            title = resourceProvider.getString(2132018465),
                            description = resourceProvider.getString(2132018462)
                        )
                    ),
                    ctaText = resourceProvider.getString(2132018459)
                )
            )
        }
    }.stateIn(CoroutineScope(ioDispatcher + exceptionHandler), SharingStarted.Lazily, null)
}
