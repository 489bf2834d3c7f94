/*
 * Binds a message the consumer sent. bind takes the text from the bundle or the message, installs
 * a ContextualMovementMethod built from the behavior and adapter fields, and sets the time and
 * delivery state. setMessageState maps that state to a label through getStateTextResId.
 * bindMessage builds the accessibility text from the bubble text, the time text and the same
 * label. behavior and adapter must be set before bind, because the movement method captures them
 * when it is created.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;
import com.evdedex.infra.messaging_ui.view.adapter.ContextualMovementMethod;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseMessageViewHolder;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * A message the consumer sent, drawn at the end side of the list with its delivery state
 * (sending, sent, delivered, read, failed).
 */
public class AmsConsumerViewHolder extends BaseMessageViewHolder {

    /**
     * Fixed at construction; the file subclass compares it to decide whether to draw an image
     * preview.
     */
    public final MessagingChatMessage.MessageType messageType;
    public final TextView statusView;
    /**
     * The last state passed to setMessageState, kept even without a status view, for getStateText
     * and getStatusMessageResId.
     */
    public MessagingChatMessage.MessageState messageState;
    public MessagesAsListAdapter adapter;
    public ContextualActionBehavior behavior;

    public AmsConsumerViewHolder(View itemView, MessagingChatMessage.MessageType messageType) {
        super(itemView);
        this.messageType = messageType;
        statusView = itemView.findViewById(R.id.lpui_message_state);
    }

    public void bind(Bundle data, MessagingChatMessage message) {
        // Bundle text wins over the message's display text. When both are null the bubble keeps
        // its previous text.
        String text = data.getString("EXTRA_MESSAGE_TEXT", null);
        if (text == null && message != null) {
            text = message.getDisplayText();
        }
        if (messageTextView != null && text != null) {
            // A new movement method is created on every bind, so it always holds the current
            // behavior and adapter.
            messageTextView.setAutoLinkMask(0);
            messageTextView.setLinksClickable(true);
            messageTextView.setMovementMethod(new ContextualMovementMethod(behavior, adapter));
            setMessageText(text);
        }
        if (message != null) {
            setTimestamp(message.getTimeStamp());
            // The state changes only when a message is given; a bind from the bundle alone keeps
            // the previous state.
            setMessageState(message.messageState);
        }
        // bindMessage runs last because the accessibility text reads the bubble text, time text
        // and state set above.
        bindMessage();
    }

    public final void setMessageState(MessagingChatMessage.MessageState state) {
        messageState = state;
        if (statusView == null) {
            return;
        }
        int textRes = getStateTextResId(state);
        // A -1 result, from a null state or an unmapped one, hides the label with GONE so it takes
        // no space.
        if (textRes == -1) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(textRes);
        }
    }

    /**
     * The text shown under the bubble for a delivery state, -1 for none.
     */
    public static int getStateTextResId(MessagingChatMessage.MessageState state) {
        if (state == null) {
            return -1;
        }
        // READ, VIEWED and SUBMITTED share the read label, ERROR and EXPIRED share the failed
        // label, and any other state gives -1.
        switch (state) {
            case PENDING:
                return R.string.lp_message_state_sending;
            case QUEUED:
                return R.string.lp_message_state_queued;
            case SENT:
                return R.string.lp_message_state_sent;
            case RECEIVED:
                return R.string.lp_message_state_delivered;
            case READ:
            case VIEWED:
            case SUBMITTED:
                return R.string.lp_message_state_read;
            case ERROR:
            case EXPIRED:
                return R.string.lp_message_state_failed;
            default:
                return -1;
        }
    }

    /**
     * What a tap on the message tells the consumer about its state: a failed message can be
     * resent, a pending one is still on its way. -1 when there is nothing to tell.
     */
    public int getStatusMessageResId(Message message, MessagingChatMessage.MessageType type) {
        if (message == null) {
            return -1;
        }
        // The message's own state is preferred; other Message types fall back to the holder's
        // messageState.
        MessagingChatMessage.MessageState state = message instanceof MessagingChatMessage
                ? ((MessagingChatMessage) message).messageState : messageState;
        if (state == MessagingChatMessage.MessageState.ERROR) {
            // Only ERROR gives a resend hint, and EXPIRED gives -1 here even though its label
            // reads as failed. Image, document and voice get the file text; every other type, null
            // included, gets the message text.
            return type == MessagingChatMessage.MessageType.CONSUMER_IMAGE
                    || type == MessagingChatMessage.MessageType.CONSUMER_DOCUMENT
                    || type == MessagingChatMessage.MessageType.CONSUMER_VOICE
                    ? R.string.lp_file_failed_tap_to_resend : R.string.lp_message_failed_tap_to_resend;
        }
        if (state == MessagingChatMessage.MessageState.PENDING || state == MessagingChatMessage.MessageState.QUEUED) {
            return R.string.lp_message_state_sending;
        }
        return -1;
    }

    public final String getStateText() {
        int res = getStateTextResId(messageState);
        // Returns an empty string when there is no label or no context, so bindMessage can append
        // it directly.
        return res == -1 || getContext() == null ? "" : getContext().getString(res);
    }

    @Override
    public void bindMessage() {
        if (getContext() == null) {
            return;
        }
        String you = getContext().getString(R.string.lp_accessibility_you);
        String text = messageTextView == null ? "" : messageTextView.getText().toString();
        // If the resources resolve to "You" and "Sent", text "Hi" with time text "10:42" gives
        // "You: Hi, 10:42, Sent". An empty time text drops its part and its comma.
        setAccessibilityDescription(you + ": " + text + ", " + (TextUtils.isEmpty(timestampText) ? "" : timestampText + ", ") + getStateText());
    }
}
