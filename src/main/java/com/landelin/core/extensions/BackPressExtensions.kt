package com.landelin.core.extensions

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/**
 * Routes the device back button to [onBack] while this fragment's view exists; the callback goes
 * away with the view.
 */
fun Fragment.addDeviceBackCallback(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBack() }
}

/**
 * The form the store-mode home uses: [onBack] runs when the device back button is pressed while
 * [fragment]'s view exists (leaving store mode there).
 */
fun onFragmentReady(fragment: Fragment, onBack: () -> Unit) = fragment.addDeviceBackCallback(onBack)

/**
 * The form the scheduler's store-service screen uses: [action] runs instead of the default back
 * handling while this fragment's view exists.
 */
fun Fragment.setBackAction(action: () -> Unit) = addDeviceBackCallback(action)

/**
 * The form the product search screen uses: [action] (cancelling the search) runs on the device
 * back button while this fragment's view exists.
 */
fun Fragment.addOnBackPressedAction(action: () -> Unit) = addDeviceBackCallback(action)
