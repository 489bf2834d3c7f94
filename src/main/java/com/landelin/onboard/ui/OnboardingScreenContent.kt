/*
 * Builds the two onboarding permission pages and the animated pictures shown at their top. Each
 * page takes a PermissionPageData, shows its step label, calls its mainContent lambda for the
 * picture, then shows PermissionsInfoView, and keeps a shared ScreenActionView pinned below the
 * scrolling part that reports OnContinue or OnNotNow through onEventListener. Each picture keeps a
 * remembered Boolean that starts false and hands it to a helper from a LaunchedEffect. Its
 * animated pieces stay hidden until that flag reads true, except under preview tooling where they
 * show at once. The pieces then enter with staggered slide-and-fade transitions and have no exit
 * animation.
 */
package com.landelin.onboard.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.onboard.R
import com.landelin.onboard.widgets.PageCountView
import com.landelin.onboard.widgets.PermissionsInfoView
import com.landelin.reusuableui.composables.components.AppButton
import com.landelin.reusuableui.composables.fonts.defaultAppFonts

/**
 * Arranges three location pieces around a horizontally centered one and brings them in one after
 * another: the center starts at 200 ms, bottom-right at 500 ms, top-left at 600 ms and top-right
 * at 900 ms, so a full run ends at 1700 ms, when the top-right fade completes.
 */
