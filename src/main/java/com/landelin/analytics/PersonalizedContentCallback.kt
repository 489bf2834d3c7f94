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

    // The listener stays registered after it answers, so it is called again by later updates;
    // only the first call resumes.
    private var resumed = false

    override fun call(o: MutableMap<DecisionScope, OptimizeProposition>) {
        if (resumed) return
        // Stays empty when the scope, offers or content are missing, so a String is always
        // returned.
        var htmlContent = ""

        o[scope]?.offers?.firstOrNull()?.content?.also { content ->
            htmlContent = content
        }

        // Resume only while the continuation's context is still active
        if (continuation.context.isActive) {
            resumed = true
            continuation.resume(htmlContent)
        }
    }
}
