// Stand-in for the card-issuer plugin's label and style configuration (Validation) (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import java.util.HashMap;
import java.util.Map;

/** The plugin's labels and styles by section / screen / key, its URLs and its theme. */
public final class Validation {
    private final Map<String, StyleElement> elements = new HashMap<>();
    private final Urls urls = new Urls();
    private final Theme theme = new Theme();

    public void put(String section, String screen, String key, String text) {
        elements.put(section + "/" + screen + "/" + key, new StyleElement(text));
    }

    /** The element under section/screen/key; an unknown key gives an element with empty text. */
    public StyleElement get(String section, String screen, String key) {
        StyleElement e = elements.get(section + "/" + screen + "/" + key);
        return e != null ? e : new StyleElement("");
    }

    public Urls getUrls() { return urls; }
    public Theme getTheme() { return theme; }
}
