/*
 * Builds the Compose UI of an authenticated account settings screen from an already loaded
 * AccountSettingsState.OnDataReady and turns every user action into a SettingsViewEffect handed to
 * one caller-supplied listener. AuthenticatedSettingScreenContent draws an optional brand
 * connection card, then a preferences card with toggles, an email frequency row with its choice
 * dialog and an optional text alert block, and finally delegates to SettingsActionableContent for
 * the navigation cards. Stored preferences are never changed here. The only local state is the
 * dialog's open flag, the frequency picked in it and the email toggle's effect on showing the
 * frequency row. The two previews feed fixed data into these composables.
 */
package com.landelin.account.authenticated.landing.settings.view

import com.landelin.account.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.landelin.account.authenticated.landing.settings.viewModel.AccountSettingsState
import com.landelin.account.authenticated.landing.settings.viewModel.BrandConnectionStatus
import com.landelin.reusuableui.composables.components.PrimaryCardWithoutShadow
import com.landelin.reusuableui.composables.components.RowItemWithAction
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.fonts.mainFontFamily
import com.landelin.reusuableui.widget.AlertDialogWidgetAction
import com.landelin.reusuableui.widget.RowItemWIthToggle
import com.landelin.reusuableui.widget.AlertWithOptionsDialog

/**
 * Content of the account settings screen for an authenticated member: the brand connection
 * section, the account preferences and the actionable settings entries.
 */
