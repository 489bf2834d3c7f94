/*
 * Shows a full-screen error state inside a ConstraintLayout, with a NoResultsView pinned to the
 * top and a flat, full-width button pinned to the bottom. Each null resource id falls back to a
 * fixed resource from R. The button only passes clicks on to onButtonClick.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.noresult.NoResultsView
import java.util.Locale

/**
 * The three resource ids are optional, so a caller that passes only onButtonClick gets the default
 * icon, message and button label.
 */
@Composable
fun ErrorDataView(
	messageResId: Int? = null,
	iconResId: Int? = null,
	buttonLabelResId: Int? = null,
	onButtonClick: () -> Unit,
){
	Box(
		modifier = Modifier.fillMaxSize(),
		contentAlignment = Alignment.Center,
	){
		ConstraintLayout(
			modifier = Modifier.fillMaxSize()
		){
			
			// createRefs returns the two references that the children below bind to through
			// constrainAs.
			val (noResults, buttonColumn) = createRefs()
			
			NoResultsView(
				modifier = Modifier
					.padding(start = 54.dp, top = 96.dp, end = 54.dp)
					.constrainAs(noResults) {
						// Linking both start and end to the parent centres the view horizontally,
						// and the padding keeps 54dp clear on each side.
						top.linkTo(parent.top)
						start.linkTo(parent.start)
						end.linkTo(parent.end)
					},
				iconRes = iconResId ?: R.drawable.ic_no_internet,
				textRes = messageResId ?: R.string.common_no_internet,
			)
			
			Column(
				modifier = Modifier
					.padding(16.dp)
					.constrainAs(buttonColumn) {
						// Anchored only to the parent bottom, so the button stays at the bottom
						// whatever height the message above takes.
						bottom.linkTo(parent.bottom)
						start.linkTo(parent.start)
						end.linkTo(parent.end)
					},
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				
				Button(
					modifier = Modifier
						.fillMaxWidth()
						.height(48.dp),
					shape = RectangleShape,
					onClick = { onButtonClick() },
					elevation = ButtonDefaults.elevation(0.dp,0.dp, 0.dp),
					colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.egress_orange_1)),
				) {
					// The label is upper-cased with Locale.ROOT, so the result does not depend on
					// the device locale.
					Text(
						text = stringResource(id = buttonLabelResId ?: R.string.podcast_profile_delete).uppercase(Locale.ROOT),
						style = appFonts.buttonTextStyle(),
						color = colorResource(id = R.color.white_1),
					)
				}
				// Keeps 64dp of space below the button, in addition to the column's 16dp padding.
				Spacer(Modifier.height(64.dp))
			}
		}
	}
}
