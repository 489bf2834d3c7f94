package com.landelin.core.di

import javax.inject.Qualifier

/**
 * Marks the CoroutineDispatcher for blocking I/O work (Dispatchers.IO).
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
