// Stand-in for the card-issuer plugin's screen manager (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.Map;

/** The plugin's screens per tab, its loading state, messages and toolbar. */
public final class ScreenManager {
    private final PluginController controller;
    private final Map<NavigationTab, Deque<ScreenPresenter<?>>> stacks = new EnumMap<>(NavigationTab.class);
    private ToolbarHolder toolbarHolder;
    private boolean loading;
    private int lastMessageType;
    private String lastMessage;

    ScreenManager(PluginController controller) { this.controller = controller; }

    void attach(Context context) { if (context != null) toolbarHolder = new ToolbarHolder(context); }

    public ToolbarHolder getToolbarHolder() {
        if (toolbarHolder == null && controller.getContext() != null) {
            toolbarHolder = new ToolbarHolder(controller.getContext());
        }
        return toolbarHolder;
    }

    public void showScreen(NavigationTab tab, ScreenPresenter<?> presenter) {
        stacks.computeIfAbsent(tab, t -> new ArrayDeque<>()).push(presenter);
    }

    public ScreenPresenter<?> getCurrentScreen(NavigationTab tab) {
        Deque<ScreenPresenter<?>> stack = stacks.get(tab);
        return stack == null ? null : stack.peek();
    }

    /** Closes the top screen (an overlay such as the payment-source list) of every tab showing it. */
    public void dismiss() {
        for (Deque<ScreenPresenter<?>> stack : stacks.values()) {
            if (!stack.isEmpty()) { stack.pop(); return; }
        }
    }

    public void setTabs(TabStack tabs) {
        stacks.clear();
        for (Map.Entry<NavigationTab, ScreenPresenter<?>> e : tabs.getRoots().entrySet()) showScreen(e.getKey(), e.getValue());
    }

    public void showLoading() { loading = true; }
    public void hideLoading() { loading = false; }
    public boolean isLoading() { return loading; }

    /** type 1 is an error, 2 a success message. */
    public void showMessage(int type, String message) { lastMessageType = type; lastMessage = message; }
    public String getLastMessage() { return lastMessage; }
    public int getLastMessageType() { return lastMessageType; }
}
