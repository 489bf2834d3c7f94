/*
 * Shows a bottom sheet listing every attribute of a favorited product, along with its title and
 * price. The attributes arrive through navigation arguments. onCreateView maps them into display
 * rows and renders them in a Compose column inside the inflated layout. onViewCreated then fills
 * the plain text views and wires the close icon, reading the binding that onCreateView stored.
 */
package com.landelin.shop.flp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentViewAllFavoriteAttributesBinding
import com.landelin.shop.pdp.model.CustomizedAttribute
import com.landelin.shop.pdp.widget.CustomizerAttribute
import com.landelin.shop.pdp.widget.DividerItem

class FavoriteViewAllAttributesFragment : BaseBottomSheetFragment() {
    /**
     * Arguments are read lazily on first access, which happens inside the composition and in
     * onViewCreated.
     */
    private val args: FavoriteViewAllAttributesFragmentArgs by navArgs()
    private var binding: FragmentViewAllFavoriteAttributesBinding? = null

    @Composable
    internal fun FavoriteViewAllAttributesScreen(
        attributeList: List<CustomizedAttribute>,
        modifier: Modifier = Modifier
    ) {
        // The rounded corners use 8 percent of the shape's size, not 8 dp.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.viewAllModalBackgroundColor),
                    shape = RoundedCornerShape(8)
                )

        ) {
            // Each row gets 24 dp start padding and 12 dp top and bottom padding, with none at the
            // end. With four attributes, indices 0, 1 and 2 are each followed by a divider, giving
            // three dividers. An empty list leaves the column blank.
            attributeList.forEachIndexed { index, attribute ->
                CustomizerAttribute(
                    attribute = attribute,
                    modifier = Modifier
                        .padding(
                            start = 24.dp,
                            top = 12.dp,
                            bottom = 12.dp
                        )
                )
                // Separator between rows, not after the last one
                if (index < attributeList.size - 1) {
                    DividerItem()
                }
            }
        }
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    @Suppress("ktlint:standard:function-naming")
    private fun FavoriteViewAllAttributesScreenPreview() {
        // Sample rows for the design-time preview only; they pass through the same composable, so
        // layout changes show here too.
        FavoriteViewAllAttributesScreen(
            attributeList = listOf(
                CustomizedAttribute(
                    name = "Proccessor:",
                    value = "MediaTek Helio G95"
                ),
                CustomizedAttribute(
                    name = "RAM:",
                    value = "8GB LPPD4X"
                ),
                CustomizedAttribute(
                    name = "Storage:",
                    value = "256GB eMMC5.1"
                ),
                CustomizedAttribute(
                    name = "Color:",
                    value = "Stellar Purple"
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentViewAllFavoriteAttributesBinding.inflate(inflater, container, false).apply {
            composeView.setContent {
                // A missing argument or a null attribute list renders an empty list rather than
                // failing. Each source attribute keeps only its name and value.
                FavoriteViewAllAttributesScreen(
                    attributeList = args.favoriteAttributes?.skuAttributes?.map {
                        CustomizedAttribute(
                            name = it.name,
                            value = it.value
                        )
                    } ?: emptyList()
                )
            }
        }

        return  binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title and price stay null when no argument was passed, which leaves these text views
        // empty.
        binding!!.productNameText.text = args.favoriteAttributes?.title
        binding!!.priceText.text = args.favoriteAttributes?.price
        binding!!.closeIcon.setOnClickListener {
            dismiss()
        }
    }
}
