package com.landelin.cart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.checkout.interfaces.DeliverySpeedRepository
import com.landelin.cart.model.deliveryspeed.DeliverySpeedModel
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.ModesModel
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeliverySpeedViewModel @Inject constructor(

    val deliverySpeedRepository: DeliverySpeedRepository,
    val checkoutSessionRepository: CheckoutSessionRepository,
    val analyticsManager: AnalyticsManager,
    @IoDispatcher ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    /**
     * A supervisor job keeps one failed launch from cancelling the scope, so later updates can still
     * run; it is cancelled with the view model.
     */
    private val job = createJob()
    /**
     * Work runs on the injected dispatcher, which defaults to Dispatchers.IO.
     */
    private val scope = CoroutineScope(ioDispatcher + job)

    private val _shippingSpeedState = MutableLiveData<CheckoutResponse?>()
    val shippingSpeedStateLiveData: LiveData<CheckoutResponse?> = _shippingSpeedState

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessageLiveData: LiveData<String?>
        get() = _errorMessage
    internal val errorMessage: MutableLiveData<String?> get() = _errorMessage

    private val _loadingState = MutableLiveData<String?>()
    val loadingStateLiveData: LiveData<String?>
        get() = _loadingState

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoadingLiveData: LiveData<Boolean>
        get() = _isLoading

    /** The sheet sets whether the group it shows is the last one (its confirm then sends every group). */
    val isLoading: MutableLiveData<Boolean>
        get() = _isLoading

    /** The last step's confirm: sends the selected speed of every group that has one. */
    fun updateShippingSpeed(deliverySpeedList: List<DeliverySpeedModel>) {
        deliverySpeedList.forEach { group ->
            group.selectedMode?.let { updateShippingSpeedForGroup(group.groupNumber, it) }
        }
    }

    //UPDATE SHIPPING SPEED FOR EACH GROUP
    fun updateShippingSpeedForGroup(groupId: Int?, requestBody: ModesModel) {

        //START : Create a new coroutine launching on the scope

        scope.launch {

            // groupId may be null and is passed through unchanged.
            // The result lands in the screen's state on the main thread.
            val response = deliverySpeedRepository.changeShippingMode(groupId, requestBody)
            withContext(Dispatchers.Main) { when (response) {
                is APIResponse.Success<*> -> {
                    // A null body on success changes no state.
                    (response.data as? CheckoutResponse)?.let {
                        // Only a response with a checkoutKey counts as an applied update. Only
                        // then are the UI state, the session's checkoutResponse and the analytics
                        // event updated.
                        if (it.checkoutKey != null) {
                            _shippingSpeedState.value = it
                            checkoutSessionRepository.setCheckoutResponse(it)

                            //START: Data Layer for ProductShippingMethod

                            val productShippingMethod = it.shipping?.selected?.groups ?: listOf()
                            // One entry per selected group, null where a group has no mode.
                            val productShippingMethodsArray = arrayListOf<Any?>()
                            for (productShippingMethods in productShippingMethod) {
                                productShippingMethodsArray.add(productShippingMethods.mode?.toMap())
                            }
                            val productShippingMethodsData = hashMapOf(
                                "ProductShippingMethods" to productShippingMethodsArray,
                            )

                            analyticsManager.trackActionWithData(
                                "ShippingMethodUpdated",
                                productShippingMethodsData
                            )
                            //END: Data Layer for ProductShippingMethod


                        } else {
                            // With no checkoutKey, the message is reported, else the error, else
                            // an empty string.
                            if (it.message.isNullOrBlank()) _loadingState.value =
                                it.error ?: ""
                            else _loadingState.value = it.message ?: ""
                        }
                    }
                }

                is APIResponse.Exception -> {
                    _loadingState.value = response.throwable.message
                }

                else -> {
                    // Any other outcome posts an empty string, not null.
                    _loadingState.value = ""
                }
            } }

        }

    }
}
