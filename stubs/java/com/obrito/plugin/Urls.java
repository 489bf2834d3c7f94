// Stand-in for the card-issuer plugin's configured URLs (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import java.util.HashMap;
import java.util.Map;

/** The plugin's configured URLs by name (terms, disclosures, consent...). */
public final class Urls {
    private final Map<String, String> urls = new HashMap<>();

    public void put(String name, String url) { urls.put(name, url); }

    /** The URL configured under name, or "" when none is. */
    public String getUrl(String name) {
        String url = urls.get(name);
        return url == null ? "" : url;
    }
}
