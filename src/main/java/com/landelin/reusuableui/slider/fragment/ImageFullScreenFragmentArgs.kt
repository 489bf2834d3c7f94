/*
 * Rebuilds the full-screen fragment's arguments from a Bundle: sliderImageList is required and
 * must be non-null, while selectedPosition falls back to 0 when its key is absent.
 */
package com.landelin.reusuableui.slider.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.landelin.repositories.image.model.domain.ImageDataModel

data class ImageFullScreenFragmentArgs(
    val sliderImageList: Array<ImageDataModel>,
    val selectedPosition: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageFullScreenFragmentArgs {
            // Set so the parcelable ImageDataModel entries are unmarshalled with this module's
            // class loader.
            bundle.setClassLoader(ImageFullScreenFragmentArgs::class.java.classLoader)
            val __sliderImageList : Array<ImageDataModel>?
            val __selectedPosition : Int
            if (bundle.containsKey("selectedPosition")) {
                __selectedPosition = bundle.getInt("selectedPosition")
            } else {
                __selectedPosition = 0
            }
            if (bundle.containsKey("sliderImageList")) {
                // The bundle holds a Parcelable array; each element is cast to ImageDataModel and
                // copied into a typed array, so an element of any other type throws
                // ClassCastException.
                __sliderImageList = bundle.getParcelableArray("sliderImageList")
                    ?.map { it as ImageDataModel }?.toTypedArray()
                if (__sliderImageList == null) {
                    throw IllegalArgumentException("Argument \"sliderImageList\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key fails here, whereas a key present with a null value fails in the
                // branch above.
                throw IllegalArgumentException("Required argument \"sliderImageList\" is missing and does not have an android:defaultValue")
            }
            return ImageFullScreenFragmentArgs(__sliderImageList, __selectedPosition)
        }
    }
}
