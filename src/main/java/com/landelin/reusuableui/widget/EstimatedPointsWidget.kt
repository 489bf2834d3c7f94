/*
 * Draws an estimated-points row whose content depends on the display state: a loading placeholder,
 * nothing at all, or a full row with an icon, a title, a hint with an info icon and a
 * right-aligned points total. EstimatedPointsWidget checks the state first. It hands Loading to
 * EstimatedPointsLoading and returns early for NoPoints. Every other state builds the row inside
 * AppTheme.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

/**
 * Invokes EstimatedPointsWidgetLambdaInstance.instance inside AppTheme, so the loading content
 * gets the same theme as the loaded row.
 */
@Composable
fun EstimatedPointsLoading() {
    AppTheme {
        EstimatedPointsWidgetLambdaInstance.instance()
    }
}

@Composable
fun EstimatedPointsWidget(state: EstimatedPointsDisplayState) {
    // The early return stops the loading path from also drawing the full row below.
    if (state is EstimatedPointsDisplayState.Loading) {
        EstimatedPointsLoading()
        return
    }
    // NoPoints emits nothing, so the widget takes no space in its parent.
    if (state is EstimatedPointsDisplayState.NoPoints) {
        return
    }
    AppTheme {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only GoldUserWithPoints gets the gold icon. Every other state that reaches this
            // point, including StandardUserWithPoints, shows the other logo.
            Image(
                painter = if (state is EstimatedPointsDisplayState.GoldUserWithPoints) painterResource(
                    R.drawable.ic_gold_levell_icon
                ) else painterResource(R.drawable.aer_logo_sup),
                contentDescription = stringResource(id = R.string.empty_string),
                modifier = Modifier.alignByBaseline()
            )
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.estimated_points),
                    style = AppTheme.typography.subtitle1
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(
                            id = R.string.declare_trip_to_verify
                        ), style = AppTheme.typography.body1
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_icon_information),
                        contentDescription = stringResource(R.string.estimated_points),
                        modifier = Modifier.height(16.dp).width(16.dp)
                    )
                }

            }
            // A weight with fill set to true takes the width left after the image and column,
            // which pushes the points text to the row's end.
            Spacer(modifier = Modifier.weight(1f, true))
            // Both with-points states format totalPoints into sup_plus_points in the same way. Any
            // other state reaching here shows no total.
            when(state){
                is EstimatedPointsDisplayState.GoldUserWithPoints ->{
                    // The 15dp vertical padding moves the total down relative to the top-aligned
                    // column.
                    Text(
                        text = stringResource(id = R.string.sup_plus_points, state.totalPoints),
                        style = AppTheme.typography.body1,
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 15.dp)
                    )
                }
                is EstimatedPointsDisplayState.StandardUserWithPoints ->{
                    Text(
                        text = stringResource(id = R.string.sup_plus_points, state.totalPoints),
                        style = AppTheme.typography.body1,
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 15.dp)
                    )
                }
                else -> {}
            }


        }
    }
}

@Composable
fun EstimatedPointsWidgetPreview() {
    // A standard user with 23 points shows the non-gold logo and a total formatted from 23.
    EstimatedPointsWidget(EstimatedPointsDisplayState.StandardUserWithPoints(23))
}
