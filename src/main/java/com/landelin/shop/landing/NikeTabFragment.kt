/*
 * Shows a Compose product list for this tab, driven by a view model whose result values are read
 * through getIfNotHandled. onAttach injects the factory and monitor before the lazy view model is
 * built. onViewCreated binds the view, asks the view model to load data, then observes the result
 * and rebuilds the compose content per emission. A tap builds a ContentAdapterViewModel to obtain
 * a title, logs an event through the view model's analytics manager and navigates through its
 * router.
 */
package com.landelin.shop.landing

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.removeNonAlphanumeric
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentNikeTabBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.discover.viewmodel.ContentAdapterViewModel
import com.landelin.shop.landing.viewmodel.NikeTabState
import com.landelin.shop.landing.viewmodel.NikeTabViewModel
import javax.inject.Inject

class NikeTabFragment : Fragment(R.layout.fragment_nike_tab) {

    var binding: FragmentNikeTabBinding? = null

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily so the injected factory exists when ViewModelProvider first runs.
     */
    private val viewModel: NikeTabViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NikeTabViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        // Must precede onViewCreated, which reads the injected fields.
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).provide().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the old view hierarchy while the fragment itself may be kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(NikeTabFragment::class.simpleName ?: "", "Nike Fragment")
        binding = FragmentNikeTabBinding.bind(view)

        // The assertion holds because binding was assigned on the previous line.
        binding!!.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { }
        }
        // Called on every view creation, so each return to this view requests data again.
        viewModel.getData()

        viewModel.result.observe(viewLifecycleOwner) { uiStateWrapper ->
            if (activity == null) return@observe

            // The observer runs only while the view lifecycle is active, when binding has been
            // set.
            binding!!.composeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Anything other than OnDataReady renders an empty composition.
                    val productState = uiStateWrapper.getIfNotHandled()
                    if (productState is NikeTabState.OnDataReady) {
                        NikeProductList(products = productState.list) { product ->
                            product.ctas?.getOrNull(0)?.let { image ->
                                val contentViewModel =
                                    this@NikeTabFragment.context?.let { ContentAdapterViewModel(product, it) }
                                // The title comes from ContentAdapterViewModel, so when the
                                // fragment has no context or that title is null, nothing is
                                // tracked or opened.
                                contentViewModel?.title?.let { title ->
                                    val event = String.format(
                                        "mobileapp_nike_%s_%s",
                                        title.removeNonAlphanumeric(),
                                        image.title?.removeNonAlphanumeric().orEmpty()
                                    )
                                    // The event fills the format with the cleaned title and
                                    // cleaned cta title; a null cta title leaves the last part
                                    // empty.
                                    viewModel.analyticsManager.trackEvent(event)
                                    // Only a null link is skipped; an empty string still goes to
                                    // the router.
                                    image.link?.let { viewModel.navigationRouter.navigate(it, null) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
