package com.evdedex.infra.messaging_ui.view.adapter.viewholder.bot;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

/**
 * Clicks on a bot row. Type 0 is the link preview card: it opens the previewed link unless messages
 * are being selected. Other types are taps on the bubble, which only toggle selection.
 */
public final class BotViewClickListener implements View.OnClickListener {
    public final AmsBotViewHolder holder;
    public final int type;

    public BotViewClickListener(AmsBotViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        ContextualActionBehavior behavior = holder.actionBehavior;
        if (behavior != null && behavior.isSelectable()) {
            View.OnClickListener listener = behavior.createClickListener(holder.getAdapterPosition(), holder, null);
            if (listener != null) {
                holder.performClick(listener);
            }
            return;
        }
        if (type == 0 && holder instanceof AmsBotURLViewHolder) {
            String url = ((AmsBotURLViewHolder) holder).originalUrl;
            if (url != null && holder.listAdapter != null && holder.listAdapter.itemAction != null) {
                holder.listAdapter.itemAction.onLinkClick(url, BaseViewHolder.LinkType.URL);
            }
        }
    }
}
