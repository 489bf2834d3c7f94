// Stand-in for the card-issuer plugin's reset-password view (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The reset-password notice: user name, reference code, transfer notice and continue. */
public class ResetPasswordView extends LinearLayout {
    private ResetPasswordPresenter presenter;
    private final TextView text;
    private final Button next;

    public ResetPasswordView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        text = new TextView(context);
        next = new Button(context);
        next.setOnClickListener(v -> { if (presenter != null) presenter.onContinue(); });
        addView(text);
        addView(next);
    }

    public void setPresenter(ResetPasswordPresenter presenter) { this.presenter = presenter; }

    public void bind(Validation styler, String username, String referenceCode, String transferInfo) {
        styler.get("resetPassword", "header", "continueButton").applyToButton(next);
        text.setText((username == null ? "" : username) + "\n" + (referenceCode == null ? "" : referenceCode)
                + "\n" + (transferInfo == null ? "" : transferInfo));
    }
}
