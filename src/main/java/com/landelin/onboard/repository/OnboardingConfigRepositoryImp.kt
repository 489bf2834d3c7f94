/*
 * Turns the remote onboarding configuration into an OnboardingPageConfig, filling each missing
 * field with an empty string or false so the built pages hold no null fields.
 */
package com.landelin.onboard.repository

import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.onboard.model.AuthenticationPage
import com.landelin.onboard.model.DynamicPage
import com.landelin.onboard.model.OnboardingPageConfig
import javax.inject.Inject

/**
 * Reads the onboarding pages from the remote configuration. A page of type "authentication"
 * becomes the closing join / sign in page; every other page is shown in order.
 */
class OnboardingConfigRepositoryImp @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager
) : OnboardingConfigRepository {

    override suspend fun getOnboardingConfig(): OnboardingPageConfig {
        // No remote configuration gives an empty list, which yields no dynamic pages and a null
        // authentication page.
        val pages = remoteConfigManager.onboardingConfig?.dynamicPages.orEmpty()
        // partition keeps the original order in both lists. The match ignores case, so
        // "Authentication" counts, while a null type falls into the dynamic pages and becomes an
        // empty type there.
        val (authentication, dynamic) = pages.partition { it.type.equals(AUTHENTICATION_TYPE, ignoreCase = true) }
        return OnboardingPageConfig(
            dynamicPages = dynamic.map {
                DynamicPage(
                    title = it.title.orEmpty(),
                    description = it.description.orEmpty(),
                    type = it.type.orEmpty(),
                    allowSkip = it.allowSkip ?: false,
                    buttonText = it.buttonText.orEmpty()
                )
            },
            authenticationPage = authentication.firstOrNull()?.let {
                // Built from the first authentication page only; any further ones are dropped.
                AuthenticationPage(
                    title = it.title.orEmpty(),
                    description = it.description.orEmpty(),
                    allowSkip = it.allowSkip ?: false
                )
            }
        )
    }

    private companion object {
        const val AUTHENTICATION_TYPE = "authentication"
    }
}
