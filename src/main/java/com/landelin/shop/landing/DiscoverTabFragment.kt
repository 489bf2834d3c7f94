/*
 * Hosts a Compose list of discover content inside a view-based fragment. Dependencies are injected
 * in onAttach, before anything reads the lazy view model, because ViewModelProvider needs the
 * injected factory. onViewCreated binds the layout, gives the compose view empty content, then
 * observes discoverContent and rebuilds the composition on each emission. A tap logs an analytics
 * event built from the product and its first call-to-action, then routes to that link. A fetch is
 * requested only when content is not already loaded.
 */
package com.landelin.shop.landing

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.removeNonAlphanumeric
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.content.model.DiscoverContentState
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentDiscoverTabBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.discover.view.DiscoverProductList
import com.landelin.shop.discover.viewmodel.DiscoverViewModel
import javax.inject.Inject

class DiscoverTabFragment : Fragment(R.layout.fragment_discover_tab) {

    var binding: FragmentDiscoverTabBinding? = null

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var navigationRouter: NavigationRouterProvider

    /**
     * Built on first access and scoped to the fragment, so it outlives view recreation and keeps
     * content already loaded.
     */
    private val discoverViewModel: DiscoverViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DiscoverViewModel::class.java)
    }

    /**
     * Runs before onViewCreated, so the lateinit fields are set by the time they are read; the
     * cast requires the application to implement ShopComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).provide().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be released while the fragment stays alive;
        // the safe calls below then skip work when it is null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDiscoverTabBinding.bind(view)
        // simpleName can be null, so an empty label is used in that case.
        performanceMonitor.setSessionLabel(DiscoverTabFragment::class.simpleName ?: "", "Discover Tab")

        binding?.composeView?.apply {
            // The composition is disposed with the view tree's lifecycle, not the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { }
        }

        // Tied to the view lifecycle, so updates stop with the view; each setContent replaces the
        // previous composition, and any state other than HasContent shows nothing.
        discoverViewModel.discoverContent.observe(viewLifecycleOwner) { discoverData ->
            if (activity == null) return@observe

            binding?.composeView?.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    if (discoverData is DiscoverContentState.HasContent) {
                        // Only the first call-to-action is used; null or empty ctas give no event
                        // and no navigation. The event is mobileapp_discover_, the cleaned
                        // headline, an underscore, then the cleaned cta title; a null title leaves
                        // a trailing underscore.
                        DiscoverProductList(products = discoverData.content) { product ->
                            product.ctas?.getOrNull(0)?.let { gallery ->
                                val event = "mobileapp_discover_%s_%s".format(
                                    product.headline.removeNonAlphanumeric(),
                                    gallery.title?.removeNonAlphanumeric().orEmpty()
                                )
                                analyticsManager.trackEvent(event)
                                // The event is tracked even when there is no link to open.
                                if (!gallery.link.isNullOrEmpty()) {
                                    navigationRouter.navigate(gallery.link ?: "", null)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Skips the request when content is already held, for example after returning from the
        // back stack; the observer is attached first so it receives the result.
        if (binding?.composeView != null && discoverViewModel.discoverContent.value !is DiscoverContentState.HasContent) {
            discoverViewModel.getDiscoverResponse()
        }
    }

    companion object
}
