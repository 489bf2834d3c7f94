package com.landelin.core.extensions

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * A factory that builds its view model with [creator].
 */
inline fun <VM : ViewModel> viewModelFactory(crossinline creator: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
    }

/**
 * The same factory as [viewModelFactory], under the name the widgets' view-model lazies use.
 */
inline fun <VM : ViewModel> createViewModelFactory(crossinline creator: () -> VM): ViewModelProvider.Factory =
    viewModelFactory(creator)

/**
 * The activity's view model, built with [creator] the first time it is needed.
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModelBuilder(
    noinline creator: () -> VM,
): Lazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, { viewModelFactory(creator) })

/**
 * A factory for a fragment's view model, built with [creator].
 */
inline fun <VM : ViewModel> Fragment.viewModelBuilder(crossinline creator: () -> VM): ViewModelProvider.Factory =
    viewModelFactory(creator)

/**
 * The fragment's own view model, built with [creator] the first time it is needed.
 */
inline fun <reified VM : ViewModel> Fragment.viewModelBuilderFragmentScope(
    noinline creator: () -> VM,
): Lazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, { viewModelFactory(creator) })

/**
 * A view's view model, kept in the ViewModelStoreOwner of its view tree and built with [creator]
 * the first time it is needed (the view must be attached by then).
 */
inline fun <reified VM : ViewModel> android.view.View.viewModelByViewTreeOwnerScope(
    noinline creator: () -> VM,
): Lazy<VM> = ViewModelLazy(
    VM::class,
    { findViewTreeViewModelStoreOwner()!!.viewModelStore },
    { viewModelFactory(creator) },
)
