/*
 * Runs a bottom sheet for editing contact details. On attach, dependencies are injected. When the
 * view is created, the view model is first read, the contact widget c is filled from the session
 * repository, and button d is enabled only while c reports valid input. Clicks on btnBack and d go
 * to one listener class. A true success result pops the sheet off the back stack, while an error
 * result stops d's spinner, enables d again and shows an alert.
 */
package com.landelin.cart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.cart.checkout.viewmodel.ContactViewModel
import com.landelin.cart.databinding.BottomSheetContactInformationBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.widget.ContactInfoWidgetState
import com.landelin.reusuableui.utils.AlertDialogUtil
import javax.inject.Inject

/**
 * The contact details of the classic checkout (name, email, phone, ScoreCard). Continue saves them
 * through [ContactViewModel], which checks a ScoreCard number with the server.
 */
class ContactBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that run after the view is
     * gone reach it through ?. and do nothing.
     */
    var binding: BottomSheetContactInformationBinding? = null

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    /**
     * Built on first access, which must come after the injection in onAttach; otherwise reading
     * the lateinit viewModelFactory throws.
     */
    val contactViewModel: ContactViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ContactViewModel::class.java]
    }

    /**
     * The application must implement CartComponentProvider, or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetContactInformationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(ContactBottomSheetFragment::class.simpleName.orEmpty(), "Checkout Contact BottomSheet")
        val binding = binding ?: return
        binding.d.setButtonWidgetText(getString(R.string.button_continue))
        // The same listener class serves both views: 0 marks btnBack and 1 marks d.
        binding.btnBack.setOnClickListener(ContactBottomSheetClickListener(this, 0))
        binding.d.setOnClickListener(ContactBottomSheetClickListener(this, 1))
        // Other widget states leave d's enabled state unchanged.
        binding.c.setWidgetStateHandler { state ->
            if (state is ContactInfoWidgetState.OnContactInputValid || state is ContactInfoWidgetState.OnContactInputInvalid) {
                this.binding?.d?.isEnabled = state is ContactInfoWidgetState.OnContactInputValid
            }
        }
        // Only full or partial contact information fills c; any other state, or no value, leaves c
        // unfilled.
        when (val state = checkoutSessionRepository.contactInformationStateView.value) {
            is ContactInformationState.FullContactInformation -> binding.c.setContactInformation(state.contactInformation)
            is ContactInformationState.PartialContactInformation -> binding.c.setContactInformation(state.contactInformation)
            else -> Unit
        }
        // A false or null result does nothing, so d keeps its loading indicator. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        contactViewModel.successResult.observe(viewLifecycleOwner) { saved ->
            if (saved == true) {
                this.binding?.d?.setLoadingIndicatorVisible(false)
                NavHostFragment.findNavController(this).popBackStack()
            }
        }
        // Each error enables d again, whatever c's last state was, so another attempt is possible.
        contactViewModel.errorResult.observe(viewLifecycleOwner) { message ->
            this.binding?.d?.setLoadingIndicatorVisible(false)
            this.binding?.d?.isEnabled = true
            AlertDialogUtil.showAlert(requireContext(), getString(R.string.button_ok), message, getString(R.string.error), false)
        }
    }
}
