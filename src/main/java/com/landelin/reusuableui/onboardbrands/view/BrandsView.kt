/*
 * Builds the brand-connect onboarding screen in Compose. A full-screen background image sits under
 * a transparent scaffold, with a header image and a list of call-to-action rows from the onboard
 * config. Below them is a bottom section whose content depends on isConnected: a sign-in button
 * when not connected, or legal text with five tappable link phrases when connected. Every user
 * action is reported as a BrandConnectEvent through one optional callback passed down from
 * BrandsView, so a null callback makes the whole screen inert. Mock data and two previews at the
 * end render both states.
 */
package com.landelin.reusuableui.onboardbrands.view

import com.landelin.reusuableui.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.landelin.core.remote_config.model.BrandOnboard
import com.landelin.core.remote_config.model.CallToActionItem
import com.landelin.core.remote_config.model.OnboardConfig
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme

@Preview
@Composable
fun composableLambda() {
}


/**
 * Fills the parent and crops the drawable to cover it without distortion, so any screen aspect
 * ratio leaves no empty bands.
 */
@Composable
fun BackgroundImageView() {
    Image(
        painter = painterResource(id = com.landelin.reusuableui.R.drawable.onboard_scorecard),
        contentDescription = stringResource(id = com.landelin.reusuableui.R.string.scorecard_image_desc),
        modifier = Modifier
            .fillMaxSize()
            .testTag("brandConnectLandingImage"),
        contentScale = ContentScale.Crop
    )
}

/**
 * Entry composable for the screen. If onboard is null, the call-to-action list is skipped and
 * every button label falls back to an empty string. onAction defaults to null so previews can
 * render without handlers.
 */
@Composable
fun BrandsView(
    onboard: BrandOnboard?,
    isConnected:Boolean,
    onAction: ((BrandConnectEvent) -> Unit)? = null
) {
    // Box children are drawn in order, so the background image sits beneath the scaffold, and the
    // scaffold's transparent background is what keeps it visible.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundImageView()
        Scaffold(
            topBar = { SetToolBar(onClose = onAction) },
            backgroundColor = Color.Transparent
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(AppTheme.screenPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Content section
                Column(modifier = Modifier.fillMaxWidth(1f).weight(1f)) {
                    // weight(1f) on the enclosing column gives the header and list all the height
                    // left after the bottom section is measured, so the buttons stay pinned at the
                    // bottom and the list scrolls in between.
                    PageHeader()
                    // Only the `nike` entry's items are shown; a null onboard or null `nike`
                    // config passes null here and the list is omitted.
                    PageContent(onboard?.nike?.callToActionItems)

                }

                //Button
                Column(
                    modifier = Modifier.fillMaxWidth(1f)
                ) {

                    // Receives the same callback as the toolbar, so close and the bottom actions
                    // all reach one handler.
                    PageBottom(isConnected = isConnected, onboard = onboard,onClick = onAction)

                }
            }
        }
    }

}

