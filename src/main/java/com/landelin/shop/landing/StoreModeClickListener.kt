/*
 * Maps the click type fixed at construction to a store mode landing action. Types 0, 2, 4 and 5
 * run fragment handlers through launchWhenCreated in the view lifecycle scope, and types 1 and 3
 * log analytics first. Type 6 triggers the view model's primary action, and any other value
 * triggers its secondary action.
 */
package com.landelin.shop.landing

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class StoreModeClickListener(
	private val fragment: StoreModeLandingFragment,
	private val clickType: Int
) : View.OnClickListener {

	override fun onClick(v: View) {
		when (clickType) {
			0 -> fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated { fragment.requestNotifications() }
			// Close
			1 -> {
				fragment.analyticsManager.clickAction("StoreModeLanding_Close")

				fragment.onExitStoreMode()
			}
			2 -> fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated { fragment.onCancelReminder() }
			// Sign in or create account
			3 -> {
				fragment.analyticsManager.clickAction("StoreModeLanding_SignInCreateAccount")

				// Unlike the other coroutine branches, this one uses plain launch, so it starts
				// without waiting for the CREATED state.
				fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onSignInOrCreateAccount() }
			}
			4 -> fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated { fragment.onRemindMe() }
			5 -> fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated { fragment.onChangeStore() }
			6 -> {
				fragment.viewModel.onPrimaryAction()
			}
			else -> {
				fragment.viewModel.onSecondaryAction()
			}

		}
	}
}
