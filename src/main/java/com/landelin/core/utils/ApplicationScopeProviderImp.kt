/*
 * Every read returns the constructor's scope, so all callers share it.
 */
package com.landelin.core.utils

import kotlinx.coroutines.CoroutineScope

class ApplicationScopeProviderImp(private val scope: CoroutineScope) : ApplicationScopeProvider {

    override val applicationScope: CoroutineScope
        get() = scope

}
