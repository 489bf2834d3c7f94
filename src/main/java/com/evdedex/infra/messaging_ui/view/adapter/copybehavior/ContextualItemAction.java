package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

public interface ContextualItemAction {

    /**
     * Is called when an action is to a specific item in the view by its position
     *
     * @param value      the entity that action should be applied on
     * @param action     the required action
     */
    void performAction(String value, Action action);

    /**
     * Upon clicking a link callback.
     *
     * @param value    the value of the item in the view
     * @param linkType the type of link that was clicked
     */
    void onLinkClick(String value, BaseViewHolder.LinkType linkType);

    /**
     * Is called when copying the content of an item to clipboard is needed
     *
     * @param value string to copy
     */
    void copyText(String value);

    /**
     * Called from the share submenu's internal entry with the path of the single selected file.
     */
    void openFile(String value);

    /**
     * Passed to performAction. The action-mode behavior only sends SHARE, and its value is a file
     * path.
     */
    enum Action {
        /**
         * Share the object of this item/entity
         */
        SHARE,

        /**
         * Open the entity of this item if applicable
         */
        OPEN
    }
}
