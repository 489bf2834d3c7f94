/*
 * A single shared no-argument callback that does nothing when invoked.
 */
package com.landelin.reusuableui.widget

private object ActionButtonViewEmptyLambda : () -> Unit {

    override fun invoke() {}
}
