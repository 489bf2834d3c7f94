/*
 * Handles the Skip and Next buttons of a configurable onboarding page, branching on the current
 * page's type string: "move", "notification" or "location". Skip logs an event and reports the
 * page as skipped; for "move" it passes null and then runs skipMoveWithUs. Next runs
 * moveWithUsTask on an IO coroutine for "move". For the permission pages it advances at once when
 * the permission is already held and otherwise launches the fragment's permissionLauncher to
 * request it. A null page or any other type does nothing.
 */
package com.landelin.onboard.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.landelin.core.permission.PermissionUtility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SkipNextClickListener(
    private val fragment: OnboardingConfigurableScreenFragment,
    private val action: Int // 0 for skip, otherwise next
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> { // Skip
                // A null page or an unlisted type matches no branch, so the click has no effect.
                when (fragment.currentPage?.type) {
                    "move" -> {
                        fragment.trackEvent("Onboarding:MOVE_Skip")
                        fragment.tabNavigationListener?.onPageSkipped(null)
                        // The skip is reported to the listener before skipMoveWithUs starts, and
                        // that work runs in the fragment's lifecycleScope.
                        fragment.lifecycleScope.launch { fragment.skipMoveWithUs() }
                    }
                    "notification" -> {
                        fragment.trackEvent("Onboarding:Notifications_Skip")
                        fragment.currentPage?.let { fragment.tabNavigationListener?.onPageSkipped(it) }
                    }

                    "location" -> {
                        fragment.trackEvent("Onboarding:LocationServices_Skip")
                        fragment.currentPage?.let {
                            fragment.tabNavigationListener?.onPageSkipped(
                                it
                            )
                        }
                    }
                }
            }
            
            else -> { // Next
                when (fragment.currentPage?.type) {
                    "move" -> {
                        // A new scope built from the fragment's job on Dispatchers.IO, so
                        // cancelling that job cancels this work; unlike Skip, this path tracks no
                        // event and calls no navigation callback directly.
                        CoroutineScope(fragment.job + Dispatchers.IO).launch {
                            fragment.moveWithUsTask()
                        }
                    }
                    "notification" -> {
                        val permissionLauncher = fragment.permissionLauncher

                        fragment.trackEvent("Onboarding:Notifications_Next")
                        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU):
                        // on API 34 without the grant the launcher runs, while on API 32 the page
                        // advances at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(
                                    fragment.requireActivity(), Manifest.permission.POST_NOTIFICATIONS,
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                fragment.currentPage?.let {
                                    fragment.tabNavigationListener?.onPageAdvanced(
                                        it
                                    )
                                }
                            } else {
                                // The page is not advanced here; nothing in this branch moves on
                                // after the request.
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        } else {
                            // For API levels below 33, notifications are granted by default
                            fragment.currentPage?.let {
                                fragment.tabNavigationListener?.onPageAdvanced(
                                    it
                                )
                            }
                        }
                    }

                    "location" -> {
                        val permissionLauncher = fragment.permissionLauncher
                        
                        fragment.trackEvent("Onboarding:LocationServices_Next")
                        // Same check-then-request pattern as notifications, but with no version
                        // gate; both the check and the request go through PermissionUtility.
                        if (PermissionUtility.hasLocationPermission(fragment.requireActivity())) {
                            fragment.currentPage?.let {
                                fragment.tabNavigationListener?.onPageAdvanced(
                                    it
                                )
                            }
                        } else {
                            PermissionUtility.requestLocationPermission(permissionLauncher)
                        }
                    }
                }
            }
        }
    }

}
