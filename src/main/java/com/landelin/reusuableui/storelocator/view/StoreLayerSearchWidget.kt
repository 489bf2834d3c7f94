/*
 * Draws a pill-shaped numeric search bar for looking up a store by number, with a location button,
 * a clear button and an error line under it. StoreLayerSearchWidget keeps no text state of its
 * own: it draws from the SearchBarState it is given and reports every interaction as a
 * SearchBarEffect through onEvent, so typed text only shows once the caller feeds a new query back
 * in. SearchSurface gives the bar its rounded white background, clips the content to that shape
 * and sets the default icon colour. The four previews draw the widget with location disabled,
 * location enabled, a non-empty query and an error.
 */
package com.landelin.reusuableui.storelocator.view

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.AppFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.enums.GPSState
import com.landelin.reusuableui.storelocator.ui.SearchBarEffect
import com.landelin.reusuableui.storelocator.viewmodel.SearchBarState

/**
 * Renders the search bar from state and gpsState and sends user actions to onEvent, whose default
 * ignores them. Focus, query edits, search, clear and location taps each arrive as a separate
 * effect, and the caller decides how state changes in response.
 */
@Composable
fun StoreLayerSearchWidget(
    state: SearchBarState,
    gpsState: GPSState,
    modifier: Modifier = Modifier,
    onEvent: (SearchBarEffect) -> Unit = {}
) {
    val isLocationEnabled = gpsState == GPSState.ENABLED
    val primaryColor = colorResource(id = R.color.brightTurquoise)
    val widgetCurve = 80.dp
    val textInputColor = colorResource(id = R.color.specialGray2)
    val textInputColorFocused = colorResource(id = R.color.specialGray)
    // Only the placeholder text switches colour with focus; the typed text keeps textInputColor
    // either way.
    val textInputColorByFocusState = if (state.isFocused) {
        textInputColorFocused
    } else {
        textInputColor
    }
    // Fills the location button's circle: the primary colour when GPS is ENABLED, a gray for any
    // other GPSState.
    val leadingDrawableColor = if (isLocationEnabled) {
        primaryColor
    } else {
        colorResource(id = R.color.mediumGray2)
    }
    val trailingIconTint = colorResource(id = R.color.gray2)
    // Gives the text field's selection handles and selection background the primary colour,
    // through the CompositionLocalProvider around BasicTextField.
    val locationCursorColor = TextSelectionColors(handleColor = primaryColor, backgroundColor = primaryColor)
    // The same resource is both the most digits the field accepts and the exact length a search
    // needs, so a shorter query can be typed but never searched.
    val searchMaxLength = integerResource(id = R.integer.search_bar_max_length)
    val localFocusManager = LocalFocusManager.current
    // Clears focus first so the field loses focus, which also makes it report
    // OnSearchFocusChange(false), before the location effect is sent.
    val locationClickEvent = {
        localFocusManager.clearFocus()
        onEvent(SearchBarEffect.OnLocationClick)
    }

    val clearClickEvent = {
        onEvent(SearchBarEffect.OnClearClick)
    }
    // Shared by the search icon and the keyboard's Search action, so both check the query the same
    // way. A query whose length differs from searchMaxLength sends OnSearchQueryError instead of
    // OnSearchClick; for example "12" from the previews is rejected unless the resource is 2.
    val searchClickEvent = {
        localFocusManager.clearFocus()
        if (state.query.length != searchMaxLength) {
            onEvent(SearchBarEffect.OnSearchQueryError)
        } else {
            onEvent(SearchBarEffect.OnSearchClick(query = state.query))
        }
    }
    AppTheme {
        Column {
            // The 80dp corner radius is more than half the 48dp height, so the shape is limited to
            // half the height and both ends come out fully round.
            SearchSurface(
                modifier = modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(
                        start = 16.dp,
                        end = 16.dp
                    ),
                shape = RoundedCornerShape(widgetCurve),
                backgroundColor = colorResource(id = R.color.white),
                contentColor = colorResource(id = R.color.zodiacBlue)
            ) {
                Box {
                    // The placeholder is drawn in the Box under the input row, padded 57dp from
                    // the start so it lines up past the search icon. It is shown only while the
                    // query is empty, so it disappears once the caller hands back a typed digit.
                    if (state.query.isEmpty()) {
                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .align(Alignment.CenterStart)
                                .padding(start = 57.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.enter_store_number),
                                color = textInputColorByFocusState,
                                style = AppTheme.typography.body1
                            )
                        }
                    }
                    Column {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(start = 4.dp, end = 2.dp),
                                verticalArrangement = Arrangement.Center
                            ) {
                                // The search icon uses the unfocused gray no matter what the focus
                                // state is.
                                IconButton(onClick = searchClickEvent) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_search),
                                        contentDescription = stringResource(id = R.string.search_cd),
                                        tint = textInputColor,
                                    )
                                }
                            }
                            CompositionLocalProvider(LocalTextSelectionColors provides locationCursorColor) {
                                // An edit is passed on only if it is no longer than
                                // searchMaxLength and made only of digits; otherwise no event is
                                // sent and the field keeps showing state.query. A pasted "12a" is
                                // dropped as a whole, not trimmed to "12". The number keyboard and
                                // the Search IME action go with this, and singleLine keeps Enter
                                // from adding a newline.
                                BasicTextField(
                                    value = state.query,
                                    onValueChange = {
                                        if (it.length <= searchMaxLength) {
                                            if (TextUtils.isDigitsOnly(it)) {
                                                onEvent(SearchBarEffect.OnQueryChange(it))
                                            }
                                        }
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                        .onFocusChanged {
                                            // Every focus change is reported, and the placeholder
                                            // colour follows only once the caller updates
                                            // state.isFocused.
                                            onEvent(SearchBarEffect.OnSearchFocusChange(it.isFocused))
                                        },
                                    textStyle = AppTheme.typography.body1.copy(color = textInputColor),
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Number,
                                        imeAction = ImeAction.Search
                                    ),
                                    keyboardActions = KeyboardActions(onSearch = { searchClickEvent.invoke() }),
                                    singleLine = true,
                                )
                            }
                            // The error icon and a 4dp gap sit between the text and the trailing
                            // button only while state.isError is true, which shortens the weighted
                            // text field.
                            if (state.isError) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_error),
                                    contentDescription = stringResource(id = R.string.compose_cd),
                                    modifier = Modifier.size(24.dp),
                                    tint = trailingIconTint,
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                            // The trailing slot holds either the location button (empty query) or
                            // the clear button (any text), never both, so clearing the query
                            // brings the location button back.
                            if (state.query.isEmpty()) {
                                Column(
                                    modifier = Modifier
                                        .size(50.dp)
                                        .padding(end = 12.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.End
                                ) {
                                    // clip comes before padding and background, so the coloured
                                    // fill stays inside a 32dp circle with a 1dp inset. The icon
                                    // sets no tint, so it takes the content colour provided by
                                    // SearchSurface.
                                    IconButton(
                                        onClick = locationClickEvent,
                                        modifier = Modifier
                                            .size(32.dp)
                                            .clip(CircleShape)
                                            .padding(1.dp)
                                            .background(leadingDrawableColor, RectangleShape)
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_location),
                                            contentDescription = stringResource(id = R.string.compose_cd),
                                        )
                                    }
                                }
                            } else {
                                // This column is 48dp wide, while the location column is 50dp.
                                Column(
                                    modifier = Modifier
                                        .size(48.dp)
                                        .padding(end = 12.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.End
                                ) {
                                    // Sends OnClearClick only; the text empties once the caller
                                    // hands back an empty query, and focus is left as it is.
                                    IconButton(
                                        onClick = clearClickEvent,
                                        modifier = Modifier
                                            .size(32.dp)
                                            .clip(CircleShape)
                                            .padding(1.dp)
                                            .background(
                                                colorResource(id = R.color.clearIconBackground),
                                                RectangleShape
                                            )
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_close_search),
                                            contentDescription = stringResource(id = R.string.compose_cd),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The row keeps a fixed 20dp height whether or not the message shows, so the bar above
            // does not move when isError changes.
            Row(
                modifier = Modifier.height(20.dp)
            ) {
                if (state.isError) {
                    // Starts 36dp in, under the text area and not the rounded edge of the bar.
                    Text(
                        text = stringResource(id = R.string.text_field_store_number_error),
                        modifier = Modifier.padding(start = 36.dp, top = 2.dp),
                        color = trailingIconTint,
                        style = AppFonts.body
                    )
                }
            }
        }
    }
}