@Composable
fun PageHeader() {
    // Fixed at 110dp tall and scaled to fill the width; its content description is a literal
    // rather than a string resource.
    Image(
        painter = painterResource(id = com.landelin.reusuableui.R.drawable.ic_nike_membership),
        contentDescription = "Nike Membership Image",
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .testTag("brandConnectNikeTeamUpImage"),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
fun PageContent(items:List<CallToActionItem>?){
    // A null list renders nothing, not even the padded LazyColumn.
    items?.let { itemList ->
        LazyColumn(modifier = Modifier.padding(top = 40.dp, bottom = 10.dp)) {
            // Null entries are skipped, so a list of three with one null shows two rows.
            items(itemList) { item ->
                item?.let { MembershipDetails(it) }
            }
        }
    }
}


@Composable
fun MembershipDetails(item: CallToActionItem,) {
    // Row of a 48dp icon, a 24dp gap, then the title taking the remaining width, so a long title
    // wraps instead of running past the edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Coil loads iconUrl asynchronously, and the size modifier keeps the slot at 48dp while
        // the image loads or if it fails.
        AsyncImage(
            model = item.iconUrl,
            contentDescription = stringResource(id = com.landelin.reusuableui.R.string.scorecard_member_image_desc),
            modifier = Modifier
                .size(48.dp)
                .testTag("brandConnectActionImage")
        )
        Spacer(
            modifier = Modifier.width(24.dp)
        )
        // A null title drops the text and leaves only the icon; a present title is upper-cased,
        // e.g. "Exclusive Offers" becomes "EXCLUSIVE OFFERS".
        item.title?.let {
            Text(
                text = it.uppercase(),
                modifier = Modifier
                    .weight(1f)
                    .testTag("brandConnectTitle"),
                color = colorResource(R.color.text_white),
                style = appFonts.title1
            )
        }

    }

}

/**
 * Renders the bottom section. The legal text is built on every call but displayed only when
 * connected, while the second button is always shown with its label and event switched by
 * isConnected.
 */
@Composable
fun PageBottom(isConnected: Boolean,onboard: BrandOnboard?, onClick: ((BrandConnectEvent) -> Unit)?) {
    val context = LocalContext.current
    // One resource holds the full legal text, and each link phrase is its own resource located in
    // it with indexOf. Each phrase gets an underline style and a URL annotation over [start, end),
    // so every phrase must appear verbatim in the full text. Example: full text "See Privacy
    // Policy." and phrase "Privacy Policy" give start 4 and end 18.
    val legalText = buildAnnotatedString {
        val scorecardNotNikoStr=context.getString(R.string.brands_legal_copyright)
        val privacyPolicyStr=context.getString(R.string.brands_dsg_privacy_policy)
        val startPrivacyTag=scorecardNotNikoStr.indexOf(privacyPolicyStr)
        val endPrivacyTag=startPrivacyTag+privacyPolicyStr.length
        // One style shared by all five ranges (white, 8sp, underlined), layered over the
        // ClickableText's base style.
        val style = SpanStyle(
            color = colorResource(R.color.text_white),
            fontSize = 8.sp,
            textDecoration = TextDecoration.Underline
        )
        // The text must be appended before any addStyle or addStringAnnotation call, since the
        // ranges index into it.
        append(scorecardNotNikoStr)

        addStyle(style, startPrivacyTag, endPrivacyTag)
        // These tag names are what the onClick handler below queries, so renaming one here must be
        // matched there.
        addStringAnnotation(
            tag = "dsg_privacy_url",
            annotation = context.getString(R.string.brands_dsg_privacy_policy_url),
            start = startPrivacyTag,
            end = endPrivacyTag
        )
        val termsTxtStr=context.getString(R.string.brands_dsg_terms_of_use)
        val startTermsTag=scorecardNotNikoStr.indexOf(termsTxtStr)
        val endTermsTag=startTermsTag+termsTxtStr.length
        addStyle(style, startTermsTag, endTermsTag)
        addStringAnnotation(
            tag = "dsg_terms_url",
            annotation = context.getString(R.string.brands_dsg_terms_of_use_url),
            start = startTermsTag,
            end = endTermsTag
        )
        val scTermsTxtStr=context.getString(R.string.brands_scorecard_terms_and_conditions)
        val startScequalsUrlTag=scorecardNotNikoStr.indexOf(scTermsTxtStr)
        val endScequalsUrlTag=startScequalsUrlTag+scTermsTxtStr.length
        addStyle(style, startScequalsUrlTag, endScequalsUrlTag)
        addStringAnnotation(
            tag = "scorecard_terms_url",
            annotation = context.getString(R.string.brands_scorecard_terms_and_conditions_url),
            start = startScequalsUrlTag,
            end = endScequalsUrlTag
        )
        val pricTxtStr=context.getString(R.string.brands_nike_privacy_policy)
        val startNikeUrlTag=scorecardNotNikoStr.indexOf(pricTxtStr)
        val endNikeUrlTag=startNikeUrlTag+pricTxtStr.length
        addStyle(style, startNikeUrlTag, endNikeUrlTag)
        addStringAnnotation(
            tag = "nike_privacy_url",
            annotation = context.getString(R.string.brands_nike_privacy_policy_url),
            start = startNikeUrlTag,
            end = endNikeUrlTag
        )
        // indexOf takes the first occurrence, so if one phrase also appears inside another or
        // earlier in the text, its range lands on that first match.
        val tInCtxt=context.getString(R.string.brands_nike_terms_of_use)
        val startNikeUrlTermsTag=scorecardNotNikoStr.indexOf(tInCtxt)
        val endNikeUrlTermsTag=startNikeUrlTermsTag+tInCtxt.length
        addStyle(style, startNikeUrlTermsTag, endNikeUrlTermsTag)
        addStringAnnotation(
            tag = "nike_terms_url",
            annotation = context.getString(R.string.brands_nike_terms_of_use_url),
            start = startNikeUrlTermsTag,
            end = endNikeUrlTermsTag
        )
    }
    // When not connected, a sign-in button appears above the second button; when connected, the
    // legal text takes its place.
    if(!isConnected){
        Button(
            onClick = { onClick?.invoke(BrandConnectEvent.SignInButtonClickListener) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .testTag("brandConnectSignInButton"),
            shape = RoundedCornerShape(0),
            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.brand_dsg_brand))
        ) {

            // A missing sign-in label falls back to an empty string, leaving a blank button that
            // still sends SignInButtonClickListener.
            Text(
                onboard?.nike?.ctaSignIn?.uppercase()?:"",
                color = colorResource(R.color.text_profile_edit),
                style = appFonts.buttonStyle()
            )
        }

    }else{
        // onClick receives the tapped character index, and each of the five tags is queried for
        // annotations covering exactly that index. Each tag is checked separately, so a tap inside
        // overlapping ranges would send one event per matching tag, and a tap outside every range
        // sends nothing. The URL in the event is read again from the same resource that filled the
        // annotation, not from the annotation value.
        ClickableText(
            text = legalText,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .testTag("brandConnectLegalText"),
            style = TextStyle(
                color = colorResource(R.color.text_white),
                fontSize = 8.sp
            ),
            onClick = { offset ->
                legalText.getStringAnnotations("dsg_privacy_url", offset, offset)
                    .firstOrNull()?.let { annotation ->
                        onClick?.invoke(BrandConnectEvent.TermsConditionActionListener(context.getString(
                            R.string.brands_dsg_privacy_policy_url)))
                    }
                legalText.getStringAnnotations("dsg_terms_url", offset, offset)
                    .firstOrNull()?.let { annotation ->
                        onClick?.invoke(BrandConnectEvent.TermsConditionActionListener(context.getString(
                            R.string.brands_dsg_terms_of_use_url)))

                    }

                legalText.getStringAnnotations("scorecard_terms_url", offset, offset)
                    .firstOrNull()?.let { annotation ->

                        onClick?.invoke(BrandConnectEvent.TermsConditionActionListener(context.getString(
                            R.string.brands_scorecard_terms_and_conditions_url)))
                    }

                legalText.getStringAnnotations("nike_privacy_url", offset, offset)
                    .firstOrNull()?.let { annotation ->

                        onClick?.invoke(BrandConnectEvent.TermsConditionActionListener(context.getString(
                            R.string.brands_nike_privacy_policy_url)))
                    }

                legalText.getStringAnnotations("nike_terms_url", offset, offset)
                    .firstOrNull()?.let { annotation ->

                        onClick?.invoke(BrandConnectEvent.TermsConditionActionListener(context.getString(
                            R.string.brands_nike_terms_of_use_url)))
                    }
            }
        )
    }

    // Always shown. When connected it sends ConnectBrandButtonClickListener, otherwise
    // CreateAccountButtonClickListener, and its test tag stays the same in both states.
    Button(
        onClick = {
            if (isConnected) {
                onClick?.invoke(BrandConnectEvent.ConnectBrandButtonClickListener)
            } else {
                onClick?.invoke(BrandConnectEvent.CreateAccountButtonClickListener)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .testTag("brandConnectCreateAccountButton"),
        shape = RoundedCornerShape(0),
        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.btn_text_white))
    ) {
        // The label follows the same switch, using ctaConnectNike or ctaCreateAccount upper-cased,
        // or an empty string when that value or any parent is null.
        Text(
            text = if (isConnected) onboard?.nike?.ctaConnectNike?.uppercase()?:"" else onboard?.nike?.ctaCreateAccount?.uppercase()?:"",
            color = colorResource(R.color.brand_dsg),
            style = appFonts.buttonStyle()
        )
    }
}

