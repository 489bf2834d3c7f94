// Stand-in for the card-issuer plugin's cancel-failure view (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Tells the payment could not be cancelled, with a done button. */
public class CancelFailureView extends LinearLayout {
    private CancelPaymentFailurePresenter presenter;
    private final TextView message;
    private final Button done;

    public CancelFailureView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        message = new TextView(context);
        done = new Button(context);
        done.setOnClickListener(v -> { if (presenter != null) presenter.onDone(); });
        addView(message);
        addView(done);
    }

    public void setPresenter(CancelPaymentFailurePresenter presenter) { this.presenter = presenter; }

    public void applyStyle(Validation styler) {
        styler.get("activity", "cancelPayment", "cancelPaymentTryAgainText").applyToText(message);
        styler.get("activity", "cancelPayment", "doneButton").applyToButton(done);
    }
}
