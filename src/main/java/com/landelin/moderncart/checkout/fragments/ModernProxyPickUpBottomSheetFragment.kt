/*
 * Shows a checkout bottom sheet where a pickup person's first name, last name and email are
 * entered, updated or deleted. Dependencies are injected in onAttach, and the view model is built
 * lazily from the injected factory. onViewCreated wires the save and delete buttons to the view
 * model, then observes its LiveData: validation errors go to the contact widget, and a save or
 * delete result either stores the new checkout response and navigates up or shows an error dialog.
 * The session repository's checkout response decides whether the delete button shows and prefills
 * the fields. All observers use viewLifecycleOwner, so they stop when the binding is cleared.
 */
package com.landelin.moderncart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.databinding.BottomSheetProxyPickupBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.utils.EmailUtils
import com.landelin.moderncart.checkout.viewmodel.ModernProxyPickUpStatus
import com.landelin.moderncart.checkout.viewmodel.ModernProxyPickUpViewModel
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncheckout.model.domain.ModernProxyPickUpResponseStatus
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.dialog.CustomAlertDialog
import javax.inject.Inject

class ModernProxyPickUpBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes it runs
     * inside that window.
     */
    var binding: BottomSheetProxyPickupBinding? = null

    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var checkoutSessionRepository: ModernCheckoutSessionRepository

    /**
     * Lazy so the provider is built on first use, after onAttach has filled viewModelFactory;
     * touching it earlier would throw on the uninitialized lateinit.
     */
    private val viewModel: ModernProxyPickUpViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ModernProxyPickUpViewModel::class.java]
    }

    /**
     * Injection must finish here, before onCreateView and onViewCreated read the injected fields;
     * the cast throws ClassCastException if the application does not implement
     * CartComponentProvider.
     */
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
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy while
        // the fragment itself stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to an empty screen name when the class has no simple name.
        performanceMonitor.trackScreen(
            ModernProxyPickUpBottomSheetFragment::class.simpleName ?: "",
            "Pickup Person BottomSheet"
        )

        checkoutSessionRepository.setItemCount(0)

        binding!!.addProxyPickupButton.setButtonWidgetText(getString(R.string.generic_save_contact))

        binding!!.deleteProxyPickupButton.apply {
            setTertiaryBackground(R.color.generic_error)
            setButtonWidgetText(getString(R.string.generic_delete))
            setEnabled(true)
        }

        binding!!.contactInformationWidget.apply {
            setOnCloseClickListener {
                dismissAllowingStateLoss()
            }

            setOnUserInputValidation { contactData ->
                if (contactData.firstName.isEmpty()) {
                    viewModel.isLoading.postValue(false)
                } else if (contactData.lastName.isEmpty()) {
                    viewModel.isLoading.postValue(false)
                } else {
                    if (EmailUtils().isValidEmail(contactData.email)) {
                        viewModel.isLoading.postValue(true)
                    } else {
                        viewModel.isLoading.postValue(false)
                    }
                }
            }
        }

        binding!!.addProxyPickupButton.setOnClickListener {
            // Sends whatever the widget currently holds; field errors come back through
            // validationStatusLiveData rather than from this call.
            viewModel.saveProxyPickUp(binding!!.contactInformationWidget.getContactInformation())
        }

        // Deletion needs confirmation. The positive action disables the button and shows progress
        // so it cannot be tapped twice. Only the ErrorMessage branch below re-enables it.
        binding!!.deleteProxyPickupButton.setOnClickListener {
            CustomAlertDialog.showTwoButtonDialog(
                requireContext(),
                title = getString(R.string.generic_confirmation),
                message = "Are you sure, you want to Delete pick up person",
                negText = getString(R.string.mcartB_cancel),
                positiveText = getString(R.string.generic_yes),
                positiveButtonListener = {
                    binding!!.deleteProxyPickupButton.apply {
                        setEnabled(false)
                        showProgress(getString(R.string.generic_deleting))
                    }
                    viewModel.deleteProxyPickUp()
                },
            )
        }

        // Button labels differ depending on whether a pickup person is already set
        viewModel.validationStatusLiveData.observe(viewLifecycleOwner) { validationStatus ->
            when (validationStatus) {
                is ModernProxyPickUpStatus.FirstNameError -> binding!!.contactInformationWidget.setFirstNameErrorMessage(validationStatus.errorMsg)
                is ModernProxyPickUpStatus.LastNameError -> binding!!.contactInformationWidget.setLastNameErrorMessage(validationStatus.errorMsg)
                is ModernProxyPickUpStatus.EmailError -> binding!!.contactInformationWidget.setEmailErrorMessage(validationStatus.errorMsg)
                else -> binding!!.addProxyPickupButton.showProgress(
                    viewModel.resourceProvider.getString(if (viewModel.hasProxyPickUp()) R.string.mcartB_proxy_updating else R.string.mcartB_proxy_saving)
                )
            }
        }

        // The observed value becomes the save button's enabled flag. Its label reads "update" when
        // a pickup person already exists and "save contact" otherwise.
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding!!.addProxyPickupButton.setEnabled(isLoading)
            binding!!.addProxyPickupButton.setButtonWidgetText(
                viewModel.resourceProvider.getString(
                    if (viewModel.hasProxyPickUp()) R.string.mcartB_proxy_update else R.string.generic_save_contact
                )
            )
        }

        // Progress on the save button is hidden for every event, including ones the when below
        // ignores, so the label is restored before branching.
        viewModel.getProxyPickUpResult.observe(viewLifecycleOwner) { event ->
            binding!!.addProxyPickupButton.hideProgress(
                viewModel.resourceProvider.getString(
                    if (viewModel.hasProxyPickUp()) R.string.mcartB_proxy_update else R.string.generic_save_contact
                )
            )

            when (event) {
                is ModernProxyPickUpResponseStatus.SuccessResponse -> {
                    // The response is stored before leaving, so observers of checkoutResponseLive
                    // see the new data, and then the sheet is popped off the back stack.
                    checkoutSessionRepository.setCheckoutResponse(event.checkoutResponse)
                    NavHostFragment.findNavController(this).navigateUp()

                }
                is ModernProxyPickUpResponseStatus.ErrorMessage -> {
                    // Only the delete button needs restoring here, because the save button's
                    // progress was already cleared above.
                    binding!!.deleteProxyPickupButton.apply {
                        hideProgress(getString(R.string.generic_delete))
                        setEnabled(true)
                    }
                    CustomAlertDialog.showMessageDialogWithDefaults(
                        context = requireContext(),
                        title = getString(R.string.payment_problem_title),
                        message = event.message,
                        positiveText = getString(R.string.ok_button)
                    )
                }
                else -> Unit
            }
        }

        // When a pickup person exists, the fields are prefilled from checkoutResponse.proxyPickUp,
        // using empty strings for missing values and for the last two model fields.
        checkoutSessionRepository.checkoutResponseLive.observe(viewLifecycleOwner) { checkoutResponse ->
            val proxyPickUp = checkoutResponse.proxyPickUp
            if (viewModel.hasProxyPickUp()) {
                binding!!.deleteProxyPickupButton.visibility = View.VISIBLE
                binding!!.addProxyPickupButton.visibility = View.VISIBLE
                binding!!.contactInformationWidget.populateFields(
                    ContactInformationModel(
                        proxyPickUp?.firstName ?: "",
                        proxyPickUp?.lastName ?: "",
                        proxyPickUp?.email ?: "",
                        "",
                        ""
                    )
                )
            } else {
                // With no pickup person the delete button is removed from layout, and whatever is
                // already in the fields is left untouched.
                binding!!.deleteProxyPickupButton.visibility = View.GONE
                binding!!.addProxyPickupButton.visibility = View.VISIBLE
            }
        }
    }
}
