/*
 * Presents the list of payment sources so the user can choose one. createView replaces any earlier
 * view, styles the toolbar with a down-arrow icon and a title, fills the list from the shared
 * PaymentSources and tracks the screen. A selection is applied to that same PaymentSources object
 * before the screen is dismissed, so any holder of it sees the new choice.
 */
package com.obrito.plugin;

import com.landelin.account.R;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.landelin.account.credit.AppHelpers;

import java.lang.ref.WeakReference;

public class PaymentSourcePresenter implements ScreenPresenter<PaymentSourceListView> {

    public WeakReference<PaymentSourceListView> viewRef = new WeakReference<>(null);
    public PaymentSources paymentSources;
    public PluginController controller;

    public PaymentSourcePresenter(PluginController lpmlProvider, PaymentSources paymentSources) {
        this.paymentSources = paymentSources;
        this.controller = lpmlProvider;
    }

    @Override
    public PaymentSourceListView createView(Context context) {
        PaymentSourceListView view = viewRef.get();
        if (view != null) {
            view.setPresenter(null);
        }
        view = createNewView(context);
        viewRef = new WeakReference<>(view);

        view.setPresenter(this);

        Validation styler = controller.getValidation();

        Toolbar toolbar = controller.getScreenManager().getToolbarHolder().getToolbar();
        styleToolbar(styler, toolbar);

        view.applyStyle(styler);
        view.setSources(paymentSources);
        AppHelpers.dispatchSingleEvent(controller, "view all banks");
        return view;
    }

    /**
     * Overriding this changes the view class that createView uses.
     */
    public PaymentSourceListView createNewView(Context context) {
        return new PaymentSourceListView(context);
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    public void styleToolbar(Validation styler, Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.sypi_ic_down_arrows);
        styler.get("payment", "viewAllSources", "screenTitle").applyToToolbar(toolbar);
    }

    /**
     * The selection is made and committed before the screen is dismissed.
     */
    public void onSourceSelected(String payload) {
        AppHelpers.dispatchTripleEvent(controller, "payments", "select payment source", "tap");
        paymentSources.select(payload);
        paymentSources.commitSelection();
        controller.getScreenManager().dismiss();
    }
}
