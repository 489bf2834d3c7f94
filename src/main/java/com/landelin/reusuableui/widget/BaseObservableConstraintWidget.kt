/*
 * Gives a ConstraintLayout its own lifecycle owner, exposed as viewLifecycleOwner, and turns that
 * owner's create and destroy events into calls to two abstract hooks. Each attach to a window
 * registers the owner with the nearest view-tree lifecycle owner when one is found, while the hook
 * observer is installed only on the first attach.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

abstract class BaseObservableConstraintWidget : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Created with the view, so viewLifecycleOwner returns this same instance before and after
     * attachment.
     */
    private val lifecycleOwner = LifecycleOwnerImp()

    private var lifecycleHookObserver: LifecycleEventObserver? = null

    val viewLifecycleOwner: LifecycleOwnerImp
        get() {
            return lifecycleOwner
        }

    /**
     * Final so subclasses react only through the two hooks.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parentLifecycleOwner: LifecycleOwner? = findViewTreeLifecycleOwner()
        val lifecycleOwnerInternal: LifecycleOwnerImp = lifecycleOwner
        parentLifecycleOwner?.lifecycle?.addObserver(lifecycleOwnerInternal)

        // Set on the first attach, so reattaching does not register the hooks again and fire them
        // twice.
        if (lifecycleHookObserver != null) return
        lifecycleOwnerInternal.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> onLifecycleCreate()

                    Lifecycle.Event.ON_DESTROY -> onLifecycleDestroy()

                    else -> System.out.println("No-op")
                }
            }
        }.also { lifecycleHookObserver = it })
    }

    abstract fun onLifecycleCreate()
    abstract fun onLifecycleDestroy()
}
