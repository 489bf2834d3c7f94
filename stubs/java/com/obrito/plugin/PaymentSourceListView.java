// Stand-in for the card-issuer plugin's payment source list view (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/** The bank accounts to pay from, one button each. */
public class PaymentSourceListView extends LinearLayout {
    private PaymentSourcePresenter presenter;

    public PaymentSourceListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setPresenter(PaymentSourcePresenter presenter) { this.presenter = presenter; }

    public void applyStyle(Validation styler) {
        setContentDescription(styler.get("payment", "viewAllSources", "screenTitle").getText());
    }

    public void setSources(PaymentSources sources) {
        removeAllViews();
        for (String source : sources.getSources()) {
            Button b = new Button(getContext());
            b.setText(source);
            b.setOnClickListener(v -> { if (presenter != null) presenter.onSourceSelected(source); });
            addView(b);
        }
    }
}
