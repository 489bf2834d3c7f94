package com.evdedex.infra.messaging_ui.utils

import com.squareup.picasso.Callback

class ImageLoadingCallback: Callback{

    // Image loading results are ignored
    override fun onSuccess() {
    }

    /**
     * Load failures are dropped as well, and the exception is not logged.
     */
    override fun onError(e: Exception) {
    }
}
