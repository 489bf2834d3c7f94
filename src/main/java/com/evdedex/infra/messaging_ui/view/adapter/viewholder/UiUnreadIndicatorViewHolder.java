package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evdedex.infra.messaging_ui.R;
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
        ResourceHelper.setTextColorRes(textView, R.color.unread_indicator_text_color);
        ResourceHelper.setGradientBackgroundColorRes(R.color.unread_indicator_background_color, textView);
    }

    @Override
    public final void bind(Bundle data, MessagingChatMessage message) {
        // The super call runs first. A non-empty EXTRA_MESSAGE_TEXT then replaces the text, while
        // a missing or empty one keeps the current text. Either way, updateAccessibilityText() runs afterwards.
        super.bind(data, message);
        String msg = data.getString("EXTRA_MESSAGE_TEXT", null);
        if (!TextUtils.isEmpty(msg)) {
            bindText(msg);
        }
        updateAccessibilityText();
    }

    @Override
    public final void updateAccessibilityText() {
        announce(textView.getText().toString());
    }
}
