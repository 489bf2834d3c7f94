/*
 * Hosts the pickup check-in. onAttach injects the dependencies, onViewCreated asks
 * CheckInViewModel to load the order and store, and the landing state it posts drives the header
 * texts, the loading indicator and, on the first Ready, the tab pager. The order and store live in
 * the shared CheckInSessionDataHolder, which the tabs read, and the back button empties it before
 * leaving.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.shop.R
import com.landelin.shop.bopisonmyway.adapter.CheckInLandingPagerAdapter
import com.landelin.shop.bopisonmyway.viewmodel.CheckInLandingState
import com.landelin.shop.bopisonmyway.viewmodel.CheckInSessionDataHolder
import com.landelin.shop.bopisonmyway.viewmodel.CheckInViewModel
import com.landelin.shop.databinding.FragmentCheckInLandingBinding
import com.landelin.shop.di.ShopComponentProvider
import javax.inject.Inject

/**
 * Check-in for a pickup order ("on my way"): loads the order and the pickup store into the
 * session, then shows the curbside and in-store tabs; the radio buttons pick the page.
 */
class CheckInLandingFragment : Fragment() {

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var checkInSessionDataHolder: CheckInSessionDataHolder
    /**
     * Another name for the injected holder, and both return the same instance.
     */
    val checkInSessionViewModel: CheckInSessionDataHolder get() = checkInSessionDataHolder

    /**
     * Created on first use in onViewCreated, after onAttach has injected the factory. It is scoped
     * to this fragment, so it and its last landing state outlive a configuration change.
     */
    val viewModel: CheckInViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CheckInViewModel::class.java]
    }

    private val args: CheckInLandingFragmentArgs by navArgs()

    var binding: FragmentCheckInLandingBinding? = null

    override fun onAttach(context: Context) {
        // Injection runs here, before onCreateView reads performanceMonitor. The cast fails if the
        // application is not a ShopComponentProvider.
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).getShopComponent().injectCheckInLandingFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        performanceMonitor.setSessionLabel(CheckInLandingFragment::class.simpleName ?: "", "Check In Landing Fragment")
        return FragmentCheckInLandingBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Swiping is off, so the page changes only through the radio group.
        binding.viewPager.isUserInputEnabled = false
        binding.checkInRadioGroup.setOnCheckedChangeListener(CheckInLandingRadioListener(binding, 0))
        binding.backButton.setOnClickListener {
            // The session carries neither order nor store past this screen.
            checkInSessionDataHolder.orderDetailState = null
            checkInSessionDataHolder.storeDetailState = null
            findNavController().popBackStack()
        }

        viewModel.landingState.observe(viewLifecycleOwner) { state ->
            binding.loadingIndicator.isVisible = state is CheckInLandingState.Loading
            when (state) {
                is CheckInLandingState.Ready -> {
                    binding.orderNumberText.text = state.orderTitle
                    binding.storeNameText.text = state.storeName
                    // The tabs read the session, so they are built only once it holds the order.
                    if (binding.viewPager.adapter == null) {
                        // A new view starts with no adapter, so each view builds the pager once,
                        // on its first Ready.
                        binding.viewPager.adapter = CheckInLandingPagerAdapter(this)
                        // Curbside is the starting tab.
                        binding.checkInRadioGroup.check(R.id.curbsideRadioButton)
                    }
                }
                is CheckInLandingState.Error -> binding.orderNumberText.text = getString(R.string.check_in_loading_error)
                else -> {}
            }
        }
        // Loads on first creation. After recreation it reloads only if the session lost the order;
        // otherwise the retained view model's LiveData hands its last state to the new observer.
        if (savedInstanceState == null || checkInSessionDataHolder.orderDetailState == null) {
            viewModel.loadCheckInDetails(args.orderNumber, args.storeId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager adapter is dropped with the view, so it no longer refers to this fragment once
        // the view is gone.
        binding?.viewPager?.adapter = null
        binding = null
    }
}
