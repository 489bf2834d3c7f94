/*
 * Builds the search screen's suggestion panel in Compose from the current search and suggestion
 * states. SuggestionView picks which sections to show: history, popular categories, suggestions,
 * brands and categories. Each list section goes through RecyclerViewWithTitle, which places one
 * ListItem per entry in a rounded card. A click on a row goes to the onClick callback, and
 * SuggestionView turns it into a SuggestionViewEffect passed to onEffect. All content comes from
 * parameters, so the panel changes only when the caller passes new states.
 */
package com.landelin.shop.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.components.HorizontalRecommendedProductList
import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R
import com.landelin.shop.model.SearchListDataModel
import com.landelin.shop.search.viewmodel.SearchState
import com.landelin.shop.search.viewmodel.SuggestionState

/**
 * Draws one row: the entry's title takes most of the width, and a trailing image sits at the end.
 * The whole row is clickable with no ripple, because indication is null.
 */
@Composable
fun ListItem(
    item: SearchListDataModel,
    selected: Boolean = false,
    onClick: (SearchListDataModel?) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.white)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The item passed here is never null, but the callback type allows null, so
                // callers unwrap it with let.
                onClick(item)
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Segments between <b> and </b> alternate with plain ones and are rendered bold
        val matches = (item.displayTitle ?: "").split("<b>", "</b>")
        val annotatedString = buildAnnotatedString {
            // Odd indexes are the text between a <b> and the next </b>. For example, "Red
            // <b>shoe</b>s" splits into "Red ", "shoe" and "s", and only "shoe" is bold. A title
            // with no tags stays one plain segment, and a null title gives empty text.
            matches.forEachIndexed { index, s ->
                if (index % 2 == 1) {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(s)
                    }
                } else {
                    append(s)
                }
            }
        }
        // The text weight of 1 and the image weight of 0.1 split the row width about 91% to 9%.
        Text(
            annotatedString,
            modifier = Modifier
                .weight(1f, true)
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            color = colorResource(id = R.color.black_80_percent),
            style = appFonts.subTitle2,
        )
        // The selected flag chooses the icon. The same flag goes to whenCondition with a block
        // that also makes the icon clickable, so a tap on it reports the same item as a tap on the
        // row.
        Image(
            painter = painterResource(id = if (selected) R.drawable.upward_selection_icon else R.drawable.place_holder),
            contentDescription = null,
            modifier = Modifier
                .weight(0.1f, true)
                .padding(end = 8.dp)
                .whenCondition(selected) {
                    clickable {
                        onClick(item)
                    }
                }

        )
    }
}

/**
 * Emits a title Text and a card as two siblings with no container of their own, so they stack
 * inside the caller's layout. The selected flag is passed unchanged to every row.
 */
@Composable
fun RecyclerViewWithTitle(
    title: String,
    list: List<SearchListDataModel>,
    selected: Boolean = false,
    onClick: (SearchListDataModel?) -> Unit = {}
) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
        color = colorResource(id = R.color.black_60_percent),
        style = appFonts.title2,
    )
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 17.dp, end = 17.dp, top = 6.dp),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(id = R.color.white),
        elevation = 1.dp
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            list.forEach {
                ListItem(it, selected, onClick)
                // A divider goes after every row except the last. For example, three entries get
                // two dividers. An empty list draws an empty card, and last() is never reached.
                if (it != list.last()) {
                    Divider(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .height(0.5.dp)
                            .background(colorResource(id = R.color.line_color))
                    )
                }
            }
        }
    }

}

/**
 * Reads both states and emits each section only when it has data. Every click becomes a
 * SuggestionViewEffect that names which section it came from.
 */
@Composable
fun SuggestionView(
    searchState: SearchState,
    suggestionState: SuggestionState,
    isEnoughCharEntered: Boolean = false,
    onEffect: (SuggestionViewEffect) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.background)),
    ) {
        // History shows only in the OnDataReady state with a non-empty list. filterIsInstance
        // drops any element that is not a SearchListDataModel.
        if (searchState is SearchState.OnDataReady) {
            if (searchState.list.isNotEmpty()) {
                RecyclerViewWithTitle(
                    title = stringResource(id = R.string.history),
                    list = searchState.list.filterIsInstance<SearchListDataModel>(),
                    onClick = { it?.let { item -> onEffect(SuggestionViewEffect.OnSearchItemClick(item)) } }
                )
            }
        }

        // Every section below needs both enough typed characters and an OnDataReady suggestion
        // state. In any other state only the history section can appear.
        if (isEnoughCharEntered) {
            if (suggestionState is SuggestionState.OnDataReady) {
                val model = suggestionState.suggestions
                // The header row and the product strip appear only when there are popular
                // categories. The Spacer pushes the "view all" link to the end of the row.
                if (suggestionState.suggestions.popularCategories.isNotEmpty()) {
                    Row(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)
                    ) {
                        Text(
                            stringResource(id = R.string.popular_categories),
                            color = colorResource(id = R.color.black_60_percent),
                            style = appFonts.title2,
                        )
                        Spacer(modifier = Modifier.weight(1f, true))
                        Text(
                            text = stringResource(id = R.string.view_all),
                            modifier = Modifier
                                .padding(end = 6.dp)
                                .clickable {
                                    // This effect carries no data, so the receiver must decide
                                    // what "all" means.
                                    onEffect(SuggestionViewEffect.OnViewAllClick)
                                },
                            color = colorResource(
                                id = R.color.link_text_color
                            ),
                            style = appFonts.link1,
                        )
                    }

                    // A card click reports only the card's product, not the whole card object.
                    HorizontalRecommendedProductList(
                        products = model.popularCategories,
                        values = PaddingValues(
                            start = 18.dp,
                            end = 10.dp,
                            top = 6.dp,
                            bottom = 8.dp
                        ),
                        onCardEvent = { onEffect(SuggestionViewEffect.OnTopProductClick(it.product)) }
                    )
                }

                if (model.suggestions.isNotEmpty()) {
                    // Only suggestion rows pass selected = true, so only they show the upward icon
                    // and make it a second click target.
                    RecyclerViewWithTitle(
                        title = stringResource(id = R.string.suggestions),
                        list = model.suggestions,
                        selected = true, onClick = { it?.let { item -> onEffect(SuggestionViewEffect.OnSuggestionItemClick(item)) } }
                    )
                }

                // Brand rows use the default unselected look and report OnBrandsItemClick.
                if (model.brands.isNotEmpty()) {
                    RecyclerViewWithTitle(
                        title = stringResource(id = R.string.brands),
                        list = model.brands,
                        onClick = { it?.let { item -> onEffect(SuggestionViewEffect.OnBrandsItemClick(item)) } }
                    )
                }

                // Category rows use the default unselected look and report OnCategoriesItemClick.
                if (model.categories.isNotEmpty()) {
                    RecyclerViewWithTitle(
                        title = stringResource(id = R.string.categories),
                        list = model.categories,
                        onClick = { it?.let { item -> onEffect(SuggestionViewEffect.OnCategoriesItemClick(item)) } }
                    )
                }
            }
        }

    }
}

/**
 * Shows three history entries with a loading suggestion state. Even though isEnoughCharEntered is
 * true, only the history section renders.
 */
@Preview
@Composable
fun PreviewSearchItem() {
    SuggestionView(
        SearchState.OnDataReady(
            listOf(
                SearchListDataModel(displayTitle = "men"),
                SearchListDataModel(displayTitle = "Women"),
                SearchListDataModel(displayTitle = "Won"),
            )
        ), SuggestionState.OnLoading, isEnoughCharEntered = true)
}
