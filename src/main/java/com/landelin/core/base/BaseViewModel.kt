package com.landelin.core.base

import androidx.lifecycle.ViewModel
import com.landelin.core.logger.Logger
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Base of the app's view models. Its exception handler logs any failure a view model's coroutines
 * do not catch, under the view model's class name, instead of letting it crash the app.
 */
abstract class BaseViewModel : ViewModel() {

    @get:JvmName("coroutineExceptionHandlerValue")
    val coroutineExceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logger.error(javaClass.simpleName, "Uncaught coroutine failure: ${throwable.message}", throwable)
    }

    val exceptionHandler: CoroutineExceptionHandler
        get() = coroutineExceptionHandler

    fun coroutineExceptionHandler(): CoroutineExceptionHandler = coroutineExceptionHandler

    fun exceptionHandler(): CoroutineExceptionHandler = coroutineExceptionHandler

    fun getCoroutineExceptionHandler(): CoroutineExceptionHandler = coroutineExceptionHandler
}