/**
 * Paints backgroundColor in shape, clips its content to the same shape, and sets contentColor as
 * the default colour for the content's text and icons.
 */
@Composable
fun SearchSurface(
    modifier: Modifier,
    shape: Shape,
    backgroundColor: Color,
    contentColor: Color,
    content: @Composable () -> Unit,
) {

    // background only paints the shape; the following clip also keeps children such as the button
    // ripples inside the rounded outline.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = shape
            )
            .clip(shape)
    ) {
        // Icons that give no tint, such as the location and clear icons, are drawn in
        // contentColor.
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}

/**
 * Preview with an empty query and GPS disabled: placeholder shown and the location button filled
 * gray.
 */
@Composable
@Preview(showSystemUi = true)
    fun ShowStoreSearchWidgetLocationDisabled(){
    StoreLayerSearchWidget(
        state = SearchBarState(
            query = "",
            isFocused = false
        ),
        gpsState = GPSState.DISABLED,
        modifier = Modifier,
        onEvent = {},
    )
}

/**
 * Preview with an empty query and GPS enabled: the location button is filled with the primary
 * colour.
 */
@Composable
@Preview(showSystemUi = true)
    fun ShowStoreSearchWidgetLocationEnabled(){
    StoreLayerSearchWidget(
        state = SearchBarState(
            query = "",
            isFocused = false
        ),
        gpsState = GPSState.ENABLED,
        modifier = Modifier,
        onEvent = {},
    )
}

/**
 * Preview with the query "12": the placeholder and location button are replaced by the clear
 * button.
 */
@Composable
@Preview(showSystemUi = true)
    fun ShowStoreSearchWidgetQueryNonEmpty(){
    StoreLayerSearchWidget(
        state = SearchBarState(
            query = "12",
            isFocused = false
        ),
        gpsState = GPSState.ENABLED,
        modifier = Modifier,
        onEvent = {},
    )
}

/**
 * Preview of the error state: the error icon appears inside the bar and the message shows in the
 * 20dp row below.
 */
@Composable
@Preview(showSystemUi = true)
    fun ShowStoreSearchWidgetShowError(){
    StoreLayerSearchWidget(
        state = SearchBarState(
            query = "12",
            isFocused = false,
            isError = true
        ),
        gpsState = GPSState.ENABLED,
        modifier = Modifier,
        onEvent = {},
    )
}
