/*
 * Builds the onboarding sign-up and sign-in screen in Compose by stacking three layers in one Box:
 * a background, the carousel with its action buttons, and an animated logo on top. The background
 * wraps an inflated XML layout in a gradient overlay. The carousel's pager state drives both the
 * visible page and the dot indicators under it. User choices leave the screen only as
 * OnboardingAccountScreenViewEvent values, sent through the single onEventListener that is passed
 * from the screen down to the button row. The logo animation starts on first composition and runs
 * three animations at the same time.
 */
package com.landelin.onboard.ui

import android.view.LayoutInflater
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.landelin.onboard.R
import com.landelin.onboard.databinding.OnBoardingBackgroundBinding
import com.landelin.onboard.model.OnboardingCarouselItem
import com.landelin.reusuableui.composables.components.GradientOverlayWidget
import com.landelin.reusuableui.composables.fonts.appFonts
import kotlinx.coroutines.launch

@Composable
fun SignInSignUpBackgroundView(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The layout is inflated with no parent, so its root is a standalone view that can be handed
    // to AndroidView through the factory lambda below.
    val binding = OnBoardingBackgroundBinding.inflate(
        LayoutInflater.from(context)
    )

    // The solid background colour is applied to the overlay's own modifier, so it is painted
    // beneath the inflated view and beneath whatever the overlay draws.
    GradientOverlayWidget(
        modifier = modifier.fillMaxSize().background(
            color = colorResource(R.color.OnboardingSignUpBackgroundColor),
            shape = RectangleShape
        ),
        content = {
            AndroidView(
                factory = { binding.root }
            )
        }
    )
}

@Composable
fun SignInSignUpContentView(
    carouselItems: List<OnboardingCarouselItem>,
    modifier: Modifier = Modifier,
    onEventListener: (OnboardingAccountScreenViewEvent) -> Unit
) {
    // safeDrawingPadding keeps the carousel and buttons clear of system bars and cutouts.
    // Arrangement.Bottom pushes any spare height above the content.
    Column(
        modifier = modifier
            .safeDrawingPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
    ) {
        // With weight(1f), the pager is measured after the 48dp spacer and the button area, so it
        // fills the remaining height while those keep their natural sizes.
        SignInSignUpPagerView(carouselItems, modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.height(48.dp))
        SignInSignUpCTAView(onEventListener = onEventListener)
    }

}

@Composable
fun SignInSignUpCTAView(
    modifier: Modifier = Modifier,
    onEventListener: (OnboardingAccountScreenViewEvent) -> Unit
) {
    Column(modifier = modifier) {
        // Both buttons use weight(1F), so they split the row width equally once padding and the
        // spacer are taken out. For example, a 360dp row minus 32dp padding and 16dp spacer leaves
        // 312dp, or 156dp per button.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("onboardingJoinNowButton")
                    .weight(1F),
                shape = RoundedCornerShape(0.dp),
                onClick = { onEventListener.invoke(OnboardingAccountScreenViewEvent.OnJoinNow) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(
                        R.color.onboardingHeaderTextColor
                    )
                ),
                contentPadding = PaddingValues(
                    top = 16.dp,
                    bottom = 16.dp,
                )
            )
            {
                Text(
                    text = stringResource(R.string.onboardingJoinNowTitle),
                    color = colorResource(R.color.OnboardingJoinNowButtonTextColor),
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("onboardingSignInButton")
                    .weight(1F),
                shape = RoundedCornerShape(0.dp),
                onClick = { onEventListener.invoke(OnboardingAccountScreenViewEvent.OnSignIn) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(
                        R.color.OnboardingSignInButtonColor
                    )
                ),
                contentPadding = PaddingValues(
                    top = 16.dp,
                    bottom = 16.dp,
                )
            )
            {
                Text(
                    text = stringResource(R.string.onboardingSignInTitle),
                    color = colorResource(R.color.OnboardingSignInButtonTextColor),
                    textAlign = TextAlign.Center
                )
            }
        }
        // The guest option is a clickable Column rather than a Button. It has a fixed 48dp height
        // and 32dp bottom padding, which sets the gap between the last control and the safe-area
        // edge.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 32.dp,
                )
                .height(48.dp)
                .fillMaxWidth()
                .testTag("onBoardingContinueAsAGuestButton")
                .clickable { onEventListener.invoke(OnboardingAccountScreenViewEvent.OnContinueAsAGuest) }
        ) {
            Text(
                text = stringResource(R.string.onboardingContinueAsAGuestTitle),
                color = colorResource(R.color.OnboardingRegularTextColor),
                style = appFonts.labelStyle
            )
        }

    }

}

