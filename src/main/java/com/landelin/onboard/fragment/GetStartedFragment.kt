/*
 * Hosts one onboarding page inside a FrameLayout with a generated id. Once
 * OnboardingConfigViewModel reports the config ready, the page at the index argument is tracked
 * and placed there as an OnboardingConfigurableScreenFragment child. An index beyond the
 * configured pages instead hands the last page to the activity's OnBoardTabNavigationListener.
 */
package com.landelin.onboard.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.onboard.di.OnboardingComponentProvider
import com.landelin.onboard.listener.OnBoardTabNavigationListener
import com.landelin.onboard.viewmodel.OnboardingConfigState
import com.landelin.onboard.viewmodel.OnboardingConfigViewModel
import javax.inject.Inject

/**
 * Shows the configured onboarding page at [ARG_INDEX]; past the last page the host is told the
 * pages are done.
 */
class GetStartedFragment : Fragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val configViewModel by lazy {
        // Created on first access in onViewCreated, after onAttach has injected viewModelFactory.
        ViewModelProvider(this, viewModelFactory)[OnboardingConfigViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as OnboardingComponentProvider).onboardingComponent()
            .injectGetStarted(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle gives page 0.
        val index = arguments?.getInt(ARG_INDEX) ?: 0
        configViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state !is OnboardingConfigState.OnDataReady || childFragmentManager.findFragmentById(view.id) != null) {
                return@observe
            }
            val page = state.config.dynamicPages.getOrNull(index)
            // For example, three pages and index 3 give null, so the host receives the third page.
            // With no pages it receives null, and if the activity is not a listener nothing
            // happens.
            if (page == null) {
                (activity as? OnBoardTabNavigationListener)?.onPageAdvanced(state.config.dynamicPages.lastOrNull())
            } else {
                analyticsManager.trackState("Onboarding:${page.type}")
                childFragmentManager.beginTransaction()
                    .replace(view.id, OnboardingConfigurableScreenFragment.newInstance(page, index))
                    .commit()
            }
        }
    }

    companion object {
        private const val ARG_INDEX = "page_index"

        fun newInstance(index: Int) = GetStartedFragment().apply {
            arguments = Bundle().apply { putInt(ARG_INDEX, index) }
        }
    }
}
