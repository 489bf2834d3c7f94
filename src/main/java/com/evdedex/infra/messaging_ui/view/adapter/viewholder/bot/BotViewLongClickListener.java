package com.evdedex.infra.messaging_ui.view.adapter.viewholder.bot;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;

/**
 * Long clicks on a bot row (type 0 the preview card, 1 the bubble): both start message selection
 * through the list's contextual behaviour.
 */
public final class BotViewLongClickListener implements View.OnLongClickListener {
    public final AmsBotViewHolder holder;
    public final int type;

    public BotViewLongClickListener(AmsBotViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final boolean onLongClick(View v) {
        ContextualActionBehavior behavior = holder.actionBehavior;
        if (behavior == null) {
            return false;
        }
        View.OnLongClickListener listener = behavior.createLongClickListener(holder.getAdapterPosition(), holder, null);
        return listener != null && holder.performLongClick(listener);
    }
}
