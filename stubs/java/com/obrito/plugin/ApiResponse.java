// Stand-in for the card-issuer plugin's API response (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** A plugin API call's answer: HTTP status, message and data. */
public final class ApiResponse {
    public final int status;
    public final String message;
    public final Object data;

    public ApiResponse(int status, String message, Object data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }
}
