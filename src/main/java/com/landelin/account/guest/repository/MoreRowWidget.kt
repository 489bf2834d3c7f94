/*
 * Draws a card whose header row expands and collapses a list of account options and reports each
 * tap through one callback. AccountMoreExpandableWidget keeps the expanded flag in remembered
 * state. Tapping the header flips that flag and reports MORE. An effect keyed on the flag scrolls
 * the revealed block into view, and AnimatedVisibility shows one row per option. optionLabel
 * supplies each row's text, returning null for options it does not map, which the rows turn into
 * an empty string.
 */
package com.landelin.account.guest.repository

import com.landelin.account.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.landelin.account.guest.models.AccountOption
import com.landelin.account.guest.models.AccountOption.CHAT_WITH_US
import com.landelin.account.guest.models.AccountOption.FAQ
import com.landelin.account.guest.models.AccountOption.LEGAL_AND_PRIVACY
import com.landelin.account.guest.models.AccountOption.MORE
import com.landelin.account.guest.models.AccountOption.SPORTS_MATTER
import com.landelin.account.guest.models.AccountOption.SUPPORT_AND_FEEDBACK
import com.landelin.reusuableui.composables.components.PrimaryCardWithoutShadow
import com.landelin.reusuableui.composables.components.RowItemWithAction
import kotlinx.coroutines.launch

/**
 * The opt-in covers the BringIntoViewRequester APIs used below, which are marked experimental in
 * Compose foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountMoreExpandableWidget(
    showChatWithUs: Boolean,
    onOptionClick: (AccountOption) -> Unit = {}
) {
    PrimaryCardWithoutShadow() {
        val scope = rememberCoroutineScope()
        // Rebuilt on every recomposition in a fixed order, with CHAT_WITH_US appended last only
        // when showChatWithUs is true, so the list holds 4 or 5 options.
        val options = mutableListOf<AccountOption>(
            SPORTS_MATTER,
            LEGAL_AND_PRIVACY,
            FAQ,
            SUPPORT_AND_FEEDBACK

        ).also { if (showChatWithUs) it += CHAT_WITH_US }

        // True means collapsed, and the widget starts collapsed. While collapsed, the header shows
        // a blue_100 background and a down arrow; when expanded, it shows lightGray_100 and an up
        // arrow.
        val needLess = remember { mutableStateOf(true) }
        val bringRequester = remember { BringIntoViewRequester() }

        Column(
            modifier = Modifier.animateContentSize(animationSpec = tween(100)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The flag is flipped before MORE is reported, and MORE is reported on every header
            // tap, whether it expands or collapses the list.
            RowItemWithAction(
                modifier = Modifier.animateContentSize().background(
                    colorResource(if (needLess.value) R.color.blue_100 else R.color.lightGray_100)
                ),
                title = stringResource(R.string.more),
                subtitle = "",
                actionIcon = if (needLess.value) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
                contentDescription = stringResource(R.string.more),
                showActionIcon = true, testTag = stringResource(R.string.more),
                onClick = {
                    needLess.value = !needLess.value
                    onOptionClick(MORE)
                },
            )

            // Scroll the expanded options into view
            LaunchedEffect(needLess.value) {
                // Collapsing also restarts the effect because the key changes, but this check
                // makes that run do nothing.
                if (!needLess.value) {
                    // This runs once each time the list is expanded, after composition is applied,
                    // not again on every recomposition while it stays expanded.
                    bringRequester.bringIntoView()
                }
            }

            // The requester is attached to the animated container, so bringIntoView targets the
            // whole options block rather than a single row.
            AnimatedVisibility(
                visible = !needLess.value,
                modifier = Modifier.bringIntoViewRequester(bringRequester)
                ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    for (subOption in options) {
                        // Only CHAT_WITH_US gets the drawable icon; every other option shows a
                        // chevron.
                        val vector = if (subOption == CHAT_WITH_US)
                            ImageVector.vectorResource(id = R.drawable.ic_chat_with_us)
                        else
                            Icons.Filled.ChevronRight
                        // The test tag is the enum name, so it stays stable across locales. The
                        // label falls back to an empty string when optionLabel returns null.
                        RowItemWithAction(
                            title = optionLabel(subOption) ?: "",
                            subtitle = "",
                            actionIcon = vector,
                            showActionIcon = true, testTag = subOption.name,
                            contentDescription = optionLabel(subOption) ?: "",
                            onClick = {
                                when (subOption) {
                                    // Each branch forwards the tapped option unchanged. The else
                                    // branch catches entries such as MORE that never appear in
                                    // options, so it does nothing.
                                    SPORTS_MATTER -> onOptionClick(SPORTS_MATTER)
                                    LEGAL_AND_PRIVACY -> onOptionClick(LEGAL_AND_PRIVACY)
                                    FAQ -> onOptionClick(FAQ)
                                    SUPPORT_AND_FEEDBACK -> onOptionClick(SUPPORT_AND_FEEDBACK)
                                    CHAT_WITH_US -> onOptionClick(CHAT_WITH_US)
                                    else -> {}
                                }
                            }
                        )
                        // Because options holds no duplicates, only the final row skips the
                        // divider. For example, 5 options produce 4 dividers.
                        if (subOption != options.last()) {
                            Divider(
                                modifier = Modifier
                                    .padding(start = dimensionResource(id = R.dimen.space_24))
                                    .background(colorResource(id = R.color.lightGray_200))
                            )
                        }
                    }
                }
            }
        }
    }
}


@Composable
fun optionLabel(option: AccountOption): String? = when (option) {
    SPORTS_MATTER -> stringResource(id = R.string.sports_action)
    LEGAL_AND_PRIVACY -> stringResource(id = R.string.legal_and_privacy)
    FAQ -> stringResource(id = R.string.faq)
    SUPPORT_AND_FEEDBACK -> stringResource(id = R.string.support_and_feedback)
    CHAT_WITH_US -> stringResource(id = R.string.chat_with_us)
    else -> null
}
