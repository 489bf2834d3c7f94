// Stand-in for the card-issuer plugin's profile refresh task (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** Reloads the profile after a save, off the main thread. */
public final class ProfileRefreshTask {
    private ProfileAddress refreshed;

    public void execute() {
        TaskRunner.execute(() -> refreshed = ProfileApi.getSavedAddress());
    }

    public ProfileAddress getRefreshed() { return refreshed; }
}
