package com.landelin.core.di

import javax.inject.Qualifier

/**
 * Marks the CoroutineDispatcher of the main (UI) thread (Dispatchers.Main).
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher
