package com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

/**
 * Clicks on a agent row. Type 0 is the link preview card: it opens the previewed link unless messages
 * are being selected. Other types are taps on the bubble, which only toggle selection.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final AmsAgentViewHolder holder;
    public final int type;

    public HolderClickListener(AmsAgentViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        ContextualActionBehavior behavior = holder.behavior;
        if (behavior != null && behavior.isSelectable()) {
            View.OnClickListener listener = behavior.createClickListener(holder.getAdapterPosition(), holder, null);
            if (listener != null) {
                holder.performClick(listener);
            }
            return;
        }
        if (type == 0 && holder instanceof AmsAgentURLViewHolder) {
            String url = ((AmsAgentURLViewHolder) holder).originalUrl;
            if (url != null && holder.adapter != null && holder.adapter.itemAction != null) {
                holder.adapter.itemAction.onLinkClick(url, BaseViewHolder.LinkType.URL);
            }
        }
    }
}
