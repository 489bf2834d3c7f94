package com.landelin.analytics

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.optimize.DecisionScope
import com.adobe.marketing.mobile.optimize.OptimizeProposition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive

/**
 * Resumes the waiting coroutine with the first offer's content for its scope.
 */
internal class PersonalizedContentCallback(
    private val scope: DecisionScope,
    private val continuation: Continuation<String>
) : AdobeCallback<MutableMap<DecisionScope, OptimizeProposition>> {

    override fun call(o: MutableMap<DecisionScope, OptimizeProposition>) {
        // Stays empty when the scope, offers or content are missing, so a String is always
        // returned.
        var htmlContent = ""

        o[scope]?.offers?.firstOrNull()?.content?.also { content ->
            htmlContent = content
        }

        // Resume only while the continuation's context is still active
        if (continuation.context.isActive) {
            continuation.resume(htmlContent)
        }
    }
}
