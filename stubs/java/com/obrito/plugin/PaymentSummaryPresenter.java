// Stand-in for the card-issuer plugin's payment summary screen (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Summary of a payment after a change to it. */
public final class PaymentSummaryPresenter implements ScreenPresenter<View> {
    public final PluginController controller;
    public final Payment payment;
    public final PendingPayment pendingPayment;

    public PaymentSummaryPresenter(PluginController controller, Payment payment, PendingPayment pendingPayment) {
        this.controller = controller;
        this.payment = payment;
        this.pendingPayment = pendingPayment;
    }

    @Override
    public View createView(Context context) {
        TextView view = new TextView(context);
        view.setText(Utils.formatCurrency(payment.getAmount()) + " " + payment.getDate()
                + (pendingPayment.isCancelled() ? " (cancelled)" : ""));
        return view;
    }

    @Override
    public boolean isOverlay() { return false; }
}
