package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * AMS unread indicator view holder
 */
public class UiUnreadIndicatorViewHolder extends MiddleViewHolder {

    public UiUnreadIndicatorViewHolder(View view) {
        super(view);
        //be sure the default colors are set
        ResourceHelper.d(g, 2131100743);
        ResourceHelper.b(2131100742, g);
    }

    @Override
    public final void f(Bundle data, MessagingChatMessage message) {
        // The super call runs first. A non-empty EXTRA_MESSAGE_TEXT then replaces the text, while
        // a missing or empty one keeps the current text. Either way, v() runs afterwards.
        super.f(data, message);
        String msg = data.getString("EXTRA_MESSAGE_TEXT", null);
        if (!TextUtils.isEmpty(msg)) {
            s(msg);
        }
        v();
    }

    @Override
    public final void v() {
        p(g.getText().toString());
    }
}
