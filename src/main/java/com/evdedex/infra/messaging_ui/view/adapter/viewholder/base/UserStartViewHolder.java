/*
 * Binds start-side rows through chains of overridable hooks. bind calls bindBundle, which sets the
 * sender name and passes the text through bindText, setMessage, setMessageText and
 * onMessageTextSet to updateMessageView for linkifying, then sets the time and the accessibility
 * text. The accessibility text comes from updateContentDescription, which joins
 * getParticipantName, getMessageText and getStatusDescription; both bindMessage and
 * updateAccessibilityText end there. Recycling runs onRecycled, reset and then onRecycle, which
 * does nothing here. Overriding one link of a chain changes every step after it.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.base;

import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseMessageViewHolder;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Base holder for messages drawn at the start side of the list (agent, bot, co-browse): the
 * participant's name, avatar and message bubble. Agent and bot holders override different hooks,
 * so each hook here forwards to its counterpart and the shared work is done once.
 */
public abstract class UserStartViewHolder extends BaseMessageViewHolder {

    public final TextView secondaryTextView;
    /**
     * Set only from the bundle's nickname.
     */
    public String senderName;
    /**
     * Copy of timestampText, refreshed in updateTimestamp. statusLabel is read by getStatusLabel
     * but never set in this class.
     */
    public String timeText = "";
    public String statusLabel = "";

    public UserStartViewHolder(View itemView) {
        super(itemView);
        secondaryTextView = itemView.findViewById(R.id.lp_participant_name);
    }

    public final void setMessageClickListener(View.OnClickListener listener) {
        if (messageTextView != null) {
            messageTextView.setOnClickListener(listener);
        }
    }

    /**
     * The base bind only forwards, so subclasses can override bind and bindBundle separately.
     */
    public void bind(Bundle data, MessagingChatMessage message) {
        bindBundle(data, message);
    }

    /**
     * Shared binding: sender name, message text and time, then the accessibility text.
     */
    public void bindBundle(Bundle data, MessagingChatMessage message) {
        // A missing nickname leaves both senderName and the name view as they were.
        String name = data.getString("EXTRA_AGENT_NICKNAME", null);
        if (name != null) {
            senderName = name;
            if (secondaryTextView != null) {
                secondaryTextView.setText(name);
            }
        }
        String text = data.getString("EXTRA_MESSAGE_TEXT", null);
        if (text == null && message != null) {
            text = message.getDisplayText();
        }
        // bindText is skipped without a message view, because updateMessageView uses
        // messageTextView without a null check.
        if (text != null && messageTextView != null) {
            bindText(text);
        }
        if (message != null) {
            setTimestamp(message.getTimeStamp());
        }
        // Runs last so the description uses the name, text and time set above.
        updateAccessibilityText();
    }

    public void onInit() {
        applyCustomStyle();
    }

    public void applyCustomStyle() {
    }

    public void loadAvatar(String url) {
    }

    public void setBehavior(ContextualActionBehavior behavior) {
        setContextualActionBehavior(behavior);
    }

    public void setContextualActionBehavior(ContextualActionBehavior behavior) {
    }

    public void bindText(String text) {
        setMessage(text);
    }

    public void setMessage(String text) {
        setMessageText(text);
        onMessageTextSet();
    }

    public void onMessageTextSet() {
        updateMessageView();
    }

    /**
     * Turns phone numbers, addresses and links in the bubble into tappable spans.
     */
    public void updateMessageView() {
        // Setting the text again with BufferType.SPANNABLE makes getText return a Spannable that
        // linkify can add spans to.
        messageTextView.setText(messageTextView.getText(), TextView.BufferType.SPANNABLE);
        if (messageTextView.getText() instanceof Spannable) {
            linkify(messageTextView);
        }
    }

    public final boolean hasLinks(TextView textView) {
        CharSequence text = textView.getText();
        if (!(text instanceof Spanned)) {
            return false;
        }
        // Checks the whole text. Text that isn't Spanned, or that has no URLSpan, gives false.
        URLSpan[] spans = ((Spanned) text).getSpans(0, text.length(), URLSpan.class);
        return spans != null && spans.length > 0;
    }

    public void updateAccessibilityText() {
        updateContentDescription();
    }

    public void updateContentDescription() {
        // Name "Support", text "Hi" and time text "10:42" give "Support: Hi, 10:42". The
        // separators stay even when a part is empty.
        setItemContentDescription(getParticipantName() + ": " + getMessageText() + ", " + getStatusDescription());
    }

    public final void announce(String text) {
        setAccessibilityDescription(text);
    }

    public final void setItemContentDescription(String description) {
        setAccessibilityDescription(description);
    }

    public String getMessageText() {
        return messageTextView == null ? "" : messageTextView.getText().toString();
    }

    public String getTimestampText() {
        // Both getTimestampText and getStatusDescription return the time text, or an empty string
        // when it is null.
        return getStatusDescription();
    }

    public String getStatusDescription() {
        return timestampText == null ? "" : timestampText;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getParticipantName() {
        return TextUtils.isEmpty(senderName) ? "" : senderName;
    }

    public String getDisplayName() {
        return getParticipantName();
    }

    @Override
    public void updateTimestamp() {
        super.updateTimestamp();
        // timestampText is copied after the base class refreshes it, so timeText follows the
        // latest update.
        timeText = timestampText;
    }

    @Override
    public void bindMessage() {
        updateAccessibilityText();
    }

    @Override
    public void onRecycled() {
        // Recycling passes through reset to onRecycle, so subclasses can hook in at either level.
        reset();
    }

    public void reset() {
        onRecycle();
    }

    public void onRecycle() {
    }
}