@Composable
fun AuthenticatedSettingScreenContent(
    emailFrequency: String = "",
    showBrandSection: Boolean,
    brandHeader: String,
    nikeConnectionState: BrandConnectionStatus,
    userPreference: AccountSettingsState.OnDataReady,
    onEventListener: (SettingsViewEffect) -> Unit
) {
    // The brand card exists only when showBrandSection is true. A connected status emits
    // OnUnLinkBrand when tapped and a not-connected status emits OnLinkBrand. Any other status
    // shows fixed resource texts with no click handler.
    if (showBrandSection) {
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = brandHeader,
            color = colorResource(id = R.color.color_text_darker),
            style = appFonts.sectionHeader,
            modifier = Modifier
                .padding(start = 16.dp)
        )
        Spacer(modifier = Modifier.size(8.dp))
        PrimaryCardWithoutShadow {
            // Both handled variants supply their own header and subheader, so their text comes
            // from the state rather than from resources.
            when (nikeConnectionState) {
                is BrandConnectionStatus.NikeConnected ->
                    BrandConnectedAccountView(
                        nikeConnectionState.header,
                        testTag = nikeConnectionState.header,
                        subTitle = nikeConnectionState.subheader,
                        onClick = {
                            onEventListener.invoke(SettingsViewEffect.OnUnLinkBrand)
                        }
                    )
                is BrandConnectionStatus.NikeNotConnected ->
                    BrandConnectedAccountView(
                        nikeConnectionState.header,
                        testTag = nikeConnectionState.header,
                        subTitle = nikeConnectionState.subheader,
                        onClick = {
                            onEventListener.invoke(SettingsViewEffect.OnLinkBrand)
                        }
                    )
                else ->
                    BrandConnectedAccountView(
                        title = stringResource(id = R.string.nike_account_view_title),
                        testTag = stringResource(id = R.string.nike_account_view_title),
                        subTitle = stringResource(id = R.string.brand_connection_unavailable_message)
                    )
            }
        }
    }
    Spacer(modifier = Modifier.size(16.dp))
    Text(
        text = stringResource(id = R.string.settings_screen_subheader_account_preferences),
        color = colorResource(id = R.color.color_text_darker),
        style = appFonts.sectionHeader,
        modifier = Modifier
            .padding(start = 16.dp)
    )
    Spacer(modifier = Modifier.size(8.dp))
    PrimaryCardWithoutShadow {
        // Each toggle's checked value is read from userPreference, and onCheckedChange only
        // forwards the new value. The switch therefore shows a new position only after the caller
        // recomposes with updated preferences.
        RowItemWIthToggle(
            userPreference.rewardsOptionSelected,
            stringResource(id = R.string.earnings_reward_title),
            subTitle = stringResource(id = R.string.earnings_reward_subtitle),
            testTag = stringResource(id = R.string.earnings_reward_title),
            onCheckedChange = {
                onEventListener.invoke(SettingsViewEffect.OnUpdateRewardsPreference(it))
            }
        )
        RowItemWIthToggle(
            userPreference.mailOptionSelected,
            stringResource(id = R.string.settings_mail_header_title),
            subTitle = stringResource(id = R.string.settings_mail_description),
            testTag = stringResource(id = R.string.settings_mail_header_title),
            onCheckedChange = {
                onEventListener.invoke(SettingsViewEffect.OnUpdateMailOffersPreference(it))
            }
        )
        // remember has no key, so this is seeded from emailFrequency on the first composition
        // only. A later emailFrequency argument does not reset it, but the dialog keeps comparing
        // picks against the current argument.
        val selectedOption = remember { mutableStateOf(emailFrequency) }
        // Controls whether the frequency row is visible. It starts true for a non-blank
        // emailFrequency and is flipped at once by the email toggle, before the caller reacts to
        // the event.
        val emailOptionSelected = remember { mutableStateOf(emailFrequency.isBlank().not()) }
        // The toggle is checked when the preference string is non-null and non-blank, e.g. the
        // preview's "1" gives checked. It is a separate source from emailFrequency, which decides
        // the row's first visibility.
        val emailSubscriptionEnabled = userPreference.emailOptionSelected.isNullOrBlank().not()
        RowItemWIthToggle(
            emailSubscriptionEnabled,
            stringResource(id = R.string.ongoing_email_header_title),
            subTitle = stringResource(id = R.string.settings_email_subtext),
            testTag = stringResource(id = R.string.ongoing_email_header_title),
            onCheckedChange = {
                emailOptionSelected.value = it
                onEventListener.invoke(SettingsViewEffect.OnEmailSubscription(it))
            }
        )
        val context = LocalContext.current
        // The dialog starts closed and is opened by tapping the frequency row below. While it is
        // open, OnShow keeps it open, and Done or dismiss closes it.
        val openAlertDialog = remember { mutableStateOf(false) }
        if (openAlertDialog.value) {
            // Options are read through context.resources, in the order daily, weekly, monthly.
            // These labels are what OnOptionSelected reports and what gets compared with
            // emailFrequency.
            val options = listOf(
                context.resources.getString(R.string.frequency_label_daily),
                context.resources.getString(R.string.frequency_label_weekly),
                context.resources.getString(R.string.frequency_label_monthly)
            )
            // The preselected entry is the last pick when there is one, otherwise the current
            // emailFrequency.
            AlertWithOptionsDialog(
                options,
                selected = if (selectedOption.value.isBlank().not()) selectedOption.value else emailFrequency,
                title = context.resources.getString(R.string.email_frequency_title),
                positiveButtonText = context.resources.getString(R.string.done).uppercase(),
                negativeButtonText = context.resources.getString(R.string.cancel).uppercase()
            ) { action ->
                when (action) {
                    is AlertDialogWidgetAction.OnDoneOption -> {
                        // Done emits only for a real change. With emailFrequency "Weekly", picking
                        // "Weekly" closes the dialog without an event, while picking "Daily" emits
                        // OnEmailFrequencyUpdated("Daily") and then closes it.
                        if (selectedOption.value.isBlank()
                                .not() && selectedOption.value != emailFrequency
                        ) {
                            onEventListener.invoke(
                                SettingsViewEffect.OnEmailFrequencyUpdated(selectedOption.value)
                            )
                        }
                        openAlertDialog.value = false
                    }
                    is AlertDialogWidgetAction.OnOptionSelected -> {
                        // A pick is only stored, and nothing is emitted until Done. Dismissing
                        // does not clear it, so an abandoned pick becomes the preselection when
                        // the dialog opens again.
                        selectedOption.value = action.selectedOption
                    }
                    AlertDialogWidgetAction.OnDismiss -> {
                        openAlertDialog.value = false
                    }
                    AlertDialogWidgetAction.OnShow -> {
                        openAlertDialog.value = true
                    }
                }
            }
        }
        // The row shows only while emailOptionSelected is true. Its divider uses the same resource
        // flag that gates the text alert block below, so the divider appears only when that block
        // follows.
        EmailFrequencyView(
            emailOptionSelected.value,
            emailFrequency,
            context.resources.getBoolean(R.bool.text_alert_visibility)
        ) {
            openAlertDialog.value = true
        }

        // Show the text alert section only when it is enabled in resources
        if (context.resources.getBoolean(R.bool.text_alert_visibility)) {
            val phoneNumber = userPreference.phoneNumber
            // A null or blank phone number counts as not linked. That disables the toggle, dims
            // the terms text and makes taps on that text do nothing.
            val phoneNotLinked =
                phoneNumber.isNullOrBlank()
            val isChecked = userPreference.textAlertEnabled
            // Without a phone the subtitle is a fixed message. With one, the number is formatted
            // into the subtitle resource, and the elvis fallback to an empty string is never
            // reached in that branch.
            RowItemWIthToggle(
                isChecked,
                stringResource(id = R.string.text_alert_preference_title),
                subTitle = if (phoneNotLinked)
                    stringResource(id = R.string.text_alert_message_subheader) else
                    stringResource(
                            id = R.string.text_alert_preference_subtitle,
                            phoneNumber ?: ""
                        ),
                testTag = stringResource(id = R.string.text_alert_preference_title),
                enabled = !phoneNotLinked,
                onCheckedChange = {
                    onEventListener.invoke(SettingsViewEffect.OnUpdateTextingPreference(it))
                }
            )
            // The terms text is dimmed with the disabled alpha unless a phone number is linked.
            val alpha = if (!phoneNotLinked) ContentAlpha.high else ContentAlpha.disabled
            val termsAndConditionsText = stringResource(id = R.string.text_alert_preference_terms)
            // The styled range starts at the first literal "Terms" in the resource text and spans
            // five characters, which is exactly that word.
            val termsIndex = termsAndConditionsText.indexOf("Terms")
            val termsLastIndex = termsIndex + 5
            // Fourteen characters from the first "Privacy" covers "Privacy Policy", the word, its
            // space and "Policy".
            val privacyIndex = termsAndConditionsText.indexOf("Privacy")
            val privacyLastIndex = privacyIndex + 14
            val linkSpanStyle = SpanStyle(
                color = colorResource(id = R.color.color_blue),
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
            // The whole resource text is appended once, and each located range gets the link style
            // plus a string annotation whose tag and item are the same label. The click handler
            // looks the ranges up by that tag.
            val annotatedString = buildAnnotatedString {
                append(termsAndConditionsText)
                addStyle(style = linkSpanStyle, start = termsIndex, end = termsLastIndex)
                addStringAnnotation(
                    tag = "Terms of Use",
                    annotation = "Terms of Use",
                    start = termsIndex,
                    end = termsLastIndex
                )
                addStyle(style = linkSpanStyle, start = privacyIndex, end = privacyLastIndex)
                addStringAnnotation(
                    tag = "Privacy Policy",
                    annotation = "Privacy Policy",
                    start = privacyIndex,
                    end = privacyLastIndex
                )
            }
            // onClick receives the character offset that was tapped. Querying each tag with that
            // offset as both start and end finds an annotation only when the tap falls inside that
            // range.
            ClickableText(
                text = annotatedString,
                style = TextStyle(
                    color = colorResource(id = R.color.color_blue),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = mainFontFamily
                ),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .alpha(alpha),
                onClick = {
                    if (!phoneNotLinked) {
                        // On a hit, the event carries the annotation's item, which is the label
                        // "Privacy Policy" itself.
                        annotatedString.getStringAnnotations(
                            "Privacy Policy",
                            it,
                            it
                        )
                            .firstOrNull()?.let { stringAnnotation ->
                                onEventListener.invoke(
                                    SettingsViewEffect.OnNavigateToWebView(
                                        stringAnnotation.item
                                    )
                                )
                            }
                        // The terms range is checked separately and emits its own label, "Terms of
                        // Use", when the tap falls inside it.
                        annotatedString.getStringAnnotations("Terms of Use", it, it)
                            .firstOrNull()?.let { stringAnnotation ->
                                onEventListener.invoke(
                                    SettingsViewEffect.OnNavigateToWebView(
                                        stringAnnotation.item
                                    )
                                )
                            }
                    }
                }
            )
        }
    }
    // manageShortcutsVisible decides whether the shortcuts card is drawn, and deleteAccountLink
    // decides whether the delete card is drawn and what its event carries.
    SettingsActionableContent(
        userPreference.manageShortcutsVisible,
        userPreference.deleteAccountLink,
        onEventListener
    )
}

