/*
 * Shows the failure screen reached when cancelling a pending payment fails. createView styles the
 * view and tracks the screen together with its try-again text. applyToolbar removes the navigation
 * icon, which leaves onDone as the way out. onDone replaces the screen manager's tabs with a fresh
 * stack holding a new AccountPresenter, which discards the earlier navigation.
 */
package com.obrito.plugin;

import android.content.Context;

import com.landelin.account.credit.AppHelpers;

public class CancelPaymentFailurePresenter implements ScreenPresenter<CancelFailureView>, ToolbarConfigurer {

    public PluginController controller;
    public final Validation styler;

    public CancelPaymentFailurePresenter(PluginController controller) {
        this.controller = controller;

        // Styles are read once at construction and reused by createView and its tracking call.
        styler = controller.getValidation();
    }

    @Override
    public CancelFailureView createView(Context context) {
        CancelFailureView view = newView(context);

        view.setPresenter(this);
        view.applyStyle(styler);

        controller.getTracker()
                .trackState("cancel payment failure")
                .withMessage(styler.get("activity", "cancelPayment", "cancelPaymentTryAgainText").getText())
                .send();

        return view;
    }

    public CancelFailureView newView(Context context) {
        return new CancelFailureView(context);
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public void applyToolbar(ToolbarHolder toolbar) {
        toolbar.setNavigationIcon(null);
    }

    public void onLinkClicked(String link) {
        Utils.handleLink(link);
    }

    public void onDone() {
        AppHelpers.dispatchTripleEvent(controller, "activity", "cancel payment failure", "tap done");

        TabStack tabsModel = new TabStack.Builder()
                .put(NavigationTab.ACCOUNT, new AccountPresenter(controller))
                .build();
        controller.getScreenManager().setTabs(tabsModel);
    }

}
