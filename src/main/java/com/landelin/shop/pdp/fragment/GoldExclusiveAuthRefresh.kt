/*
 * Suspends on the repository login, passing the host activity and false.
 */
package com.landelin.shop.pdp.fragment

internal suspend fun ProductDetailsFragment.refreshGoldExclusiveAuth() {
    authenticationRepository.login(requireActivity(), false)
}
