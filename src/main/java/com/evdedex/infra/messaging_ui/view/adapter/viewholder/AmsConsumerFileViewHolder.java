/*
 * Shows a file message the consumer sent. The constructor looks up the preview view and builds a
 * download processor whose three state hooks toggle the status icon. bindFile applies the upload
 * status and then draws either the local image or a placeholder, and both click setters attach the
 * same listener to the row and the preview. restoreMessage reads the processor's state from the
 * bundle before bindMessage runs again, and onDetached drops the preview drawable.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.base.ParticipantFileViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.utils.AmsDownloadableFileViewProcessor;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * An image, document or voice message the consumer sent: a preview (or file icon) with the
 * upload state over it.
 */
public class AmsConsumerFileViewHolder extends AmsConsumerViewHolder implements ParticipantFileViewHolder {

    /**
     * Null when the layout has no ams_view_image_file view, and every use checks for this.
     */
    public final ImageView previewImageView;
    public final AmsDownloadableFileViewProcessor fileProcessor;

    public AmsConsumerFileViewHolder(View itemView, MessagingChatMessage.MessageType messageType) {
        super(itemView, messageType);
        previewImageView = itemView.findViewById(R.id.ams_view_image_file);
        // The hooks reach the processor through the holder's fileProcessor field, which holds this
        // same object.
        fileProcessor = new AmsDownloadableFileViewProcessor(itemView, messageType) {
            @Override
            public void showProgress() {
                fileProcessor.fileStatusView.setVisibility(View.VISIBLE);
                fileProcessor.startProgressBar();
            }

            @Override
            public void showCompleted() {
                fileProcessor.resetStatusIndicator();
                // INVISIBLE rather than GONE keeps the icon's space in the layout once the upload
                // has finished.
                fileProcessor.fileStatusView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void showNotStarted() {
                // The resend icon replaces the progress indicator when the upload has not started.
                fileProcessor.resetStatusIndicator();
                fileProcessor.fileStatusView.setVisibility(View.VISIBLE);
                fileProcessor.fileStatusView.setImageResource(R.drawable.ic_messages_cell_resend_icon);
            }
        };
    }

    @Override
    public final void setFileClickListener(FileViewListeners.ClickListener listener) {
        // Giving both views the listener sends taps on the preview and on the rest of the row to
        // the same handler.
        itemView.setOnClickListener(listener);
        if (previewImageView != null) {
            previewImageView.setOnClickListener(listener);
        }
    }

    @Override
    public final void setFileLongClickListener(FileViewListeners.LongClickListener listener) {
        itemView.setOnLongClickListener(listener);
        if (previewImageView != null) {
            previewImageView.setOnLongClickListener(listener);
        }
    }

    @Override
    public final void bindFile(String remoteUrl, String localUrl, FilesTable.LoadStatus loadStatus, String mimeType) {
        // The upload status is applied before the null check, so the indicator still updates in
        // layouts without a preview.
        fileProcessor.applyUploadLoadStatus(loadStatus);
        if (previewImageView == null) {
            return;
        }
        if (messageType == MessagingChatMessage.MessageType.CONSUMER_IMAGE && !TextUtils.isEmpty(localUrl)) {
            Uri uri = Uri.parse(localUrl);
            if (uri.getPath() != null) {
                // The decoded file is fitted to the view, and the placeholder is shown if Picasso
                // can't load it. The return skips the placeholder line below.
                Picasso.get().load(new File(uri.getPath())).error(R.drawable.ams_img_background).centerInside().fit().into(previewImageView);
                return;
            }
        }
        previewImageView.setImageResource(R.drawable.ams_img_background);
    }

    @Override
    public final AmsDownloadableFileViewProcessor getDownloadProcessor() {
        return fileProcessor;
    }

    @Override
    public final void restoreMessage(Bundle bundle, MessagingChatMessage message) {
        super.restoreMessage(bundle, message);
        // The processor's state is restored after the base restore and before bindMessage rebuilds
        // the accessibility text.
        fileProcessor.restoreFromBundle(bundle);
        bindMessage();
    }

    @Override
    public final void onDetached() {
        if (previewImageView != null) {
            // Clearing the drawable when the row detaches stops the view from holding the preview
            // image.
            previewImageView.setImageDrawable(null);
        }
    }
}
