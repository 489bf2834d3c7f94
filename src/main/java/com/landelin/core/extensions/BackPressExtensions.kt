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
