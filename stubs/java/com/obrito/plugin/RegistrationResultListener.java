// Stand-in for the card-issuer plugin's registration-result listener (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** Told when the user leaves the registration result. */
public interface RegistrationResultListener {
    void onExit();
}