@Composable
fun SetToolBar(onClose: ((BrandConnectEvent) -> Unit)?) {
    // Transparent, flat app bar with an empty title, so only the close action shows over the
    // background image.
    TopAppBar(
        title = {},
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        actions = {
            val iconSize = 32.dp
            val iconOffset = 20.dp
            val circleModifier = Modifier
                .size(iconSize)
                .clip(CircleShape)
                .background(colorResource(R.color.close_button_color))
                .clickable { onClose?.invoke(BrandConnectEvent.CloseButtonClickListener) }

            val iconModifier = Modifier
                .size(iconOffset)
                .background(colorResource(R.color.close_button_color), CircleShape)
                .testTag("brandConnectCloseIconButton")

            Box(
                modifier = circleModifier,
                contentAlignment = Alignment.Center
            ) {
                // The 32dp box is clipped to a circle before its background and clickable are
                // applied, so both the fill and the touch ripple are round and the whole circle is
                // the tap target. The 20dp icon is centred inside and carries the test tag. A null
                // onClose makes the tap do nothing.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close Icon",
                    modifier = iconModifier,
                    tint = colorResource(R.color.text_white)
                )
            }
        }
    )
}

//Preview using mock data
fun createCallToActionItems(): List<CallToActionItem> {
    // Mock rows for the previews; all three share one icon URL.
    return listOf(
        CallToActionItem(
            title = "Member-only product",
            iconUrl = "https://images.retailer.example/marketing/Link.png"
        ),
        CallToActionItem(
            title = "One-of-a-kind experiences",
            iconUrl = "https://images.retailer.example/marketing/Link.png"
        ),
        CallToActionItem(
            title = "Exclusive Offers",
            iconUrl = "https://images.retailer.example/marketing/Link.png"
        )
    )
}


@ComponentPreviews
@Composable
fun PreviewBrandViewWhenIsConnectedToBrandDisable(){
    // Not-connected state, showing the sign-in and create-account buttons. OnboardConfig arguments
    // are positional, so each string's role follows that class's parameter order, and onAction is
    // left null.
    BrandsView(
        BrandOnboard(
            nike = OnboardConfig(
                "Nike",
                "Nike",
                "SIGN INto SCORECARD",
                "Create A Scorecard ACCOUNT",
                "Connect Nike Membership",
                "Nike",
                createCallToActionItems()
            )
        ), isConnected = false
    )
}



@ComponentPreviews
@Composable
fun PreviewBrandViewWhenIsConnectedToBrandEnable(){
    // Connected state with the same config, showing the legal text and the connect button instead.
    BrandsView(
        BrandOnboard(
            nike = OnboardConfig(
                "Nike",
                "Nike",
                "SIGN INto SCORECARD",
                "Create A Scorecard ACCOUNT",
                "Connect Nike Membership",
                "Nike",
                createCallToActionItems()
            )
        ),
        isConnected = true
    )
}
