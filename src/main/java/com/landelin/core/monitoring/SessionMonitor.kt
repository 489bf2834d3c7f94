package com.landelin.core.monitoring

/**
 * Watches the user's session (switched by the sessionMonitorEnabled feature flag). The only code
 * that names it is CoreModule_GetSessionMonitorFactory, which uses the type alone, so it declares no
 * members.
 */
interface SessionMonitor
