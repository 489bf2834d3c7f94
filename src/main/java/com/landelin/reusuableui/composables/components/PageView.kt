/*
 * Builds a themed page: an outer surface that can fill the screen holds a column that can scroll
 * vertically, with a full-width header above a padded body. All three layers take their background
 * from the same model color resource, so they show one color. The body also takes its padding and
 * spacing from the model.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 * The caller's modifier goes only on the outer Surface, not on the inner column or its children.
 */
@Composable
fun PageView(
    modifier: Modifier = Modifier,
    fillSize:Boolean = true,
    model: PageViewModel = PageViewModel(),
    scrollable:Boolean = true,
    header: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    AppTheme {
        Surface(
            modifier = modifier.whenCondition(fillSize){ fillMaxSize() },
            color = colorResource(id = model.backgroundColor),
            contentColor = colorResource(id = com.landelin.reusuableui.R.color.color_onSurface)
        ) {
            // The lambda below is keyed on this state, so the same lambda is reused across
            // recompositions while the state stays the same.
            val state = rememberScrollState()
            // Scrolling is only applied when the page is scrollable
            val condition = remember<Modifier.() -> Modifier>(state) { { verticalScroll(state) } }
            // The header sits inside this column, so it scrolls away with the body when scrolling
            // is on.
            Column(modifier = Modifier.whenCondition(scrollable,condition),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    PageViewHeaderContent(header,model)
                    PageViewBodyContent(model,content)
                })
        }
    }
}

@Composable
fun PageViewHeaderContent(
    content:@Composable ()->Unit,
    model: PageViewModel
){
    // The header gets the full width but none of the model's padding, unlike the body.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = model.backgroundColor),
        content = {content() }
    )
}

@Composable
fun PageViewBodyContent(
    model: PageViewModel,
    content:@Composable ()->Unit
){
    // Background comes before padding, so the padded margin is painted too. Children are separated
    // by model.spacing.
    Column(modifier = Modifier
        .background(colorResource(id = model.backgroundColor))
        .padding(model.padding),
        verticalArrangement = Arrangement.spacedBy(model.spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = { content() }
    )
}
