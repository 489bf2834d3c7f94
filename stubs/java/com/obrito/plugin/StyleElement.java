// Stand-in for the card-issuer plugin's styled label (a Validation element) (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** One configured label: its text, applied to a toolbar title, a text view or a button. */
public final class StyleElement {
    private final String text;

    public StyleElement(String text) { this.text = text == null ? "" : text; }

    public String getText() { return text; }

    public void applyToToolbar(Toolbar toolbar) { if (toolbar != null) toolbar.setTitle(text); }

    public void applyToText(TextView view) { if (view != null) view.setText(text); }

    public void applyToButton(TextView button) { if (button != null) button.setText(text); }
}