/**
 * Draws up to three navigation cards, each separated by a 16 dp spacer. The device settings card
 * is always present, while the shortcuts and delete account cards depend on the two parameters.
 */
@Composable
fun SettingsActionableContent(
    showDivider: Boolean,
    subtitle: String? = null,
    eventListener: (SettingsViewEffect) -> Unit
) {
    // The shortcuts card, despite the parameter's name, appears only when showDivider is true, and
    // tapping it emits OnGoToManageShortcuts.
    if (showDivider) {
        Spacer(modifier = Modifier.size(16.dp))
        PrimaryCardWithoutShadow {
            RowItemWithAction(
                title = stringResource(id = R.string.settings_manage_shortcuts),
                subtitle = stringResource(id = R.string.settings_manage_shortcuts),
                showActionIcon = true,
                contentDescription = stringResource(id = R.string.settings_manage_shortcuts),
                testTag = "settingsManageShortcuts",
                onClick = { eventListener.invoke(SettingsViewEffect.OnGoToManageShortcuts) }
            )
        }
    }
    Spacer(modifier = Modifier.size(16.dp))
    PrimaryCardWithoutShadow {
        RowItemWithAction(
            title = stringResource(id = R.string.general_tab_settings_item_title),
            subtitle = stringResource(id = R.string.general_tab_settings_item_title),
            showActionIcon = true,
            contentDescription = stringResource(id = R.string.general_tab_settings_item_title),
            testTag = "settingsDeviceSettings",
            onClick = { eventListener.invoke(SettingsViewEffect.OnGoToSettings) }
        )
    }

    // The delete card needs a non-blank subtitle. That value is never displayed and is only passed
    // inside OnGoToDeleteAccount, so null or blank hides the card entirely.
    if (subtitle.isNullOrBlank().not()) {
        Spacer(modifier = Modifier.size(16.dp))
        PrimaryCardWithoutShadow {
            RowItemWithAction(
                title = "",
                subtitle = stringResource(id = R.string.delete_account_title),
                titleColorRes = R.color.color_red,
                showActionIcon = true,
                contentDescription = stringResource(id = R.string.delete_account_title),
                testTag = "settingsDeleteAccount",
                onClick = {
                    eventListener.invoke(SettingsViewEffect.OnGoToDeleteAccount(subtitle ?: ""))
                }
            )
        }
        // This trailing spacer exists only when the delete card is drawn.
        Spacer(modifier = Modifier.size(16.dp))
    }
}

