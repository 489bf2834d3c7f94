// Stand-in for the card-issuer plugin's API result (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** An API response read by the presenters: the status as text, the message and the data. */
public final class ApiResult {
    private final String statusCode;
    private final String message;
    private final Object data;

    public ApiResult(String statusCode, String message, Object data) {
        this.statusCode = statusCode;
        this.message = message;
        this.data = data;
    }

    public static ApiResult from(ApiResponse response) {
        if (response == null) return new ApiResult("0", "No response", null);
        return new ApiResult(String.valueOf(response.status), response.message, response.data);
    }

    public String getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
    public Object getData() { return data; }
}
