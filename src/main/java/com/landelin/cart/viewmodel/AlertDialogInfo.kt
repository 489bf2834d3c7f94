/*
 * Bundles an alert dialog's title, message and button label as immutable values.
 */
package com.landelin.cart.viewmodel

data class AlertDialogInfo(val buttonText: String,
                           val message: String,
                           val title: String)
