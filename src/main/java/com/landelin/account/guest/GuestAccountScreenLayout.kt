package com.landelin.account.guest

import androidx.compose.animation.a_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.DividerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.landelin.account.credit.AppHelpers
import com.landelin.reusuableui.composables.components.DefaultProgressBar

/**
 * Content of the guest account ConstraintLayout: a scrolling column on top, then a divider, then a
 * footer holding the call to action, then the progress bar.
 */
internal class GuestAccountScreenLayout(
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val fragment: GuestAccountFragment
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the body only when the composer allows skipping and (changed and 0xb) equals 2.
        // For example, changed = 2 gives 2 xor 2 = 0, so it skips; changed = 3 gives 1, so it
        // runs.
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The hash is taken before reset so it can be compared at the end. A difference means
        // onLayoutChanged must run.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val scrollState = ScrollKt.b(composer, 0)
        // There is one ref each for the scrolling content, the divider and the footer.
        val (topRef, dividerRef, footerRef) = scope.createRefs()

        // Remembered flag so the impression is recorded only once
        composer.startReplaceableGroup(-492369756)
        var hasLogged = composer.rememberedValue()
        val empty = Composer.Empty
        // Composer.Empty means nothing is remembered yet, so the flag starts as false and lives
        // across recompositions.
        if (hasLogged === empty) {
            hasLogged = SnapshotStateKt.e(false)
            composer.updateRememberedValue(hasLogged)
        }
        composer.endReplaceableGroup()
        val impressionState = hasLogged as MutableState<Boolean>

        val companion = Modifier
        composer.startReplaceableGroup(1157296644)
        val dividerChanged = composer.changed(dividerRef)
        var topConstraints = composer.rememberedValue()
        // The lambda is rebuilt only when dividerRef changes or nothing is remembered. Otherwise
        // every recomposition reuses the same instance.
        if (dividerChanged || topConstraints === empty) {
            topConstraints = GuestAccountConstrainFirst(dividerRef)
            composer.updateRememberedValue(topConstraints)
        }
        composer.endReplaceableGroup()
        val modifier = ScrollKt.c(
            ConstraintLayoutScope.g(companion, topRef, topConstraints as (ConstrainScope) -> Unit),
            scrollState, true, 12
        )

        // Scrollable column with the screen content
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.l, composer)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(LocalDensity)
        val layoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfiguration = composer.consume(LocalViewConfiguration)
        val constructor = ComposeUiNode.Constructor
        val columnContent = materializerOf(modifier)
        // Nodes are only emitted through an Applier. Otherwise invalidApplier is called.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created only while inserting. On recomposition the existing node is
        // reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Measure policy, density, layout direction and view configuration are written into the
        // node in this order.
        Updater.b(composer, columnPolicy, setMeasurePolicy)
        val setDensity = ComposeUiNode.SetDensity
        Updater.b(composer, density, setDensity)
        val setLayoutDirection = ComposeUiNode.SetLayoutDirection
        Updater.b(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = ComposeUiNode.SetViewConfiguration
        a_2.v(
            0, columnContent,
            a_2.j(composer, viewConfiguration, setViewConfiguration, composer, "composer", composer),
            composer, 2058660585
        )
        fragment.OnResume(composer, 8)
        // The listener shares impressionState, so the once-only impression survives recomposition.
        fragment.ScrollableContent(ScrollImpressionListener(impressionState, fragment), composer, 64)
        // These ends must mirror the group and node starts above, innermost first.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // The last argument repeats the key used for the top constraints. Its matching
        // endReplaceableGroup follows the divider constraints.
        val dividerModifier = AppHelpers.backgroundWithColor(
            2131099958, composer,
            SizeKt.j(SizeKt.h(companion, 1.0f), PrimitiveResources_androidKt.a(2131166297, composer)),
            1157296644
        )
        val footerChanged = composer.changed(footerRef)
        var dividerConstraints = composer.rememberedValue()
        // This is remembered exactly like the top constraints, but keyed on footerRef.
        if (footerChanged || dividerConstraints === empty) {
            dividerConstraints = GuestAccountConstrainDivider(footerRef)
            composer.updateRememberedValue(dividerConstraints)
        }
        composer.endReplaceableGroup()
        DividerKt.a(
            0f, 0f, 0, 14, 0L, composer,
            ConstraintLayoutScope.g(dividerModifier, dividerRef, dividerConstraints as (ConstrainScope) -> Unit)
        )

        // Nothing is remembered here: GuestAccountConstrainBottom is an object that captures
        // nothing, so it is already one shared instance.
        val footerModifier = ConstraintLayoutScope.g(
            PaddingKt.f(
                BackgroundKt.b(companion, ColorResources_androidKt.a(2131099959, composer), RectangleShape),
                PrimitiveResources_androidKt.a(2131166130, composer)
            ),
            footerRef,
            GuestAccountConstrainBottom
        )

        // Footer box with the call to action
        composer.startReplaceableGroup(733328855)
        val boxPolicy = BoxKt.c(Alignment.Companion.a, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val boxDensity = composer.consume(LocalDensity)
        val boxLayoutDirection = composer.consume(LocalLayoutDirection)
        val boxViewConfiguration = composer.consume(LocalViewConfiguration)
        val boxContent = materializerOf(footerModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        boxContent.invoke(
            a_2.i(
                composer, composer, "composer", composer, boxPolicy, setMeasurePolicy, composer, boxDensity,
                setDensity, composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration,
                setViewConfiguration, composer, "composer", composer
            ),
            composer, 0
        )
        composer.startReplaceableGroup(2058660585)
        // Clicking here sets showProgress to true, and the progress bar below reads that flag.
        fragment.CallToActionView(ShowProgressOnClick(fragment), composer, 64)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // This is placed after the footer, so it is the last child of the layout.
        DefaultProgressBar(fragment.showProgress.value, composer, 0)
        // The helpers changed during this pass, so the caller is told through onLayoutChanged.
        if (scope.helpersHashCode != helpersHashCode) {
            onLayoutChanged()
        }
    }
}
