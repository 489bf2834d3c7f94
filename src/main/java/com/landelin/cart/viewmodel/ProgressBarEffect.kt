package com.landelin.cart.viewmodel

/** Shows or dismisses the delivery-method sheet's progress bar. */
sealed class ProgressBarEffect {
    data object Show : ProgressBarEffect()
    data object Dismiss : ProgressBarEffect()
}
