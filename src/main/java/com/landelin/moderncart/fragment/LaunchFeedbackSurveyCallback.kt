/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package com.landelin.moderncart.fragment

internal object LaunchFeedbackSurveyCallback : () -> Unit {

    override fun invoke() {
    }

}
