/*
 * Base holder for bot chat bubbles with an avatar. It wires click and long-click listeners on the
 * message text and styles the bubble with bot colour resources. setMessage builds a
 * ContextualMovementMethod from actionBehavior and listAdapter as they stand at that call. It also
 * records in accessibilityEnabled whether the text holds links, which updateContentDescription
 * reads later. bindBundle loads the avatar from the EXTRA_PROFILE_AVATAR bundle entry when
 * present, and applyCustomStyle dispatches to applyTextStyles, which subclasses may replace.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.bot;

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
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.base.UserStartViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;
import com.evdedex.infra.ui.view.utils.UIUtils;
import com.evdedex.infra.ui.view.utils.picasso.CircleTransform;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.squareup.picasso.RequestCreator;

public class AmsBotViewHolder extends UserStartViewHolder {
    public static final int defaultFlag = 0;
    public final ImageView avatarView;
    public ContextualActionBehavior actionBehavior;
    /**
     * Passed to each ContextualMovementMethod that setMessage creates.
     */
    public MessagesAsListAdapter listAdapter;
    /**
     * Set by each setMessage call according to whether the text holds links.
     */
    public boolean accessibilityEnabled;

    public AmsBotViewHolder(View item) {

        super(item);

        avatarView = item.findViewById(R.id.avatar);
        avatarView.setImageResource(R.drawable.lp_bot_default_avatar);
        // Listeners are attached only when the layout has a message text view.
        if (messageTextView != null) {
            this.setMessageClickListener(new BotViewClickListener(this, 2));
            messageTextView.setOnLongClickListener(new BotViewLongClickListener(this, 1));
        }
    }

    @Override
    public void updateContentDescription() {
        Context context = itemView.getContext();
        if (context != null) {
            String participantLabel = context.getResources().getString(R.string.lp_accessibility_bot);
            String accessibility;
            if (accessibilityEnabled) {
                accessibility = context.getResources().getString(R.string.lp_accessibility_link);
                messageTextView.setContentDescription(getMessageText() + ", " + accessibility + ", " + getStatusDescription());
            } else {
                accessibility = "";
            }
            String messagePayloadLabel = messageTextView.getText().toString();
            String messageInfo = participantLabel + " " + getParticipantName() + ": " + messagePayloadLabel + ", " + accessibility + ", " + getStatusDescription();
            setItemContentDescription(messageInfo);
        }
    }

    /**
     * Not final, so a subclass can replace the whole styling, as the URL holder does.
     */
    public void applyTextStyles() {

        ResourceHelper.setGradientStroke(messageTextView, R.color.bot_bubble_stroke_color, R.dimen.bot_bubble_stroke_width);
        ResourceHelper.setGradientBackgroundColorRes(R.color.bot_bubble_background_color, messageTextView);
        ResourceHelper.setTextColorRes(messageTextView, R.color.bot_bubble_message_text_color);
        ResourceHelper.setTextColorRes(secondaryTextView, R.color.bot_bubble_timestamp_text_color);
        ResourceHelper.setLinkTextColorRes(messageTextView, R.color.bot_bubble_message_link_text_color);

    }

    @Override
    public final void loadAvatar(String url) {
        // A null or empty URL shows the default avatar tinted with MULTIPLY. A real URL clears the
        // tint so the downloaded photo keeps its colours, shows the default until Picasso replaces
        // it, and crops the photo to a circle.
        if (TextUtils.isEmpty(url)) {
            avatarView.setImageResource(R.drawable.lp_bot_default_avatar);
            avatarView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.bot_avatar_icon_tint), PorterDuff.Mode.MULTIPLY);
        } else {
            avatarView.setColorFilter(null);
            avatarView.setImageResource(R.drawable.lp_bot_default_avatar);

            RequestCreator requestCreator = PicassoUtils.getPicasso(avatarView.getContext())
                    .load(url)
                    .fit()
                    .transform(new CircleTransform());
            requestCreator.into(avatarView, null);
        }
    }

    @Override
    public final void setContextualActionBehavior(ContextualActionBehavior actionBehavior) {
        this.actionBehavior = actionBehavior;
    }

    @Override
    public void setMessage(String content) {
        // Automatic link detection is off, so hasLinks sees only links already present in the text
        // set by the following calls.
        messageTextView.setAutoLinkMask(0);
        messageTextView.setLinksClickable(true);
        messageTextView.setMovementMethod(new ContextualMovementMethod(actionBehavior, this.listAdapter));
        setMessageText(content);
        updateMessageView();
        // With links, clickable spans are exposed to accessibility services and the text view can
        // be focused on its own. Without links it is excluded, and the item description speaks for
        // it.
        if (hasLinks(messageTextView)) {
            ViewCompat.enableAccessibleClickableSpanSupport(messageTextView);
            this.accessibilityEnabled = true;
            messageTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            this.accessibilityEnabled = false;
            messageTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        // Text size chosen from the content's size type: types 1 and 2 have their own dimensions,
        // and anything else gets the default. The unit is pixels, so the dimension is applied as is,
        // truncated to a whole pixel.
        if (Configuration.getBoolean(R.bool.lp_enlarge_emoji_only_messages)) {
            float textSize = UIUtils.getTextSizeType(content);
            switch ((int) textSize) {
                case 1:
                    textSize = messageTextView.getContext().getResources().getDimension(R.dimen.lp_message_text_size_emoji_single);
                    break;
                case 2:
                    textSize = messageTextView.getContext().getResources().getDimension(R.dimen.lp_message_text_size_emoji_double);
                    break;
                default:
                    textSize = messageTextView.getContext().getResources().getDimension(R.dimen.lp_message_text_size_default);
            }

            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) textSize);
        }
    }

    @Override
    public void bindBundle(Bundle args, MessagingChatMessage participantChatMessage) {
        super.bindBundle(args, participantChatMessage);

        String remoteUrl = args.getString("EXTRA_PROFILE_AVATAR", null);
        if (remoteUrl != null) {
            loadAvatar(remoteUrl);
        }

    }

    @Override
    public final void applyCustomStyle() {
        this.applyTextStyles();
    }


}
