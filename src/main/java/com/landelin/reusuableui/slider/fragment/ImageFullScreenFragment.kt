/*
 * Shows the images passed in the navigation arguments in a full-screen pager, with a row of
 * indicator dots beneath it and a close button. onViewCreated copies the arguments into
 * sliderImages. After the container has been laid out, it builds the ViewPager and the dots in
 * code and hands the dots to ImageFullScreenPageChangeListener, which fills in the dot for the
 * selected page. A tap on a video item goes through onMediaClicked to the video player
 * destination. Dependencies are injected in onAttach and must be in place before onViewCreated
 * reads them.
 */
package com.landelin.reusuableui.slider.fragment

import android.content.Context
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.landelin.reusuableui.slider.adapter.ImageSliderAdapter
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.image.model.domain.ImageDataModel
import com.landelin.repositories.image.model.domain.MediaTypeEnum
import com.landelin.reusuableui.databinding.FragmentImageFullScreenBinding
import com.landelin.reusuableui.di.ReusableUIComponentProvider

class ImageFullScreenFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var mediaFullScreenBinding: FragmentImageFullScreenBinding
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    lateinit var analyticsManager: AnalyticsManager
    private val navArgs by navArgs<ImageFullScreenFragmentArgs>()
    /**
     * The click callback indexes this list by the tapped view's tag, so it must keep the same
     * order as the list given to the adapter.
     */
    val sliderImages = arrayListOf<ImageDataModel>()

    /**
     * The application must implement ReusableUIComponentProvider or the cast throws; injecting
     * here sets performanceMonitor before onViewCreated uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ReusableUIComponentProvider)
            .reusableUIComponent
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mediaFullScreenBinding = FragmentImageFullScreenBinding.inflate(inflater, container, false)
        return mediaFullScreenBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(
            ImageFullScreenFragment::class.simpleName.orEmpty(),
            "Image FullScreen Fragment"
        )
        // Cleared first because the fragment instance can outlive its view; without this,
        // recreating the view, for example after returning from the video player, would append the
        // same images again.
        sliderImages.clear()
        val images = navArgs.sliderImageList
        sliderImages.addAll(images)

        // Posted so the pager is built after layout, when the container's width and height are
        // known; before layout they are still zero, and the adapter would get Size(0, 0).
        mediaFullScreenBinding.llViewPager.post {
            val container = mediaFullScreenBinding.llViewPager
            val pager = ViewPager(requireContext()).apply { id = View.generateViewId() }
            pager.adapter = ImageSliderAdapter(
                { clicked -> onMediaClicked(sliderImages, this, clicked) },
                sliderImages, requireContext(), true, Size(container.width, container.height)
            )
            // A height of 0 with weight 1 gives the pager all the vertical space left after the
            // indicator row added below it.
            container.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            // one indicator per page under the pager, the selected page's filled in
            val indicators = LinearLayout(requireContext())
            // One ImageView per image, each added to the indicator row as it is created; for
            // example, 4 images give dots 0 to 3.
            val dots = Array<ImageView?>(sliderImages.size) { ImageView(requireContext()).also { indicators.addView(it) } }
            container.addView(indicators, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            val pageChangeListener = ImageFullScreenPageChangeListener(dots, this)
            pager.addOnPageChangeListener(pageChangeListener)
            // selectedPosition is 0 when the argument was not supplied.
            pager.currentItem = navArgs.selectedPosition
            // ViewPager fires onPageSelected only when the item changes, so starting on page 0
            // would leave every dot unfilled; calling it directly fills the first dot. The size
            // check avoids indexing an empty dots array.
            if (dots.isNotEmpty()) pageChangeListener.onPageSelected(pager.currentItem)
        }
        mediaFullScreenBinding.ivCloseFullScreen.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    companion object {
        // The clicked view's tag holds the position of its item in the list
        @JvmStatic
        fun onMediaClicked(
            productImageList: ArrayList<ImageDataModel>,
            fragment: ImageFullScreenFragment,
            view: View?
        ) {
            // Throws if the view is null or its tag is not an Int; a tag of 2 selects
            // productImageList[2].
            val position = view?.tag as Int

            // Only video items with a non-null URL lead anywhere; taps on images, or on videos
            // without a URL, do nothing.
            if (productImageList[position].mediaType == MediaTypeEnum.VIDEO) {
                val videoUrl = productImageList[position].videoUrl
                if (videoUrl != null) {
                    // The URL becomes the "videoUrl" argument that VideoPlayerFragmentArgs reads
                    // on the other side.
                    fragment.navigateSafely(
                        ImageFullScreenFragmentDirections
                            .actionMediaFullScreenFragmentToVideoPlayerFragment(videoUrl)
                    )
                }
            }
        }
    }
}
