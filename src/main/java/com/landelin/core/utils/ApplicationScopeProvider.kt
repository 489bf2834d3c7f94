/*
 * Abstraction giving callers one shared CoroutineScope to launch work in.
 */
package com.landelin.core.utils

import kotlinx.coroutines.CoroutineScope

interface ApplicationScopeProvider {
    val applicationScope: CoroutineScope
}
