/*
 * Sends a group's delivery speed pick to the repository on a background coroutine and publishes
 * the outcome through LiveData. updateShippingSpeedForGroup turns the pick into a ModesModel
 * request. A successful response with a checkout key replaces the session's checkout response and
 * sends an analytics event listing each group's selected mode; any other outcome posts an error
 * message. updateDeliverySpeed reads the selected groups back from the session's current response,
 * so it reflects only picks whose responses have already been stored. The toDeliveryModeModel
 * overloads and the ModesModel overload of updateShippingSpeedForGroup convert between the sheet's
 * models and the checkout's models.
 */
package com.landelin.moderncart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.model.deliveryspeed.DeliveryModeModel
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.extensions.toFormattedPrice
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.moderncart.R
import com.landelin.moderncart.checkout.interfaces.ModernDeliverySpeedRepository
import com.landelin.moderncart.utils.ModernCartUtil
import com.landelin.repositories.checkout.model.domain.ModesModel
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernModesModel
import com.landelin.repositories.moderncheckout.model.domain.ModernSelectedGroupModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ModernDeliverySpeedViewModel @Inject constructor(
    private val deliverySpeedRepository: ModernDeliverySpeedRepository,
    internal val checkoutSessionRepository: ModernCheckoutSessionRepository,
    private val analyticsManager: AnalyticsManager,
    internal val resourceProvider: ResourceProvider,
    @IoDispatcher ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel() {
    /**
     * A supervisor job keeps one failed launch from cancelling the scope or other launches running
     * in it; it is cancelled with the view model.
     */
    private val supervisorJob = createJob()
    /**
     * Launches run on the injected dispatcher, which is Dispatchers.IO unless another is supplied,
     * so results are sent with postValue rather than setValue.
     */
    private val ioScope = CoroutineScope(ioDispatcher + supervisorJob)

    /**
     * Holds the selected speeds posted by updateDeliverySpeed; an empty list is posted when no
     * group has a mode.
     */
    private val mutableDeliveryModes: MutableLiveData<List<DeliveryModeModel>> = MutableLiveData()
    val deliveryModes: LiveData<List<DeliveryModeModel>> get() = mutableDeliveryModes

    private val mutableErrorMessage: MutableLiveData<String> = MutableLiveData()
    val errorMessage: LiveData<String> get() = mutableErrorMessage

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = mutableLoading

    /** Posted by the sheet: true while it shows the last delivery group. */
    val isLastStep: MutableLiveData<Boolean> = MutableLiveData(false)

    /** A checkout speed in the form the sheet's mode list and group model hold. */
    fun toDeliveryModeModel(mode: ModernModesModel): ModesModel =
        ModesModel(description = mode.description, provider = mode.shipMethod, unit_price = mode.unitPrice, name = mode.shipMethod,
            isSelected = mode.isSelected, estimateDate = mode.estimateDate)

    /**
     * Nullability does not change the JVM parameter type, so without a separate JVM name this
     * overload would clash with the one above; a null mode gives null.
     */
    @JvmName("toDeliveryModeModelOrNull")
    fun toDeliveryModeModel(mode: ModernModesModel?): ModesModel? = mode?.let { toDeliveryModeModel(it) }

    /** A speed picked in the sheet's mode list; its ship method travels as the external key. */
    fun updateShippingSpeedForGroup(groupNumber: Int?, mode: ModesModel) = updateShippingSpeedForGroup(
        groupNumber,
        DeliveryModeModel(mode.provider.orEmpty(), mode.description.orEmpty(), mode.unit_price.orEmpty(),
            externalKey = mode.name.orEmpty(), estimateDate = mode.estimateDate, isSelected = mode.isSelected)
    )

    /**
     * Apply: each pick was already sent when tapped, so this posts the speeds now selected on the
     * checkout, which closes the sheet.
     */
    fun updateDeliverySpeed() {
        // A missing response, shipping section or group list gives an empty list, and groups
        // without a mode are dropped.
        val selected = checkoutSessionRepository.checkoutResponseLive.value?.shipping?.selected?.groups
            ?.mapNotNull { it.mode }.orEmpty()
        // Each mode goes through mapToDeliveryMode, so externalKey comes out empty on every posted
        // item.
        mutableDeliveryModes.postValue(selected.map { mapToDeliveryMode(it) })
    }

    /**
     * Each absent field becomes an empty string, so a null mode gives empty provider, description,
     * price and display price with a null date and selection. For example, unitPrice "0" or "0.00"
     * parses to 0.0 and shows the free label, while "4.99" or a non-numeric price is passed to
     * toFormattedPrice.
     */
    fun mapToDeliveryMode(deliveryMode: ModernModesModel?): DeliveryModeModel {
        return DeliveryModeModel(
            provider = deliveryMode?.shipMethod ?: "",
            description = deliveryMode?.description ?: "",
            unitPrice = deliveryMode?.unitPrice ?: "",
            displayPrice = when {
                // A zero price is shown with the "free" label instead of a formatted amount
                deliveryMode?.unitPrice?.toDoubleOrNull() == 0.0 -> resourceProvider.getString(R.string.checkout_shipping_total_amount_free)
                else -> deliveryMode?.unitPrice?.toFormattedPrice() ?: ""
            },
            externalKey = "",
            estimateDate = deliveryMode?.estimateDate,
            isSelected = deliveryMode?.isSelected,
        )
    }

    /**
     * Returns at once and does the work later on ioScope, so callers see the outcome only through
     * errorMessage, the session repository and analytics; groupNumber is passed through as given,
     * including null.
     */
    fun updateShippingSpeedForGroup(
        groupNumber: Int?,
        requestBody: DeliveryModeModel,
    ) {
        ioScope.launch {
            // externalKey becomes the request's name, matching the overload above that stores the
            // ship method there; estimateDate is not carried into the request.
            val requestModel = ModesModel(
                provider = requestBody.provider,
                description = requestBody.description,
                unit_price = requestBody.unitPrice,
                name = requestBody.externalKey,
                isSelected = requestBody.isSelected,
            )
            when (
                val response =
                    deliverySpeedRepository.changeShippingMode(
                        groupNumber,
                        requestModel
                    )
            ) {
                is APIResponse.Success -> {
                    // A null payload skips all handling and posts neither an update nor an error.
                    val responseModel = response.data as ModernCheckoutResponseModel?
                    responseModel?.let {
                        // Only a response with a checkout key replaces the session response and
                        // sends the event; a response without one is treated as an error.
                        if (responseModel.checkoutKey != null) {
                            checkoutSessionRepository.updateCheckoutResponse(responseModel)
                            ModernCartUtil.orderSummaryTypes
                            // Every selected group is listed, not only the one just changed; with
                            // no selection the list is empty and the event is still sent.
                            val availableModes: MutableList<ModernSelectedGroupModel> =
                                responseModel.shipping?.selected?.groups?.toMutableList() ?: arrayListOf()

                            val formattedModes: MutableList<Map<*, *>> = ArrayList()
                            for (item in availableModes) {
                                val mode = item.mode
                                val gson = Gson()
                                // Falls back to an empty map when the mode can't be converted
                                val modeToMap: Map<*, *> = try {
                                    // Round-trips the mode through JSON to get a generic map for
                                    // analytics; a null mode serializes to JSON null and reads
                                    // back as null, so the !! check throws and the catch supplies
                                    // an empty map.
                                    gson.fromJson<Map<*, *>>(
                                        gson.toJson(mode),
                                        object : TypeToken<Map<String, Any?>>() {}.type
                                    )!!
                                } catch (e: Exception) {
                                    emptyMap<Any?, Any?>()
                                }
                                formattedModes.add(modeToMap)
                            }
                            // Sent as one event whose single key holds the list, with one map per
                            // group in the response's order.
                            val fullEvent = hashMapOf("ProductShippingMethods" to formattedModes)
                            analyticsManager.trackEvent("ShippingMethodUpdated", fullEvent)
                        } else {
                            // Prefers message, then error; when both are missing, an empty string
                            // is posted.
                            if (!responseModel.message.isNullOrBlank()) {
                                mutableErrorMessage.postValue(responseModel.message.orEmpty())
                            } else {
                                mutableErrorMessage.postValue(responseModel.error.orEmpty())
                            }
                        }
                    }
                }
                is APIResponse.Exception -> {
                    // Failures that raise an exception post that exception's message, which can be
                    // null.
                    mutableErrorMessage.postValue(response.exception.message)
                }
                else -> {
                    // Any other response kind posts an empty string, so observers still get an
                    // error signal, just without text.
                    mutableErrorMessage.postValue("")
                }
            }
        }
    }
}
