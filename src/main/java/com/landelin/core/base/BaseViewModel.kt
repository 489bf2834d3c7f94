package com.landelin.core.base

import androidx.lifecycle.ViewModel
import com.landelin.core.logger.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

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

    /**
     * A supervisor job for a view model's own coroutine scope, so one failed child does not cancel
     * the others. It is cancelled with the view model.
     */
    fun createJob(): Job = SupervisorJob().also { job -> addCloseable(AutoCloseable { job.cancel() }) }

    /**
     * The context a view model's own scope runs in: a supervisor job cancelled with the view model,
     * plus the logging exception handler.
     */
    fun baseCoroutineContext(): CoroutineContext = createJob() + coroutineExceptionHandler

    /** One supervisor job for this view model's own scopes, made on first use and cancelled with it. */
    val viewModelJob: Job by lazy { createJob() }

    fun viewModelJob(): Job = viewModelJob
}
