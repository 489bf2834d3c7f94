package com.evdedex.infra.messaging_ui.view.adapter.viewholder.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent.AmsAgentViewHolder;
import com.evdedex.infra.ui.view.utils.picasso.CircleTransform;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.squareup.picasso.RequestCreator;

/**
 * Co-browse row shown as an agent message. The avatar falls back to a tinted co-browse icon when
 * no URL is given.
 */
public class AmsCoBrowseViewHolder extends AmsAgentViewHolder {

    public static final int DEFAULT_VALUE2 = 0;

    public ImageView avatarView2;
    public TextView nameText;
    public ImageView iconView;
    public ImageView statusIcon;
    public ImageView imageView;
    public CardView cardContainer;
    public CardView cardFooter;
    public CardView cardImageContainer;

    public AmsCoBrowseViewHolder(View itemView) {
        super(itemView);
        avatarView2 = itemView.findViewById(R.id.participant_avatar);
    }

    @Override
    public final void updateAccessibilityText() {

        String cobrowseSessionElement = itemView.getContext().getString(R.string.cobrowse_session_started);
        String columnAndSpace = ": ";
        String space = " ";
        String coma = ", ";
        String statusLabel = getStatusLabel();

        String visitorName = getDisplayName();

        // <cobrowse session> <visitor name>: <message text>, <status> <time>
        String charSequence = new StringBuilder().append(cobrowseSessionElement).append(space)
                .append(visitorName).append(columnAndSpace).append(getMessageText())
                .append(coma).append(statusLabel).append(space).append(timeText).toString();

        announce(charSequence);
    }

    /**
     * Empty override, so the base initialisation is not applied to this row.
     */
    @Override
    public final void onInit() {

    }

    /**
     * Empty override, so the base styling is not applied to this row.
     */
    @Override
    public final void applyStyles() {

    }

    @Override
    public final void loadAvatar(String avatarUrl) {

        if (TextUtils.isEmpty(avatarUrl)) {
            // No avatar URL - show the default co-browse icon
            avatarView2.setImageResource(R.drawable.cobrowse_chat_icon);
            avatarView2.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.br_cobrowse_icon), PorterDuff.Mode.MULTIPLY);
        } else {

            // Clear the tint first, or the loaded photo would be multiplied by the icon color. The
            // icon stays as a placeholder until the download finishes.
            avatarView2.setColorFilter(null);
            avatarView2.setImageResource(R.drawable.cobrowse_chat_icon);
            RequestCreator creator = PicassoUtils.getPicasso(avatarView2.getContext()).load(avatarUrl);
            creator.fit();
            creator.transform(new CircleTransform());
            creator.into(avatarView2, null);
        }
    }

    @Override
    public final void bind(Bundle bundle, MessagingChatMessage chatMessage) {
        super.bind(bundle, chatMessage);

        String avatarUrl = bundle.getString("EXTRA_PROFILE_AVATAR", null);
        // Only a URL in the bundle reloads the avatar and rebuilds the announcement. When the key
        // is absent, the avatar and text set by super.bind are kept. An empty string reaches
        // loadAvatar and shows the default icon.
        if (null != avatarUrl) {
            loadAvatar(avatarUrl);

            updateAccessibilityText();
        }
    }
}
