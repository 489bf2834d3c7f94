/*
 * Draws a brand-connect onboarding screen in Compose. A cropped full-screen background image sits
 * under a transparent Scaffold, whose toolbar holds a close icon. The Scaffold body stacks a
 * header image, a list of call-to-action rows from brandOnboard?.nike, and a bottom section. No
 * state is kept here: every user action leaves as a BrandConnectEvent through the optional onEvent
 * callback passed down from BrandsView, so a null onEvent turns every tap into a no-op. The
 * isLoginButtonShown flag chooses between a sign-in button and tappable legal text, and also sets
 * which label and event the lower button uses.
 */
package com.landelin.reusuableui.onboardbrands.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import com.landelin.core.remote_config.model.BrandOnboard
import com.landelin.core.remote_config.model.CallToActionItem
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import java.util.Locale

/**
 * The layout definition through the compose components in order to draw the BrandConnect Screen.
 */

@Composable
fun BackgroundImageView(
    modifier: Modifier = Modifier,
) {
    // Fills and crops to whatever bounds the parent gives; BrandsView places it first in a Box so
    // it is drawn behind the Scaffold.
    Image(
        modifier = Modifier
            .fillMaxSize()
            .testTag("brandConnectLandingImage"),
        painter = painterResource(id = R.drawable.nike_flyout_coach),
        contentDescription = stringResource(id = R.string.the_image_background_on_container),
        contentScale = ContentScale.Crop
    )
}

/**
 * Entry composable for the screen. brandOnboard may be null, in which case the call-to-action list
 * is skipped and every button label becomes an empty string.
 */
@Composable
fun BrandsView(
    brandOnboard: BrandOnboard?,
    isLoginButtonShown: Boolean,
    modifier: Modifier = Modifier,
    onEvent: ((BrandConnectEvent) -> Unit)? = null,
) {
    Box(
        modifier = modifier,
    ) {
        BackgroundImageView()
        // Both the Scaffold and its toolbar use a transparent background; an opaque one would hide
        // the image drawn just before.
        Scaffold(
            topBar = {
                SetToolBar(onEvent = onEvent)
            },
            backgroundColor = Color.Transparent,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(AppTheme.screenPadding)
            ) { // superParent Column
                // weight(1f) gives this column all the height left after the bottom column is
                // measured. That pushes PageBottom to the bottom edge and confines the list to the
                // remaining space.
                Column(Modifier.fillMaxWidth().weight(1f)) {
                    PageHeader()
                    // A null nike config or a null item list passes null here, and PageContent
                    // then draws nothing.
                    PageContent(brandOnboard?.nike?.callToActionItems)
                }
                Column(Modifier.fillMaxWidth()) {
                    PageBottom(
                        isLoginButtonShown = isLoginButtonShown,
                        brandOnboard = brandOnboard,
                        modifier = Modifier,
                        isFullScreen = false,
                        onEvent = onEvent,
                    )
                }
            }
        }
    }
}

/**
 * One call-to-action row: a 32dp icon fetched from iconUrl by Coil, a 16dp gap, then the title in
 * pewter.
 */
@Composable
fun MembershipDetails(
    item: CallToActionItem,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = item.iconUrl,
            contentDescription = stringResource(id = R.string.image_representing_promotion_offer),
            modifier = Modifier
                .size(32.dp)
                .testTag("brandConnectActionImage")
        )
        Spacer(modifier = Modifier.width(16.dp))
        // A null title leaves just the icon and the gap. With a title, weight(1f) gives it the
        // rest of the row width, so long titles wrap instead of running past the edge.
        item.title?.let {
            Text(
                text = it,
                modifier = Modifier
                    .weight(1f)
                    .testTag("brandConnectTitle"),
                color = colorResource(id = R.color.pewter),
                style = appFonts.detailTextStyle(),
            )
        }
    }
}

/**
 * Bottom section with two variants chosen by isLoginButtonShown. When false, it shows a sign-in
 * button firing LoginButtonClickListener and a lower button firing
 * CreateAccountButtonClickListener. When true, it shows tappable legal text and a lower button
 * firing ConnectBrandButtonClickListener.
 */
