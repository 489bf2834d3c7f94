/*
 * Shows a Compose form for editing a user's first name, last name, phone number and email, backed
 * by PersonalInformationViewModel. onAttach injects the factory before the lazily built view model
 * is first read. onViewCreated asks the view model to fetch the data and observes its events,
 * going back when an update succeeds or when there is nothing to save. The Compose tree draws the
 * form from the view model's UI state and writes each edit straight into the view model's
 * contactForm. onResume installs an app bar whose Save button starts the update, and it pairs with
 * onPause to swap the window's soft input mode and then restore it.
 */
package com.landelin.account.authenticated.landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.landelin.account.R
import com.landelin.account.authenticated.landing.address.ui.PersonalInformationScreen
import com.landelin.account.authenticated.landing.address.viewmodel.ContactInfoFieldsChanged
import com.landelin.account.authenticated.landing.address.viewmodel.PersonalInfoEventState
import com.landelin.account.authenticated.landing.address.viewmodel.PersonalInfoUiState
import com.landelin.account.authenticated.landing.address.viewmodel.PersonalInformationViewModel
import com.landelin.account.di.AccountComponentProvider
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.utils.hideSoftInput
import com.landelin.reusuableui.widget.ActionButtonInfo
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.reusuableui.widget.showAlertDialog
import javax.inject.Inject

class PersonalInformationFragment : Fragment() {

    /**
     * Set by injection in onAttach, so it must not be read earlier.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Created on first access and scoped to this fragment; reading it before onAttach hits the
     * uninitialized lateinit factory and throws.
     */
    private val viewModel: PersonalInformationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PersonalInformationViewModel::class.java]
    }

    /**
     * Holds the window's soft input mode captured in onResume so onPause can restore it; it stays
     * 0 until the first onResume.
     */
    private var previousSoftInputMode = 0

    /**
     * Only OnShowPersonalInfoForm draws content; every other state leaves just the themed
     * background column.
     */
    @Composable
    fun PersonalInformationView(state: PersonalInfoUiState) {
        AppTheme {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.background_primary_color))
            ) {
                // Hides the soft keyboard each time this composable is composed.
                HideKeyboard()

                when (state) {
                    is PersonalInfoUiState.OnShowPersonalInfoForm -> {
                        PersonalInformationScreen(
                            contactFormData = state.contactFormData,
                            onValueChange = ::handleOnFieldValueChange
                        )

                        // A non-empty errorMessage shows a dialog with an empty title, no negative
                        // button and an upper-cased OK button; OK clears errorMessage on the view
                        // model's contactForm.
                        if (state.contactFormData.errorMessage.value.isNotEmpty()) {
                            AppTheme {
                                showAlertDialog(
                                    title = "",
                                    message = state.contactFormData.errorMessage.value,
                                    negativeClickListenerText = "",
                                    positiveClickListenerText = stringResource(
                                        id = R.string.str_ok
                                    ).uppercase(),
                                    onPositiveClickListener = {
                                        viewModel.contactForm.errorMessage.value = ""
                                    }
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    @Composable
    @Preview
    fun PreViewPersonalInformation() {
        // Loading falls into the else branch, so the preview shows only the theme and background.
        PersonalInformationView(state = PersonalInfoUiState.Loading)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must implement AccountComponentProvider; otherwise this cast throws
        // ClassCastException.
        val accountComponentProvider = requireActivity().application as AccountComponentProvider
        accountComponentProvider.getAccountComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A ComposeView stands in for an inflated layout, and its content is built from the view
        // model's current uiStateAlias value.
        return ComposeView(requireContext()).apply {
            setContent {
                PersonalInformationView(state = viewModel.uiStateAlias.value)
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun HideKeyboard() {
        LocalSoftwareKeyboardController.current?.hide()
    }

    // Writes the edited value into the form and clears that field's error
    private fun handleOnFieldValueChange(event: ContactInfoFieldsChanged) {
        // For example, FirstNameChanged carrying "Ann" sets firstName to "Ann" and firstNameError
        // to "". Any other event subtype is ignored.
        when (event) {
            is ContactInfoFieldsChanged.FirstNameChanged -> {
                viewModel.contactForm.firstName.value = event.firstName
                viewModel.contactForm.firstNameError.value = ""
            }

            is ContactInfoFieldsChanged.LastNameChanged -> {
                viewModel.contactForm.lastName.value = event.lastName
                viewModel.contactForm.lastNameError.value = ""
            }

            is ContactInfoFieldsChanged.PhoneNumberChanged -> {
                viewModel.contactForm.phoneNumber.value = event.phoneNumber
                viewModel.contactForm.phoneNumberError.value = ""
            }

            is ContactInfoFieldsChanged.EmailChanged -> {
                viewModel.contactForm.email.value = event.email
                viewModel.contactForm.emailError.value = ""
            }

            else -> {}
        }
    }

    private fun handleAppBarEvent(event: AppBarEvents) {
        // Only the back click is handled, by popping this destination; other app bar events do
        // nothing.
        if (event == AppBarEvents.OnBackClickListener) {
            findNavController().navigateUp()
        }
    }

    override fun onPause() {
        super.onPause()
        // restore the soft input mode saved in onResume
        requireActivity().window.setSoftInputMode(previousSoftInputMode)
        // After hiding the keyboard, the host's toolbar is handed back through onToolbarShown, but
        // only when the activity is a BaseActivity.
        view?.hideSoftInput()
        (activity as? BaseActivity)?.onToolbarShown()
    }

    override fun onResume() {
        super.onResume()
        // The current mode must be saved before ADJUST_PAN overwrites it, or onPause would have
        // nothing to restore.
        previousSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        (activity as? BaseActivity)?.setToolbarContent {
            AppBar(
                title = stringResource(id = R.string.str_personal_information),
                contentColor = colorResource(id = R.color.background_primary_color),
                titleStyle = appFonts.headline1,
                actionButton = ActionButtonInfo(
                    showActionButton = true,
                    actionButtonTextRes = R.string.str_save,
                    enableActionButton = true,
                    actionButtonColor = R.color.blue_text_color,
                    actionButtonClickCallback = {
                        viewModel.updatePersonalInformationIfChanged()
                    },
                    actionButtonTextStyle = appFonts.subHead1
                ),
                onEvent = ::handleAppBarEvent
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetches again each time the view is created, for example on returning from the back
        // stack.
        viewModel.fetchPersonalInfo()

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed. Both a
        // successful update and having no changes leave the screen; other events are ignored.
        viewModel.eventsAlias.observe(viewLifecycleOwner) { state ->
            when {
                state is PersonalInfoEventState.OnUpdateSuccess -> {
                    findNavController().navigateUp()
                }

                state is PersonalInfoEventState.OnNoUpdatesToSave -> {
                    findNavController().navigateUp()
                }
            }
        }
    }
}
