// Stand-in for the card-issuer plugin's application submitter (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** Submits the application off the main thread; a failed submission is reported to the listener. */
public final class ApplicationSubmitter {
    public interface ResultListener {
        void onResult(ApiResult result);
    }

    private final PluginController controller;
    private ResultListener listener;

    public ApplicationSubmitter(PluginController controller) { this.controller = controller; }

    public void setResultListener(ResultListener listener) { this.listener = listener; }

    public void submit() {
        controller.runInBackground(() -> {
            ApiResult result = controller.getApplyFlow().submit();
            if (!"200".equals(result.getStatusCode()) && listener != null) listener.onResult(result);
        });
    }
}
