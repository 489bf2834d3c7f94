package com.evdedex.infra.messaging_ui.view.adapter.viewholder.base;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;

/**
 * A row that belongs to a chat participant: it shows the participant's avatar and follows the
 * list's copy/select behaviour.
 */
public interface ParticipantViewHolder {

    void loadAvatar(String url);

    void setBehavior(ContextualActionBehavior behavior);
}