@Composable
fun AnimatedLocationImage(modifier: Modifier = Modifier) {
    // True when rendered by preview tooling; each visible check ORs it in so the pieces appear at
    // once there instead of waiting for the flag.
    val inPreviewMode = LocalInspectionMode.current
    // Nothing in this function sets it; it is handed to animatedLocationImageEffect below, and
    // once it reads true all four enter transitions start, each after its own delay.
    val animate = remember { mutableStateOf(false) }
    // Screen width in dp, used only to choose the top-right piece's end padding, e.g. 360 gives 0
    // dp and 411 gives 20 dp.
    val width = LocalConfiguration.current.screenWidthDp.toFloat()

    // Base length in ms; each tween below is tween(duration, delay), so the delays derive from it
    // too, e.g. duration * 3 / 4 = 600 ms.
    val duration = 800
    // Top-left piece: it starts shifted left by a third of its own width (a 120 px piece begins at
    // -40) and slides and fades over 800 ms after a 600 ms delay.
    val topLeft = slideInHorizontally(
        animationSpec = tween(
            duration, duration * 3 / 4,
            easing = EaseOutCubic
        ),
        initialOffsetX = { (-it / 3) }
    ) + fadeIn(
        animationSpec = tween(
            duration, duration * 3 / 4,
            easing = EaseOutCubic
        )
    )

    // Top-right piece, the last to start, at 900 ms; its slide lasts 600 ms and ends at 1500 ms
    // while its fade lasts 800 ms and ends at 1700 ms, so it reaches its place before it is fully
    // opaque.
    val topRight = slideInHorizontally(
        animationSpec = tween(
            duration - 200, duration + 100,
            easing = EaseOutCubic
        ),
        initialOffsetX = { (-it / 3) }
    ) + fadeIn(
        animationSpec = tween(
            duration, duration + 100,
            easing = EaseOutCubic
        )
    )

    // Bottom-right piece: 800 ms after a 500 ms delay, so it moves before both the top-left and
    // top-right pieces.
    val bottomRight = slideInHorizontally(
        animationSpec = tween(
            duration, duration - 300,
            easing = EaseOutCubic
        ),
        initialOffsetX = { (-it / 3) }
    ) + fadeIn(
        animationSpec = tween(
            duration, duration - 300,
            easing = EaseOutCubic
        )
    )

    // Center piece: the first to move, at 200 ms, and shifted by only a quarter of its width, so
    // it travels less than the side pieces.
    val center = slideInHorizontally(
        animationSpec = tween(
            duration, duration / 4,
            easing = EaseOutCubic
        ),
        initialOffsetX = { (-it / 4) }
    ) + fadeIn(
        animationSpec = tween(
            duration, duration / 4,
            easing = EaseOutCubic
        )
    )

    // The Unit key runs the effect once per entry into composition; recomposition does not restart
    // it, but leaving and re-entering does, with the remembered flag recreated as false.
    LaunchedEffect(key1 = Unit) {
        animatedLocationImageEffect(animate)
    }

    // Width fills the parent while height wraps the tallest stack of pieces, with 24 dp above and
    // below.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 24.dp, bottom = 24.dp)
    ) {
        // References for the four pieces plus a spacer whose end marks where the right-hand column
        // starts.
        val (location1, location2, location3, location4, spacer) = createRefs()


        // Top-left piece, anchored so that it ends at the center piece's start; its 16 dp end
        // padding forms the gap between them.
        AnimatedVisibility(
            visible = inPreviewMode || animate.value,
            modifier = Modifier
                .padding(end = 16.dp)
                .constrainAs(location1) {
                    top.linkTo(parent.top)
                    end.linkTo(location2.start)
                },
            enter = topLeft,
            exit = ExitTransition.None,
        ) {
            locationImagePartA()
        }


        // Center piece, centered horizontally by linking both its start and end to the parent, and
        // pushed 16 dp down from the top.
        AnimatedVisibility(
            visible = inPreviewMode || animate.value,
            modifier = Modifier
                .padding(top = 16.dp)
                .constrainAs(location2) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            enter = center,
            exit = ExitTransition.None,
        ) {
            locationImagePartB()
        }

        // A 16 dp square pinned to the center piece's end and centered vertically; both right-hand
        // pieces start at its end, which gives them a fixed 16 dp gap from the center.
        Spacer(
            modifier = Modifier
                .size(16.dp)
                .fillMaxSize()
                .constrainAs(spacer) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(location2.end)
                }
        )

        // Top-right piece at the top of the right-hand column; nothing links to its end, so its
        // end padding only enlarges its own box, and only on screens of 390 dp or wider.
        AnimatedVisibility(
            visible = inPreviewMode || animate.value,
            modifier = Modifier
                .padding(end = if (width < 390) 0.dp else 20.dp)
                .constrainAs(location3) {
                    top.linkTo(parent.top)
                    start.linkTo(spacer.end)
                },
            enter = topRight,
            exit = ExitTransition.None,
        ) {
            locationImagePartC()
        }

        // Bottom-right piece, stacked 16 dp under the top-right piece and starting at the same
        // spacer edge.
        AnimatedVisibility(
            visible = inPreviewMode || animate.value,
            modifier = Modifier
                .padding(top = 16.dp)
                .constrainAs(location4) {
                    start.linkTo(spacer.end)
                    top.linkTo(location3.bottom)
                },
            enter = bottomRight,
            exit = ExitTransition.None,
        ) {
            locationImagePartD()
        }
    }
}


/**
 * Draws a fixed 242 dp background with one notification piece that slides in over it, using the
 * same 800 ms duration, 200 ms delay and quarter-width entry as the location center piece.
 */
@Composable
fun AnimatedNotificationImage(modifier: Modifier = Modifier) {
    val inPreviewMode = LocalInspectionMode.current
    val animate = remember { mutableStateOf(false) }

    val duration = 800
    val center = slideInHorizontally(
        animationSpec = tween(
            duration, duration / 4,
            easing =  EaseOutCubic
        ),
        initialOffsetX = { (-it / 4) }
    ) + fadeIn(
        animationSpec = tween(
            duration, duration / 4,
            easing =  EaseOutCubic
        )
    )

    // Runs once on entry; animatedNotificationImageEffect receives the flag that gates the
    // overlay.
    LaunchedEffect(key1 = Unit) {
        animatedNotificationImageEffect(animate)
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 24.dp, bottom = 24.dp)
    ) {
        val (location1, location2) = createRefs()

        // Static background, shown in every mode, centered at the top; its 242 dp height sets the
        // picture's size because the overlay sits on top of it.
        Image(
            painter = painterResource(id = R.drawable.bg_allow_location),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(location1) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .height(242.dp)
        )

        // Overlay anchored to the same top-center point as the background, then inset by its
        // padding so that it lands 108 dp down and 40 dp in from each side.
        AnimatedVisibility(
            visible = inPreviewMode || animate.value,
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentSize()
                .constrainAs(location2) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(start = 40.dp, end = 40.dp, top = 108.dp),
            enter = center,
            exit = ExitTransition.None,
        ) {
            notificationImagePart()
        }
    }
}

