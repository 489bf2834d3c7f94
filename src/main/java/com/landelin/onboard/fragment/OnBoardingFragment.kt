/*
 * Entry screen of onboarding. Every view creation tracks the start state. A fresh creation reads
 * the stored page index, runs clearKeys on the datastore and shows GetStartedFragment at that
 * index in a FrameLayout with a generated id.
 */
package com.landelin.onboard.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.onboard.di.OnboardingComponentProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * First start of the app: marks onboarding as shown (the flag SplashActivity reads) and starts
 * the configured pages at the stored page index.
 */
class OnBoardingFragment : Fragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var datastoreManager: DatastoreManager

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as OnboardingComponentProvider).onboardingComponent()
            .injectOnBoarding(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager.trackState("Onboarding:Start")
        // After recreation the fragment manager restores the child itself, so it is not added
        // again; the tracking above still runs.
        if (savedInstanceState != null) return
        // The coroutine is tied to the view's lifecycle, so it is cancelled if the view is
        // destroyed before the transaction.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the first emission is read, and a null index starts at page 0. The read comes
            // before clearKeys, so the index used is the one stored before clearing.
            val index = datastoreManager.observeOnboardingPageIndex().first() ?: 0
            datastoreManager.clearKeys()
            childFragmentManager.beginTransaction()
                .replace(view.id, GetStartedFragment.newInstance(index))
                .commit()
        }
    }
}
