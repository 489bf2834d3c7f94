/*
 * Draws the app bar's row content with ConstraintLayout: an optional back icon, a one-line title,
 * a subtitle or loading shimmer under it, and trailing items at the end. The trailing refs feed a
 * start barrier that caps the title and subtitle, so long text ends before those items. Each tap
 * is reported through onNavigate as an AppBarAction. Layout depends on loading and subtitleHidden
 * together. Loading swaps the subtitle and right action for shimmer blocks, and a hidden subtitle
 * outside loading centres the title vertically.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.shimmerBrush
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource

/**
 * Content of the app bar: lays out the back icon, title, subtitle and the trailing
 * items (search card, right action icon, cart icon, action button) in a ConstraintLayout.
 */
internal class AppBarTopContent(
    val showBack: Boolean,
    val backIcon: Int,
    val onNavigate: (AppBarAction) -> Unit,
    val changedFlags: Int,
    val contentPadding: PaddingValues,
    val titleAlign: TextAlign,
    val subtitleHidden: MutableState<Boolean>,
    val loading: Boolean,
    val title: String,
    val titleColor: Color,
    val titleStyle: TextStyle,
    val titleFlags: Int,
    val subtitleFlags: Int,
    val subtitle: String?,
    val subtitleError: Boolean,
    val subtitleStyle: TextStyle,
    val showSearch: Boolean,
    val showCart: Boolean,
    val rightActionIcon: Int?,
    val rightActionIsImage: Boolean,
    val rightActionDescription: String,
    val cartDescription: String,
    val actionButton: ActionButtonInfo?
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Filling the width fixes parent.end at the end of the row, and the trailing items and the
        // barrier are placed against it.
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            ConstraintContent(this)
        }
    }

    @Composable
    private fun ConstraintContent(
        constraintLayoutScopeState: ConstraintLayoutScope
    ) {
        // Applying the scope lets createRef, createStartBarrier and constrainAs be called
        // directly. Each ref below is claimed by at most one child, because the children that
        // share a ref sit in exclusive branches.
        constraintLayoutScopeState.apply {

            //region Declare Views
            val backIconRef = createRef()
            val titleViewRef = createRef()
            val subtitleRef = createRef()
            val searchCardRef = createRef()
            val searchIconRef = createRef()
            val cartIconRef = createRef()
            val actionButtonRef = createRef()
            //endregion


            // Barrier at the start of the trailing items
            val topBarContainer = createStartBarrier(
                searchCardRef,
                searchIconRef,
                cartIconRef,
                actionButtonRef
            )

            // get context
            val context = LocalContext.current


            //region Constraint Back Icon
            if (showBack) {
                // The back icon's description comes from a string resource, and it uses the
                // caller's contentPadding. The right action icon instead gets fixed padding
                // further down.
                val contentDesc = context.getString(R.string.back_button_content_description)
                IconView(
                    iconRes = backIcon,
                    contentDescription = contentDesc,
                    onClick = { onNavigate(AppBarAction.Back) },
                    padding = contentPadding,
                    modifier = Modifier
                        .testTag("back")
                        .constrainAs(backIconRef) {
                            // The back icon is pinned to the start and centred vertically. The
                            // title links to its end only when the title is start-aligned.
                            start.linkTo(parent.start)
                            centerVerticallyTo(parent)
                        })
            }
            //endregion

            //region Constraint Title
            Text(
                modifier = Modifier
                    .testTag("title")
                    .constrainAs(titleViewRef) {
                        // A start-aligned title follows the back icon. Otherwise the title spans
                        // from the parent start, so centre or end alignment is measured from the
                        // bar's start edge rather than from after the icon.
                        if (showBack && titleAlign == TextAlign.Start) {
                            start.linkTo(backIconRef.end)
                        } else {
                            start.linkTo(parent.start)
                        }
                        // Ending at the barrier with fillToConstraints width makes the title
                        // exactly as wide as the gap before the trailing items. That lets maxLines
                        // = 1 with Ellipsis cut a long title at that point.
                        end.linkTo(topBarContainer)
                        width = Dimension.fillToConstraints
                        // With no subtitle and no loading placeholder, the title is centred in the
                        // bar. Otherwise it is pinned to the top, and the subtitle or shimmer
                        // fills the space beneath it.
                        if (subtitleHidden.value && !loading) {
                            centerVerticallyTo(parent)
                        } else {
                            top.linkTo(parent.top)
                        }
                    }
                , text = title,
                color = titleColor,
                style = titleStyle,
                textAlign = titleAlign,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            //endregion

            //region Constraint Subtitle

                if (loading) {
                    // While loading, a fixed 121 by 18 dp shimmer block stands in for the subtitle
                    // even if subtitleHidden is true, because this branch is checked first.
                    Spacer(
                        modifier = Modifier
                            .width(121.dp)
                            .height(18.dp)
                            .background(shimmerBrush())
                            .constrainAs(subtitleRef) {
                                top.linkTo(titleViewRef.bottom)
                                bottom.linkTo(parent.bottom)
                                // The placeholder is centred under the title, while the real
                                // subtitle is aligned to the title's start. wrapContent keeps the
                                // 121 dp width set by the modifier.
                                centerHorizontallyTo(titleViewRef)
                                width = Dimension.wrapContent

                            }
                    )
                } else if (!subtitleHidden.value) {
                    // Both the test tag and the colour resource switch on subtitleError: the
                    // colour is white for an error and black otherwise.
                    Text(
                        modifier = Modifier
                            .testTag(if (subtitleError) "subTitleError" else "subTitle")
                            .constrainAs(subtitleRef) {
                                // Sharing the title's start and ending at the barrier keeps the
                                // subtitle in the title's column. A null subtitle is shown as
                                // empty text.
                                top.linkTo(titleViewRef.bottom)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(titleViewRef.start)
                                end.linkTo(topBarContainer)
                            },
                        text = subtitle ?: "",
                        color = colorResource(
                            id = if (subtitleError) R.color.white else R.color.black
                        ),
                        style = subtitleStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

            //endregion

            //region Constraint SearchCard
            if (showSearch) {
                // The search card is anchored at the parent end and is also one of the barrier's
                // refs.
                SearchCardView(
                    modifier = Modifier.testTag("searchCard")
                        .constrainAs(searchCardRef) {
                            end.linkTo(parent.end)
                            centerVerticallyTo(parent)
                        },
                    callback = { onNavigate(AppBarAction.Search) }
                )
            }
            //endregion

            //region Constraint Search Icon
            if (loading) {
                // While loading, a 32 dp shimmer square takes the right action icon's ref and
                // position, whether or not a right action icon was given.
                Spacer(
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp)
                        .background(shimmerBrush())
                        .constrainAs(searchIconRef) {
                            // The link to cartIconRef is made only when showCart is true, which is
                            // also the only case where the cart claims that ref. For example, with
                            // showCart false this item sits at the parent end.
                            if (showCart)  end.linkTo(cartIconRef.start)
                            else end.linkTo(parent.end)
                            centerVerticallyTo(parent)
                        }
                )
            } else {
                // Both 0 and null mean no right action icon, so outside loading nothing is drawn
                // in this slot.
                if (rightActionIcon != 0 && rightActionIcon != null) {
                    // The end padding grows to 16 dp when the cart follows, leaving a gap between
                    // the two icons. Without the cart it is 8 dp, the same as the start padding.
                    val endPadding = if (showCart) 16.dp else 8.dp
                    val contentDesc = when {
                        // An image action gets a generic description from resources, while an icon
                        // action uses rightActionDescription.
                        rightActionIsImage -> context.getString(R.string.right_action_icon)
                        else -> rightActionDescription
                    }
                    IconView(
                        modifier = Modifier.testTag("searchIcon")
                            .constrainAs(searchIconRef) {
                                if (showCart)  end.linkTo(cartIconRef.start)
                                else end.linkTo(parent.end)
                                centerVerticallyTo(parent)
                            },
                        iconRes = rightActionIcon,
                        contentDescription = contentDesc,
                        onClick = { onNavigate(AppBarAction.RightAction) },
                        padding = PaddingValues(
                            start = 8.dp,
                            end = endPadding
                        )
                    )
                }
            }


            //endregion

            //region Constraint Cart Icon
            if (showCart) {
                // The badge shows cartDescription, and a tap reports AppBarAction.Cart.
                CartIconWithBadge(
                    modifier = Modifier.testTag("cartIcon")
                        .constrainAs(cartIconRef) {
                            end.linkTo(parent.end)
                            centerVerticallyTo(parent)
                        },
                    badgeText = cartDescription,
                    onClick = { onNavigate(AppBarAction.Cart) }
                )
            }
            //endregion

            //region Constraint Action Button
            actionButton?.let { actionButtonInfo ->
                ActionButtonView(
                    modifier = Modifier.testTag("actionButton").constrainAs(actionButtonRef) {
                        // The action button appears whenever actionButton is non-null, whatever
                        // the loading state, and is anchored at the parent end like the cart icon
                        // and search card.
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    },
                    actionButton = actionButtonInfo
                )
            }
            //endregion
        }
    }
}