@Composable
fun SignInSignUpPagerView(
    carouselItems: List<OnboardingCarouselItem>,
    modifier: Modifier = Modifier
) {
    // The page count is read through a lambda from carouselItems.size. An empty list gives a pager
    // with no pages and a row with no dots.
    val pagerState = rememberPagerState(pageCount = { carouselItems.size })
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            state = pagerState,
        ) { page ->
            val currentCarouselItem = carouselItems[page]
            // The page index is passed through only to build per-page test tags.
            SignInSignUpPagerContent(
                index = page,
                title = currentCarouselItem.title,
                subTitle = currentCarouselItem.description
            )
        }
        Row(
            Modifier
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each carousel item gets one dot. The dot for pagerState.currentPage uses the header
            // colour at full alpha, and every other dot uses the inactive colour at 0.2 alpha.
            // With three items and currentPage 1, dots 0 and 2 are faded and dot 1 is solid.
            repeat(carouselItems.size) { iteration ->
                val color = if (pagerState.currentPage == iteration)
                    colorResource(R.color.onboardingHeaderTextColor)
                else
                    colorResource(R.color.onboardingBulletInActiveColor)
                val alpha = if (pagerState.currentPage == iteration) 1f else 0.2f
                // The clip comes before the background, so the rectangular fill is cut into an 8dp
                // circle.
                Box(
                    modifier = Modifier
                        .clip(shape = CircleShape)
                        .alpha(alpha)
                        .background(color, RectangleShape)
                        .size(8.dp)
                )
            }
        }
    }
}

@Composable
fun SignInSignUpPagerContent(
    title: String,
    subTitle: String,
    index: Int,
    modifier: Modifier = Modifier
) {
    // Each test tag is a formatted string resource that takes the page index as its argument. As a
    // result, every page's container, title and subtitle get tags that differ by index.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .testTag(stringResource(id = R.string.onboardingCarouselTextIdentifier, index)),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.testTag(stringResource(id = R.string.onboardingCarouselTitleIdentifier, index)),
            text = title,
            color = colorResource(R.color.onboardingHeaderTextColor),
            textAlign = TextAlign.Center,
            style = appFonts.titleStyle
        )
        Spacer(modifier = Modifier.height(12.dp))
        // maxLines = 2 cuts longer descriptions off after the second line, so the subtitle height
        // stays bounded above the dots.
        Text(
            modifier = Modifier
                .testTag(stringResource(id = R.string.onboardingCarouselSubtitleIdentifier, index)),
            text = subTitle,
            color = colorResource(R.color.onboardingHeaderTextColor),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = appFonts.subtitleStyle,
        )
    }
}

@Composable
fun SignInSignUpLogoView(modifier: Modifier = Modifier) {
    // The Animatables are remembered so their values survive recomposition. They start at the
    // identity state of scale 1, offset 0 and alpha 1, so the logo first appears centred and fully
    // visible.
    val scale = remember {
        Animatable(1f)
    }
    val offset = remember {
        Animatable(0f)
    }
    val alpha = remember {
        Animatable(1f)
    }
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    // The upward travel is 21% of the screen height in dp. For example, an 800dp-tall screen gives
    // 168dp, which at density 2.5 becomes 420px. That value is negated so the translation moves
    // the logo up.
    val screenHeightInDp = screenHeight * .21f
    val density = LocalDensity.current

    // Runs once: slides the logo up, shrinks it and fades the alpha value out in parallel.
    LaunchedEffect(true) {
        // Each animateTo suspends until it finishes, so the three launches run them concurrently
        // instead of one after another. All three use the same 600ms tween and end together.
        launch {
            offset.animateTo(
                -density.run { screenHeightInDp.dp.toPx() }, tween(
                    durationMillis = 600, //milli seconds
                )
            )
        }

        launch {
            scale.animateTo(
                0.9f, tween(
                    durationMillis = 600, //milli seconds
                )
            )
        }

        launch {
            // The Bezier control points (1, 0) and (1, 1) give a curve that stays flat at first
            // and rises steeply near the end. Alpha therefore stays close to 1 for most of the
            // 600ms and drops quickly at the close.
            alpha.animateTo(
                0f, tween(
                    durationMillis = 600, //milli seconds
                    easing = CubicBezierEasing(
                        a = 1f,
                        b = 0f,
                        c = 1f,
                        d = 1f,
                    )
                )
            )
        }
    }
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // graphicsLayer applies the scale, translation and alpha at draw time, so the animation
        // does not change the logo's layout size or position. Reading each Animatable's value here
        // recomposes the image on every frame.
        Image(
            painter = painterResource(id = R.drawable.ob_logo_white),
            contentDescription = stringResource(R.string.mainLogoContentDescription),
            modifier = Modifier
                .graphicsLayer(
                    scaleX = scale.value,
                    scaleY = scale.value,
                    translationY = offset.value,
                    alpha = alpha.value,
                )
                .testTag("SignUpSignInScreenLogo")
        )
    }

}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignUpSignInScreen(
    carouselItems: List<OnboardingCarouselItem>,
    modifier: Modifier = Modifier,
    onEventListener: (OnboardingAccountScreenViewEvent) -> Unit
) {
    // Children of the Box are drawn in declaration order, so later children paint over earlier
    // ones.
    Box(
        modifier = modifier
            .fillMaxSize()
            // Exposes the test tags as resource ids for UI automation.
            .semantics { testTagsAsResourceId = true }
    ) {
        // The background is declared first so it sits at the bottom of the stack.
        SignInSignUpBackgroundView()
        SignInSignUpContentView(carouselItems, onEventListener = onEventListener)
        // The logo is declared last, so it draws over the carousel and buttons. After its alpha
        // reaches 0 it is no longer visible but still remains in the layout.
        SignInSignUpLogoView()
    }
}
