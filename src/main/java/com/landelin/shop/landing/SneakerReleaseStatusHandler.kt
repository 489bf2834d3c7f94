/*
 * Updates the sneaker release section from a status. The loading view is hidden in every case. The
 * container is shown with a capped list only for HasSneakerRelease, and is hidden for any other
 * status.
 */
package com.landelin.shop.landing

import android.view.View
import com.landelin.repositories.sneaker.models.SneakerReleaseResponseStatus

class SneakerReleaseStatusHandler(
    private val fragment: ShopTabFragment
) : (SneakerReleaseResponseStatus) -> Unit {

    override fun invoke(sneakerReleaseStatus: SneakerReleaseResponseStatus) {
        // binding is force-unwrapped, so this may only run while the fragment's view binding
        // exists.
        fragment.binding!!.run {
            if (sneakerReleaseStatus is SneakerReleaseResponseStatus.HasSneakerRelease) {
                sneakerReleaseLayout.sneakerReleaseLoading.visibility = View.GONE
                sneakerReleaseLayout.sneakerReleaseContainer.visibility = View.VISIBLE
                fragment.sneakerReleaseAdapter?.submitList(
                    sneakerReleaseStatus.data.subList(
                        0, if (sneakerReleaseStatus.data.size < SNEAKER_RELEASE_VISIBLE_COUNT) {
                            sneakerReleaseStatus.data.size
                        } else {
                            SNEAKER_RELEASE_VISIBLE_COUNT
                        }
                    )
                )
            } else {
                sneakerReleaseLayout.sneakerReleaseLoading.visibility = View.GONE
                sneakerReleaseLayout.sneakerReleaseContainer.visibility = View.GONE
            }
        }
    }

    companion object {
        const val SNEAKER_RELEASE_VISIBLE_COUNT = 8
    }
}
