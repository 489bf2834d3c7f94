/*
 * Displays an agent's image or file message: a preview image, a download-status icon and an
 * optional caption. The anonymous AmsDownloadableFileViewProcessor changes the status icon as the
 * download moves from not started to in progress to completed. restoreMessage restores the
 * processor's state from a Bundle and then chooses the image source. It tries the preview URL
 * first, then the local file if no fallback image is set. It then runs bindMessage to build the
 * accessibility description from the sender, the image or file label, the caption and the
 * timestamp.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent.AmsAgentViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.utils.AmsDownloadableFileViewProcessor;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * View holder for agent image and file messages.
 */
public class AmsAgentFileViewHolder extends AmsAgentViewHolder {

    // region Constants
    private static final String TAG = "AmsAgentFileViewHolder";
    // endregion

    // region Fields
    public final MessagingChatMessage.MessageType messageType;
    public final ImageView previewImageView;
    public final ImageView fileIconView;
    public final AmsDownloadableFileViewProcessor fileProcessor;

    // Indicates that a fallback image is shown instead of the preview image.
    public boolean hasFallbackImage;
    /**
     * Used only while hasFallbackImage is true; a value of 0 means no resource, so loading falls
     * back to Picasso.
     */
    public int fallbackImageResId;
    // endregion

    // region Constructor

    /**
     * @param messageType identifies if it's an image or file message.
     */
    public AmsAgentFileViewHolder(View itemView, MessagingChatMessage.MessageType messageType) {
        super(itemView);
        this.messageType = messageType;

        previewImageView = itemView.findViewById(R.id.ams_view_image_file);
        fileIconView = itemView.findViewById(R.id.ams_view_file_icon);

        fileProcessor = new AmsDownloadableFileViewProcessor(itemView, messageType) {
            @Override
            public void showCompleted() {
                fileProcessor.resetStatusIndicator();
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // once the download ends.
                fileProcessor.fileStatusView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void showNotStarted() {
                fileProcessor.resetStatusIndicator();
                fileProcessor.fileStatusView.setVisibility(View.VISIBLE);
                fileProcessor.fileStatusView.setImageResource(R.drawable.mobile_messaging_ic_download);
            }

            @Override
            public void showProgress() {
                fileProcessor.fileStatusView.setVisibility(View.VISIBLE);
                // The status indicator is not reset here, unlike in the other two states, so the
                // progress bar replaces the icon.
                fileProcessor.startProgressBar();
            }
        };
    }

    // endregion

    // region Public Methods

    @Override
    public final void setMessageText(String text) {
        super.setMessageText(text);
        // Hiding an empty caption with GONE removes the blank text area from the bubble.
        if (TextUtils.isEmpty(text)) {
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show image preview.
     *
     * @param previewUri Valid uri to download/load image from.
     */
    public final void loadPreviewImage(Uri previewUri) {
        // Show placeholder when downloading image
        VectorDrawableCompat placeholderDrawable = VectorDrawableCompat.create(fileIconView.getContext().getResources(), R.drawable.ams_agent_image_placeholder, fileIconView.getContext().getTheme());

        // Load image file from local storage
        if (hasFallbackImage && fallbackImageResId != 0) {
            previewImageView.setImageResource(fallbackImageResId);
        } else {
            itemView.getContext();
            // Only the URI's path is used, and it is loaded as a local file. The error drawable
            // appears if the file cannot be decoded.
            RequestCreator creator = Picasso.get().load(new File(previewUri.getPath()));
            creator.error(R.drawable.ams_img_background);
            creator.placeholder(placeholderDrawable);
            // fit waits until the view is measured and resizes to its bounds; centerInside then
            // scales the image to fit without cropping.
            creator.centerInside();
            creator.fit();
            creator.into(previewImageView, null);
        }
    }

    /**
     * Show image without placeholder, used when there's no preview URL and no fallback image is set.
     *
     * @param previewUri uri of the local image file
     */
    public final void loadImageWithoutPlaceholder(Uri previewUri) {
        LPLog.debug(TAG, fileIconView.hashCode() + " setMessageImageNoPlaceholder: displaying imageUri: " + previewUri.getPath());

        itemView.getContext();
        RequestCreator creator = Picasso.get().load(new File(previewUri.getPath()));
        creator.error(R.drawable.ams_img_background);
        // Unlike loadPreviewImage, no placeholder is shown, and the fallback image is not checked
        // here.
        creator.noPlaceholder();
        creator.centerInside();
        creator.fit();
        creator.into(previewImageView, null);
    }

    /**
     * Release the resources
     */
    @Override
    public final void onDetached() {
        // Clearing the drawable drops the view's reference to the loaded bitmap once the row is
        // detached.
        previewImageView.setImageDrawable(null);
    }

    @Override
    public final void restoreMessage(Bundle bundle, MessagingChatMessage messagingChatMessage) {
        super.restoreMessage(bundle, messagingChatMessage);

        fileProcessor.restoreFromBundle(bundle);

        // The preview URL wins. The local file is used only when there is no preview URL and no
        // fallback image; if neither applies, the image is left as it is.
        if (!TextUtils.isEmpty(fileProcessor.previewUrl)) {
            loadPreviewImage(Uri.parse(fileProcessor.previewUrl));

        } else if (!TextUtils.isEmpty(fileProcessor.localUrl) && !hasFallbackImage) {
            loadImageWithoutPlaceholder(Uri.parse(fileProcessor.localUrl));
        }

        bindMessage();
    }

    @Override
    public final void bindMessage() {
        // Set accessibility content description
        Context context = getContext();

        // Without a context, no description is set at all.
        if (context != null) {
            // Agent
            String agent = context.getResources().getString(R.string.ams_accessibility_agent);
            // Image/File
            String image, imageFile;

            if (MessagingChatMessage.MessageType.AGENT_IMAGE == messageType) {
                image = context.getResources().getString(R.string.ams_image);
                imageFile = image;

            } else {
                image = context.getResources().getString(R.string.ams_file);
                imageFile = image;
            }

            // The description is built as the agent label, a comma, the sender name or nothing, a
            // space, the image or file label, a colon, the caption, a comma and the timestamp
            // text.
            StringBuilder messageContent = new StringBuilder(agent).append(", ")
                    .append(TextUtils.isEmpty(senderName) ? "" : senderName).append(" ")
                    .append(imageFile).append(": ")
                    .append(messageTextView.getText().toString())
                    .append(", ").append(timestampText);

            setAccessibilityDescription(messageContent.toString());
            // The preview image gets only the short image or file label, not the full description.
            previewImageView.setContentDescription(image);
        }
    }
    // endregion
}
