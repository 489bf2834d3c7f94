/*
 * Routes a row click to behaviour chosen by the integer kind. Each branch casts the stored adapter
 * and item to the types that kind expects, then either moves a single-selection flag and redraws
 * the affected rows, or hands the item and position to a callback held by the adapter. Callers
 * must pair kind with matching objects, since a wrong pairing makes the cast throw. Any kind
 * outside 0 to 9 falls into the review-expansion branch.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landelin.cart.checkout.adapter.DeliveryModeRadioGroupAdapter
import com.landelin.core.rating.model.ProductReviewResponseData
import com.landelin.core.rating.submit.form.FormFieldOption
import com.landelin.repositories.checkout.model.domain.ModesModel
import com.landelin.repositories.pdp.model.SkuDefAttributesModel
import com.landelin.repositories.product.productmodel.CategoryListModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.scheduler.model.SchedulerDateSlots
import com.landelin.repositories.scheduler.model.SchedulerQuestionOptionData
import com.landelin.repositories.scheduler.model.SchedulingServiceItem
import com.landelin.reusuableui.utils.toggleExpandIcon
import com.landelin.scheduler.adapter.SchedulerDateAvailabilityAdapter
import com.landelin.scheduler.adapter.SchedulerServiceOptionAdapter
import com.landelin.scheduler.adapter.SchedulerSingleChoiceAdapter
import com.landelin.shop.model.filter.FilterModel
import com.landelin.shop.pdp.adapter.ProductAttributeValuesAdapter
import com.landelin.shop.plp.adapter.ProductListAdapter
import com.landelin.shop.plp.adapter.SuperFamilyListAdapter
import com.landelin.shop.plp.filter.FilterAdapter
import com.landelin.shop.rating.adapter.RatingQuestionOptionAdapter
import com.landelin.shop.rating.adapter.RatingSecondarySliderAdapter
import com.landelin.shop.reviews.adapter.ProductReviewAdapter

// Click handler shared by several adapters; kind selects which adapter and item types are used.
class MultiAdapterClickListener(
    @JvmField val adapter: Any,
    @JvmField val item: Any,
    @JvmField val position: Int,
    @JvmField val kind: Int
) : View.OnClickListener
{
    // Lets callers holding a typed RecyclerView adapter pass position before item; it only
    // reorders the arguments into the primary constructor.
    constructor(adapter: RecyclerView.Adapter<*>, position: Int, item: Any, kind: Int) : this(adapter, item, position, kind)

    override fun onClick(v: View)
    {
        // The constructor accepts any objects, so a kind that does not match them fails only here,
        // when a cast throws on the click.
        when (kind)
        {
            0 ->
            {
                val adapter = adapter as DeliveryModeRadioGroupAdapter
                val mode = item as ModesModel
                val prev = adapter.selectedPosition
                // Clicking the row that is already selected returns before any redraw or callback,
                // so onModeSelected fires only on a change.
                if (prev == position) return
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
                // Both the new and the old rows are redrawn, and the old one is skipped when
                // nothing was selected; for example, prev = NO_POSITION (-1) with position 2
                // redraws only row 2.
                if (prev != RecyclerView.NO_POSITION) adapter.notifyItemChanged(prev)
                adapter.onModeSelected?.invoke(mode)
            }
            1 ->
            {
                val adapter = adapter as SchedulerDateAvailabilityAdapter
                val item = item as SchedulerDateSlots
                // The early return reads the flag from the adapter's snapshot at position, not
                // from the item passed in.
                val current = adapter.snapshot().items[position]
                if (current.isSelected) return
                // The callback runs before any flag changes, so the old row is still marked
                // selected when it is called.
                adapter.itemSelectedCallBack(item)

                // Only the first flagged row is cleared, so this relies on at most one row being
                // selected.
                val prevIndex = adapter.snapshot().items.indexOfFirst { it.isSelected }
                if (prevIndex >= 0)
                {
                    val prev = adapter.snapshot().items[prevIndex]
                    prev.isSelected = false
                    adapter.notifyItemChanged(prevIndex)
                }
                // Marks the clicked row through the same snapshot lookup and then redraws it.
                adapter.snapshot().items[position].isSelected = true
                adapter.notifyItemChanged(position)
            }
            2 ->
            {
                val adapter = adapter as SchedulerServiceOptionAdapter
                val item = item as SchedulingServiceItem
                // Unlike kind 1, there is no early return. A repeat click on the selected row
                // clears and re-sets the same flag, and it still invokes the callback.
                val prevIndex = adapter.currentList.indexOfFirst { it.isSelected }
                if (prevIndex >= 0)
                {
                    adapter.currentList[prevIndex].isSelected = false
                    adapter.notifyItemChanged(prevIndex)
                }
                adapter.currentList[position].isSelected = true
                // Here the callback runs after the new flag is set but before the row is redrawn.
                adapter.itemSelectedCallBack(item)
                adapter.notifyItemChanged(position)
            }
            3 ->
            {
                val adapter = adapter as SchedulerSingleChoiceAdapter
                val data = item as SchedulerQuestionOptionData
                // The option callback fires first and is skipped when null. The flags then move as
                // in kind 2, including on a repeat click.
                adapter.optionCallback?.invoke(position, data)

                val prevIndex = adapter.currentList.indexOfFirst { it.isSelected }
                if (prevIndex >= 0)
                {
                    adapter.currentList[prevIndex].isSelected = false
                    adapter.notifyItemChanged(prevIndex)
                }
                adapter.currentList[position].isSelected = true
                adapter.notifyItemChanged(position)

            }
            4 ->
            {
                val adapter = adapter as ProductAttributeValuesAdapter
                val item = item as SkuDefAttributesModel
                // All attribute handling is left to the adapter's own method.
                adapter.attributeValueClick(position, item)
            }
            5 ->
            {
                val adapter = adapter as ProductListAdapter
                val item = item as ProductCardModel
                // Selection is not touched here; a null onProductClick makes the click do nothing.
                adapter.onProductClick?.invoke(item, position)
            }
            6 ->
            {
                val adapter = adapter as SuperFamilyListAdapter
                val item = item as CategoryListModel
                // The reported position is shifted by one, so row 0 is passed as 1.
                adapter.onItemClick?.invoke(item, position+1)
            }
            7 ->
            {
                val adapter = adapter as FilterAdapter
                val item = item as FilterModel
                // Position comes first here, the reverse of the argument order in kinds 5 and 6.
                adapter.onClearClick?.invoke(position, item)
            }
            8 ->
            {
                val adapter = adapter as RatingQuestionOptionAdapter
                // Kinds 8 and 9 make the same call on two different adapter types, casting item
                // inline.
                adapter.onOptionClick?.invoke(item as FormFieldOption, position)
            }
            9 ->
            {
                val adapter = adapter as RatingSecondarySliderAdapter
                adapter.onOptionClick?.invoke(item as FormFieldOption, position)
            }
            else ->
            {
                // Here the first value is the review and the second the adapter
                val adapter = adapter as ProductReviewResponseData
                val binding = item as ProductReviewAdapter
                // Flips the expand icon on the clicked view, then toggles isExpanded on the review
                // and redraws the row at position.
                toggleExpandIcon(v)
                adapter.isExpanded = !adapter.isExpanded
                binding.notifyItemChanged(position)
            }
        }
    }
}
