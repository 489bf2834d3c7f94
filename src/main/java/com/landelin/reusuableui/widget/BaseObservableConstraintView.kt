/*
 * Base layout that hooks a per-view lifecycle owner onto the lifecycle of whichever owner the view
 * tree provides at attach time, and reports that owner's create and destroy events to subclasses
 * through two abstract callbacks.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner

abstract class BaseObservableConstraintView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Lifecycle owner scoped to this view.
     */
    private val lifecycleOwner = LifecycleOwnerImp()

    val viewLifecycleOwner: LifecycleOwnerImp
        get() = lifecycleOwner

    private val hookObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> onLifecycleCreate()
            Lifecycle.Event.ON_DESTROY -> onLifecycleDestroy()
            else -> println("No-op")
        }
    }

    /**
     * Final so subclasses cannot override this step; if the tree has no lifecycle owner, only the
     * hook observer is added.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleOwner)

        lifecycleOwner.lifecycle.addObserver(hookObserver)
    }

    abstract fun onLifecycleCreate()

    abstract fun onLifecycleDestroy()
}
