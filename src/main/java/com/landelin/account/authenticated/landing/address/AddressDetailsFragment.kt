/*
 * Runs the add or edit address screen in Compose, with AddressDetailsViewModel holding the form
 * and its flow states. onCreate hands the navigation arguments to the view model before any view
 * exists. Toolbar back, system back, done, delete and field edits all go to the view model. Its
 * contentState drives the dialogs drawn in composition and, through a separate collector, leaving
 * the screen on success.
 */
package com.landelin.account.authenticated.landing.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.account.authenticated.landing.address.ui.AddressFormScreen
import com.landelin.account.authenticated.landing.address.ui.BuildToolBar
import com.landelin.account.authenticated.landing.address.ui.PromptForChangesAlert
import com.landelin.account.authenticated.landing.address.ui.ShowAvsAlertDialog
import com.landelin.account.authenticated.landing.address.ui.ShowDialogToConfirmDelete
import com.landelin.account.authenticated.landing.address.ui.ShowErrorDialog
import com.landelin.account.authenticated.landing.address.viewmodel.AddressContentState
import com.landelin.account.authenticated.landing.address.viewmodel.AddressDetailsViewModel
import com.landelin.account.di.AccountComponentProvider
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.reusuableui.composables.theme.AppTheme
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Add or edit one address of the address book (arguments: the address, or none, and the CTA state
 * naming which of the four cases this is). Leaving with unsaved changes asks first.
 */
class AddressDetailsFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var analyticsManager: AnalyticsManager

    /**
     * Read from the fragment's arguments under the names addressInfo and addressCTAState, the keys
     * NavigationAccountDirections writes.
     */
    private val args: AddressDetailsFragmentArgs by navArgs()

    private val viewModel: AddressDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AddressDetailsViewModel::class.java]
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up here, before onCreateView, so the first composition already sees the form for
        // this address and CTA state.
        viewModel.setUp(args.addressInfo, args.addressCTAState)
        // Tied to this fragment's lifecycle: the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A true result from onBackRequested means the view model took the back press;
                // only false leaves the screen.
                if (!viewModel.onBackRequested()) findNavController().navigateUp()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Column {
                        BuildToolBar(
                            toolbarState = viewModel.toolbarState.value,
                            handleAppBarEvent = { if (!viewModel.onBackRequested()) findNavController().navigateUp() },
                            handleAppbarDoneListener = { viewModel.onDone() }
                        )
                        AddressFormScreen(
                            addressFormData = viewModel.addressFormData,
                            onValueChange = { viewModel.onFormChanged() },
                            handleDeleteListener = { viewModel.onDeleteRequested() }
                        )
                    }
                    // collectAsState recomposes on each new state, and a dialog stays in
                    // composition while contentState holds its case.
                    when (val state = viewModel.contentState.collectAsState().value) {
                        is AddressContentState.ShowErrorDialog ->
                            ShowErrorDialog(state.errorMessage) { viewModel.dismissDialog() }
                        is AddressContentState.ShowAvsDialog ->
                            ShowAvsAlertDialog(state.errorMessage) {
                                // The dialog hands back the label of the pressed button; only the
                                // keep label saves again with ignoreAddressError set, and any
                                // other label just closes the dialog.
                                viewModel.dismissDialog()
                                // Close leaves the form to try a different address
                                if (it == getString(com.landelin.account.R.string.address_keep_label)) viewModel.onDone(ignoreAddressError = true)
                            }
                        is AddressContentState.ShowForChangesAlertDialog ->
                            PromptForChangesAlert(state.errorMessage) {
                                // Whichever button of this prompt is pressed, it is dismissed and
                                // the screen is left without saving.
                                viewModel.dismissDialog()
                                findNavController().navigateUp()
                            }
                        is AddressContentState.ShowDialogToDeleteAddress ->
                            ShowDialogToConfirmDelete(state.errorMessage) {
                                viewModel.dismissDialog()
                                // Deletion runs only for the delete button's label; any other
                                // choice just closes the dialog.
                                if (it == getString(com.landelin.account.R.string.delete_address_button_text)) viewModel.deleteAddress()
                            }
                        else -> Unit
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A second collector of the same flow, tied to the view's lifecycle: it reacts to the
        // finishing states, while the composition above draws the dialog states.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contentState.collect { state ->
                when (state) {
                    // A successful update or delete, or done with nothing to save, closes the form
                    // by navigating up.
                    AddressContentState.OnUpdateSuccess,
                    AddressContentState.OnDeleteSuccess,
                    AddressContentState.OnDoneNoUpdatesToSave -> findNavController().navigateUp()
                    else -> Unit
                }
            }
        }
    }
}
