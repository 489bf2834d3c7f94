/*
 * Shows a bot's file or image message as either a type icon or an image preview, and passes load
 * status to an AmsDownloadableFileViewProcessor whose status callbacks are overridden here to
 * drive the status indicator. bindFile sets hasFileIcon and placeholderResId from the mime type.
 * showImage and bindBundle later read those two fields, so they act on whatever bindFile last
 * stored on this holder. bindBundle restores the processor's URLs from saved state and shows the
 * preview again. onRecycle clears the image and both listeners before the holder is reused.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.bot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.base.ParticipantFileViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.utils.AmsDownloadableFileViewProcessor;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.utils.FileSharingUtils;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class AmsBotFileViewHolder extends AmsBotViewHolder implements ParticipantFileViewHolder {

    public final ImageView fileImageView;
    public final ImageView iconView;
    public final AmsDownloadableFileViewProcessor downloadProcessor;
    public final MessagingChatMessage.MessageType messageType;
    /**
     * Drawable resource for the document-type icon. It stays zero until bindFile sees a document
     * type, and showImage treats zero as having no icon.
     */
    public int placeholderResId;
    /**
     * True when the last mime type given to bindFile is a document type. Previews are then
     * replaced by the type icon, and bindBundle skips the local-file preview.
     */
    public boolean hasFileIcon;

    public AmsBotFileViewHolder(View item, MessagingChatMessage.MessageType messageType) {
        super(item);

        this.messageType = messageType;

        fileImageView = itemView.findViewById(R.id.imageView);
        iconView = itemView.findViewById(R.id.icon);

        // The three overrides map download states onto the status view: the download icon before
        // the download starts, the view shown with a progress bar while loading, and the view
        // hidden once the download completes.
        downloadProcessor = new AmsDownloadableFileViewProcessor(item, messageType) {
            @Override
            public final void showNotStarted() {
                resetStatusIndicator();
                fileStatusView.setVisibility(View.VISIBLE);
                fileStatusView.setImageResource(R.drawable.mobile_messaging_ic_download);
            }

            @Override
            public final void showProgress() {
                fileStatusView.setVisibility(View.VISIBLE);
                startProgressBar();
            }

            @Override
            public final void showCompleted() {
                resetStatusIndicator();
                // INVISIBLE rather than GONE keeps the status view's space in the layout, so the
                // bubble keeps its size when the download finishes.
                fileStatusView.setVisibility(View.INVISIBLE);
            }
        };

    }

    @Override
    public final void updateContentDescription() {
        Context ctx = itemView.getContext();

        // Without a context no resources can be read, so the descriptions are left unchanged.
        if(ctx != null) {
            StringBuilder speechBuilder = new StringBuilder(ctx.getResources().getString(R.string.lp_accessibility_bot));
            String messageTypeStr;
            // Only AGENT_IMAGE is announced as an image; every other message type is announced as
            // a file.
            if (MessagingChatMessage.MessageType.AGENT_IMAGE == messageType) {
                messageTypeStr = ctx.getResources().getString(R.string.ams_image);
            } else {
                messageTypeStr = ctx.getResources().getString(R.string.ams_file);
            }
            speechBuilder.append(", ").append(getParticipantName()).append(" ").append(messageTypeStr).append(": ");

            speechBuilder.append(messageTextView.getText().toString());

            String accessibility = ", " + getStatusDescription();
            speechBuilder.append(accessibility);
            setItemContentDescription(speechBuilder.toString());

            // The image view gets only the type word, so it is announced on its own when focused.
            fileImageView.setContentDescription(messageTypeStr);
        }

    }

    public final void showImage(Uri file) {
        // Vector placeholder shown while Picasso loads, inflated with the icon view's theme. It is
        // created on every call, even when the type icon path below is taken.
        Drawable genDog = VectorDrawableCompat.create(iconView.getContext().getResources(), R.drawable.ams_bot_image_placeholder, iconView.getContext().getTheme());

        // A document with a chosen icon shows that static resource and ignores the file. A zero id
        // means no icon was chosen, so the image is loaded instead.
        if(hasFileIcon && placeholderResId != 0) {
            fileImageView.setImageResource(placeholderResId);
        }else {
            // The URI's path is opened as a local File, so the scheme is dropped. A failed load
            // shows the generic file placeholder.
            RequestCreator requestCreator = PicassoUtils.getPicasso(itemView.getContext())
                    .load(new File(file.getPath()))
                    .error(R.drawable.lp_file_placeholder_generic)
                    .placeholder(genDog);

            // Picasso's fit() scales to the view's measured bounds, and centerInside keeps the
            // whole image visible within them.
            requestCreator.centerInside();

            requestCreator.fit();
            requestCreator.into(fileImageView, null);
        }
    }
    /**
     * Shows the image without a placeholder.
     */
    public final void showImageWithoutPlaceholder(Uri file) {
        LPLog.debug("AmsBotFileViewHolder", iconView.hashCode() + " setMessageImageNoPlaceholder: displaying imageUri: " + file.getPath());

        RequestCreator requestCreator = PicassoUtils.getPicasso(itemView.getContext())
                .load(new File(file.getPath()))
                .error(R.drawable.lp_file_placeholder_generic)
                .noPlaceholder();

        requestCreator.centerInside();

        requestCreator.fit();
        requestCreator.into(fileImageView, null);
    }

    @Override
    public final void bindBundle(Bundle savedState, MessagingChatMessage participantChatMessage) {
        super.bindBundle(savedState, participantChatMessage);

        downloadProcessor.restoreFromBundle(savedState);

        // The preview goes through showImage, so a document icon set by an earlier bindFile still
        // takes precedence over the preview.
        if(!TextUtils.isEmpty(downloadProcessor.previewUrl)) {
            showImage(Uri.parse(downloadProcessor.previewUrl));
        }
        else {
            if(!TextUtils.isEmpty(downloadProcessor.localUrl) && !hasFileIcon) {
                showImageWithoutPlaceholder(Uri.parse(downloadProcessor.localUrl));
            }
        }

        updateContentDescription();

    }

    @Override
    public final void setFileLongClickListener(FileViewListeners.LongClickListener listener) {
        // Passing null removes the listener, which onRecycle relies on.
        if(fileImageView != null) {
            fileImageView.setOnLongClickListener(listener);
        }
    }

    @Override
    public final void setFileClickListener(FileViewListeners.ClickListener clickListener) {
        if(fileImageView != null) {
            fileImageView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void bindFile(String remoteUrl, String localUrl, FilesTable.LoadStatus loadStatus, String mimeType) {
        FileSharingType fileSharingType = FileSharingType.fromString(mimeType.toLowerCase());

        // document types are shown with a type icon instead of a preview
        if(FileSharingUtils.isDocument(fileSharingType)) {
            hasFileIcon = true;

            // PDF, DOCX, XLSX and PPTX get their own resources; any other document type gets the
            // generic placeholder.
            switch (fileSharingType) {
                case PDF:
                    placeholderResId = R.drawable.lp_file_placeholder_pdf;
                    break;
                case DOCX:
                    placeholderResId = R.drawable.br_play_voice;
                    break;
                case XLSX:
                    placeholderResId = R.drawable.lp_file_placeholder_xlsx;
                    break;
                case PPTX:
                    placeholderResId = R.drawable.lp_file_placeholder_pptx;
                    break;
                default:
                    placeholderResId = R.drawable.lp_file_placeholder_generic;
                    break;
            }
        }
        else {
            hasFileIcon = false;
        }

        // show preview if exists
        if(!TextUtils.isEmpty(localUrl)) {
            showImage(Uri.parse(localUrl));
            downloadProcessor.applyUploadLoadStatus(loadStatus);
        }
        else if(!TextUtils.isEmpty(remoteUrl)) {
            // With only a remote URL, a document shows the generic placeholder, not its type icon,
            // and is marked PREVIEW_ERROR. Other types load without a placeholder and use
            // applyLoadStatus instead of the upload variant.
            if(hasFileIcon) { // no preview for these type of files
                downloadProcessor.applyUploadLoadStatus(FilesTable.LoadStatus.PREVIEW_ERROR);
                fileImageView.setImageResource(R.drawable.lp_file_placeholder_generic);
            } else {
                showImageWithoutPlaceholder(Uri.parse(remoteUrl));
                downloadProcessor.applyLoadStatus(loadStatus);
            }
        }
        else { // no localUri or remoteUri - provide placeholder image
            // With neither URL there is nothing to preview, so the status is forced to
            // PREVIEW_ERROR.
            downloadProcessor.applyUploadLoadStatus(FilesTable.LoadStatus.PREVIEW_ERROR);
            fileImageView.setImageResource(R.drawable.lp_file_placeholder_generic);
        }
    }

    @Override
    public final AmsDownloadableFileViewProcessor getDownloadProcessor() {
        return downloadProcessor;
    }

    @Override
    public final void onRecycle() {
        // unbind image resources first
        fileImageView.setImageDrawable(null);

        // The null-guarded setters remove both listeners, so a reused holder does not act on the
        // previous message.
        setFileClickListener(null);
        setFileLongClickListener(null);
    }

    @Override
    public final void setMessage(String content) {
        // TextUtils.isEmpty treats null as empty too, so a file sent without a caption shows only
        // the file.
        super.setMessage(content);

        // Hide the text view when there is no text
        if(TextUtils.isEmpty(content)) {
            messageTextView.setVisibility(View.GONE);
        }
        else {
            messageTextView.setVisibility(View.VISIBLE);
        }
    }
}
