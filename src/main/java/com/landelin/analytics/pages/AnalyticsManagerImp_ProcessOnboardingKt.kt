package com.landelin.analytics.pages

import com.landelin.analytics.AnalyticsManagerImp
import com.landelin.analytics.constants.ContextVariableFormats
import com.landelin.analytics.constants.ContextVariableTypes
import com.landelin.analytics.constants.PageNames
import com.landelin.analytics.constants.buildVariableName

/**
 * Every onboarding screen shares the "Onboarding" section; the page name is the state as given.
 */
internal fun AnalyticsManagerImp.buildOnboardingContext(name: String): AnalyticsManagerImp.PageContextData {
    val outputData: HashMap<String, Any> = hashMapOf()
    outputData[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = PageNames.Onboarding.key

    return AnalyticsManagerImp.PageContextData(name, outputData)
}
