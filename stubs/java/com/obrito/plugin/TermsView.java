// Stand-in for the card-issuer plugin's terms view (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The apply flow's terms step: the terms link, the agreement box, and a busy state while submitting. */
public class TermsView extends LinearLayout {
    private ApplyTermsPresenter presenter;
    private final TextView terms;
    private final CheckBox agree;
    private boolean busy;

    public TermsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        terms = new TextView(context);
        agree = new CheckBox(context);
        terms.setOnClickListener(v -> { if (presenter != null) presenter.openCreditTerms(); });
        agree.setOnCheckedChangeListener((b, checked) -> { if (presenter != null) presenter.setTermsAgreed(checked); });
        addView(terms);
        addView(agree);
    }

    public void setPresenter(ApplyTermsPresenter presenter) { this.presenter = presenter; }

    public void applyStyle(Validation styler) {
        styler.get("apply", "terms", "agreeLabel").applyToText(agree);
    }

    public void setTerms(String text) { terms.setText(text); }

    public void setIsTermsAndConditionsCheck(boolean checked) { agree.setChecked(checked); }

    public boolean isTermsChecked() { return agree.isChecked(); }

    public boolean isBusy() { return busy; }

    public void setBusy(boolean busy) {
        this.busy = busy;
        agree.setEnabled(!busy);
    }

    public void refresh() { agree.setEnabled(!busy); }
}
