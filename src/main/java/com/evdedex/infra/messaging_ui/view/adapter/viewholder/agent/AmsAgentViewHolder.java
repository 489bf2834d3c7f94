/*
 * Base view holder for agent message bubbles. It shows the agent avatar, applies the agent bubble
 * colors, and binds message text with links handled by ContextualMovementMethod. bindText records
 * in the accessible flag whether the text has links, and updateAccessibilityText reads that flag.
 * The flag is therefore only current after a bind. Subclasses override bindText and call this
 * version to place text without their own extra logic.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;
import com.evdedex.infra.messaging_ui.view.adapter.ContextualMovementMethod;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.base.ParticipantViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.base.UserStartViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;
import com.evdedex.infra.ui.view.utils.UIUtils;
import com.evdedex.infra.ui.view.utils.picasso.CircleTransform;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.squareup.picasso.RequestCreator;

public class AmsAgentViewHolder extends UserStartViewHolder
        implements ParticipantViewHolder {


    public static final int DEFAULT_VALUE = 0;
    /**
     * True only when the last bound text contained links.
     */
    public boolean accessible;
    public final ImageView avatarView;
    /**
     * Not assigned in this class; whatever value it holds at bind time goes into the movement
     * method.
     */
    public MessagesAsListAdapter adapter;
    public ContextualActionBehavior behavior;


    public AmsAgentViewHolder(final View view) {
        super(view);
        avatarView = view.findViewById(R.id.participant_avatar);
        // Placeholder shown until loadAvatar runs.
        avatarView.setImageResource(R.drawable.lp_agent_default_avatar);
        if (messageTextView != null) {
            // Subclasses may replace this listener after the constructor returns.
            setMessageClickListener(new HolderClickListener(this, 2));
            HolderLongClickListener longClickListener = new HolderLongClickListener(this, 1);
            messageTextView.setOnLongClickListener(longClickListener);
        }
    }

    public void applyStyles() {
        ResourceHelper.setGradientStroke(messageTextView, R.color.agent_bubble_stroke_color, R.dimen.agent_bubble_stroke_width);
        ResourceHelper.setGradientBackgroundColorRes(R.color.agent_bubble_background_color, messageTextView);
        ResourceHelper.setTextColorRes(messageTextView, R.color.agent_bubble_message_text_color);
        ResourceHelper.setTextColorRes(secondaryTextView, R.color.agent_bubble_timestamp_text_color);
        ResourceHelper.setLinkTextColorRes(messageTextView, R.color.agent_bubble_message_link_text_color);

    }

    @Override
    public void bind(Bundle data, MessagingChatMessage msg) {
        super.bind(data, msg);
        // A missing key keeps the current avatar. An empty string reaches loadAvatar and shows the
        // tinted default.
        String url = data.getString("EXTRA_PROFILE_AVATAR", null);
        if (url != null) {
            loadAvatar(url);
        }
    }

    @Override
    public void onInit() {
        applyStyles();
    }

    @Override
    public void loadAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            avatarView.setImageResource(R.drawable.lp_agent_default_avatar);
            // MULTIPLY tints the default drawable's colors toward the configured icon color.
            avatarView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.agent_avatar_icon_tint), PorterDuff.Mode.MULTIPLY);

        } else {
            // Holders are reused, so the tint from an earlier empty-URL bind must be cleared. The
            // default image stays as a placeholder while Picasso loads, then fit and
            // CircleTransform size it and crop it round.
            avatarView.setColorFilter(null);
            avatarView.setImageResource(R.drawable.lp_agent_default_avatar);
            RequestCreator creator = PicassoUtils.getPicasso(avatarView.getContext()).load(url);
            creator.fit();
            creator.transform(new CircleTransform());
            creator.into(avatarView, null);
        }
    }


    @Override
    public final void setBehavior(ContextualActionBehavior actionBehavior) {
        behavior = actionBehavior;
    }


    @Override
    public void bindText(String text) {
        // Mask 0 turns off the TextView's own auto-linking.
        messageTextView.setAutoLinkMask(DEFAULT_VALUE);
        messageTextView.setLinksClickable(true);
        // Built anew on each bind so it uses the current behavior and adapter.
        messageTextView.setMovementMethod(new ContextualMovementMethod(behavior, adapter));
        setMessageText(text);
        onMessageTextSet();

        // With no links, the text view is kept out of accessibility and the item-level description
        // carries the text instead.
        if (hasLinks(messageTextView)) {
            ViewCompat.enableAccessibleClickableSpanSupport(messageTextView);
            accessible = true;
            messageTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        } else {
            accessible = false;
            messageTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        if (Configuration.getBoolean(R.bool.lp_enlarge_emoji_only_messages)) {
            int emojis = UIUtils.getEmojiCount(text);
            // One or two emojis get larger sizes; zero or three and more get the default. The
            // default is set again so a reused holder does not keep an enlarged size.
            float size = 0;
            switch (emojis) {
                case 1:
                    size = messageTextView.getContext().getResources()
                            .getDimension(R.dimen.lp_message_text_size_emoji_single);
                    break;
                case 2:
                    size = messageTextView.getContext().getResources()
                            .getDimension(R.dimen.lp_message_text_size_emoji_double);
                    break;
                default:
                    size = messageTextView.getContext().getResources()
                            .getDimension(R.dimen.lp_message_text_size_default);
                    break;
            }
            // getDimension returns pixels, hence COMPLEX_UNIT_PX. The int cast drops fractions, so
            // 42.75 becomes 42.
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) size);
        }
    }

    @Override
    public void updateAccessibilityText() {
        Context context = itemView.getContext();
        if (context == null) {
            return;
        }
        // Stays empty when the text has no links, so the item description reads "text, , time".
        String linkText = "";
        String agentText = context.getResources().getString(R.string.ams_accessibility_agent);

        if (accessible) {
            linkText = context.getResources().getString(R.string.lp_accessibility_link);

            messageTextView.setContentDescription(getMessageText() + ", " + linkText + ", " + getTimestampText());
        }
        setItemContentDescription(agentText + " " + getParticipantName() + ": " + messageTextView.getText().toString() + ", " + linkText + ", " + getTimestampText());
    }


}
