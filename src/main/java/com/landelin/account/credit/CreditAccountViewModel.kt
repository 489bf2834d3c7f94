/*
 * Holds an in-store and an online purchase form and turns user actions into output on three
 * channels: a Compose effect state for result messages, a content StateFlow for leave and dialog
 * decisions, and a SharedFlow for one-off events. Submitting reads the current form and builds a
 * CreditAccountRequestDTO with the cent total converted to a decimal amount. It then calls the
 * repository and maps the returned result to a message effect. The exit check inspects both forms
 * to choose between leaving directly and showing an unsaved-changes dialog. Every action launches
 * on scope, so its output reaches the UI asynchronously.
 */
package com.landelin.account.credit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.extensions.toDoubleOrZero
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.CreditAccountRequestDTO
import com.landelin.repositories.account.models.CreditAccountResult
import com.landelin.repositories.account.repository.CreditAccountRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CreditAccountViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    val resourceProvider: ResourceProvider,
    val analyticsManager: AnalyticsManager,
    private val creditAccountRepository: CreditAccountRepository
) : BaseViewModel() {

    /**
     * Every public action launches here, so form reads, repository calls and the setEffect writes
     * in showResultMessage run on the injected IO dispatcher. Callers get nothing back and must
     * observe effect, contentState or events instead.
     */
    val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    /**
     * Only read here through .value. No method in this class assigns a new form, so the checks see
     * whatever the forms' own field states currently hold.
     */
    private val inStorePurchaseFormState: MutableState<InStorePurchaseFormData> =
        mutableStateOf(InStorePurchaseFormData())
    private val onlinePurchaseFormState: MutableState<OnlinePurchaseFormData> =
        mutableStateOf(OnlinePurchaseFormData())

    /**
     * Starts as HideMessage. showResultMessage replaces it with a ShowMessage after each submit,
     * and that message stays until setEffect is called again.
     */
    val effect: MutableState<CreditAccountEffect> = mutableStateOf(CreditAccountEffect.HideMessage)

    /**
     * A StateFlow does not notify collectors when it is given a value equal to its current one. A
     * different value, such as OnCancelLeaveCreditAccount, has to come between two identical emits
     * for both to be seen.
     */
    private val contentStateFlow = MutableStateFlow<CreditAccountContentState>(CreditAccountContentState.OnInitialState)
    val contentState: StateFlow<CreditAccountContentState> = contentStateFlow.asStateFlow()

    /**
     * Has no replay or buffer, so an event emitted while nothing collects events is dropped rather
     * than kept for a later collector.
     */
    private val eventFlow = MutableSharedFlow<CreditAccountEffect>()
    val events: SharedFlow<CreditAccountEffect> = eventFlow.asSharedFlow()

    fun getInStorePurchaseFormData() = inStorePurchaseFormState.value
    fun getOnlinePurchaseFormData() = onlinePurchaseFormState.value
    val inStorePurchaseFormData: InStorePurchaseFormData @JvmName("inStorePurchaseFormData") get() = inStorePurchaseFormState.value
    val onlinePurchaseFormData: OnlinePurchaseFormData @JvmName("onlinePurchaseFormData") get() = onlinePurchaseFormState.value

    fun setEffect(effectValue: CreditAccountEffect) {
        effect.value = effectValue
    }

    // Asks for confirmation only when the visible form already holds input.
    fun checkForChangesBeforeExit() {
        scope.launch {
            val inStore = getInStorePurchaseFormData()
            val online = getOnlinePurchaseFormData()

            // In-store counts as empty when all five fields are empty or when its view is not
            // current, so input in a hidden in-store form never blocks leaving.
            val hasNoInStoreData = (inStore.transactionId.value.isEmpty() &&
                    inStore.storeNumber.value.isEmpty() &&
                    inStore.registerNumber.value.isEmpty() &&
                    inStore.transactionDate.value.isEmpty() &&
                    inStore.saleTotalAsCents.value.isEmpty()) ||
                    !inStore.isCurrentView.value

            // The online check is the reverse: it is unsaved only when one of its three fields is
            // non-empty and its view is current. For example, orderId "A1" on the visible online
            // form gives true.
            val hasUnsavedOnlineData = (online.orderId.value.isNotEmpty() ||
                    online.orderDate.value.isNotEmpty() ||
                    online.estimatedTotalAsCents.value.isNotEmpty()) &&
                    online.isCurrentView.value

            // Leaving happens only when both checks clear. For example, a visible in-store form
            // holding only storeNumber "12" makes hasNoInStoreData false, so the dialog state is
            // emitted.
            if (hasNoInStoreData && !hasUnsavedOnlineData) {
                contentStateFlow.emit(CreditAccountContentState.OnLeaveCreditAccount)
            } else {
                contentStateFlow.emit(CreditAccountContentState.OnShowUnSavedChangesDialog)
            }
        }
    }

    fun dismissDialog() {
        scope.launch {
            contentStateFlow.emit(CreditAccountContentState.OnCancelLeaveCreditAccount)
        }
    }

    fun leaveMyAccountScreen() {
        scope.launch {
            contentStateFlow.emit(CreditAccountContentState.OnLeaveCreditAccount)
        }
    }

    /**
     * Goes to events rather than contentState, so it is one-shot and is lost if nothing is
     * collecting at that moment.
     */
    fun onCreditEventTriggered() {
        scope.launch {
            eventFlow.emit(CreditAccountEffect.OnShowChatWithUs)
        }
    }

    fun onInStoreSubmitClicked() {
        scope.launch {
            val result = with(getInStorePurchaseFormData()) {
                val creditAccountRequestDTO = CreditAccountRequestDTO(
                    transactionDate = transactionDate.value,
                    transactionId = transactionId.value,
                    saleAmount = saleTotalAsCents.value.toDoubleOrZero() / 100,
                    storeNumber = storeNumber.value,
                    registerNumber = registerNumber.value
                )

                creditAccountRepository.creditAccount(creditAccountRequestDTO)
            }

            // Runs after creditAccount returns, still inside the launched coroutine. The outcome
            // reaches the UI only through the effect state.
            showResultMessage(result)
        }
    }

    fun onOnlineFormSubmitClicked() {
        scope.launch {
            val result = with(getOnlinePurchaseFormData()) {
                // Online fields fill the same DTO: orderDate and orderId take the transaction
                // slots. storeNumber and registerNumber are omitted, so the DTO's default values
                // for them apply.
                val creditAccountRequestDTO = CreditAccountRequestDTO(
                    transactionDate = orderDate.value,
                    transactionId = orderId.value,
                    saleAmount = estimatedTotalAsCents.value.toDoubleOrZero() / 100,
                )

                creditAccountRepository.creditAccount(creditAccountRequestDTO)
            }

            showResultMessage(result)
        }
    }

    /**
     * Turns each result into a ShowMessage with a title, subtitle and button text, and the last
     * argument is true only for Success. Every other case uses general_error_message_cta, and
     * CreditError and Failure show the same general title and subtitle.
     */
    private fun showResultMessage(result: CreditAccountResult) {
        with(resourceProvider) {
            when (result) {
                is CreditAccountResult.Success -> setEffect(
                    CreditAccountEffect.ShowMessage(
                        getString(R.string.success_message_title),
                        getString(R.string.success_message_subtitle),
                        getString(R.string.success_message_cta),
                        true
                    )
                )

                is CreditAccountResult.OrderNotFound -> {
                    setEffect(
                        CreditAccountEffect.ShowMessage(
                            getString(R.string.order_not_found_message_title),
                            getString(R.string.order_not_found_message_subtitle),
                            getString(R.string.general_error_message_cta),
                            false
                        )
                    )
                }

                is CreditAccountResult.OrderInfoMismatch -> {
                    setEffect(
                        CreditAccountEffect.ShowMessage(
                            getString(R.string.order_info_mismatch_message_title),
                            getString(R.string.order_info_mismatch_message_subtitle),
                            getString(R.string.general_error_message_cta),
                            false
                        )
                    )

                }

                is CreditAccountResult.OrderCredited -> {
                    setEffect(
                        CreditAccountEffect.ShowMessage(
                            getString(R.string.order_already_credited_message_title),
                            getString(R.string.order_already_credited_message_subtitle),
                            getString(R.string.general_error_message_cta),
                            false
                        )
                    )
                }

                is CreditAccountResult.CreditProcessing -> {
                    setEffect(
                        CreditAccountEffect.ShowMessage(
                            getString(R.string.credit_processing_message_title),
                            getString(R.string.credit_processing_message_subtitle),
                            getString(R.string.general_error_message_cta),
                            false
                        )
                    )
                }

                is CreditAccountResult.CreditError -> {
                    setEffect(
                        CreditAccountEffect.ShowMessage(
                            getString(R.string.general_error_message_title),
                            getString(R.string.general_error_message_subtitle),
                            getString(R.string.general_error_message_cta),
                            false
                        )
                    )
                }

                is CreditAccountResult.Failure -> {
                    setEffect(
                        CreditAccountEffect.ShowMessage(
                            getString(R.string.general_error_message_title),
                            getString(R.string.general_error_message_subtitle),
                            getString(R.string.general_error_message_cta),
                            false
                        )
                    )
                }
            }
        }
    }

    companion object
}