/**
 * Location permission page: the picture and the info scroll in the weighted column while the
 * action buttons stay at the bottom; the layout matches OnboardingNotificationScreen, so the
 * page's content comes entirely from contentData.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OnboardingLocationScreen(
    contentData: PermissionPageData,
    modifier: Modifier = Modifier,
    onEventListener: (event: OnboardingScreenViewEvent) -> Unit
) {

    // safeDrawingPadding keeps content clear of system bars and cutouts; testTagsAsResourceId
    // exposes the testTag values below as resource ids to UI Automator tests.
    Column(
        modifier = modifier
            .safeDrawingPadding()
            .fillMaxSize()
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column all the height left after the button column is measured,
        // and the scroll lets tall content overflow without pushing the buttons off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // stepCount is a string resource id, resolved here to the step label.
            PageCountView(
                modifier = Modifier,
                text = stringResource(id = contentData.stepCount)
            )

            // The page's own composable picture, e.g. AnimatedLocationImage in the previews.
            contentData.mainContent()

            Box(
                modifier = Modifier
                    .padding(horizontal = 40.dp)
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopStart
            ) {
                // Receives the whole page data, so the info image and icon lists come from the
                // same object as the step label.
                PermissionsInfoView(pageData = contentData)
            }
        }

        // Unweighted, so it takes only the buttons' height and stays below the scrolling area.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // button view
            ScreenActionView(
                modifier =  Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                onEventListener
            )
        }
    }
}

/**
 * Notification permission page, with the same layout and events as the location page; only the
 * PermissionPageData passed in differs.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OnboardingNotificationScreen(
    contentData: PermissionPageData,
    modifier: Modifier = Modifier,
    onEventListener: (event: OnboardingScreenViewEvent) -> Unit
) {

    Column(
        modifier = modifier
            .safeDrawingPadding()
            .fillMaxSize()
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            PageCountView(
                modifier = Modifier,
                text = stringResource(id = contentData.stepCount)
            )

            contentData.mainContent()

            Box(
                modifier = Modifier
                    .padding(horizontal = 40.dp)
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopStart
            ) {
                PermissionsInfoView(pageData = contentData)
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // button view
            ScreenActionView(
                modifier =  Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                onEventListener
            )
        }
    }
}

/**
 * Two stacked actions that report back through the caller's listener: Continue sends OnContinue
 * and Not now sends OnNotNow, and neither holds any state here.
 */
@Composable
fun ScreenActionView(modifier: Modifier = Modifier, onEventListener: (event: OnboardingScreenViewEvent) -> Unit) {
    // button view
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Primary button; the trailing lambda is its click handler.
        AppButton(
            buttonTxt = stringResource(id = R.string.btn_continue),
            primary = true,
            modifier = Modifier.testTag("onboardingContinueButton")
        ) {
            onEventListener.invoke(OnboardingScreenViewEvent.OnContinue)
        }

        // 10 dp gap between the two actions.
        Spacer(modifier = Modifier.height(10.dp))

        //  not now button view
        Column(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .testTag("onboardingNotNowButton")
                .clickable(onClick = {
                    onEventListener.invoke(OnboardingScreenViewEvent.OnNotNow)
                }),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The whole 48 dp tall, full-width column around this text is the tap target, not just
            // the text.
            Text(
                text = stringResource(id = R.string.not_now),
                style = defaultAppFonts.RUBIK_CAPTION,
                color = colorResource(id = R.color.text_primary)
            )
        }
    }
}
