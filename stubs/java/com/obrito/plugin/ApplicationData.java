// Stand-in for the card-issuer plugin's credit application data (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** The credit-card application being filled in. */
public final class ApplicationData {
    public boolean termsChecked;
    public String closeAction = "tap close";
    public String productCode = "PLCC";
    public boolean submitted;

    public void setTermsChecked(boolean checked) { termsChecked = checked; }
}
