package com.evdedex.infra.ui.view.adapter.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Base holder for rows drawn across the middle of the conversation (system messages, date headers,
 * unread indicator, load more). The row text lives in {@link #textView}; subclasses decide what a
 * screen reader announces in {@link #updateAccessibilityText()}.
 */
public abstract class MiddleViewHolder extends BaseViewHolder {

    public final TextView textView;

    public MiddleViewHolder(View itemView) {
        super(itemView);
        textView = messageTextView;
    }

    /**
     * Binds a row from the adapter's bundle: the text under EXTRA_MESSAGE_TEXT (when present) and
     * the message time.
     */
    public void bind(Bundle bundle, MessagingChatMessage message) {
        if (message != null) {
            timestamp = message.getTimeStamp();
        }
        String text = bundle.getString("EXTRA_MESSAGE_TEXT", null);
        if (!TextUtils.isEmpty(text)) {
            bindText(text);
        }
        if (shouldShowHeader()) {
            updateHeader();
        }
        updateAccessibilityText();
    }

    public void bindText(String text) {
        if (textView != null) {
            setMessageText(text);
        }
    }

    /**
     * Sets the text a screen reader reads for the whole row.
     */
    public final void announce(String text) {
        setAccessibilityDescription(text);
    }

    public void updateAccessibilityText() {
        if (textView != null) {
            announce(textView.getText().toString());
        }
    }

    public void setHeaderText(String header) {
        if (textView != null) {
            textView.setText(header);
        }
    }

    public void applyContentDescription(String header) {
        announce(header);
    }

    /**
     * Rows that show a date header return true when the header applies to the bound time.
     */
    public boolean shouldShowHeader() {
        return false;
    }

    public void updateHeader() {
    }

    /**
     * Milliseconds until the row's text must be refreshed; negative when it never needs to be.
     */
    public long getRefreshDelay() {
        return -1L;
    }

    public void refresh() {
        updateAccessibilityText();
    }

    @Override
    public void updateTimestamp() {
        if (shouldShowHeader()) {
            updateHeader();
        }
    }

    @Override
    public void bindMessage() {
        updateAccessibilityText();
    }
}
