/*
 * Shows a bottom sheet where the user edits contact information. The fields start from the
 * navigation argument and are checked on each input, which sets whether submitting is allowed.
 * Continue hands the entered data to the view model. The view model's message then either returns
 * the data to the previous screen as a fragment result and closes the sheet, or shows the status
 * inline. Injection in onAttach must come before the lazy view model is first read in
 * onViewCreated.
 */
package com.landelin.scheduler.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.utils.ContactInfoStatus
import com.landelin.scheduler.databinding.SchedulerContactBottomSheetFragmentBinding
import com.landelin.scheduler.di.SchedulerProvider
import com.landelin.scheduler.viewmodel.ContactInformationViewModel
import javax.inject.Inject

class SchedulerContactInfoBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set by the injection in onAttach; the lazy view model below reads it on first access, so
     * nothing may touch contactInfoViewModel before onAttach has run.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val navArgs by navArgs<SchedulerContactInfoBottomSheetFragmentArgs>()
    /**
     * Lazy so the provider is only built after injection; scoping it to this fragment keeps one
     * instance across configuration changes.
     */
    internal val contactInfoViewModel: ContactInformationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ContactInformationViewModel::class.java]
    }
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on
     * running inside that window.
     */
    internal var binding: SchedulerContactBottomSheetFragmentBinding? = null

    override fun onAttach(context: Context) {
        // The application must implement SchedulerProvider, otherwise this cast throws
        // ClassCastException before injection happens.
        super.onAttach(context)
        (requireActivity().application as SchedulerProvider)
            .getSchedulerComponent()
            .injectContactInfoBottomSheetFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = SchedulerContactBottomSheetFragmentBinding.inflate(
            inflater, container, false
        )
        binding = view
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep a destroyed view hierarchy alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.contactInfo.setOnCloseClickListener {
            findNavController().navigateUp()
        }

        // Sends the current field values; the outcome comes back through the message observer
        // further down.
        binding!!.contactInfo.setOnContinueClickListener {
            contactInfoViewModel.setContactInformation(
                binding!!.contactInfo.getContactInformation()
            )
        }

        // Checks the state of the contact information fields.
        binding!!.contactInfo.setOnUserInputValidation { contactInfoModel ->
            when {
                // Checks run in order and stop at the first failure, so a blank first name
                // disables submitting even when the email and phone are valid; only input passing
                // all four checks sets true.
                contactInfoModel.firstName.isBlank() -> {
                    contactInfoViewModel.mutableIsSubmitting.value = false
                }
                contactInfoModel.lastName.isBlank() -> {
                    contactInfoViewModel.mutableIsSubmitting.value = false
                }
                !contactInfoViewModel.emailUtils.isValidEmail(contactInfoModel.email) -> {
                    contactInfoViewModel.mutableIsSubmitting.value = false
                }
                contactInfoViewModel.phoneNumberValidator.isInvalidPhoneNumber(
                    contactInfoModel.phoneNumber
                ) -> {
                    contactInfoViewModel.mutableIsSubmitting.value = false
                }
                else -> {
                    contactInfoViewModel.mutableIsSubmitting.value = true
                }
            }
        }

        // The argument may be null, so populateFields receives whatever the caller passed,
        // including null.
        binding!!.contactInfo.populateFields(navArgs.contactInformation)

        // Tied to viewLifecycleOwner so these observers stop at onDestroyView and never reach
        // binding after it is nulled.
        contactInfoViewModel.isSubmitting.observe(viewLifecycleOwner) {
            binding!!.contactInfo.setButtonStyling(it)
        }

        contactInfoViewModel.message.observe(viewLifecycleOwner) {
            when (it) {
                is ContactInfoStatus.Success -> {
                    // The caller must listen on this same key; the parcel is read back from the
                    // view's fields, not from the view model.
                    setFragmentResult(
                        "CONTACT_INFORMATION",
                        Bundle().apply {
                            putParcelable(
                                "CONTACT_INFORMATION",
                                binding!!.contactInfo.getContactInformation()
                            )
                        }
                    )
                    // Navigates up after the result is set, so the previous destination can
                    // receive it.
                    findNavController().navigateUp()
                }
                else -> {
                    // Any status other than Success stays on this sheet and is shown inline.
                    binding!!.contactInfo.showContactInfoStatus(it)
                }
            }
        }
    }
}
