package com.evdedex.infra.messaging_ui.view.adapter.viewholder.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.messaging.model.MessagingChatMessage;

public class UiUnreadIndicatorViewHolder extends MiddleViewHolder {

    public UiUnreadIndicatorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void updateAccessibilityText() {
        announce(textView.getText().toString());
    }

    @Override
    public final void bind(Bundle bundle, MessagingChatMessage message) {
        super.bind(bundle, message);

        String text = bundle.getString("EXTRA_MESSAGE_TEXT", null);
        // Null or empty text keeps what the view already shows. The announcement runs either way
        // and reads that text.
        if (!TextUtils.isEmpty(text)) {
            bindText(text);
        }
        updateAccessibilityText();
    }

}
