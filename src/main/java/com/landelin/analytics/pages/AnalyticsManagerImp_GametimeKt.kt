/*
 * Builds page context for Gametime screens. The screen name always fills the prop-2 variable. Only
 * names containing Service Confirmation also copy GametimeSuccess and Store from the input and add
 * event203 to the page controller.
 */
package com.landelin.analytics.pages

import com.landelin.analytics.AnalyticsManagerImp
import com.landelin.analytics.constants.ContextVariableFormats
import com.landelin.analytics.constants.ContextVariableTypes
import com.landelin.analytics.constants.buildVariableName
import com.landelin.analytics.pullString

internal fun AnalyticsManagerImp.buildGametimeContext(
    name: String,
    inputData: Map<*, *>
): AnalyticsManagerImp.PageContextData {
    val outputData: HashMap<String, Any> = hashMapOf()
    val serviceConfirmationValue = "Service Confirmation"
    outputData[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = name

    // The check is case-sensitive and matches anywhere, so Order Service Confirmation qualifies
    // but service confirmation does not.
    if (name.contains(serviceConfirmationValue)) {

        // Pull values
        val numOfOrdersPull = pullString("GametimeSuccess", inputData as Map<String, Any?>)
        // Each value is stored only when its pull's second flag is true, so an absent input leaves
        // no key rather than a blank one.
        val storePull = pullString("Store", inputData as Map<String, Any?>)

        // Context Data
        if (numOfOrdersPull.second) { outputData["GametimeSuccess"] = numOfOrdersPull.first }
        if (storePull.second) { outputData["Store"] = storePull.first }

        // Events
        pageController.addEvent("event203")
    }

    return AnalyticsManagerImp.PageContextData(name, outputData)
}
