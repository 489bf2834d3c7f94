// Stand-in for the card-issuer plugin's apply flow (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

/** The apply flow: the application being filled in, saving, submitting and leaving it. */
public final class ApplyFlow {
    private final PluginController controller;
    private ApplicationData application = new ApplicationData();
    private ApplicationData saved;
    private boolean exited;

    ApplyFlow(PluginController controller) { this.controller = controller; }

    public ApplicationData getApplication() { return application; }

    public void save(ApplicationData data) { saved = data; }

    public ApplicationData getSaved() { return saved; }

    public void exit(ApplicationData data) {
        save(data);
        exited = true;
        controller.getScreenManager().dismiss();
    }

    public boolean hasExited() { return exited; }

    /** Submits the application; the terms must be agreed. */
    ApiResult submit() {
        if (!application.termsChecked) return new ApiResult("400", "Please agree to the terms and conditions.", null);
        application.submitted = true;
        save(application);
        return new ApiResult("200", "", application);
    }

    public static String getProductCode(ApplicationData data) { return data == null ? "" : data.productCode; }

    public static Map<String, String> getExtras(ApplicationData data) {
        Map<String, String> extras = new LinkedHashMap<>();
        if (data != null) extras.put("termsChecked", String.valueOf(data.termsChecked));
        return extras;
    }
}
