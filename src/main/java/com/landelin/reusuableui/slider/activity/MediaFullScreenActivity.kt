/*
 * Opens a full-screen media view from a list of images and a selected index passed in the
 * launching intent. A video item makes the navigation graph start at the video player with that
 * item's video URL. Any other media type, or no list at all, starts at the full-screen image
 * screen with the whole list and the index. The arguments are built through the generated argument
 * classes and copied into a Bundle before the graph is set on the hosted navigation controller.
 */
package com.landelin.reusuableui.slider.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.landelin.repositories.image.model.domain.ImageDataModel
import com.landelin.repositories.image.model.domain.MediaTypeEnum
import com.landelin.reusuableui.R
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.databinding.ActivityMediaFullScreenBinding
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.slider.fragment.ImageFullScreenFragmentArgs
import com.landelin.reusuableui.slider.fragment.VideoPlayerFragmentArgs

class MediaFullScreenActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set up the reusable UI dependencies
        (application as ReusableUIComponentProvider).provideReusableUIComponent()
            .inject()

        val binding = ActivityMediaFullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val imageSliderData =
            intent.extras?.get("argumentImageSliderData") as? ArrayList<ImageDataModel>
        // A missing position defaults to 0, the first item.
        val imageSliderPosition = intent.getIntExtra("argumentImageSliderPosition", 0)
        // navigate to FullScreenFragment
        val navHostFragment =
            binding.mediaDetailsFragment.getFragment<Fragment>() as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.media_details_graph)
        // With no list in the extras the type falls back to IMAGE, so the image branch is taken.
        val mediaType = imageSliderData?.get(imageSliderPosition)?.mediaType ?: MediaTypeEnum.IMAGE
        val args = when (mediaType) {
            MediaTypeEnum.VIDEO -> {
                graph.setStartDestination(R.id.videoPlayerFragment)
                imageSliderData?.let { sliderData ->
                    sliderData[imageSliderPosition].videoUrl?.let { videoUrl ->
                        val fragmentArgs = VideoPlayerFragmentArgs(videoUrl)
                        Bundle().apply {
                            putString("videoUrl", fragmentArgs.videoUrl)
                        }
                    }
                }
            }

            else -> {
                graph.setStartDestination(R.id.imageFullScreenFragment)
                // The list is copied into an array because the image screen's list argument is an
                // array of parcelables. With no list, args stays null.
                imageSliderData?.toTypedArray()
                    ?.let { sliderData ->
                        val fragmentArgs = ImageFullScreenFragmentArgs(sliderData, imageSliderPosition)
                        Bundle().apply {
                            putInt("selectedPosition", fragmentArgs.selectedPosition)
                            putParcelableArray("sliderImageList", fragmentArgs.sliderImageList)
                        }
                    }
            }
        }
        // The start destination has to be picked on the graph before this call, because setGraph
        // navigates to that start destination with these arguments.
        navHostFragment.navController.setGraph(graph, args)
    }
}
