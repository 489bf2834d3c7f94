/*
 * Click handler for an AmsAgentURLViewHolder. Type 0 gives the click to the holder's contextual
 * action behaviour when its g() is true, and otherwise passes holder.C and holder.j to
 * holder.t.c.q. Any other type runs only that first branch, and only when holder.t is non-null.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;

public final class UrlClickListener implements View.OnClickListener {
    public final AmsAgentURLViewHolder holder;
    public final int type;

    public UrlClickListener(AmsAgentURLViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // Unlike the default branch, t is not null-checked here, so type 0 needs a
                // non-null behaviour.
                if (holder.t.g()) {
                    holder.q(holder.t.d((int)holder.i, holder, null));
                    return;
                }
                String str = holder.C;
                // With no C value, the click does nothing.
                if (str != null) {
                    holder.t.c.q(str, holder.j);
                    return;
                }
                return;
            default:
                ContextualActionBehavior behaviour = holder.t;
                if (behaviour != null && behaviour.g()) {
                    holder.q(behaviour.d((int)holder.i, holder, null));
                }
        }
    }
}
