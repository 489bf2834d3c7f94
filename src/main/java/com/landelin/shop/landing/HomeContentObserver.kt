/*
 * Keeps the carousel and teaser widgets in step with the view model's home content while the
 * fragment's view is at least STARTED. repeatOnLifecycle starts collecting on each STARTED and
 * cancels on stop, and this suspend function does not return until the view lifecycle is
 * destroyed, so it must be launched in its own coroutine. HasContent fills both widgets, Loading
 * shows their loading states, and any other state hides them.
 */
package com.landelin.shop.landing

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.landelin.repositories.content.model.HomeContentState
import com.landelin.core.remote_config.getShopConfig
import com.landelin.shop.widget.TeaserEvent
import kotlinx.coroutines.flow.collect

suspend fun observeHomeContent(
    fragment: ShopTabFragment
) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.homeContent.collect { homeContent ->
            when (homeContent) {
                is HomeContentState.HasContent -> {
                    // The carousel heading comes from remote shop config; if the config or heading
                    // is missing, the title is null.
                    val homrConfig = fragment.remoteConfigManager.getShopConfig()?.homrConfig
                    fragment.binding!!.carouselWidget.showCarouselItems(
                        title = homrConfig?.heading,
                        items = homeContent.items
                    )
                    // Teaser details are set only when present; otherwise the widget keeps what it
                    // showed before.
                    homeContent.details?.let { teaserInfoPageData ->
                        fragment.binding!!.teaserWidget.setTeaserDetails(teaserInfoPageData)
                    }
                    // The teaser's image, CTAs and Details link route their links, as the carousel's Shop Now does.
                    fragment.binding!!.teaserWidget.onTeaserEvent = { event ->
                        when (event) {
                            is TeaserEvent.OnCTAClickListener -> event.ctaDetails.link
                            is TeaserEvent.OnImageClickListener -> event.link
                            is TeaserEvent.OnOptionalDetailLinkClickListener -> event.link
                        }?.let { fragment.navigationRouter.navigate(it, null) }
                    }
                    // An empty item list hides the carousel even though showCarouselItems was
                    // called with it.
                    fragment.binding!!.carouselWidget.isVisible = homeContent.items.isNotEmpty()
                    fragment.binding!!.teaserWidget.setStoryVisibility(View.VISIBLE)
                }

                is HomeContentState.Loading -> {
                    // Loading swaps the teaser's content group for its loading group.
                    fragment.binding!!.teaserWidget.teaserWidgetBinding.apply {
                        contentGroup.isVisible = false
                        loadingGroup.isVisible = true
                    }
                    fragment.binding!!.carouselWidget.showLoadingState()
                }

                else -> {
                    fragment.binding!!.teaserWidget.setStoryVisibility(View.GONE)
                    fragment.binding!!.carouselWidget.isVisible = false
                }
            }
        }
    }
}
