// Stand-in for the card-issuer plugin's tab stack (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import java.util.EnumMap;
import java.util.Map;

/** The root screen of each tab. */
public final class TabStack {
    private final Map<NavigationTab, ScreenPresenter<?>> roots;

    private TabStack(Map<NavigationTab, ScreenPresenter<?>> roots) { this.roots = roots; }

    public Map<NavigationTab, ScreenPresenter<?>> getRoots() { return roots; }

    public static final class Builder {
        private final Map<NavigationTab, ScreenPresenter<?>> roots = new EnumMap<>(NavigationTab.class);

        public Builder put(NavigationTab tab, ScreenPresenter<?> root) { roots.put(tab, root); return this; }

        public TabStack build() { return new TabStack(roots); }
    }
}
