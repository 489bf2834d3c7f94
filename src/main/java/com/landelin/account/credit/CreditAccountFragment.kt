/*
 * Hosts the credit-my-account screen as a Compose view inside a fragment and routes every UI
 * callback from showCreditAccountScreen into the view model's form state and suspend actions.
 * Dependencies are injected in onAttach from the application's account component, and the view
 * model is created lazily from the injected factory, so it must not be touched before that. Field
 * edits write straight into the view model's form data and recompute a validity flag, while
 * submit, dialog and back events launch view-model work on its scope. Two collectors started in
 * onViewCreated react, only while the view is resumed, to content states by popping the back stack
 * or showing the unsaved-changes dialog, and to effects by opening chat. onResume and onPause swap
 * the window's soft input mode and restore it.
 */
package com.landelin.account.credit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.landelin.account.R
import com.landelin.account.di.AccountComponentProvider
import com.landelin.core.chat.ChatManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CreditAccountFragment : Fragment() {

    /**
     * Lazy so the lateinit factory is read on first use only; touching viewModel before onAttach
     * injects it throws UninitializedPropertyAccessException. Passing this as owner scopes the
     * model to the fragment, so it outlives configuration changes.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, viewModelFactory)[CreditAccountViewModel::class.java]
    }
    private val viewModel by viewModelLazy

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * Window soft input mode captured in onResume and put back in onPause; unspecified until the
     * first resume.
     */
    private var savedSoftInputMode: Int = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED

    /**
     * Tab index 0 selects the in-store form and any other index selects online; each branch sets
     * one isCurrentView flag true and the other false, so exactly one form is current.
     */
    private fun handleCreditAccountEvents(event: CreditMyAccountEvent) {
        when (event) {
            is CreditMyAccountEvent.OnCreditAccountTabClicked -> {
                if (event.tabIndex == 0) {
                    viewModel.inStorePurchaseFormData.isCurrentView.value = true
                    viewModel.onlinePurchaseFormData.isCurrentView.value = false
                    viewModel.analyticsManager.clearAthleteId("Account_PointsHistory_CreditAccount_InStore")
                } else {
                    viewModel.onlinePurchaseFormData.isCurrentView.value = true
                    viewModel.inStorePurchaseFormData.isCurrentView.value = false
                    viewModel.analyticsManager.clearAthleteId("Account_PointsHistory_CreditAccount_Online")
                }
            }

            CreditMyAccountEvent.OnEvdeDexCTAClicked -> {
                viewModel.analyticsManager.clearAthleteId("evdedex_creditmyaccount_cta")
                viewModel.scope.launch {
                    viewModel.onCreditEventTriggered()
                }
            }

            CreditMyAccountEvent.OnInStoreSubmitClicked -> {
                // The in-store transaction id is rejected when longer than five characters:
                // "123456" sets the error and submits nothing, while "12345" proceeds. The loading
                // effect is set before the launch so the UI shows progress while
                // onInStoreSubmitClicked runs.
                if (viewModel.inStorePurchaseFormData.transactionId.value.length > 5) {
                    viewModel.inStorePurchaseFormData.transactionIdError.value =
                        viewModel.resourceProvider.getString(R.string.error_only_six)
                } else {
                    viewModel.analyticsManager.clearAthleteId("Account_PointsHistory_CreditAccount_InStore_Submit")
                    viewModel.setEffect(CreditAccountEffect.OnLoading)
                    viewModel.scope.launch {
                        viewModel.onInStoreSubmitClicked()
                    }
                }
            }

            CreditMyAccountEvent.OnOnlineSubmitClicked -> {
                // Here the length test runs the other way: an order id of six or more characters
                // submits, and one of five or fewer gets the error text instead.
                if (viewModel.onlinePurchaseFormData.orderId.value.length > 5) {
                    viewModel.analyticsManager.clearAthleteId("Account_PointsHistory_CreditAccount_Online_Submit")
                    viewModel.setEffect(CreditAccountEffect.OnLoading)
                    viewModel.scope.launch {
                        viewModel.onOnlineFormSubmitClicked()
                    }
                } else {
                    viewModel.onlinePurchaseFormData.orderIdError.value =
                        viewModel.resourceProvider.getString(R.string.error_only_six)
                }
            }
        }
    }

    /**
     * Message dialog handler: Cancel launches leaveMyAccountScreen, and Leave only sets the
     * HideMessage effect without navigating.
     */
    private fun handleCreditAccountDialogEvent(event: CreditAccountDialogEvent) {
        when (event) {
            CreditAccountDialogEvent.OnCancelButtonClick -> {
                viewModel.scope.launch {
                    viewModel.leaveMyAccountScreen()
                }
            }

            CreditAccountDialogEvent.OnLeaveButtonClick -> {
                viewModel.setEffect(effectValue = CreditAccountEffect.HideMessage)
            }
        }
    }

    /**
     * Unsaved-changes dialog handler: Cancel dismisses the dialog, and Leave launches
     * leaveMyAccountScreen. Any navigation happens only in the contentState collector in
     * onViewCreated, which pops the back stack.
     */
    private fun handleUnsavedChangesDialogEvent(event: CreditAccountDialogEvent) {
        when (event) {
            CreditAccountDialogEvent.OnCancelButtonClick -> {
                viewModel.scope.launch {
                    viewModel.dismissDialog()
                }
            }

            CreditAccountDialogEvent.OnLeaveButtonClick -> {
                viewModel.scope.launch {
                    viewModel.leaveMyAccountScreen()
                }
            }
        }
    }

    /**
     * Only the back click is handled; it asks the view model to check for changes, and the result
     * is observed through contentState rather than here. Every other app bar event is ignored.
     */
    private fun handleAppBarEvent(event: AppBarEvents) {
        when (event) {
            AppBarEvents.OnBackClickListener -> viewModel.scope.launch {
                viewModel.checkForChangesBeforeExit()
            }

            else -> {
                // Do nothing
            }
        }
    }

    private fun handleInStorePurchaseFieldValueChange(event: InStorePurchaseFieldsChanged) {
        when (event) {
            is InStorePurchaseFieldsChanged.RegisterNumberChanged -> {
                viewModel.inStorePurchaseFormData.registerNumber.value =
                    event.registerNumber
            }

            is InStorePurchaseFieldsChanged.SaleTotalChanged -> {
                viewModel.inStorePurchaseFormData.saleTotalAsCents.value =
                    event.saleTotalAsCents
            }

            is InStorePurchaseFieldsChanged.StoreNumberChanged -> {
                viewModel.inStorePurchaseFormData.storeNumber.value = event.storeNumber
            }

            is InStorePurchaseFieldsChanged.TransactionDateChanged -> {
                viewModel.inStorePurchaseFormData.transactionDate.value =
                    event.transactionDate
            }

            is InStorePurchaseFieldsChanged.TransactionNumberChanged -> {
                // The error is cleared on every edit, so a message from a failed submit disappears
                // as soon as the user types.
                viewModel.inStorePurchaseFormData.transactionIdError.value = ""
                viewModel.inStorePurchaseFormData.transactionId.value =
                    event.transactionNumber
            }
        }
        // Recomputed after every field change from all five values, not just the edited one. Only
        // emptiness is checked: a form missing only its sale total stays invalid, and any
        // non-blank length passes here.
        viewModel.inStorePurchaseFormData.isInStoreFormValid.value =
            viewModel.inStorePurchaseFormData.transactionId.value.isNotEmpty() &&
                    viewModel.inStorePurchaseFormData.storeNumber.value.isNotEmpty() &&
                    viewModel.inStorePurchaseFormData.registerNumber.value.isNotEmpty() &&
                    viewModel.inStorePurchaseFormData.transactionDate.value.isNotEmpty() &&
                    viewModel.inStorePurchaseFormData.saleTotalAsCents.value.isNotEmpty()
    }

    private fun handleOnlinePurchaseFieldValueChange(event: OnlinePurchaseFieldChanged) {
        when (event) {
            is OnlinePurchaseFieldChanged.OrderDateChanged -> viewModel.onlinePurchaseFormData.orderDate.value =
                event.orderDate

            is OnlinePurchaseFieldChanged.OrderEstimatedTotalChanged -> viewModel.onlinePurchaseFormData.estimatedTotalAsCents.value =
                event.estimatedTotalAsCents

            is OnlinePurchaseFieldChanged.OrderNumberChanged -> {
                // Same error reset as the in-store transaction id.
                viewModel.onlinePurchaseFormData.orderIdError.value = ""
                viewModel.onlinePurchaseFormData.orderId.value = event.orderNumber
            }
        }
        // The online form is valid once order id, order date and estimated total are all
        // non-empty.
        viewModel.onlinePurchaseFormData.isOnlinePurchaseFormValid.value =
            viewModel.onlinePurchaseFormData.orderId.value.isNotEmpty() &&
                    viewModel.onlinePurchaseFormData.orderDate.value.isNotEmpty() &&
                    viewModel.onlinePurchaseFormData.estimatedTotalAsCents.value.isNotEmpty()
    }

    /**
     * Passes method references as callbacks, so the screen composable reaches the view model only
     * through these handlers. The feature flag is read on each composition and drives the enabled
     * argument.
     */
    @Composable
    fun CreditAccountContent() {
        val inStorePurchaseFormData = viewModel.inStorePurchaseFormData
        val onlinePurchaseFormData = viewModel.onlinePurchaseFormData
        val effect = viewModel.effect
        val isFeatureFlagEnabled =
            featureFlagRepository.isCreditAccountFlagEnabled()
        showCreditAccountScreen(
            inStorePurchaseFormData = inStorePurchaseFormData,
            onlinePurchaseFormData = onlinePurchaseFormData,
            creditAccountEffect = effect.value,
            inStorePurchaseValueChange = ::handleInStorePurchaseFieldValueChange,
            onlinePurchaseValueChange = ::handleOnlinePurchaseFieldValueChange,
            onEvent = ::handleCreditAccountEvents,
            onDialogEvent = ::handleCreditAccountDialogEvent,
            onUnchangedEvent = ::handleUnsavedChangesDialogEvent,
            enabled = isFeatureFlagEnabled
        )

    }

    /**
     * Injection must run before anything reads viewModel. The cast throws ClassCastException if
     * the application does not implement AccountComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val accountComponentProvider =
            (requireActivity().application as AccountComponentProvider)
        accountComponentProvider.getAccountComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is discarded; the screen is a ComposeView built here rather than an
        // inflated layout.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = ComposeView(requireContext()).apply {
            setContent { CreditAccountContent() }
        }
        return view
    }

    /**
     * Restores the mode saved in onResume and hides the keyboard, so the screen the user moves to
     * does not inherit pan mode or an open keyboard.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().window.setSoftInputMode(savedSoftInputMode)
        view?.let { it.hideKeyboard() }
    }

    override fun onResume() {
        super.onResume()
        // The current mode is saved before it is overwritten, so onPause can restore it.
        // ADJUST_PAN then shifts the window so a focused field stays visible above the keyboard.
        savedSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The elvis fallback gives an empty label only if the class has no simple name.
        performanceMonitor.setSessionLabel(
            CreditAccountFragment::class.simpleName ?: "",
            "Credit My Account"
        )

        // The app bar, and with it back handling through handleAppBarEvent, is set only when the
        // host is a BaseActivity; any other host gets neither.
        val toolbar = (activity as? BaseActivity)
        toolbar?.setToolbarContent {
            AppBar(
                title = getString(R.string.account_credit_my_account),
                showBackButton = true,
                titleStyle = appFonts.headline1,
                subtitleStyle = appFonts.subTitle2,
                contentColor = colorResource(id = R.color.colorOnSurface),
                titleColor = colorResource(id = R.color.button_light_color),
                onEvent = ::handleAppBarEvent,
            )
        }

        // repeatOnLifecycle cancels collection when the view drops below RESUMED and restarts it
        // on resume, and collectLatest drops unfinished handling of a state when a newer one
        // arrives. Both leave states pop the back stack the same way.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.contentState.collectLatest {
                    when (it) {
                        CreditAccountContentState.OnCancelLeaveCreditAccount -> {
                            val navController = findNavController()
                            navController.popBackStack()
                        }

                        CreditAccountContentState.OnInitialState -> {
                            // do nothing
                        }

                        CreditAccountContentState.OnLeaveCreditAccount -> {
                            val navController = findNavController()
                            navController.popBackStack()
                        }

                        CreditAccountContentState.OnShowUnSavedChangesDialog -> {
                            // The dialog is shown by turning this state into an effect that the
                            // composable reads.
                            viewModel.setEffect(CreditAccountEffect.ShowUnchangedMessage)
                        }
                    }
                }
            }
        }

        // Of all effects, only OnShowChatWithUs is acted on here. The chat is opened in a separate
        // launch on lifecycleScope rather than inside the collect block, so a newer effect or a
        // pause does not cancel it. A new ChatManager is built from the application and
        // resourceProvider for each such effect.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.events.collectLatest { effect ->
                    when (effect) {
                        CreditAccountEffect.OnShowChatWithUs -> {
                            viewLifecycleOwner.lifecycleScope.launch {
                                ChatManager(
                                    requireActivity().application,
                                    resourceProvider
                                ).openChat()
                            }
                        }

                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
        }
    }
}