@Composable
fun PageBottom(
    isLoginButtonShown: Boolean,
    brandOnboard: BrandOnboard?,
    modifier: Modifier = Modifier,
    isFullScreen: Boolean,
    onEvent: ((BrandConnectEvent) -> Unit)?,
) {

    val context = LocalContext.current
    // The statement string has to contain each of the five link texts read below word for word,
    // because each link's range is found by searching for that text inside it.
    val dsgPrivacyStatementText = context.getString(R.string.by_creating_an_account)
    val dsgPrivacyLink = context.getString(R.string.dsg_privacy_policy)
    val termsOfUseLink = context.getString(R.string.dsg_terms_of_use_text)
    val scorecardTermsLink = context.getString(R.string.dsg_scorecard_terms_text)
    val nikePrivacyLink = context.getString(R.string.nike_privacy_policy)
    val nikeTermsOfUseLink = context.getString(R.string.nike_terms_of_use)
    // Builds the legal text on each composition. The full statement is appended, then each link
    // text gets an underlined 8sp style and a string annotation over the same range. For example,
    // if the privacy link text starts at offset 40 and is 14 characters long, both the style and
    // the annotation cover 40 until 54, end exclusive.
    val annotatedString = AnnotatedString.Builder().apply {
        val linkStyle = SpanStyle(
            color = colorResource(id = R.color.pewter),
            fontSize = 8.sp,
            textDecoration = TextDecoration.Underline
        )
        append(dsgPrivacyStatementText)

        // indexOf returns only the first occurrence, so a link text repeated in the statement is
        // marked once. The tag names used here must match the ones queried in the click handler
        // below.
        dsgPrivacyStatementText.indexOf(string = dsgPrivacyLink).apply {
            addStyle(linkStyle, this, this + dsgPrivacyLink.length)
            addStringAnnotation(
                tag = "dsg_privacy_url",
                annotation = context.getString(R.string.dsg_string_url_privacy_policy),
                start = this,
                end = this + dsgPrivacyLink.length
            )
        }
        dsgPrivacyStatementText.indexOf(string = termsOfUseLink).apply {
            addStyle(linkStyle, this, this + termsOfUseLink.length)
            addStringAnnotation(
                tag = "dsg_terms_url",
                annotation = context.getString(R.string.dsg_string_url_terms_of_use),
                start = this,
                end = this + termsOfUseLink.length
            )
        }

        dsgPrivacyStatementText.indexOf(string = scorecardTermsLink).apply {
            addStyle(linkStyle, this, this + scorecardTermsLink.length)
            addStringAnnotation(
                tag = "scorecard_terms_url",
                annotation = context.getString(R.string.dsg_scorecard_terms_url),
                start = this,
                end = this + scorecardTermsLink.length
            )
        }
        dsgPrivacyStatementText.indexOf(string = nikePrivacyLink).apply {
            addStyle(linkStyle, this, this + nikePrivacyLink.length)
            addStringAnnotation(
                tag = "nike_privacy_url",
                annotation = context.getString(R.string.nike_privacy_policy_url),
                start = this,
                end = this + nikePrivacyLink.length
            )
        }
        dsgPrivacyStatementText.indexOf(string = nikeTermsOfUseLink).apply {
            addStyle(linkStyle, this, this + nikeTermsOfUseLink.length)
            addStringAnnotation(
                tag = "nike_terms_url",
                annotation = context.getString(R.string.nike_terms_of_use_url),
                start = this,
                end = this + nikeTermsOfUseLink.length
            )
        }
    }.toAnnotatedString()
    // The sign-in button is drawn when isLoginButtonShown is false; when it is true, the legal
    // text takes its place.
    if (!isLoginButtonShown) {
        Button(
            onClick = {
                onEvent?.invoke(BrandConnectEvent.LoginButtonClickListener)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .testTag("brandConnectSignInButton"),
            shape = RoundedCornerShape(0),
            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.brand_button_background)
            )
        ) {
            Text(
                text = brandOnboard?.nike?.let {
                    // Uppercased with Locale.ROOT so the label does not change with the device
                    // locale. A null config or a null ctaSignIn gives an empty label.
                    it.ctaSignIn?.uppercase(Locale.ROOT)
                } ?: "",
                color = colorResource(id = R.color.white),
                style = appFonts.buttonTextStyle(),
            )
        }
    } else {
        // ClickableText passes the tapped character offset. Each tag is checked separately against
        // that offset, so a tap outside every link range fires no event.
        ClickableText(
            text = annotatedString,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .testTag("brandConnectLegalText"),
            style = TextStyle(color = colorResource(id = R.color.pewter), fontSize = 8.sp),
            onClick = {
                annotatedString.getStringAnnotations(
                    tag = "dsg_privacy_url", start = it, end = it
                ).firstOrNull()?.let {
                    // The event carries the URL read again from resources, which is the same
                    // string stored as this annotation's value.
                    onEvent?.invoke(
                        BrandConnectEvent.TermsConditionActionListener(
                            context.getString(R.string.dsg_string_url_privacy_policy)
                        )
                    )
                }
                annotatedString.getStringAnnotations(
                    tag = "dsg_terms_url", start = it, end = it
                ).firstOrNull()?.let {
                    onEvent?.invoke(
                        BrandConnectEvent.TermsConditionActionListener(
                            context.getString(R.string.dsg_string_url_terms_of_use)
                        )
                    )
                }
                annotatedString.getStringAnnotations(
                    tag = "scorecard_terms_url", start = it, end = it
                ).firstOrNull()?.let {
                    // Same pattern as the links above: the event is sent only when the tapped
                    // offset falls inside this tag's range.
                    onEvent?.invoke(
                        BrandConnectEvent.TermsConditionActionListener(
                            context.getString(R.string.dsg_scorecard_terms_url)
                        )
                    )
                }
                annotatedString.getStringAnnotations(
                    tag = "nike_privacy_url", start = it, end = it
                ).firstOrNull()?.let {
                    onEvent?.invoke(
                        BrandConnectEvent.TermsConditionActionListener(
                            context.getString(R.string.nike_privacy_policy_url)
                        )
                    )
                }

                annotatedString.getStringAnnotations(
                    tag = "nike_terms_url", start = it, end = it
                ).firstOrNull()?.let {
                    onEvent?.invoke(
                        BrandConnectEvent.TermsConditionActionListener(
                            context.getString(R.string.nike_terms_of_use_url)
                        )
                    )
                }
            },
        )
    }
    // This button is drawn in both variants. Its click event and its label both follow
    // isLoginButtonShown, so they stay paired: true gives the connect event with ctaConnectNike,
    // and false gives the create-account event with ctaCreateAccount.
    Button(
        onClick = {
            if (isLoginButtonShown) {
                onEvent?.invoke(BrandConnectEvent.ConnectBrandButtonClickListener)
            } else {
                onEvent?.invoke(BrandConnectEvent.CreateAccountButtonClickListener)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .testTag("brandConnectCreateAccountButton"),
        shape = RoundedCornerShape(0),
        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.black)
        )
    ) {
        Text(
            text = brandOnboard?.let {
                // A null brandOnboard, a null nike config or a null label text all fall back to an
                // empty string.
                if (isLoginButtonShown) {
                    it.nike?.ctaConnectNike?.uppercase(Locale.ROOT)
                } else {
                    it.nike?.ctaCreateAccount?.uppercase(Locale.ROOT)
                }
            } ?: "",
            color = colorResource(id = R.color.golf_dsg_primary_steel),
            style = appFonts.buttonTextStyle(),
        )
    }
}

