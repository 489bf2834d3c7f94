// Stand-in for the card-issuer plugin's address profile view (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The profile's address form: fields, save and cancel; inputs lock while saving. */
public class AddressProfileView extends LinearLayout {
    private AddressProfilePresenter presenter;
    private final EditText street1, street2, city, state, zip;
    private final Button save, cancel;
    private ProfileAddress address;
    private boolean saved;

    public AddressProfileView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        street1 = new EditText(context); street2 = new EditText(context); city = new EditText(context);
        state = new EditText(context); zip = new EditText(context);
        save = new Button(context); cancel = new Button(context);
        save.setOnClickListener(v -> { copyToAddress(); if (presenter != null) presenter.saveAddress(false); });
        cancel.setOnClickListener(v -> { if (presenter != null) presenter.cancelEdit(); });
        addView(street1); addView(street2); addView(city); addView(state); addView(zip); addView(save); addView(cancel);
    }

    public void setPresenter(AddressProfilePresenter presenter) { this.presenter = presenter; }

    public void bind(Validation styler, ProfileAddress address) {
        this.address = address;
        styler.get("profile", "address", "saveButton").applyToButton(save);
        styler.get("profile", "address", "cancelButton").applyToButton(cancel);
        street1.setText(address.street1); street2.setText(address.street2); city.setText(address.city);
        state.setText(address.state); zip.setText(address.zip);
    }

    private void copyToAddress() {
        if (address == null) return;
        address.street1 = street1.getText().toString(); address.street2 = street2.getText().toString();
        address.city = city.getText().toString(); address.state = state.getText().toString(); address.zip = zip.getText().toString();
    }

    private void setInputsEnabled(boolean enabled) {
        street1.setEnabled(enabled); street2.setEnabled(enabled); city.setEnabled(enabled);
        state.setEnabled(enabled); zip.setEnabled(enabled); save.setEnabled(enabled);
    }

    public void lockInputs() { setInputsEnabled(false); }
    public void unlockInputs() { setInputsEnabled(true); }
    public void onSaved() { saved = true; }
    public boolean isSaved() { return saved; }
}
