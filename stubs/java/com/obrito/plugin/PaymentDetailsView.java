// Stand-in for the card-issuer plugin's payment details view (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A pending payment's date and amount, with its cancel button. */
public class PaymentDetailsView extends LinearLayout {
    private PendingPaymentCancelPresenter presenter;
    private final TextView details;
    private final Button cancel;

    public PaymentDetailsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        details = new TextView(context);
        cancel = new Button(context);
        cancel.setOnClickListener(v -> { if (presenter != null) presenter.showCancelDialog(); });
        addView(details);
        addView(cancel);
    }

    public void setPresenter(PendingPaymentCancelPresenter presenter) { this.presenter = presenter; }

    public void bind(Validation styler, Payment payment) {
        styler.get("activity", "paymentDetails", "cancelButton").applyToButton(cancel);
        details.setText(Utils.formatCurrency(payment.getAmount()) + " " + payment.getDate());
    }
}