/**
 * Shows the frequency row only when showSection is true. A blank frequency is displayed as "None",
 * and the thin divider follows only when showDivider is true.
 */
@Composable
fun EmailFrequencyView(
    showSection: Boolean,
    emailFrequency: String,
    showDivider: Boolean,
    onEmailFrequencyClick: () -> Unit = {}
) {
    if (showSection) {
        AccountEmailFrequencyView(
            stringResource(id = R.string.ongoing_email_frequency_header_title),
            testTag = stringResource(id = R.string.ongoing_email_frequency_header_title),
            selectedFrequency = if (emailFrequency.isBlank()) "None" else emailFrequency,
            onClick = onEmailFrequencyClick
        )
        if (showDivider) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .size(0.5.dp)
                    .background(colorResource(id = R.color.color_gray_light))
            )
        }
    }
}

/**
 * This status matches neither handled variant, so the brand card shows the unavailable message.
 * emailFrequency is left at its empty default, so the frequency row is hidden even though the
 * email toggle is checked by "1". A null phone number leaves the text alert controls disabled when
 * that block is enabled.
 */
@Preview(showBackground = true)
@Composable
fun PreviewAccountClusterContent() {
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.color_gray))
    ) {
        AuthenticatedSettingScreenContent(
            showBrandSection = true,
            brandHeader = "Header",
            nikeConnectionState = BrandConnectionStatus.NikeUnavailable,
            userPreference = AccountSettingsState.OnDataReady(
                rewardsOptionSelected = false,
                mailOptionSelected = true,
                emailOptionSelected = "1",
                myAppVisible = true,
                textAlertEnabled = false,
                phoneNumber = null,
                deleteAccountLink = "account deletion link",
                manageShortcutsVisible = true
            ),
            onEventListener = {}
        )
    }
}

/**
 * An empty subtitle hides the delete card, while showDivider true shows the shortcuts card above
 * the device settings card.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSettingsActionableContent() {
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.color_gray))
    ) {
        SettingsActionableContent(
            showDivider = true,
            subtitle = "",
            eventListener = {}
        )
    }
}
