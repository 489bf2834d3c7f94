/*
 * Shows a bottom sheet whose Compose content renders the gallery and product gallery states from
 * CompleteTheSetLandingViewModel. onAttach injects the factory and monitor first, so the lazy view
 * model can be built in onCreateView. onViewCreated then records the screen and starts the view
 * model with setPage. Page changes go back to the view model, and product taps navigate to the
 * multi-product details sheet.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateTo
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.shop.databinding.FragmentCompleteTheSetLandingBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.CompleteTheSetLandingViewModel
import com.landelin.shop.pdp.widget.CompleteTheSetLandingScreen
import javax.inject.Inject

class CompleteTheSetLandingFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    private val navArgs: CompleteTheSetLandingFragmentArgs by navArgs()
    /**
     * Lazy because viewModelFactory is only set in onAttach, so creating the view model at
     * construction would read an uninitialized lateinit.
     */
    val viewModel: CompleteTheSetLandingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CompleteTheSetLandingViewModel::class.java]
    }
    private lateinit var binding: FragmentCompleteTheSetLandingBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCompleteTheSetLandingBinding.inflate(inflater, container, false)
        binding.composeView.setContent {
            // Both flows are collected only while the lifecycle is at least started, and each new
            // value recomposes the screen.
            val galleryState by viewModel.galleryState.collectAsStateWithLifecycle()
            val productGalleryState by viewModel.productGalleryState.collectAsStateWithLifecycle()
            // A product tap passes outFitIndex from the state current at tap time as setPage; a
            // null productColor is sent as an empty string because the action requires a non-null
            // color.
            CompleteTheSetLandingScreen(
                galleryState,
                productGalleryState,
                onPageChange = viewModel::onCompleteTheSetPageChange,
                onDismiss = {
                    dismiss()
                },
                onProductClick = {
                    navigateTo(
                        CompleteTheSetLandingFragmentDirections
                            .actionProductListToMultiProductDetailsBottomSheet(
                                productGalleryState.outFitIndex,
                                it.eCode,
                                it.productColor ?: "",
                            )
                    )
                }

            )
        }
        return binding.root

    }

    /**
     * Injection runs here, before onCreateView and onViewCreated, which is what makes the lazy
     * viewModel and performanceMonitor usable there.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent()
            .inject(this@CompleteTheSetLandingFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // simpleName is nullable, so an empty name is the fallback.
        performanceMonitor.trackScreen(
            CompleteTheSetLandingFragment::class.simpleName ?: "",
            description = "Complete the Set LandingBottomSheet Fragment"
        )
        // Reading navArgs parses the fragment arguments through fromBundle, so a missing setPage
        // throws here.
        viewModel.initCompleteTheSetLandingScreen(navArgs.setPage)
    }
}
