/*
 * Shows the cart's pending messages in the error compose view and lets the user dismiss them one
 * at a time.
 */
package com.landelin.moderncart.fragment

import com.landelin.core.event.EventWrapper
import com.landelin.reusuableui.composables.components.CartErrorView

class ObserveCartErrorObserver(private val fragment: ModernCartFragment)
    : (EventWrapper<*>) -> Unit {
    /**
     * getContentIfNotHandled yields content only once per event, so a repeated delivery casts to
     * null and nothing is redrawn.
     */
    override fun invoke(event: EventWrapper<*>) {
        (event.getContentIfNotHandled() as List<String>?)?.let { text ->
            fragment.apply {
                binding?.errorComposeView?.setContent {
                    // Dismissing posts a new event holding the current list without the first
                    // entry equal to the id, read with peekContent so the current event is not
                    // consumed. That event comes back through this observer and redraws the view.
                    // With no current value, an empty list is posted.
                    CartErrorView(
                        cartMessages = text,
                        onDismissClicked = { errorMessageId ->
                            cartViewModel.messages.postValue(
                                EventWrapper(
                                    cartViewModel.messages.value?.peekContent()
                                        ?.toMutableList()
                                        ?.also { editedList ->
                                            editedList.remove(errorMessageId)
                                        }?.toList() ?: ArrayList()))
                        }
                    )
                }
            }
        }
    }
}
