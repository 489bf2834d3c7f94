/*
 * Shows the PLP grid as paged cards, with an optional horizontal header of category bubbles.
 * getItemViewType makes position 0 the header while superFamilyCategories has entries, and every
 * other position a card. onCreateViewHolder builds each holder's view in code, and
 * onBindViewHolder fills the header's own adapter or sets Compose content from getItem.
 * toggleFavorite changes a loaded card in place and asks for that row to be redrawn, and DIFF
 * tells pages apart by partNumber.
 */
package com.landelin.shop.plp.adapter

import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.CategoryListModel
import com.landelin.repositories.product.productmodel.PinnedCardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.shop.widget.ProductCard

/**
 * Paged product list of the PLP. Row 0 holds the super-family category bubbles while
 * [superFamilyCategories] is not empty; the other rows are product cards and pinned content cards.
 */
class ProductListAdapter(
    private val onFavoriteClick: (ProductCardModel, Boolean, Int) -> Unit,
    private val onCategoryClick: (CategoryListModel?, Int) -> Unit,
    val onProductClick: (ProductCardModel, Int) -> Unit,
    internal val onQuickViewClick: (ProductCardModel) -> Unit,
    private val onCardShown: (CardModel) -> Unit,
    private val onPinnedCardClick: (PinnedCardModel) -> Unit,
    private val superFamilyCategories: List<Any>
) : PagingDataAdapter<CardModel, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Every bind replaces this view's whole content through setContent, so a recycled holder never
     * shows a mix of two cards.
     */
    class ComposeHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)
    class HeaderHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    /**
     * With two bubbles in the list, position 0 gives TYPE_HEADER and position 1 gives TYPE_CARD.
     * With an empty list, position 0 is a card too. The list is read on each call, so a list that
     * is emptied later drops the header on the next layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0 && superFamilyCategories.isNotEmpty()) TYPE_HEADER else TYPE_CARD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) {
            // The header is a nested RecyclerView that scrolls horizontally, filling the width and
            // wrapping its height.
            HeaderHolder(RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            })
        } else {
            ComposeHolder(ComposeView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // This strategy keeps the composition when a recycled view is detached. It is
                // disposed only when the view tree's lifecycle is destroyed, so a rebind reuses
                // it.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderHolder) {
            // A fresh bubble adapter is made on each header bind. Its clicks pass the model and
            // index straight to onCategoryClick.
            val bubbles = SuperFamilyListAdapter { model, index -> onCategoryClick(model, index) }
            holder.list.adapter = bubbles
            // Only CategoryListModel entries become bubbles; entries of any other type in the
            // List<Any> are dropped.
            bubbles.submitList(superFamilyCategories.filterIsInstance<CategoryListModel>())
            return
        }
        // getItem gives null for a placeholder that is not yet loaded, and then the view keeps
        // whatever it last showed.
        val card = getItem(position) ?: return
        // Runs on every bind, so the same card is reported again each time it scrolls back into
        // view.
        onCardShown(card)
        (holder as ComposeHolder).composeView.setContent {
            // Click lambdas read bindingAdapterPosition when tapped, not the bind-time position,
            // so the index stays right after inserts above. A card type other than these two draws
            // nothing.
            when (card) {
                is ProductCardModel -> ProductCard(
                    product = card,
                    onCardClick = { onProductClick(it, holder.bindingAdapterPosition) },
                    onAddToCart = { onQuickViewClick(it) },
                    onFavoriteClick = { onFavoriteClick(it, it.isFavorite, holder.bindingAdapterPosition) }
                )
                is PinnedCardModel -> Column(
                    Modifier.fillMaxWidth().clickable { onPinnedCardClick(card) }.padding(16.dp)
                ) {
                    Text(card.headline)
                    Text(card.subhead)
                }
                else -> Unit
            }
        }
    }

    /** Flips the favourite flag of the loaded card with the same part number and redraws it. */
    fun toggleFavorite(product: ProductCardModel?) {
        // snapshot().items holds only loaded items. A null product matches a card whose partNumber
        // is null, and with no match nothing changes.
        val items = snapshot().items
        val index = items.indexOfFirst { (it as? ProductCardModel)?.partNumber == product?.partNumber }
        if (index < 0) return
        val card = items[index] as ProductCardModel
        // The card is changed in place, so DIFF would see no difference; notifyItemChanged is what
        // forces the rebind.
        card.isFavorite = !card.isFavorite
        notifyItemChanged(index)
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_CARD = 1
        /**
         * Product cards count as the same item when their partNumber matches, even if other fields
         * changed. Other cards use equals for both checks.
         */
        private val DIFF = object : DiffUtil.ItemCallback<CardModel>() {
            override fun areItemsTheSame(oldItem: CardModel, newItem: CardModel): Boolean =
                if (oldItem is ProductCardModel && newItem is ProductCardModel) oldItem.partNumber == newItem.partNumber
                else oldItem == newItem

            override fun areContentsTheSame(oldItem: CardModel, newItem: CardModel): Boolean =
                if (oldItem is ProductCardModel) oldItem.contentEquals(newItem) else oldItem == newItem
        }
    }
}
