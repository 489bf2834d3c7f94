// Stand-in for the card-issuer plugin's reset-password flow (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** The reset-password flow: the account-transfer notice and going on. */
public final class ResetPasswordFlow {
    private final String transferInfo;
    private boolean proceeded;

    public ResetPasswordFlow(String transferInfo) { this.transferInfo = transferInfo; }

    public String getTransferInfo() { return transferInfo; }
    public void proceed() { proceeded = true; }
    public boolean hasProceeded() { return proceeded; }
}