/**
 * A null list draws nothing. Otherwise rows are composed lazily by index, one MembershipDetails
 * per item, inside fixed padding of 16dp at the sides, 32dp on top and 10dp at the bottom.
 */
@Composable
fun PageContent(
    callToActionItemList: List<CallToActionItem>?,
    modifier: Modifier = Modifier,
) {
    callToActionItemList?.let {
        LazyColumn(
            modifier = Modifier
                .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 10.dp)
        ) {
            items(callToActionItemList.size) { index ->
                callToActionItemList[index]?.let {
                    MembershipDetails(
                        item = it
                    )
                }
            }
        }
    }
}

@Composable
fun PageHeader(
    modifier: Modifier = Modifier,
) {
    // Fixed at 110dp tall and full width; FillHeight scales the image to that height while keeping
    // its aspect ratio.
    Image(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .testTag("brandConnectNikeTeamUpImage"),
        painter = painterResource(id = R.drawable.dcsg_nike_team_up_light),
        contentDescription = "Nike Membership Image",
        contentScale = ContentScale.FillHeight
    )
}

@Composable
fun SetToolBar(
    modifier: Modifier = Modifier, onEvent: ((BrandConnectEvent) -> Unit)?,
) {
    // Empty title and no navigation icon. The only action is a 32dp close image whose tap sends
    // CancelActionListener, and the 8dp end padding keeps it off the screen edge.
    TopAppBar(
        title = {
        },
        modifier = Modifier
            .padding(end = 8.dp),
        navigationIcon = null,
        actions = {
            Image(
                painter = painterResource(id = R.drawable.close_outline),
                contentDescription = "Close Icon",
                modifier = Modifier
                    .size(32.dp)
                    .clickable {
                        onEvent?.invoke(BrandConnectEvent.CancelActionListener)
                    },
            )
        },
        backgroundColor = Color.Transparent,
    )
}

/**
 * Fixed list of three items, all sharing one icon URL, used to fill the preview with
 * call-to-action rows.
 */
fun sampleCallToActionItems(): List<CallToActionItem> {
    return listOf(
        CallToActionItem(
            iconUrl = "https://images.example/marketing/Link.png",
            title = "Access member-only products"
        ),
        CallToActionItem(
            iconUrl = "https://images.example/marketing/Link.png",
            title = "Unlock one-of-a-kind experiences"
        ),
        CallToActionItem(
            iconUrl = "https://images.example/marketing/Link.png",
            title = "Receive exclusive offers"
        ),
    )
}
