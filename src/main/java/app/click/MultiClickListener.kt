/*
 * Routes a click at a fixed position to one of several adapters, fragments or views, picked by
 * itemViewType and reached by casting the untyped adapter field. Most cases just hand the position
 * to a callback. Case 4 also flips a selection flag and reports the new selection before redrawing
 * the row. Each itemViewType must be paired with an object of the matching class, or the cast
 * throws ClassCastException when the view is clicked.
 */
package app.click

import android.view.View
import com.landelin.repositories.scheduler.model.SchedulerQuestionOptionData
import com.landelin.reusuableui.slider.adapter.GalleryThumbnailAdapter
import com.landelin.reusuableui.slider.adapter.StoreModeImageSliderAdapter
import com.landelin.reusuableui.slider.fragment.ImageFullScreenFragment
import com.landelin.reusuableui.slider.view.ImageSliderView
import com.landelin.scheduler.adapter.SchedulerMultiSelectAdapter
import com.landelin.scheduler.adapter.SchedulerTimeAvailabilityAdapter
import com.landelin.shop.reviews.adapter.ProductReviewAttachmentListAdapter
import com.obrito.plugin.ha
import com.obrito.plugin.ia
import com.obrito.plugin.q7

// itemViewType selects which kind of target the click is forwarded to.
class MultiClickListener(
    val position: Int, val itemViewType: Int, val adapter: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (itemViewType) {
            0 -> {
                val thumbnailAdapter = adapter as GalleryThumbnailAdapter
                // Safe call: with no callback set the click is ignored; case 5 below invokes its
                // callback without this check.
                thumbnailAdapter.onItemClick?.invoke(position)
            }
            1 -> {
                val imageAdapter = adapter as StoreModeImageSliderAdapter
                imageAdapter.onItemClick?.invoke(position)
            }
            2 -> {
                val fsFragment = adapter as ImageFullScreenFragment
                // Cases 2 and 3 pass the position with true to w on the view held in the target's
                // binding.
                fsFragment.binding.gallery.w(position, true)
            }
            3 -> {
                val sliderImageView = adapter as ImageSliderView
                sliderImageView.binding.imageSlider.w(position, true)
            }
            5 -> {
                val timeViewSlotAdapter = adapter as SchedulerTimeAvailabilityAdapter
                timeViewSlotAdapter.itemSelectedCallBack.invoke(position)
            }

            6 -> {
                val reviewListAdapter = adapter as ProductReviewAttachmentListAdapter
                reviewListAdapter.onItemClick?.invoke(position)
            }

            7 -> {
                // Case 7 and the else branch hand the target, the position and the clicked view to
                // static helpers.
                ia.a_2.a(adapter as ha, position, view)
            }

            4 -> {
                val multiSelectAdapter = adapter as SchedulerMultiSelectAdapter
                val currentList = multiSelectAdapter.differ.currentList
                // Indexes the differ's current list directly, so a position outside it throws.
                val options: SchedulerQuestionOptionData = currentList[position]
                // The flag is flipped before the report is built, so the joined text and the
                // any-selected flag already include this click.
                options.setSelected(!currentList[position].isSelected())
                // Example: options A, B, C with A selected; clicking C at position 2 reports 2,
                // "A, C" (joinToString's default separator) and true; clearing A when it is the
                // only selection reports an empty string and false.
                multiSelectAdapter.onOptionChanged?.invoke(
                    position,
                    (multiSelectAdapter.differ.currentList.filter { it.isSelected() }
                        .map { it.option }
                        .joinToString()),
                    (multiSelectAdapter.differ.currentList.any { it.isSelected() })
                )
                // Only the clicked row is rebound to show its new state.
                multiSelectAdapter.notifyItemChanged(position)
            }

            else -> {
                q7.C(adapter as q7, position, view)
            }
        }
    }
}
