/*
 * A single shared no-argument action whose invocation does nothing but return Unit.
 */
package com.landelin.reusuableui.storelocator.ui

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
