// Stand-in for the card-issuer plugin's profile address (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** The card holder's mailing address, as edited on the profile screen. */
public final class ProfileAddress {
    public String street1 = "";
    public String street2 = "";
    public String city = "";
    public String state = "";
    public String zip = "";
}
