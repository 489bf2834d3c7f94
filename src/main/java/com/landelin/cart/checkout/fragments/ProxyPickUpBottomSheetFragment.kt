/*
 * Fills a contact-information widget with any pickup person that ProxyPickUpViewModel already
 * holds, and lets the shopper save or delete that person. Save clears old field errors and submits
 * the widget's contents. The view model answers through three streams: validationStatus marks a
 * single field, loadingState drives the save button's spinner, and proxyPickUpResult closes the
 * sheet on success or shows an alert otherwise. Delete asks for confirmation first and reports
 * through the same result stream.
 */
package com.landelin.cart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.checkout.viewmodel.ProxyPickUpViewModel
import com.landelin.cart.checkout.viewmodel.ProxyPickUpViewModel.ProxyPickUpStatus
import com.landelin.cart.databinding.BottomSheetProxyPickupBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.utils.AlertDialogUtil
import javax.inject.Inject

/**
 * The person who may pick up the order's store items instead of the shopper: add, change or
 * remove them on the classic checkout.
 */
class ProxyPickUpBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Held only while the view exists; it is cleared in onDestroyView.
     */
    var binding: BottomSheetProxyPickupBinding? = null

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    /**
     * Lazy because viewModelFactory is injected only in onAttach.
     */
    val viewModel: ProxyPickUpViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProxyPickUpViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetProxyPickupBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(ProxyPickUpBottomSheetFragment::class.simpleName.orEmpty(), "Pickup Person BottomSheet")
        analyticsManager.trackState("ProxyPickupCheckout")
        // A local non-null copy serves the setup below, while the observers read the field, so
        // events that arrive after onDestroyView find null and do nothing.
        val binding = binding ?: return
        binding.addProxyPickupButton.setButtonWidgetText(getString(R.string.generic_save_contact))
        binding.deleteProxyPickupButton.setButtonWidgetText(getString(R.string.generic_delete))
        // dismissAllowingStateLoss lets the sheet close even after its state has been saved.
        binding.contactInformationWidget.setOnCloseClickListener { dismissAllowingStateLoss() }
        binding.addProxyPickupButton.setOnClickListener {
            // Errors from the previous attempt are cleared before submitting, so only the new
            // validation result marks fields.
            binding.contactInformationWidget.clearFieldErrors()
            viewModel.submitContactInformation(binding.contactInformationWidget.getContactInformation())
        }
        binding.deleteProxyPickupButton.setOnClickListener {
            AlertDialogUtil.showCheckoutDialog(
                context = requireContext(),
                message = getString(R.string.delete_pickup_person_message),
                title = getString(R.string.generic_confirmation),
                positiveButtonText = getString(R.string.generic_yes),
                negativeButtonText = getString(R.string.button_cancel),
                positiveCallback = { viewModel.deleteProxyPickUp() },
            )
        }
        viewModel.validationStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                is ProxyPickUpStatus.FirstNameError -> this.binding?.contactInformationWidget?.setFirstNameErrorMessage(status.message)
                is ProxyPickUpStatus.LastNameError -> this.binding?.contactInformationWidget?.setLastNameErrorMessage(status.message)
                is ProxyPickUpStatus.EmailError -> this.binding?.contactInformationWidget?.setEmailErrorMessage(status.message)
                // Success marks no field; closing the sheet is left to proxyPickUpResult.
                ProxyPickUpStatus.Success -> Unit
            }
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            this.binding?.addProxyPickupButton?.setLoadingIndicatorVisible(loading)
        }
        // Failure and SessionExpired both show the server's message in the same alert, and
        // NetworkFailure shows a fixed no-network string; on any of these the sheet stays open.
        viewModel.proxyPickUpResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is CheckoutResponseState.Success -> NavHostFragment.findNavController(this).navigateUp()
                is CheckoutResponseState.Failure -> AlertDialogUtil.showAlert(requireContext(), getString(R.string.button_ok), result.message, getString(R.string.error), false)
                is CheckoutResponseState.SessionExpired -> AlertDialogUtil.showAlert(requireContext(), getString(R.string.button_ok), result.message, getString(R.string.error), false)
                is CheckoutResponseState.NetworkFailure -> AlertDialogUtil.showAlert(requireContext(), getString(R.string.button_ok), getString(R.string.checkout_no_network_message), getString(R.string.error), false)
            }
        }
        // A person already set is shown for editing, with the delete button.
        val person = viewModel.proxyPickUp()
        // The delete button's visibility comes from hasProxyPickUp, while the fields are filled
        // from proxyPickUp, so the two are read separately.
        binding.deleteProxyPickupButton.visibility = if (viewModel.hasProxyPickUp()) View.VISIBLE else View.GONE
        if (person != null) {
            // Only the first name, last name and email carry over; the model's last two fields are
            // passed empty.
            binding.contactInformationWidget.populateFields(
                ContactInformationModel(person.firstName, person.lastName, person.email, "", "")
            )
        }
    }
}
