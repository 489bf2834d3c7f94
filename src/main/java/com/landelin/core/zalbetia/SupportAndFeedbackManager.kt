/*
 * Wraps the ZalbetiaDigital feedback SDK. initialize hands the SDK the application, and each way
 * of opening a form funnels into showFeedbackForm. That method first sets the form's custom
 * parameters on the SDK, then shows the form and forwards the SDK's success or error callback to
 * the caller's lambdas. SupportAndFeedbackCustomParams chooses between the two parameter cases.
 */
package com.landelin.core.zalbetia

import android.app.Application
import com.zalbetia.digital.mobilesdk.MDExternalError
import com.zalbetia.digital.mobilesdk.MDResultCallback
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital

class SupportAndFeedbackManager(
    private val application: Application
) {
    /**
     * Sealed, so the when in showFeedbackForm lists each case without an else.
     */
    sealed interface SupportAndFeedbackCustomParams {

        object NoCustomParams : SupportAndFeedbackCustomParams {
            /**
             * Must hold every parameter name another case can set; today that is only the name
             * StoreNumber uses as its paramType.
             */
            val customParamNames = listOf("StoreNumber")
        }

        data class StoreNumber(val storeNumber: String) : SupportAndFeedbackCustomParams {
            val paramType = "StoreNumber"
        }
    }

    companion object {
        /**
         * The parameter calls run before showForm, so a form is shown only after its parameters
         * have been set.
         */
        fun showFeedbackForm(
            formID: String,
            customParams: SupportAndFeedbackCustomParams,
            onSuccess: () -> Unit,
            onFailure: (MDExternalError?) -> Unit
        ) {
            when (customParams) {
                is SupportAndFeedbackCustomParams.NoCustomParams -> {
                    // Clear every known custom parameter
                    SupportAndFeedbackCustomParams.NoCustomParams.customParamNames.forEach {
                        ZalbetiaDigital.setFormCustomParameter("", it)
                    }
                }

                is SupportAndFeedbackCustomParams.StoreNumber -> {
                    ZalbetiaDigital.setFormCustomParameter(
                        customParams.storeNumber,
                        customParams.paramType
                    )
                }
            }

            // The anonymous callback only forwards: success goes to onSuccess, and the possibly
            // null error goes to onFailure.
            ZalbetiaDigital.showForm(
                formID,
                object : MDResultCallback {
                    override fun onSuccess() {
                        onSuccess()
                    }

                    override fun onError(error: MDExternalError?) {
                        onFailure(error)
                    }
                }
            )
        }
    }

    /** Opens the survey [formID] with [customParams] (the cart and checkout feedback entries). */
    fun launchSurvey(
        formID: String,
        customParams: SupportAndFeedbackCustomParams,
        onSuccess: () -> Unit,
        onFailure: (MDExternalError?) -> Unit
    ) {
        showFeedbackForm(formID, customParams, onSuccess, onFailure)
    }

    /** Starts the feedback SDK for the application. */
    fun initialize() {
        ZalbetiaDigital.init(application)
    }

    fun showFeedbackFormWithNoParams(
        formID: String,
        onSuccess: () -> Unit,
        onFailure: (MDExternalError?) -> Unit
    ) {
        // Passes NoCustomParams, so each name in customParamNames is set again before the form
        // shows.
        showFeedbackForm(formID, SupportAndFeedbackCustomParams.NoCustomParams, onSuccess, onFailure)
    }

}
